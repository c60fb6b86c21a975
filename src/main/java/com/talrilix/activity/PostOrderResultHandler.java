/*
 * Runnable that processes the cached order post response on RewardsActivity. On success it records
 * the new order and its creation time in a map merged with the saved orders, saves that map, and
 * then shows either the order list or the single current-order screen. A missing response or a
 * nonzero error code ends in a confirm dialog instead.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.postOrderResponse;

import java.util.LinkedHashMap;

class PostOrderResultHandler implements Runnable {
	final RewardsActivity activity;

	PostOrderResultHandler(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
		final postOrderResponse responseBeanByName = (postOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.postOrderResponse");
		if (responseBeanByName == null) {
			if (!activity.isFinishing()) {
				new PostOrderFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
			return;
		}
		if (responseBeanByName.getErrorCode() == 0) {
			// The order id comes from the response. The new OrderInfo gets the current time as its
			// creation time and a max of 1350, the same value passed to CurrentOrderNewActivity
			// below.
			final String distributeOrderId = responseBeanByName.getDistributeOrderId();
			(activity.orderInfo = new OrderInfo()).setCreateTime(System.currentTimeMillis());
			activity.orderInfo.setMax(1350);
			// The LinkedHashMap keeps the saved orders in their stored order and puts the new one
			// last. A key equal to an existing id replaces that entry.
			activity.orderMap = new LinkedHashMap<String, OrderInfo>();
			if (activity.appData.getOrders() != null && activity.appData.getOrders().size() > 0) {
				activity.orderMap.putAll(activity.appData.getOrders());
			}
			activity.orderMap.put(distributeOrderId, activity.orderInfo);
			activity.appData.saveOrders(activity.orderMap);
			// Decides by the orders appData returns after saving. With one earlier order the count
			// is 2 and the list opens; with none it is 1 and the single-order screen opens.
			if (activity.appData.getOrders() != null && activity.appData.getOrders().size() > 1) {
				activity.openOrderList(activity.orderMap);
			} else {
				final Intent intent = new Intent();
				intent.setClass(activity, CurrentOrderNewActivity.class);
				intent.putExtra("OrderId", distributeOrderId);
				intent.putExtra("max", 1350);
				activity.startActivity(intent);
				// Finishing removes RewardsActivity from the back stack once the order screen has
				// been started.
				activity.finish();
			}
		} else if (!activity.isFinishing()) {
			new PostOrderErrorCallback(this).showConfirmDialog(activity, responseBeanByName.getErrorComment());
		}
	}
}
