/*
 * Confirm dialog that opens the current order screen with its id when exactly one order id is
 * held, and the order list screen otherwise, including for an empty list.
 */
package com.talrilix.activity;

import android.content.Intent;

import java.util.List;

import com.talrilix.customView.AbstractConfirmDialog;

class OrderListTask extends AbstractConfirmDialog {

	private final List orderIds;
	final MapDrvActivity activity;

	OrderListTask(MapDrvActivity activity, List orderIds) {
		this.activity = activity;
		this.orderIds = orderIds;
	}

	@Override
	public void onConfirm() {
		if (orderIds.size() == 1) {
			Intent intent = new Intent(activity,
					CurrentOrderNewActivity.class);
			// Elements must be Strings, or this cast fails.
			intent.putExtra("OrderId", (String) orderIds.get(0));
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, MyOrderActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onCancel() {
	}
}
