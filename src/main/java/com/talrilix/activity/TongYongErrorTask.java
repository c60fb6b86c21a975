/*
 * Shows the error comment of the latest TongYongResponse in a dialog on the wait activity.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class TongYongErrorTask implements Runnable {

    final PostOrderWaitActivity activity;

    TongYongErrorTask(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void run() {
        TongYongResponse rsp = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");

        // Nothing is shown for a missing response or a zero error code, so running this after a
        // successful request shows no dialog.
        if (rsp != null && rsp.getErrorCode() != 0) {
            TongYongErrorAction action = new TongYongErrorAction(this);
            action.showConfirmDialog(activity, rsp.getErrorComment());
        }
    }
}
