/*
 * Brings the slot strip and tabs in line with orderDetails without fetching anything. It needs one
 * detail per id, marks slots, and starts photo loads whose completion highlights the slot. It then
 * selects the tab for the selected order. Unlike the poller, it records no analytics, removes
 * nothing from orderMap and leaves the back button alone.
 */
package com.talrilix.activity;

import android.util.Log;

import com.talrilix.business.OrderDetailMuliteResponse.OrderMulteDetaillist;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Redraws order slots from orderDetails as they stand (WorkflowActivity runs it once with the list
 * it was started with).
 */
class RefreshRunnable implements Runnable {
    final WorkflowActivity activity;

    RefreshRunnable(WorkflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("", "---- refreshRunnable");
        // A count mismatch between orderIds and orderDetails makes the whole run a no-op.
        if (this.activity.orderIds.size() == this.activity.orderDetails.size()) {
            for (int i = 0; i < this.activity.orderDetails.size(); i++) {
                // Any non-zero state marks the slot with status 103; slots in state 0 keep
                // whatever status they had.
                if (this.activity.orderDetails.get(i).getOrderDetail().getState() != 0) {
                    this.activity.driveStatus.setStatus(i, 103);
                }
                // Photos load into each slot's circle view; PhotoLoadListener highlights the slot
                // at index i once the bitmap arrives.
                if (!(this.activity.orderDetails.get(i).getOrderDetail().getPhoto() == null || this.activity.orderDetails.get(i).getOrderDetail().getPhoto().isEmpty())) {
                    this.activity.cacheHelper.init(ImageLoaderConfiguration.createDefault(this.activity));
                    this.activity.cacheHelper.displayImage(new StringBuilder(String.valueOf(this.activity.orderDetails.get(i).getOrderDetail().getPhoto())).toString(), this.activity.driveStatus.getCircleView(i), new PhotoLoadListener(this, i));
                }
            }
            // Skipped when the selected index is past the last detail.
            if (this.activity.driveStatus.getSelected() <= this.activity.orderDetails.size() - 1) {
                switch (this.activity.orderDetails.get(this.activity.driveStatus.getSelected()).getOrderDetail().getState()) {
                    case 0:
                    case 10:
                    case 11:
                    case 20:
                    case 21:
                    case 22:
                        this.activity.tabHost.setCurrentTab(0);
                        CurrentOrderProcedureActivity currentOrderActivity = (CurrentOrderProcedureActivity) this.activity.getCurrentActivity();
                        OrderMulteDetaillist orderMulteDetaillist = this.activity.orderDetails.get(this.activity.driveStatus.getSelected());
                        int currentPosition = this.activity.driveStatus.getSelected();
                        // Elapsed is (now minus the slot's createTimes entry) / 100; for example,
                        // 12,000 ms since creation gives 120.
                        int elapsed = (int) ((System.currentTimeMillis() - this.activity.createTimes[this.activity.driveStatus.getSelected()]) / 100);
                        int max = this.activity.orderMap.get(this.activity.orderIds.get(this.activity.driveStatus.getSelected())).getMax();
                        currentOrderActivity.setOrderData(orderMulteDetaillist, currentPosition, elapsed, max, false, this.activity.statusHandler);
                        return;
                    case 25:
                    case 26:
                    case 30:
                        // States 25, 26 and 30 switch to tab 1 and pass the detail to that tab's
                        // activity.
                        this.activity.tabHost.setCurrentTab(1);
                        ((DrvDJPinlunActivity) this.activity.getCurrentActivity()).updateOrder(this.activity.driveStatus.getSelected(), this.activity.orderDetails.get(this.activity.driveStatus.getSelected()).getOrderDetail());
                        return;
                    case 40:
                    case 41:
                    case 45:
                        this.activity.tabHost.setCurrentTab(0);
                        return;
                    // States outside these lists change nothing.
                    default:
                        return;
                }
            }
        }
    }
}
