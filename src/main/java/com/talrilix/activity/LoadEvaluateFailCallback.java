/*
 * Dialog that LoadEvaluateRunnable uses for the generic get_data_fail text when no response
 * exists; both button handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class LoadEvaluateFailCallback extends AbstractConfirmDialog {
    final LoadEvaluateRunnable owner;

    LoadEvaluateFailCallback(LoadEvaluateRunnable loadEvaluateRunnable) {
        this.owner = loadEvaluateRunnable;
    }

    @Override
    public void onConfirm()
	{
		
	}

	@Override
	public void onCancel()
	{
		
	}
}
