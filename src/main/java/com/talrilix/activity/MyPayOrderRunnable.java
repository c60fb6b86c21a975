/*
 * Reports a failed pay-list request on MyPayActivity. It dismisses the loading dialog and picks a
 * message dialog from the stored pay response: none, a non-empty error comment, or the generic
 * text. It then ends the pull-to-refresh animation.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.MyPayResponse;

class MyPayOrderRunnable implements Runnable {

	final MyPayActivity owner;

	MyPayOrderRunnable(MyPayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		owner.dismissLoadingDialog();
		MyPayResponse orderResponse = (MyPayResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.MyPayResponse");
		// A finishing activity gets no dialog, but the refresh indicator below is still completed.
		if (!owner.isFinishing()) {
			if (orderResponse == null) {
				// 无法取得代驾记录
				new MyPayOrderNullDialog(this).showConfirmDialog(owner, owner.getResources()
						.getString(R.string.get_data_fail));
			} else if (orderResponse.getErrorComment() != null && !orderResponse.getErrorComment().isEmpty()) {
				// 显示返回的错误信息
				new MyPayOrderErrorDialog(this).showConfirmDialog(owner, orderResponse.getErrorComment());
			} else {
				// 显示取得代驾记录出错
				new MyPayOrderDefaultDialog(this).showConfirmDialog(owner, owner.getResources()
						.getString(R.string.get_data_fail));
			}
		}

		// This sits outside the isFinishing check, so a pull gesture never stays in its refreshing
		// state after a failure.
		owner.pullToRefreshList.onRefreshComplete();
	}
}
