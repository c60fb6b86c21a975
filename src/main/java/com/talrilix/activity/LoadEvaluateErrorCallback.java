/*
 * Dialog that LoadEvaluateRunnable uses to show a response's own error comment; both button
 * handlers are empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class LoadEvaluateErrorCallback extends AbstractConfirmDialog {
    final LoadEvaluateRunnable owner;

    LoadEvaluateErrorCallback(LoadEvaluateRunnable loadEvaluateRunnable) {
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
