/*
 * Routes clicks on the feedback screen by view id. The back text calls handleBack, and either of
 * the two send controls calls submitFeedback.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//意见反馈
class FeedBackClickListener implements View.OnClickListener {
    FeedBackClickListener(FeedBackActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any other view id falls through with no action taken.
        switch (v.getId()) {
            case R.id.integral_back_text:
                activity.handleBack();
                break;

            case R.id.feedback_send:
            case R.id.submit_text:
                activity.submitFeedback();
                break;
        }
    }

    final FeedBackActivity activity;

}
