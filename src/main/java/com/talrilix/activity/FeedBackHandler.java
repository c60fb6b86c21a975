/*
 * Handles upload results on the feedback screen's handler, as posted by FeedBackUploadCallback:
 * what 1 means success and what 2 means failure. Each branch first dismisses the loading dialog.
 * It shows a confirm dialog only while the activity is not finishing, so no dialog is attached to
 * a closing screen.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

//意见反馈
class FeedBackHandler extends Handler {
    FeedBackHandler(FeedBackActivity host) {
        activity = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Success shows a dialog whose confirm finishes the feedback activity.
            case 1:
                FeedbackSuccessTask task1;
                activity.dismissLoadingDialog();
                if (!activity.isFinishing()) {
                    task1 = new FeedbackSuccessTask(FeedBackHandler.this);
                    task1.showConfirmDialog(activity, activity
                                    .getResString(R.string.feedback_success));
                }
                break;

            // The failure text comes from the TongYongResponse stored in BusinessFactory, looked
            // up by class name.
            case 2:
                FeedbackErrorTipTask task;
                activity.dismissLoadingDialog();
                if (!activity.isFinishing()) {
                    TongYongResponse response = (TongYongResponse) BusinessFactory
                            .getResponseBeanByName("com.talrilix.business.TongYongResponse");
                    // Without a stored response, a generic fetch-failure message is shown instead
                    // of the server's error comment.
                    if (response == null) {
                        FeedbackFailTask task2 = new FeedbackFailTask(FeedBackHandler.this);
                        task2.showConfirmDialog(activity, activity
                                .getResources().getString(
                                        R.string.get_data_fail));
                    } else {
                        task = new FeedbackErrorTipTask(FeedBackHandler.this);
                        task.showConfirmDialog(activity, response
                                .getErrorComment());
                    }
                }
                break;

            // Other message codes are ignored.
            default:
                break;
        }
    }

    final FeedBackActivity activity;

}
