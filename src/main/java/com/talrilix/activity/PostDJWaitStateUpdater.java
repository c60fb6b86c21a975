/*
 * End-of-round handler for the wait screen. It stops state polling and the countdown, shows either
 * the rewards panel or the timer layout, and notifies the UI handler. It then resets the progress
 * bar and shows the failure panel with one of two actions. A round that ran with totalSeconds 1350
 * offers a retry; any other value offers the recommend action and sets totalSeconds to 1350, so
 * the next timeout gets the retry.
 */
package com.talrilix.activity;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.talrilix.R;
import com.talrilix.customView.RoundProgressBar;
import com.talrilix.util.DensityUtil;

class PostDJWaitStateUpdater implements Runnable {
    final PostDJOrderWaitActivity activity;

    PostDJWaitStateUpdater(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int size;
        // Removing the pending stateCheckTask ends the poll loop that OrderStateRequestCallback
        // keeps reposting.
        this.activity.mainHandler.removeCallbacks(this.activity.stateCheckTask);
        // A reward round shows the rewards panel instead of the timer.
        if (this.activity.hasExtraReward) {
            this.activity.timerLayout.setVisibility(View.GONE);
            this.activity.rewardsLayout.setVisibility(View.VISIBLE);
            // autoRetry is cleared before the request, so each time the flag is set the rewards
            // request is made only once.
            if (this.activity.autoRetry) {
                this.activity.autoRetry = false;
                this.activity.requestCustomerRewards();
            }
            // The amount is shown only when TongYongFeeTask stored it for this same round and it
            // is above zero.
            if (this.activity.pendingState == this.activity.pollCount && this.activity.otherMoneyValue > 0.0d) {
                this.activity.rewardsText.setText(Html.fromHtml(new StringBuilder(String.valueOf("<font color='#FA520F'>" + this.activity.otherMoneyValue)).append(this.activity.getResString(R.string.to_the_account)).toString()));
            }
        } else {
            this.activity.timerLayout.setVisibility(View.VISIBLE);
            this.activity.rewardsLayout.setVisibility(View.GONE);
        }
        Message msg = new Message();
        msg.what = 200;
        msg.arg1 = this.activity.pollCount;
        this.activity.uiHandler.sendMessage(msg);
        // Clearing polling makes OrderCountdownTask's loop condition fail on its next check.
        this.activity.polling = false;
        this.activity.canExit = true;
        this.activity.progressBar.invalidate();
        this.activity.progressBar = (RoundProgressBar) this.activity.findViewById(R.id.roundProgressBar1);
        this.activity.progressBar.setMax(this.activity.totalSeconds);
        // Progress restarts at zero for the next countdown.
        this.activity.progress = 0;
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.timerPanel.setVisibility(View.GONE);
        // The value is 80 dp converted to pixels. setCompoundDrawables uses each drawable's own
        // bounds, so each icon is sized to this square before it is attached.
        size = DensityUtil.dip2px(this.activity.getApplicationContext(), 80.0f);
        if (this.activity.totalSeconds == 1350) {
            this.activity.totalSeconds = 1350;
            this.activity.failText.setText(this.activity.getResString(R.string.again_order_istrue));
            Drawable drawable0 = this.activity.getResources().getDrawable(R.drawable.btn_send1_selecter);
            drawable0.setBounds(0, 0, size, size);
            this.activity.recommendText.setText(this.activity.getResString(R.string.again));
            this.activity.recommendText.setCompoundDrawables(null, drawable0, null, null);
            this.activity.recommendText.setOnClickListener(new RetryOrderClickListener(this));
        } else {
            this.activity.totalSeconds = 1350;
            this.activity.failText.setText(this.activity.getResString(R.string.sorry_not_server));
            this.activity.recommendText.setText(this.activity.getResString(R.string.recommend));
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.btn_send_selecter);
            drawable.setBounds(0, 0, size, size);
            this.activity.recommendText.setCompoundDrawables(null, drawable, null, null);
            this.activity.recommendText.setOnClickListener(new RecommendClickListener(this));
        }
    }
}
