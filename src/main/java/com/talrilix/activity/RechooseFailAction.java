/*
 * Dialog handler for the news_lose message. Confirming finishes the wait activity, which it
 * reaches through the listener and its PostOrderWaitUiTask.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RechooseFailAction extends AbstractConfirmDialog {

    final RechooseClickListener task;

    RechooseFailAction(RechooseClickListener rechooselistener) {
        super();
        task = rechooselistener;
    }

    @Override
    public void onConfirm() {
        task.task.activity.finish();
    }

    @Override
    public void onCancel() {
    }

}
