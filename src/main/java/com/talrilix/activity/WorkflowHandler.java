/*
 * Applies slot changes for the multi-order screen from messages. what=100 places the order id from
 * obj at slot arg1. what=200 sets slot arg1's detail to state 48 and may offer a retry dialog
 * picked by arg2. what=300 removes slot arg1, or finishes the activity when only one slot is left.
 * The branches share the index-aligned orderIds, orderDetails, orderMap, createTimes and
 * driveStatus with PollOrderRunnable, and the dialog callbacks send what=300 back here.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talrilix.R;
import com.talrilix.business.OrderDetailMuliteResponse.OrderMulteDetaillist;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.util.Logger;

import java.util.Iterator;

class WorkflowHandler extends Handler {
    final WorkflowActivity activity;

    WorkflowHandler(WorkflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // A new order locks back until a later message or poll re-enables it. Its
                // OrderInfo starts now with max 1350, and rewards is set only when arg2 is 1.
                this.activity.backButton.setVisibility(View.GONE);
                this.activity.backDisabled = true;
                this.activity.currentOrderInfo = new OrderInfo();
                this.activity.currentOrderInfo.setCreateTime(System.currentTimeMillis());
                this.activity.currentOrderInfo.setMax(1350);
                if (msg.arg2 == 1) {
                    this.activity.currentOrderInfo.setRewards(true);
                } else {
                    this.activity.currentOrderInfo.setRewards(false);
                }
                // Keyed by the id in obj, so a repeated id replaces its earlier OrderInfo.
                this.activity.orderMap.put((String) msg.obj, this.activity.currentOrderInfo);
                int position = msg.arg1;
                // A position past the end appends instead. Callers should pass at most
                // orderIds.size() so the ids stay aligned with driveStatus and createTimes.
                if (position > this.activity.orderIds.size() - 1) {
                    // Example: with two ids, position 2 appends as index 2, while position 1
                    // replaces the id at index 1.
                    this.activity.orderIds.add((String) msg.obj);
                } else {
                    this.activity.orderIds.set(position, (String) msg.obj);
                }
                // Status 101 marks the slot, and the current tab's activity, cast to
                // CurrentOrderProcedureActivity, restarts with no details, zero elapsed time and
                // max 1350.
                this.activity.driveStatus.setStatus(position, 101);
                // createTimes must already have a slot at this position, or this write throws.
                this.activity.createTimes[position] = System.currentTimeMillis();
                ((CurrentOrderProcedureActivity) this.activity.getCurrentActivity()).setOrderData(null, position, 0, 1350, false, this.activity.statusHandler);
                // orderIdString is rebuilt from orderIds after every change to it.
                this.activity.orderIdString = WorkflowActivity.joinOrderIds(this.activity.orderIds);
                break;
            case 200:
                // arg1 is the slot, and arg2 is the max that picks the dialog below.
                int index = msg.arg1;
                int max = msg.arg2;
                // State 48 is written only when a detail exists at the index; for example, index 2
                // needs at least three details.
                if (this.activity.orderDetails.size() >= index + 1) {
                    this.activity.orderDetails.get(index).getOrderDetail().setState(48);
                }
                // stays -10086 unless some order is still below state 11
                int activeState = -10086;
                for (Iterator iterator = this.activity.orderDetails.iterator(); iterator.hasNext();) {
                    OrderMulteDetaillist omt = (OrderMulteDetaillist) iterator.next();
                    if (omt.getOrderDetail().getState() < 11) {
                        activeState = omt.getOrderDetail().getState();
                    }
                }
                // Any remaining order below state 11 keeps back locked; otherwise back is shown
                // and enabled.
                if (activeState != -10086) {
                    this.activity.backButton.setVisibility(View.GONE);
                    this.activity.backDisabled = true;
                } else {
                    this.activity.backButton.setVisibility(View.VISIBLE);
                    this.activity.backDisabled = false;
                }
                // Status 102 is set on the slot whether or not a detail existed at the index.
                this.activity.driveStatus.setStatus(index, 102);
                if (this.activity.orderIds.size() >= index + 1) {
                    // Only ids that exist at this index are queued in staleOrderIds.
                    this.activity.staleOrderIds.add(this.activity.orderIds.get(index));
                }
                // No new dialog is built while secondaryDialog is still showing, so repeated
                // messages do not stack dialogs.
                if (this.activity.driveStatus.getStatus(index) == 103 && this.activity.orderDetails.get(index).getOrderDetail().getState() != 48
                        || this.activity.secondaryDialog != null && this.activity.secondaryDialog.isShowing()) {
                    break;
                }
                // A max of 1350 gives the resend dialog; any other value gives the appoint-driver
                // dialog, whose confirm also resends with 1350.
                if (max == 1350) {
                    this.activity.secondaryDialog = new RepeatSendDialogCallback(this, index).showDialogWithTexts(this.activity, true, "", this.activity.getResources().getString(R.string.again_order), this.activity.getResources().getString(R.string.cancel), this.activity.getResources().getString(R.string.sorry_serveing));
                    break;
                }
                this.activity.secondaryDialog = new AppointDriverDialogCallback(this, index).showDialogWithTexts(this.activity, true, "", this.activity.getResources().getString(R.string.appoint_driver), this.activity.getResources().getString(R.string.cancel), this.activity.getResources().getString(R.string.sorry_serveing));
                break;
            case 300:
                // arg1 is the slot to remove. The lists are checked separately because
                // orderDetails can be shorter than orderIds, for example before a new order's
                // details arrive.
                int delPos = msg.arg1;
                if (this.activity.orderIds.size() >= delPos + 1) {
                    // The orderMap entry is removed first, while the id can still be read at
                    // delPos.
                    this.activity.orderMap.remove(this.activity.orderIds.get(delPos));
                    this.activity.orderIds.remove(delPos);
                    this.activity.orderIdString = WorkflowActivity.joinOrderIds(this.activity.orderIds);
                }
                if (this.activity.orderDetails.size() >= delPos + 1) {
                    this.activity.orderDetails.remove(delPos);
                }
                // Removing the last remaining slot closes the activity instead of shrinking
                // driveStatus and createTimes.
                if (this.activity.driveStatus.getCount() == 1) {
                    this.activity.finish();
                    break;
                }
                // createTimes and driveStatus shrink at the same index, so later slots shift down
                // together with orderIds.
                this.activity.createTimes = this.activity.removeTimeAt(this.activity.createTimes, delPos);
                this.activity.driveStatus.removeStep(delPos);
                int stateA = -10086;
                for (Iterator iterator = this.activity.orderDetails.iterator(); iterator.hasNext();) {
                    OrderMulteDetaillist omt2 = (OrderMulteDetaillist) iterator.next();
                    if (omt2.getOrderDetail().getState() < 11) {
                        stateA = omt2.getOrderDetail().getState();
                    }
                }
                // The back-button state is recomputed from the orders that remain.
                if (stateA != -10086) {
                    this.activity.backButton.setVisibility(View.GONE);
                    this.activity.backDisabled = true;
                } else {
                    this.activity.backButton.setVisibility(View.VISIBLE);
                    this.activity.backDisabled = false;
                }
                // Logs the remaining slot count and the selected index.
                Logger.logInfo("work flow", this.activity.driveStatus.getCount() + "-------" + this.activity.driveStatus.getSelected());
                break;
            default:
                break;
        }
    }
}
