/*
 * Polls order state at a fixed interval and brings the multi-order screen in line with it. Each
 * run first reposts pollRunnable, then reads the cached OrderDetailMuliteResponse bean and
 * replaces orderDetails. Only when it holds one entry per id in orderIds does the run walk the
 * slots to update driveStatus, orderMap, the analytics flags, the cancel dialog and the driver
 * photos. It then picks the tab for the selected slot and sets the back button from whether any
 * order is still below state 11. The work shares WorkflowActivity's index-aligned collections with
 * WorkflowHandler.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.business.OrderDetailMuliteResponse.OrderMulteDetaillist;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

class PollOrderRunnable implements Runnable {
    final WorkflowActivity activity;

    PollOrderRunnable(WorkflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posting the next run before doing the work keeps the poll going; once the activity is
        // finishing nothing is posted, which ends the loop.
        if (!this.activity.isFinishing()) {
            this.activity.pollHandler.postDelayed(this.activity.pollRunnable, this.activity.pollIntervalMs);
            // A null bean skips this round entirely; the next poll is already scheduled.
            OrderDetailMuliteResponse response = (OrderDetailMuliteResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.OrderDetailMuliteResponse");
            if (response != null) {
                // The response list replaces orderDetails outright, so indexes follow the server's
                // order.
                this.activity.orderDetails = response.getOmlist();
                // On a count mismatch everything below waits for a later poll, for example right
                // after WorkflowHandler appends a new id the server does not list yet. The match
                // keeps index i valid in both lists.
                if (this.activity.orderIds.size() == this.activity.orderDetails.size()) {
                    // Walking from the last slot down means that when several orders are in state
                    // 40 or 41, the dialog is created for the highest index and the lower ones
                    // only re-show it.
                    for (int i = this.activity.orderDetails.size() - 1; i >= 0; i--) {
                        if (this.activity.orderDetails.get(i).getOrderDetail().getState() != 0) {
                            // Each analytics flag lives on the activity, so its event fires at
                            // most once per activity instance.
                            if (!this.activity.acceptReported) {
                                MobclickAgent.onEvent(this.activity, "accept_order_success_daijiao");
                                StatService.trackCustomEvent(this.activity, "accept_order_success_daijiao");
                                this.activity.acceptReported = true;
                            }
                            // For states 30, 25 and 26 the id is dropped from orderMap; the
                            // setOrderData refresh at the end of this run checks orderMap before
                            // reading it.
                            if (this.activity.orderDetails.get(i).getOrderDetail().getState() == 30 || this.activity.orderDetails.get(i).getOrderDetail().getState() == 25 || this.activity.orderDetails.get(i).getOrderDetail().getState() == 26) {
                                this.activity.orderMap.remove(this.activity.orderIds.get(i));
                                if (!this.activity.completionReported) {
                                    MobclickAgent.onEvent(this.activity, "order_completion_daijiao");
                                    StatService.trackCustomEvent(this.activity, "order_completion_daijiao");
                                    this.activity.completionReported = true;
                                }
                            }
                            // Every slot whose state is non-zero gets status 103, which
                            // WorkflowHandler's what=200 branch reads back.
                            this.activity.driveStatus.setStatus(i, 103);
                            // States 41 and 40 also drop the id from orderMap and bring up a
                            // cancel dialog naming the driver. A dismissed dialog is re-shown on
                            // each poll until confirm clears it.
                            if (this.activity.orderDetails.get(i).getOrderDetail().getState() == 41 || this.activity.orderDetails.get(i).getOrderDetail().getState() == 40) {
                                this.activity.orderMap.remove(this.activity.orderIds.get(i));
                                if (this.activity.cancelDialog == null) {
                                    this.activity.cancelDialog = new CancelOrderDialogCallback(this, i).showDialogWithTexts(this.activity, false, this.activity.getResources().getString(R.string.order_cancel), this.activity.getResources().getString(R.string.ok), "", new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.sorry))).append(this.activity.orderDetails.get(i).getOrderDetail().getDriverName()).append(this.activity.getResources().getString(R.string.cannot_server)).toString());
                                } else if (!this.activity.cancelDialog.isShowing()) {
                                    this.activity.cancelDialog.show();
                                }
                            }
                        } else if (!this.activity.postOrderReported) {
                            // Orders still in state 0 fire the post-order event once instead.
                            MobclickAgent.onEvent(this.activity, "postorder_timer_daijiao");
                            StatService.trackCustomEvent(this.activity, "postorder_timer_daijiao");
                            this.activity.postOrderReported = true;
                        }
                        // A non-empty photo URL is loaded into the slot's circle view on every
                        // poll, and the loader is initialised with the default configuration
                        // before each request.
                        if (!(this.activity.orderDetails.get(i).getOrderDetail().getPhoto() == null || this.activity.orderDetails.get(i).getOrderDetail().getPhoto().isEmpty())) {
                            this.activity.cacheHelper.init(ImageLoaderConfiguration.createDefault(this.activity));
                            this.activity.cacheHelper.displayImage(new StringBuilder(String.valueOf(this.activity.orderDetails.get(i).getOrderDetail().getPhoto())).toString(), this.activity.driveStatus.getCircleView(i), new BitmapLoadedListener(this, i));
                        }
                    }
                    // The selected slot must exist in orderDetails. For example, with two orders
                    // and selected index 2, the tab sync and back-button logic are skipped.
                    if (this.activity.driveStatus.getSelected() <= this.activity.orderDetails.size() - 1) {
                        // The tab shown depends only on the selected order's state; any state not
                        // listed leaves the tab as it is.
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
                                // Elapsed time is the milliseconds since the slot's createTimes
                                // entry divided by 100, so an order created 4,500 ms ago gives 45.
                                int elapsed = (int) ((System.currentTimeMillis() - this.activity.createTimes[this.activity.driveStatus.getSelected()]) / 100);
                                int max = this.activity.orderMap.get(this.activity.orderIds.get(this.activity.driveStatus.getSelected())).getMax();
                                currentOrderActivity.setOrderData(orderMulteDetaillist, currentPosition, elapsed, max, false, this.activity.statusHandler);
                                break;
                            case 25:
                            case 26:
                            case 30:
                                // States 25, 26 and 30 move to tab 1 and hand the order's detail,
                                // with the slot index, to that tab's activity.
                                this.activity.tabHost.setCurrentTab(1);
                                ((DrvDJPinlunActivity) this.activity.getCurrentActivity()).updateOrder(this.activity.driveStatus.getSelected(), this.activity.orderDetails.get(this.activity.driveStatus.getSelected()).getOrderDetail());
                                break;
                            case 40:
                            case 41:
                            case 45:
                                // States 40, 41 and 45 only return to tab 0; the loop above
                                // already handled the dialog for 40 and 41.
                                this.activity.tabHost.setCurrentTab(0);
                                break;
                        }
                        // stays -10086 unless some order is still below state 11
                        int activeState = -10086;
                        for (Iterator iterator = this.activity.orderDetails.iterator(); iterator.hasNext();) {
                            OrderMulteDetaillist omt = (OrderMulteDetaillist) iterator.next();
                            if (omt.getOrderDetail().getState() < 11) {
                                activeState = omt.getOrderDetail().getState();
                            }
                        }
                        // Back stays locked while any order is below state 11.
                        if (activeState != -10086) {
                            this.activity.backButton.setVisibility(View.GONE);
                            this.activity.backDisabled = true;
                        } else {
                            this.activity.backButton.setVisibility(View.VISIBLE);
                            this.activity.backDisabled = false;
                            // When back is allowed, the first tab's activity is refreshed with a
                            // new elapsed time, but only if that activity is current and the
                            // selected id is still in orderMap.
                            if ((this.activity.getCurrentActivity() instanceof CurrentOrderProcedureActivity) && this.activity.orderMap.get(this.activity.orderIds.get(this.activity.driveStatus.getSelected())) != null) {
                                CurrentOrderProcedureActivity currentOrderActivity2 = (CurrentOrderProcedureActivity) this.activity.getCurrentActivity();
                                OrderMulteDetaillist orderMulteDetaillist2 = this.activity.orderDetails.get(this.activity.driveStatus.getSelected());
                                int currentPosition2 = this.activity.driveStatus.getSelected();
                                int elapsed2 = (int) ((System.currentTimeMillis() - this.activity.createTimes[this.activity.driveStatus.getSelected()]) / 100);
                                int max2 = this.activity.orderMap.get(this.activity.orderIds.get(this.activity.driveStatus.getSelected())).getMax();
                                currentOrderActivity2.setOrderData(orderMulteDetaillist2, currentPosition2, elapsed2, max2, false, this.activity.statusHandler);
                            }
                        }
                    }
                }
            }
        }
    }
}
