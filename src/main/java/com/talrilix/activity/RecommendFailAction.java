/*
 * Dialog handler for the news_lose message from RecommendClickListener2. Confirming finishes the
 * wait activity; cancelling leaves the screen as it is.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class RecommendFailAction extends AbstractConfirmDialog {

    final RecommendClickListener2 task;

    RecommendFailAction(RecommendClickListener2 recommendlistener2) {
        super();
        task = recommendlistener2;
    }

    @Override
    public void onConfirm() {
        task.task.activity.finish();
    }

    @Override
    public void onCancel() {
    }

}
