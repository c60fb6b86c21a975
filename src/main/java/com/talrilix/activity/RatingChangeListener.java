/*
 * Reacts to a rating change on the evaluation page. It records the value, asks the state handler
 * for the editing layout with message 3, and sets the comment box's hint and margins by score.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.talrilix.R;
import com.talrilix.util.DensityUtil;

/**
 * 评分变化时更新评论界面
 *
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final DrvPinlunActivity activity;

    RatingChangeListener(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    /**
     * fromUser is not checked, so a programmatic setRating, such as the one in the submit task,
     * also runs this method and sends message 3.
     */
    @Override
    @SuppressLint("NewApi")
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // reloading and ratingValue are shared with the submit task, which clears reloading and
        // reads ratingValue once the submit succeeds.
        activity.reloading = true;
        activity.ratingValue = rating;
        // The handler drops message 3 once isPinlunFlag is set, but the code below still runs, so
        // the hint and margins change even after submission.
        activity.handler.sendEmptyMessage(3);
        // Ratings above 3, such as 3.5 or 5, use the praise hint; 3 or lower uses the
        // other-opinion hint and can show ratingLayout.
        if (rating > 3) {
            activity.inputEdit.setHint(activity.getResString(R.string.praise));
            // dip2px converts density-independent pixels, so the box is 100 dp tall on every
            // screen density.
            activity.inputEdit.setHeight(DensityUtil.dip2px(activity, 100));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The praise case uses a 204 dp bottom margin, where the lower-score case below uses
            // 38 dp while ratingLayout is visible.
            lp.setMargins(0, DensityUtil.dip2px(activity, 15), 0, DensityUtil.dip2px(activity, 204));
            activity.inputEdit.setLayoutParams(lp);
            activity.ratingLayout.setVisibility(View.GONE);
        } else {
            activity.inputEdit.setHint(activity.getResString(R.string.else_opinion));
            activity.inputEdit.setHeight(DensityUtil.dip2px(activity, 100));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DensityUtil.dip2px(activity, 15), 0, DensityUtil.dip2px(activity, 38));
            activity.inputEdit.setLayoutParams(lp);
            // ratingLayout is only revealed before submission; after isPinlunFlag is set, its
            // visibility is left as it was.
            if (!activity.isPinlunFlag) {
                activity.ratingLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
