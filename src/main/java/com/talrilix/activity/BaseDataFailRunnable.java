package com.talrilix.activity;

import com.talrilix.R;

class BaseDataFailRunnable implements Runnable {
	final BaseActivity owner;
	
	BaseDataFailRunnable(BaseActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.dismissProgress();

		// The finishing check uses owner.activity, the same context the dialog is shown on.
		if (!owner.activity.isFinishing()) {
			new AdCancelCallback(this).showConfirmDialog(owner.activity,
					owner.activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
