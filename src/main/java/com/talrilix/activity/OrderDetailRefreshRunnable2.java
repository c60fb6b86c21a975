/*
 * Periodic refresh of the order-in-progress screen. Each run reschedules itself, hides the loading
 * dialog and reads the cached order detail response. With a response, it stores the first entry's
 * order list and detail on the activity, updates the order state and the driver marker, and then
 * reacts to each status code in the list. Status 30 opens DrvPinlunActivity. Statuses 40, 41 and
 * 45 show an order-cancelled dialog, and confirming that dialog closes the screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.util.Log;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.OrderDetailMuliteResponse;

class OrderDetailRefreshRunnable2 implements Runnable {
    OrderDetailRefreshRunnable2(CurrentOrderProcedureActivity activity) {
        this.activity = activity;
    }

    final CurrentOrderProcedureActivity activity;

    @Override
    public void run() {
        // Rescheduled first, so the refresh keeps repeating every refreshIntervalMillis even when the
        // response is null.
        activity.uiHandler.postDelayed(activity.orderDetailRunnable, activity.refreshIntervalMillis);
        activity.dismissLoadingDialog();
        OrderDetailMuliteResponse data = (OrderDetailMuliteResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.OrderDetailMuliteResponse");

        if (data != null) {
            // Only the first omlist entry is read; an empty omlist makes get(0) throw
            // IndexOutOfBoundsException.
            activity.orderList = data.getOmlist().get(0).getList();

            activity.orderDetail = data.getOmlist().get(0).getOrderDetail();
            Log.e("test", "=====......");
            // The state update and the status scan both need an order id and a non-null list.
            if (activity.orderDetail != null
                    && activity.orderDetail.getOrderId() != null && activity.orderList != null) {
                Log.e("test", "=====" + activity.orderDetail.getPhoto());

                activity.updateOrderState(activity.orderDetail,
                        activity.orderList);
                activity.refreshDriverMarker();

                // Every list entry is checked, so several cases can fire in one run.
                for (int i = 0; i < activity.orderList.size(); i++) {
                    switch (activity.orderList.get(i).getOrderStatus()) {
                        case 30:
                            // Status 30 opens DrvPinlunActivity for this order id, then calls
                            // handleBack.
                            Intent intent = new Intent();
                            intent.setClass(activity, DrvPinlunActivity.class);
                            intent.putExtra("OrderId", activity.orderId);
                            activity.startActivity(intent);
                            activity.handleBack();

                            break;
                        case 40:
                        case 41:
                        case 45:

                            // The cancelled dialog is kept in the activity's loadingDialog field,
                            // so later runs reuse it and only re-show it when hidden instead of
                            // creating another.
                            if (activity.loadingDialog == null) {
                                activity.loadingDialog = new OrderCancelledDialogListener(this).showConfirmDialog(activity, activity.getResString(R.string.order_already_cancel));
                            } else {
                                if (!activity.loadingDialog.isShowing()) {
                                    activity.loadingDialog.show();
                                }
                            }

                            break;
                    }
                }
            }
        }
    }
}
