/*
 * Toggles the sixth question: if its answer is shown, only collapseAll runs; otherwise collapseAll
 * runs first and then this item expands, so tapping an open item closes it.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RequestBackTabSixClickListener implements View.OnClickListener {
    final RequestBackActivity activity;

    RequestBackTabSixClickListener(RequestBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if(this.activity.questItem6.isAnswerShown()) {
            this.activity.collapseAll();
        } else {
            this.activity.collapseAll();
            this.activity.questItem6.expand();
        }

    }
}
