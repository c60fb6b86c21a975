package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckCodeResponse;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.widget.ToastUtil;

import java.util.Map;

/*************获取个人信息*************/
class UserInfoRefresher implements Runnable {
	final MapDrvActivity activity;

	UserInfoRefresher(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		CheckCodeResponse nolgStatus = (CheckCodeResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CheckCodeResponse");

		// A missing response, a nonzero error code or a missing user model writes nothing and
		// changes no view.
		if ((nolgStatus == null) || (nolgStatus.getErrorCode() != 0) || (nolgStatus.getUmodel() == null)) {
			return;
		}
		activity.prefs.edit().putInt("OrderCount",nolgStatus.getUmodel().getOrderCount()).commit();
		activity.prefs.edit().putInt("isVip", nolgStatus.getUmodel().getAccountType()).commit();
		activity.prefs.edit().putString("Money", nolgStatus.getUmodel().getAmount() + "").commit();
		activity.prefs.edit().putString("RecommendCode", nolgStatus.getUmodel().getRecommendCode() + "").commit();
		activity.prefs.edit().putBoolean("IsNewCustomer", nolgStatus.getUmodel().isIsNewCustomer()).commit();
		activity.prefs.edit().putInt("RecomendCount", nolgStatus.getUmodel().getRecomendCount()).commit();
		activity.prefs.edit().putString("_sharedDescription", nolgStatus.getUmodel().get_sharedDescription()).commit();
		activity.prefs.edit().putString("CancleReason", nolgStatus.getCancleReason()).commit();
		activity.orderStore.saveOrderIdList(nolgStatus.getUmodel().getOrderIdList());
		activity.prefs.edit().putInt("member_level", nolgStatus.getUmodel().getMemberLevel()).commit();
		activity.prefs.edit().putInt("member_growth", nolgStatus.getUmodel().getMemberGrowth()).commit();
		activity.prefs.edit().putInt("member_credit", nolgStatus.getUmodel().getMemberCredit()).commit();

		activity.refreshState();
		// orderMap is replaced by what updateRecordVisibility(false) returns, and rewardsShown is
		// reset before the checks below.
		activity.orderMap = activity.updateRecordVisibility(false);
		activity.rewardsShown = false;

		if ((activity.orderMap != null) && (activity.orderMap.size() > 0))
		{
			if (activity.orderMap.size() == 1)
			{
				for (Map.Entry<String, OrderInfo> entry : activity.orderMap.entrySet())
				{
					String orderId = entry.getKey();
					// A single order with create time 0 and a stored OrderCount of 0 counts as
					// finished. The return skips the OrderCount block and leaves hasActivityResult
					// unchanged.
					if ((((OrderInfo)activity.orderMap.get(orderId)).getCreateTime() == 0L) && (activity.prefs.getInt("OrderCount", 0) == 0))
					{
						ToastUtil.showToast(activity, activity.getStringRes(R.string.order_accomplish));
						activity.orderStore.getOrderMap().clear();
						activity.startDriverThread();
						return;
					}
				}
			}

			activity.rewardsShown = true;
			activity.showMessageHolder(true);
		}
		else {
			activity.showMessageHolder(false);
			activity.resumed = false;
			if (activity.prefs.contains("luck_order_id"))
			{
				// luck_order_id holds a comma-separated list of pref keys. Each listed key is
				// removed, then the list itself.
				String[] orders = activity.prefs.getString("luck_order_id", "").split(",");

				if (orders.length > 0)
				{
					for (int i = 0; i < orders.length; i++) {
						if (activity.prefs.contains(orders[i])) {
							activity.prefs.edit().remove(orders[i]).commit();
						}
					}
					activity.prefs.edit().remove("luck_order_id").commit();
				}
			}
		}
		// This runs after the orderMap branch and can override its showMessageHolder call, so the
		// server's OrderCount decides the final state.
		if (nolgStatus.getUmodel().getOrderCount() > 0)
		{
			activity.showMessageHolder(true);

			if (!activity.hasActivityResult)
			{
				activity.deleteReasonNoResponse(nolgStatus.getUmodel().getOrderIdList());
			}
		}
		else {
			activity.showMessageHolder(false);
		}
		activity.hasActivityResult = true;
	}
}
