/*
 * Handles taps on order rows. In edit mode it toggles the row's chosen flag; otherwise it opens a
 * screen picked by the order's state code.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.activity.adjactivity.OrderStateActivity;
import com.talrilix.widget.ToastUtil;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity owner;

	MyOrderItemClickListener(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// 编辑模式
		if (owner.editing) {
			// Rows map to orders at position - 1; for example, position 3 reads orders.get(2).
			// Orders with state below 30 are refused with a toast and never become chosen.
			if (owner.orders.get(position - 1).getState() < 30) {
				ToastUtil.showToast(owner, "服务中的订单不能删除");
				return;
			}
			if (owner.orders.get(position - 1).isChoose()) {
				owner.orders.get(position - 1).setChoose(false);
			} else {
				owner.orders.get(position - 1).setChoose(true);
			}
		} else {
			// States 10, 11, 14, 15, 20, 21 and 22 open OrderStateActivity with the order id.
			// States 25, 26, 30, 40, 41 and 45 open DrvPinlunActivity, and any other state does
			// nothing.
			switch (owner.orders.get(position - 1).getState()) {
			case 10:
			case 11:
			case 14:
			case 15:
			case 20:
			case 21:
			case 22:
				Intent intent = new Intent();
				intent.setClass(owner, OrderStateActivity.class);
				intent.putExtra("current_order_id", owner.orders.get(position - 1).getOrderid());
				intent.putExtra("call_order_type", 20);
				intent.putExtra("order_sub_type", 0);
				owner.startActivity(intent);
				break;

			case 25:
			case 26:
			case 30:
			case 40:
			case 41:
			case 45:
				Intent intent2 = new Intent(owner, DrvPinlunActivity.class);
				intent2.putExtra("OrderId", owner.orders.get(position - 1).getOrderid());
				owner.startActivity(intent2);
				break;

			default:
				break;
			}
		}

		// Redraws after either branch, so a toggled choice shows at once.
		owner.orderAdapter.notifyDataSetChanged();
	}
}
