package com.talrilix.activity;

import android.util.Log;

import com.talrilix.business.OrderDetailMuliteResponse.OrderMulteDetaillist;
import com.talrilix.business.model.OrderInfo;
import com.b.a.b.e_2;

/**
 * Redraws order slots after a successful request, using the latest orderList.
 */
class RefreshRunnable implements Runnable {
    final WorkflowActivity activity;

    RefreshRunnable(WorkflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("", "---- refreshRunnable");
        // Acts only when ids and orders have the same count, because each index pairs an id with
        // an order.
        if (this.activity.orderIds.size() == this.activity.orderList.size()) {
            for (int i = 0; i < this.activity.orderList.size(); i++) {
                // Any state other than 0 moves the slot to status 103.
                if (((OrderMulteDetaillist) this.activity.orderList.get(i)).getOrderDetail().getState() != 0) {
                    this.activity.progress.setStatus(i, 103);
                }
                // Null or empty photo values skip image loading for that slot.
                if (!(((OrderMulteDetaillist) this.activity.orderList.get(i)).getOrderDetail().getPhoto() == null || ((OrderMulteDetaillist) this.activity.orderList.get(i)).getOrderDetail().getPhoto().isEmpty())) {
                    this.activity.imageLoader.a(e_2.a(this.activity));
                    this.activity.imageLoader.a(new StringBuilder(String.valueOf(((OrderMulteDetaillist) this.activity.orderList.get(i)).getOrderDetail().getPhoto())).toString(), this.activity.progress.getImageView(i), new PhotoLoadListener(this, i));
                }
            }
            // The check guards the get below when the current position is past the list end.
            if (this.activity.progress.getCurrentPosition() <= this.activity.orderList.size() - 1) {
                switch (((OrderMulteDetaillist) this.activity.orderList.get(this.activity.progress.getCurrentPosition())).getOrderDetail().getState()) {
                    case 0:
                    case 10:
                    case 11:
                    case 20:
                    case 21:
                    case 22:
                        this.activity.tabHost.setCurrentTab(0);
                        CurrentOrderProcedureActivity currentOrderActivity = (CurrentOrderProcedureActivity) this.activity.getCurrentActivity();
                        OrderMulteDetaillist orderMulteDetaillist = (OrderMulteDetaillist) this.activity.orderList.get(this.activity.progress.getCurrentPosition());
                        int currentPosition = this.activity.progress.getCurrentPosition();
                        // Elapsed is counted in 100 ms units, so 4500 ms since the start gives 45.
                        int elapsed = (int) ((System.currentTimeMillis() - this.activity.startTimes[this.activity.progress.getCurrentPosition()]) / 100);
                        // The current order's id must still be in orderInfoMap, or getMax throws
                        // on null.
                        int max = ((OrderInfo) this.activity.orderInfoMap.get(this.activity.orderIds.get(this.activity.progress.getCurrentPosition()))).getMax();
                        currentOrderActivity.setOrderData(orderMulteDetaillist, currentPosition, elapsed, max, false, this.activity.handler);
                        return;
                    case 25:
                    case 26:
                    case 30:
                        this.activity.tabHost.setCurrentTab(1);
                        ((DrvDJPinlunActivity) this.activity.getCurrentActivity()).updateOrder(this.activity.progress.getCurrentPosition(), ((OrderMulteDetaillist) this.activity.orderList.get(this.activity.progress.getCurrentPosition())).getOrderDetail());
                        return;
                    case 40:
                    case 41:
                    case 45:
                        this.activity.tabHost.setCurrentTab(0);
                        return;
                    // Other states leave the tab and the page unchanged.
                    default:
                        return;
                }
            }
        }
    }
}
