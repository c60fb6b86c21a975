/*
 * Skip button on the welcome screen. It opens MainPageActivity with no ad extra, cancels the
 * countdown timer so the timer cannot open the page again, and finishes the welcome screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    SkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.activity, MainPageActivity.class);
        this.activity.startActivity(intent);
        this.activity.timer.cancel();
        this.activity.finish();
    }
}
