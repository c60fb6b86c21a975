package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class ClearCacheTask extends AbstractConfirmDialog {

	final MoreActivity.MoreClickListener listener;

	ClearCacheTask(MoreActivity.MoreClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Each key is removed and committed on its own, so each one is a separate synchronous write.
	 * Keys not listed here survive the clear.
	 */
	@Override
	public void onConfirm() {
		listener.activity.prefs.edit().remove("AppointmentOrderId").commit();
		listener.activity.prefs.edit().remove("DistributeOrderId").commit();
		listener.activity.prefs.edit().remove("CustomerId").commit();
		listener.activity.prefs.edit().remove("isVip").commit();
		listener.activity.prefs.edit().remove("Money")
				.commit();
		listener.activity.prefs.edit().remove("CusPhone").commit();
		listener.activity.prefs.edit().remove("RecommendCode").commit();
		listener.activity.prefs.edit().remove("IsSendCustomerGift").commit();
		listener.activity.prefs.edit().remove("DiscountCount").commit();
		listener.activity.prefs.edit().remove("OrderCount").commit();
		// 别名
		listener.activity.prefs.edit().remove("IsAlias").commit();
		// 被推荐人数
		listener.activity.prefs.edit().remove("RecomendCount").commit();
		// Leaves through the back-key handler once every key is gone.
		listener.activity.onBackKeyPressed();
	}

	@Override
	public void onCancel() {
	}
}
