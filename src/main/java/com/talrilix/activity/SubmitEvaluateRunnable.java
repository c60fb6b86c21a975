/*
 * Completes an evaluation submission. It dismisses the loading dialog, reads the TongYongResponse
 * and, unless the activity is finishing, either reports failure or shows evaluate_success. On
 * success it stores the order id, comment text and rating in preferences, then calls
 * fetchOrderDetail and logs an "evaluate" event to two analytics services.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;
import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import android.view.View;

class SubmitEvaluateRunnable implements Runnable {
    final DrvDJPinlunActivity activity;

    SubmitEvaluateRunnable(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void run() {
        this.activity.dismissLoadingDialog();
        TongYongResponse tongYongResponse = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");
        if (!this.activity.isFinishing()) {
            // Only a null response counts as failure; any non-null response is treated as success
            // without its contents being checked.
            if (tongYongResponse == null) {
                AbstractConfirmDialog dialog = new SubmitEvaluateFailCallback(this);
                dialog.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
                return;
            }
            AbstractConfirmDialog dialog = new SubmitEvaluateSuccessCallback(this);
            dialog.showConfirmDialog(this.activity, this.activity.getResString(R.string.evaluate_success));
            // firstLoad is cleared here, undoing the true that EvaluateRatingListener sets on each
            // rating change.
            this.activity.firstLoad = false;
            // Each value is written with its own editor and a synchronous commit, in order. The
            // stored rating comes from driverRatingBar, not evaluateRatingBar.
            this.activity.preferences.edit().putString("pinglunsuccessorderid", this.activity.order.getOrderId()).commit();
            this.activity.preferences.edit().putString("pinglunsuccessorderinput", this.activity.commentInput.getText().toString()).commit();
            this.activity.preferences.edit().putFloat("pinglunsuccessorderrating", this.activity.driverRatingBar.getRating()).commit();
            this.activity.ratingLayout.setVisibility(View.GONE);
            // This runs after the three commits, so the stored values are already saved when
            // fetchOrderDetail starts.
            this.activity.fetchOrderDetail(0);
            MobclickAgent.onEvent(this.activity, "evaluate");
            StatService.trackCustomEvent(this.activity, "evaluate");
        }
    }
}
