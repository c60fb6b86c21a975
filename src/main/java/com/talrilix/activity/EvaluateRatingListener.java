/*
 * Restyles the comment box whenever the rating bar changes and sends message 3 to the activity's
 * uiHandler. Ratings above 3 get the praise hint, a 100 dp box and a 110 dp bottom margin, while
 * ratings of 3 or less get the else_opinion hint, a 60 dp box and no bottom margin.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.talrilix.R;
import com.talrilix.util.DensityUtil;

class EvaluateRatingListener implements RatingBar.OnRatingBarChangeListener {
    final DrvDJPinlunActivity activity;

    EvaluateRatingListener(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    @SuppressLint({"NewApi"})
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // firstLoad is set on every change, because fromUser is never checked.
        this.activity.firstLoad = true;
        this.activity.uiHandler.sendEmptyMessage(3);
        Log.e("drvDjpinglun", "---rating" + rating);
        LinearLayout.LayoutParams params;
        // The threshold is strict: a rating of exactly 3.0 takes the low branch, and 3.5 takes the
        // high one.
        if (rating > 3.0f) {
            this.activity.commentInput.setHint(this.activity.getResString(R.string.praise));
            this.activity.commentInput.setHeight(DensityUtil.dip2px(this.activity, 100));
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each branch builds fresh LayoutParams, so the 110 dp bottom margin from a high
            // rating does not carry over once the low branch sets it back to 0.
            params.setMargins(0, DensityUtil.dip2px(this.activity, 15), 0, DensityUtil.dip2px(this.activity, 110));
            this.activity.commentInput.setLayoutParams(params);
            // The rating layout is hidden for high ratings and shown again for low ones.
            this.activity.ratingLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.commentInput.setHint(this.activity.getResString(R.string.else_opinion));
        this.activity.commentInput.setHeight(DensityUtil.dip2px(this.activity, 60));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtil.dip2px(this.activity, 15), 0, 0);
        this.activity.commentInput.setLayoutParams(params);
        this.activity.ratingLayout.setVisibility(View.VISIBLE);
    }
}
