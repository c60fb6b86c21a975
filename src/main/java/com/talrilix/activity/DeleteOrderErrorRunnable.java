/*
 * Reports a failed order deletion on MyOrderActivity. It hides the loading dialog, reads the
 * stored delete response and chooses one of three message dialogs.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DeleteOrderResponse;

class DeleteOrderErrorRunnable implements Runnable {
	final MyOrderActivity owner;

	DeleteOrderErrorRunnable(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissLoadingDialog();
		DeleteOrderResponse deleteResponse = (DeleteOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.DeleteOrderResponse");
		// Order of choice: a missing response gives the generic failure text, and a non-empty
		// error comment is shown as it stands. A null or empty comment falls back to the generic
		// text.
		if (deleteResponse == null) {
			new DeleteNullResponseDialog(this).showConfirmDialog(owner, owner.getResources()
					.getString(R.string.get_data_fail));
		} else if (deleteResponse.getErrorComment() != null && !deleteResponse.getErrorComment().isEmpty()) {
			new DeleteErrorCommentDialog(this).showConfirmDialog(owner, deleteResponse.getErrorComment());
		} else {
			new DeleteErrorDefaultDialog(this).showConfirmDialog(owner, owner.getResources().getString(R.string.get_data_fail));
		}
	}
}
