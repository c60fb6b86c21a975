/*
 * Handles the response to a call placed for another phone. When at least one order id comes back,
 * it stores the first one in the order map, marks it in preferences as created with order type 2,
 * and opens CurrentOrderNewActivity for a result. Otherwise it shows a generic failure, unless the
 * activity is finishing.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PostReplaceCallOrderResponse;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.customView.AbstractConfirmDialog;

import java.util.LinkedHashMap;

class ReplaceCallOrderTask implements Runnable {
	final MapDrvActivity activity;

	ReplaceCallOrderTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		/**替代其他手机呼叫请求**/

		activity.dismissLoadingDialog();
		PostReplaceCallOrderResponse responseBean = (PostReplaceCallOrderResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.PostReplaceCallOrderResponse");
		if ((responseBean != null) && (responseBean.getOrderIdList().size() > 0))
		{
			// Only the first id is tracked, even when the list holds several.
			String orderId = responseBean.getOrderIdList().get(0);

			activity.orderInfo = new OrderInfo();
			activity.orderInfo.setCreateTime(System.currentTimeMillis());
			activity.orderInfo.setMax(1350);

			// The stored orders are copied into a new map with this order added last, and the map
			// is saved back.
			activity.orderMap = new LinkedHashMap();
			if ((activity.appData.getOrders() != null) && (activity.appData.getOrders().size() > 0)) {
				activity.orderMap.putAll(activity.appData.getOrders());
			}
			activity.orderMap.put(orderId, activity.orderInfo);
			activity.appData.saveOrders(activity.orderMap);

			activity.preferences.edit().putBoolean(orderId + "iscreatorder", true).commit();
			// The value 2 here and 1 in PostOrderTask keep the two kinds of order apart under the
			// same "ordertype" key.
			activity.preferences.edit().putInt("ordertype" + orderId, 2).commit();

			Intent orderIntent = new Intent();
			orderIntent.setClass(activity, CurrentOrderNewActivity.class);
			orderIntent.putExtra("OrderId", orderId);
			orderIntent.putExtra("max", 1350);
			activity.startActivityForResult(orderIntent, 1000);

			activity.setTakeInstruments(false);
		}
		else if (!activity.isFinishing())
		{
			AbstractConfirmDialog dialog = new ReplaceCallOrderFailDialog(this);
			dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
		}
	}
}
