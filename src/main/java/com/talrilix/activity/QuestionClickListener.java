/*
 * Back listener for the question screen: it reports the click to event tracing and passes control
 * to the activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class QuestionClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.handleBack();
    }
}
