/*
 * Switches the wait screen into its timed-out state. It stops polling and the countdown, resets
 * the progress bar, and shows the error layout with two buttons. Which buttons appear depends on
 * maxProgress. At 1350 the screen offers cancel and again, using RechooseClickListener; otherwise
 * it offers select_driver and recommend, using RecommendClickListener2.
 */
package com.talrilix.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talrilix.R;
import com.talrilix.customView.RoundProgressBar;
import com.talrilix.util.DensityUtil;

class PostOrderWaitUiTask implements Runnable {

    final PostOrderWaitActivity activity;

    PostOrderWaitUiTask(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void run() {
        // Removing the pending pollTask stops the order-state polling that OrderStateCallback
        // keeps rescheduling.
        activity.handler.removeCallbacks(activity.pollTask);

        // Orders with a limit time swap the timer info for the rewards layout and load the
        // rewards.
        if (activity.postOrderModel.getLimitTime() != null && !"".equals(activity.postOrderModel.getLimitTime())) {
            activity.timerInfoLayout.setVisibility(View.GONE);
            activity.rewardsLayout.setVisibility(View.VISIBLE);
            activity.loadRewards();
        }

        // Clearing running makes a ProgressCountdownTask loop that reads this flag exit at its
        // next check.
        activity.running = false;
        activity.canExit = true;

        activity.progressBar.invalidate();
        activity.progressBar = (RoundProgressBar) activity.findViewById(R.id.roundProgressBar1);
        activity.progressBar.setMax(activity.maxProgress);
        // Progress restarts at 0 for the next countdown.
        activity.progress = 0;

        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.timerLayout.setVisibility(View.GONE);

        // Both button icons are sized to a square of 80 dp, converted to pixels.
        int dpSize = DensityUtil.dip2px(activity.getApplicationContext(), 80.0F);

        // Both branches leave maxProgress at 1350. So if a first timeout with another value takes
        // the else branch, the next timeout takes this one.
        if (activity.maxProgress == 1350) {
            activity.maxProgress = 1350;

            activity.failText.setText(activity.getResString(R.string.again_order_istrue));
            Drawable before = activity.getResources().getDrawable(R.drawable.btn_djrechoose_selecter);
            before.setBounds(0, 0, dpSize, dpSize);
            activity.reChooseText.setCompoundDrawables(null, before, null, null);
            activity.reChooseText.setText(activity.getResString(R.string.cancel));

            Drawable after = activity.getResources().getDrawable(R.drawable.btn_send1_selecter);
            after.setBounds(0, 0, dpSize, dpSize);
            activity.recommendText.setText(activity.getResString(R.string.again));
            activity.recommendText.setCompoundDrawables(null, after, null, null);
            activity.recommendText.setOnClickListener(new RechooseClickListener(this));
        } else {
            activity.maxProgress = 1350;

            activity.failText.setText(activity.getResString(R.string.sorry_not_server));
            activity.reChooseText.setText(activity.getResString(R.string.select_driver));
            Drawable before = activity.getResources().getDrawable(R.drawable.btn_rechoose_selecter);
            before.setBounds(0, 0, dpSize, dpSize);
            activity.reChooseText.setCompoundDrawables(null, before, null, null);

            activity.recommendText.setText(activity.getResString(R.string.recommend));
            Drawable after = activity.getResources().getDrawable(R.drawable.btn_send_selecter);
            after.setBounds(0, 0, dpSize, dpSize);
            activity.recommendText.setCompoundDrawables(null, after, null, null);
            activity.recommendText.setOnClickListener(new RecommendClickListener2(this));
        }
    }

}
