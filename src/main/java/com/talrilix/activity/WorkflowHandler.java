package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.talrilix.business.OrderDetailMuliteResponse.OrderMulteDetaillist;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.util.Logger;

import java.util.Iterator;

/**
 * Runs on the activity's looper. Message 100 adds an order, 200 handles a failed order, and 300
 * removes one. arg1 is always the order position.
 */
class WorkflowHandler extends Handler {
    final WorkflowActivity activity;

    WorkflowHandler(WorkflowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // arg2 == 1 marks rewards, and obj is the order id.
            case 100:
                this.activity.emptyView.setVisibility(8);
                this.activity.hasActiveOrder = true;
                this.activity.currentOrder = new OrderInfo();
                this.activity.currentOrder.setCreateTime(System.currentTimeMillis());
                // 1350 is the same max that case 200 tests to choose the repeat-send dialog.
                this.activity.currentOrder.setMax(1350);
                if (msg.arg2 == 1) {
                    this.activity.currentOrder.setRewards(true);
                } else {
                    this.activity.currentOrder.setRewards(false);
                }
                this.activity.orderInfoMap.put((String) msg.obj, this.activity.currentOrder);
                int position = msg.arg1;
                // A position past the end appends instead. Callers should pass at most
                // orderIds.size() so the ids stay aligned with progress and startTimes.
                if (position > this.activity.orderIds.size() - 1) {
                    this.activity.orderIds.add((String) msg.obj);
                } else {
                    this.activity.orderIds.set(position, (String) msg.obj);
                }
                this.activity.progress.setStatus(position, 101);
                // startTimes must already have a slot at this position, or this write throws.
                this.activity.startTimes[position] = System.currentTimeMillis();
                ((CurrentOrderProcedureActivity) this.activity.getCurrentActivity()).setOrderData(null, position, 0, 1350, false, this.activity.handler);
                // The key is rebuilt after every change to orderIds.
                this.activity.orderKey = WorkflowActivity.buildOrderKey(this.activity.orderIds);
                break;
            case 200:
                int index = msg.arg1;
                int max = msg.arg2;
                // The size check keeps an out-of-range index from throwing.
                if (this.activity.orderList.size() >= index + 1) {
                    ((OrderMulteDetaillist) this.activity.orderList.get(index)).getOrderDetail().setState(48);
                }
                // stays -10086 unless some order is still below state 11
                int activeState = -10086;
                for (Iterator iterator = this.activity.orderList.iterator(); iterator.hasNext();) {
                    OrderMulteDetaillist omt = (OrderMulteDetaillist) iterator.next();
                    if (omt.getOrderDetail().getState() < 11) {
                        activeState = omt.getOrderDetail().getState();
                    }
                }
                // View visibility 8 is GONE and 0 is VISIBLE.
                if (activeState != -10086) {
                    this.activity.emptyView.setVisibility(8);
                    this.activity.hasActiveOrder = true;
                } else {
                    this.activity.emptyView.setVisibility(0);
                    this.activity.hasActiveOrder = false;
                }
                this.activity.progress.setStatus(index, 102);
                if (this.activity.orderIds.size() >= index + 1) {
                    // Only ids that exist at this index are queued in pendingIds.
                    this.activity.pendingIds.add((String) this.activity.orderIds.get(index));
                }
                // Nothing is shown when a confirm dialog is already on screen, so failures
                // arriving together raise one dialog.
                if (this.activity.progress.getStatus(index) == 103 && ((OrderMulteDetaillist) this.activity.orderList.get(index)).getOrderDetail().getState() != 48
                        || this.activity.confirmDialog != null && this.activity.confirmDialog.isShowing()) {
                    break;
                }
                // Orders created with the default max 1350 get the repeat-send dialog; any other
                // max gets the appoint-driver dialog.
                if (max == 1350) {
                    this.activity.confirmDialog = new RepeatSendDialogCallback(this, index).showDialogWithTexts(this.activity, true, "", this.activity.getResources().getString(R.string.again_order), this.activity.getResources().getString(R.string.cancel), this.activity.getResources().getString(R.string.sorry_serveing));
                    break;
                }
                this.activity.confirmDialog = new AppointDriverDialogCallback(this, index).showDialogWithTexts(this.activity, true, "", this.activity.getResources().getString(R.string.appoint_driver), this.activity.getResources().getString(R.string.cancel), this.activity.getResources().getString(R.string.sorry_serveing));
                break;
            case 300:
                int delPos = msg.arg1;
                // The ids and the list are bounds-checked separately because their sizes can
                // differ.
                if (this.activity.orderIds.size() >= delPos + 1) {
                    // The map entry must be removed before orderIds.remove, because the key is
                    // found by index.
                    this.activity.orderInfoMap.remove(this.activity.orderIds.get(delPos));
                    this.activity.orderIds.remove(delPos);
                    this.activity.orderKey = WorkflowActivity.buildOrderKey(this.activity.orderIds);
                }
                if (this.activity.orderList.size() >= delPos + 1) {
                    this.activity.orderList.remove(delPos);
                }
                // Removing the last remaining slot closes the activity instead of shrinking
                // progress and startTimes.
                if (this.activity.progress.getCount() == 1) {
                    this.activity.finish();
                    break;
                }
                this.activity.startTimes = this.activity.removeTimestamp(this.activity.startTimes, delPos);
                this.activity.progress.remove(delPos);
                int stateA = -10086;
                for (Iterator iterator = this.activity.orderList.iterator(); iterator.hasNext();) {
                    OrderMulteDetaillist omt2 = (OrderMulteDetaillist) iterator.next();
                    if (omt2.getOrderDetail().getState() < 11) {
                        stateA = omt2.getOrderDetail().getState();
                    }
                }
                if (stateA != -10086) {
                    this.activity.emptyView.setVisibility(8);
                    this.activity.hasActiveOrder = true;
                } else {
                    this.activity.emptyView.setVisibility(0);
                    this.activity.hasActiveOrder = false;
                }
                Logger.logInfo("work flow", this.activity.progress.getCount() + "-------" + this.activity.progress.getCurrentPosition());
                break;
            default:
                break;
        }
    }
}
