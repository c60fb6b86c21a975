/*
 * Confirm dialog that, on confirm, deletes twelve stored account and order keys from the
 * activity's preferences and then navigates back through handleBack; cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ClearCacheTask extends AbstractConfirmDialog {

	final MoreActivity.MoreClickListener listener;

	ClearCacheTask(MoreActivity.MoreClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		// Each key gets its own edit and synchronous commit, so each removal is written before the
		// next starts; keys must match the writers' spelling exactly, including RecomendCount.
		listener.activity.preferences.edit().remove("AppointmentOrderId").commit();
		listener.activity.preferences.edit().remove("DistributeOrderId").commit();
		listener.activity.preferences.edit().remove("CustomerId").commit();
		listener.activity.preferences.edit().remove("isVip").commit();
		listener.activity.preferences.edit().remove("Money")
				.commit();
		listener.activity.preferences.edit().remove("CusPhone").commit();
		listener.activity.preferences.edit().remove("RecommendCode").commit();
		listener.activity.preferences.edit().remove("IsSendCustomerGift").commit();
		listener.activity.preferences.edit().remove("DiscountCount").commit();
		listener.activity.preferences.edit().remove("OrderCount").commit();
		// 别名
		listener.activity.preferences.edit().remove("IsAlias").commit();
		// 被推荐人数
		listener.activity.preferences.edit().remove("RecomendCount").commit();
		// handleBack runs only after all twelve removals have been committed.
		listener.activity.handleBack();
	}

	@Override
	public void onCancel() {
	}
}
