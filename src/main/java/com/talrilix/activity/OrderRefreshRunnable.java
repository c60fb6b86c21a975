/*
 * Shows the outcome of an order request on the UI thread. It hides the loading dialog, reads the
 * cached order response and, while the activity is open, picks a dialog to show. In every case it
 * then ends the pull-to-refresh.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.MyOrderResponse;

class OrderRefreshRunnable implements Runnable {
    final MyOrderActivity activity;

     OrderRefreshRunnable(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        MyOrderResponse data = (MyOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.MyOrderResponse");
        if (!activity.isFinishing()) {
            // A null response and a response with no error comment both show the load-failure
            // text, through different dialog classes. A non-empty comment is shown as it is.
            if (data == null) {
                new OrderRefreshFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            } else if (data.getErrorComment() != null && !data.getErrorComment().isEmpty()) {
                new OrderRefreshErrorCallback(this).showConfirmDialog(activity, data.getErrorComment());
            } else {
                new AddressCheckConfirmDialog(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            }
        }
        // Sits outside the finishing check, so the refresh indicator is stopped in every case.
        activity.pullToRefreshList.onRefreshComplete();
    }

}
