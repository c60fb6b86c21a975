package com.talrilix.activity;

import com.talrilix.R;

class BaseDataFailRunnable implements Runnable {
	final BaseActivity owner;
	
	BaseDataFailRunnable(BaseActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.dismissLoadingDialog();

		// The finishing check uses owner.pendingActivity, the same context the dialog is shown on.
		if (!owner.pendingActivity.isFinishing()) {
			new AdCancelCallback(this).showConfirmDialog(owner.pendingActivity,
					owner.pendingActivity.getResources().getString(R.string.get_data_fail));
		}
	}
}
