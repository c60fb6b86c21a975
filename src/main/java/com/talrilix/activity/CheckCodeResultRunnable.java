/*
 * Runs after a check-code request finishes. It hides the loading dialog, then shows the response's
 * error comment, or a generic data-failure message when BusinessFactory has no CheckCodeResponse.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckCodeResponse;

class CheckCodeResultRunnable implements Runnable {
	final UserLoginCheckActivity owner;
	
	CheckCodeResultRunnable(UserLoginCheckActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.dismissLoadingDialog();

		CheckCodeResponse response = (CheckCodeResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CheckCodeResponse");

		// Dialogs are shown only while the activity is not finishing, because a finishing
		// activity's window may no longer accept a dialog.
		if (!owner.isFinishing()) {
			if (response == null) {
				new CheckCodeDataFailDialogCallback(this).showConfirmDialog(owner, owner.getResources().getString(R.string.get_data_fail));
			} else {
				new CheckCodeMessageDialogCallback(this).showConfirmDialog(owner, response.getErrorComment());
			}
		}
	}
}
