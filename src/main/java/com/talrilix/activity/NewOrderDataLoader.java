/*
 * Shows the result of a request on CurrentOrderNewActivity. It reads the cached generic response
 * and shows the server's error comment in a dialog, or a generic load-failure message when there
 * is no response or no comment. Nothing is shown while the activity is finishing.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;

class NewOrderDataLoader implements Runnable {
    NewOrderDataLoader(CurrentOrderNewActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderNewActivity activity;

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            TongYongResponse data = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");

            if (!activity.isFinishing()) {

                // A response whose error comment is null counts as a failed load.
                if (data == null || data.getErrorComment() == null) {
                    new GetDataFailDialog2(this)
                            .showConfirmDialog(activity,
                                    activity.getResources().getString(R.string.get_data_fail));
                } else {
                    new ErrorCommentDialog(this)
                            .showConfirmDialog(activity, data.getErrorComment());
                }
            }
        }
    }

}
