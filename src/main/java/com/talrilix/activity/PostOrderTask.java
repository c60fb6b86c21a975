/*
 * Handles the result of posting an order from MapDrvActivity. On error code 0 it records the new
 * order and its creation time in the app-data order map, and marks it in preferences as created
 * with order type 1. It then opens CurrentOrderNewActivity for a result. Any other code shows the
 * server's error comment, and a missing response shows a generic failure; both dialogs appear only
 * while the activity isn't finishing.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.postOrderResponse;
import com.talrilix.customView.AbstractConfirmDialog;

import java.util.LinkedHashMap;

class PostOrderTask implements Runnable {
	final MapDrvActivity activity;

	PostOrderTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		activity.dismissLoadingDialog();
		postOrderResponse responseBean = (postOrderResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.postOrderResponse");
		if (responseBean != null)
		{
			if (responseBean.getErrorCode() == 0)
			{
				String orderId = responseBean.getDistributeOrderId();

				activity.orderInfo = new OrderInfo();
				activity.orderInfo.setCreateTime(System.currentTimeMillis());
				activity.orderInfo.setMax(1350);

				// A new LinkedHashMap copies the stored orders in their saved order and adds this
				// order last. The whole map is then saved back, and a repeated order id replaces
				// its earlier entry.
				activity.orderMap = new LinkedHashMap();
				if ((activity.appData.getOrders() != null) && (activity.appData.getOrders().size() > 0)) {
					activity.orderMap.putAll(activity.appData.getOrders());
				}
				activity.orderMap.put(orderId, activity.orderInfo);
				activity.appData.saveOrders(activity.orderMap);

				activity.preferences.edit().putBoolean(orderId + "iscreatorder", true).commit();
				activity.preferences.edit().putInt("ordertype" + orderId, 1).commit();

				Intent intentCall = new Intent();
				intentCall.setClass(activity, CurrentOrderNewActivity.class);
				intentCall.putExtra("OrderId", orderId);
				intentCall.putExtra("max", 1350);
				activity.startActivityForResult(intentCall, 1000);

				activity.setTakeInstruments(false);
			}
			else if (!activity.isFinishing())
			{
				AbstractConfirmDialog dialog = new PostOrderErrorDialog2(this);
				dialog.showConfirmDialog(activity, responseBean.getErrorComment());
			}
		}
		else if (!activity.isFinishing())
		{
			AbstractConfirmDialog dialog = new PostOrderFailDialog(this);
			dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
