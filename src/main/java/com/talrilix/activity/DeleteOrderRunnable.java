/*
 * Handles a completed delete request on MyOrderActivity. After hiding the loading dialog, it reads
 * the stored delete response. On success it leaves edit mode and requests the first page of orders
 * again; otherwise it shows one of two failure dialogs.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DeleteOrderResponse;

class DeleteOrderRunnable implements Runnable {
	final MyOrderActivity owner;

	DeleteOrderRunnable(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissLoadingDialog();
		DeleteOrderResponse deleteResponse = (DeleteOrderResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.DeleteOrderResponse");
		// This check comes after the dismissal, so the loading dialog is closed even when the
		// activity is finishing. A finishing activity gets no result dialog.
		if (owner.isFinishing()) {
			return;
		}

		// 返回值不为空
		if (deleteResponse != null) {

			if (deleteResponse.isDelete()) {

				owner.clearSelection();

				// These are the same state changes a pull-down refresh makes before requestOrders:
				// loading cleared, needRefresh set and page reset to 1.
				owner.loading = false;
				owner.needRefresh = true;
				owner.page = 1;
				owner.editing = false;
				owner.deleteLayout.setVisibility(View.GONE);
				owner.submitText.setText("编辑");
				owner.orderAdapter.setSelectMode(false);

				owner.requestOrders();

			} else {
				new DeleteOrderFailDialog(this).showConfirmDialog(owner, "删除订单失败");
			}

		} else {
			new DeleteDataFailDialog(this).showConfirmDialog(owner, owner.getResources().getString(R.string.get_data_fail));
		}
	}
}
