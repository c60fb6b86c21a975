/*
 * Asks the user to confirm deleting the selected orders. On confirm it clears the activity's
 * selection and passes the chosen order ids as one comma-separated string to deleteOrder.
 */
package com.talrilix.activity;

import java.util.List;

import com.talrilix.customView.AbstractConfirmDialog;

class DeleteConfirmDialog extends AbstractConfirmDialog {
	final MyOrderDeleteClickListener owner;
	private final List items;

	DeleteConfirmDialog(MyOrderDeleteClickListener owner, final List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onConfirm() {
		owner.owner.clearSelection();

		// 开始删除订单
		String orderIds = android.text.TextUtils.join(",", items);
		owner.owner.deleteOrder(orderIds);

	}

	@Override
	public void onCancel() {

	}
}
