/*
 * Completes an evaluation submit on the UI thread. It hides the loading dialog, and on any parsed
 * response it marks the page as evaluated, fills the read-only rating view, reloads the order
 * detail and logs an analytics event. A null response only shows the fetch-failure dialog and
 * leaves the page editable.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;
import com.talrilix.widget.ToastUtil;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class SubmitEvaluationTask implements Runnable {
    final DrvPinlunActivity activity;

    SubmitEvaluationTask(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.dismissLoadingDialog();
            TongYongResponse response = (TongYongResponse) BusinessFactory
                    .getResponseBeanByName("com.talrilix.business.TongYongResponse");
            // Checked again after the lookup, so an activity that began finishing in between gets
            // no toast, dialog or state change.
            if (!activity.isFinishing()) {
                if (response == null) {
                    new SubmitEvaluationFailCallback(this).showConfirmDialog(activity,
                            activity.getResources().getString(R.string.get_data_fail));
                } else {
                    // Any non-null bean is treated as success; its error fields are not read here.
                    ToastUtil.showToast(activity, activity.getResString(R.string.submit_success));
                    // Setting isPinlunFlag makes the state handler ignore later messages 1, 3, 7 and
                    // 8.
                    activity.reloading = false;
                    activity.isPinlunFlag = true;
                    // With ratingValue below 0, the bar and comment are not filled, and message
                    // 6 replaces message 2.
                    if (activity.ratingValue >= 0) {
                        // setRating fires RatingChangeListener, which sends message 3, and because
                        // isPinlunFlag is already true the handler ignores it.
                        activity.ratingBar.setRating(activity.ratingValue);
                        activity.commentText.setText(activity.commentContent);
                        activity.handler.sendEmptyMessage(2);
                    } else {
                        activity.handler.sendEmptyMessage(6);
                    }
                    // Reloads the order detail only after the flags and read-only view are set.
                    DrvPinlunActivity.loadOrderDetail(activity, 0);
                    // The same "evaluate" event name is sent to both analytics services.
                    MobclickAgent.onEvent(activity, "evaluate");
                    StatService.trackCustomEvent(activity, "evaluate");
                    // 评分不低于4分时的处理
                    if (activity.ratingValue >= 4) {
                        // A rating of 4.0 or 5.0 leads to the favour prompt, while 3.5 does not,
                        // and a negative value never does.
                        activity.showFavourComment();
                    }
                }
            }
        }
    }
}
