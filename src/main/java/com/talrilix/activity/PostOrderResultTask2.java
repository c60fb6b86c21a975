/*
 * Reports a failed order post on the wait screen after hiding the loading dialog. A response shows
 * its error comment and finishes the screen on confirm. No response shows get_data_fail and keeps
 * the screen open.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderResponse;

class PostOrderResultTask2 implements Runnable {

    final PostOrderWaitActivity activity;

    PostOrderResultTask2(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        postOrderResponse rsp = (postOrderResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.postOrderResponse");

        if (activity.isFinishing()) {
            return;
        } else {
            // Any non-null response is shown through its error comment, whatever its error code.
            if (rsp != null) {
                PostOrderErrorAction action = new PostOrderErrorAction(this);
                action.showConfirmDialog(activity, rsp.getErrorComment());
            } else {
                PostOrderFailAction action = new PostOrderFailAction(this);
                action.showConfirmDialog(activity, activity.getResources()
                        .getString(R.string.get_data_fail));
            }
        }
    }
}
