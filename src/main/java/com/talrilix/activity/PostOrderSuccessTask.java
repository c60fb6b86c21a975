/*
 * Records a successful order post. It saves the returned order ids on the activity, stores an
 * OrderInfo for the order in the saved order map, and then starts querying the order's state.
 */
package com.talrilix.activity;

import android.util.Log;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.postOrderResponse;

class PostOrderSuccessTask implements Runnable {

    final PostOrderWaitActivity activity;

    PostOrderSuccessTask(PostOrderWaitActivity postorderwaitactivity) {
        super();
        this.activity = postorderwaitactivity;
    }

    @Override
    public void run() {
        postOrderResponse rsp = (postOrderResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.postOrderResponse");

        if (rsp != null && rsp.getErrorCode() == 0) {
            // 获取下单成功后返回的当前订单id
            activity.appointmentOrderId = rsp.getAppointmentOrderId();
            activity.distributeOrderId = rsp.getDistributeOrderId();
            Log.d("", "---->" + activity.appointmentOrderId);
            Log.d("", "---->" + activity.distributeOrderId);
            // The new OrderInfo starts its clock at the current time and uses 1350 as its max, the
            // same figure PostOrderWaitUiTask gives maxProgress.
            activity.orderInfo = new OrderInfo();
            activity.orderInfo.setCreateTime(System.currentTimeMillis());
            activity.orderInfo.setMax(1350);

            // A non-empty limit time marks the order as carrying rewards.
            if (activity.postOrderModel.getLimitTime() != null && !"".equals(activity.postOrderModel.getLimitTime())) {
                activity.orderInfo.setRewards(true);
            }
            // 存储订单信息
            if (activity.appData.getOrders() != null && activity.appData.getOrders().size() > 0) {
                // Saved orders are merged in first so the save below keeps them. A saved entry
                // with the same distributeOrderId is replaced by the new one.
                activity.orderMap.putAll(activity.appData.getOrders());
            }

            activity.orderMap.put(activity.distributeOrderId, activity.orderInfo);
            activity.appData.saveOrders(activity.orderMap);

            // The order is saved even when the activity is finishing; only the state query is
            // skipped.
            if (activity.isFinishing()) {
                return;
            }

            activity.queryOrderState();
        }
    }

}
