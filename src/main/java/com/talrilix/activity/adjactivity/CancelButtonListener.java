/*
 * Handles the title bar of OrderStateActivity: back finishes the activity, and the right button
 * picks a cancel path from the current order's type and state. Type-8 orders get one of two
 * confirm dialogs. Other orders above state 10 open CancleOrderActivity for a result. The rest get
 * AppointmentCancelDialog.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;

import com.talrilix.R;
import com.talrilix.activity.CancleOrderActivity;
import com.talrilix.widget.TitleBarView;
import com.umeng.analytics.MobclickAgent;

class CancelButtonListener implements TitleBarView.TitleBarListener {
    /**
     * Package-visible so the cancel dialogs can reach the activity as owner.owner.
     */
    final OrderStateActivity owner;

    CancelButtonListener(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRightClick() {
        if (owner.orderDetailResponse.getOrderDetail().getOrderType() == 8) {
            // The fee dialog needs both a state above 14 and a nonzero preference under
            // "rewardprice" plus the order id. For example, order 123 at state 15 with
            // rewardprice123 set to 5 gets it, while state 14 or a missing key falls through to
            // the plain booking dialog.
            if (owner.orderDetailResponse.getOrderDetail().getState() > 14 && owner.prefs.getInt("rewardprice" + owner.orderDetailResponse.getOrderDetail().getOrderId(), 0) != 0) {
                new RewardCancelConfirmDialog(this).showDialogWithTexts(owner, true, "", owner.getResources().getString(R.string.ok),
                        owner.getResources().getString(R.string.cancel), "支付打赏费5分钟后取消订单，将收取10元费用,是否取消预约?");
            } else {
                new BookingCancelConfirmDialog(this).showDialogWithTexts(owner, true, "", owner.getResources().getString(R.string.ok),
                        owner.getResources().getString(R.string.cancel), owner.getResources().getString(R.string.sure_cancel));
            }
        } else if (owner.orderDetailResponse.getOrderDetail().getState() > 10) {
            Intent intent = new Intent();
            intent.putExtra("OrderId", owner.orderDetailResponse.getOrderDetail().getOrderId());
            intent.setClass(owner, CancleOrderActivity.class);
            // The activity is started for a result with request code 500, and the analytics event
            // is logged right after.
            owner.startActivityForResult(intent, 500);
            MobclickAgent.onEvent(owner, "cancle_order");

        } else {
                new AppointmentCancelDialog(this).showDialogWithTexts(owner, true, "", owner.getResources().getString(R.string.ok),
                        owner.getResources().getString(R.string.cancel), owner.getResources().getString(R.string.sure_cancel));

        }
    }

    @Override
    public void onBackClick() {
        owner.finish();
    }
}
