/*
 * Click handler for the welcome screen's ad. It always logs the tap, and opens MainPageActivity
 * with the ad attached only when WelcomeActivity holds an advertisement whose link is non-empty.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class AdClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    AdClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MobclickAgent.onEvent(this.activity, "launch_ad");
        // A null ad, a null link or an empty link leaves the welcome screen and its countdown
        // running.
        if (this.activity.advertisement != null && this.activity.advertisement.getLinkUrl() != null && !this.activity.advertisement.getLinkUrl().equals("")) {
            Intent intent = new Intent(this.activity, MainPageActivity.class);
            intent.putExtra("welcome_advertisement_model", this.activity.advertisement);
            this.activity.startActivity(intent);
            // Cancelling the timer stops the countdown from opening MainPageActivity a second
            // time.
            this.activity.timer.cancel();
            this.activity.finish();
        }
    }
}
