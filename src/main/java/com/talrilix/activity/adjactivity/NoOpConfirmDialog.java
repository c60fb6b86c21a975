/*
 * Confirmation dialog whose confirm and cancel both do nothing, for prompts that only need
 * dismissing. It holds the activity it was created for.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.customView.AbstractConfirmDialog;

class NoOpConfirmDialog extends AbstractConfirmDialog {

    final AdjBaseActivity activity;

    NoOpConfirmDialog(AdjBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        
    }

    @Override
    public void onCancel() {
        
    }

}
