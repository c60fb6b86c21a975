/*
 * Applies a successful user-info response to MapDrvActivity. It copies account, member and order
 * fields into preferences, stores the order ids in appData and refreshes the sliding menu. If
 * appData holds orders, it sets rewardsShown; if not, it stops the refresh loop and removes the
 * luck order keys. The server's order count then decides whether the record entry is visible, and
 * it may prompt about unfinished orders.
 */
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

		// Nothing is written unless the response exists, has error code 0 and carries a user
		// model.
		if ((nolgStatus == null) || (nolgStatus.getErrorCode() != 0) || (nolgStatus.getUmodel() == null)) {
			return;
		}
		activity.preferences.edit().putInt("OrderCount",nolgStatus.getUmodel().getOrderCount()).commit();
		activity.preferences.edit().putInt("isVip", nolgStatus.getUmodel().getAccountType()).commit();
		activity.preferences.edit().putString("Money", nolgStatus.getUmodel().getAmount() + "").commit();
		activity.preferences.edit().putString("RecommendCode", nolgStatus.getUmodel().getRecommendCode() + "").commit();
		activity.preferences.edit().putBoolean("IsNewCustomer", nolgStatus.getUmodel().isIsNewCustomer()).commit();
		activity.preferences.edit().putInt("RecomendCount", nolgStatus.getUmodel().getRecomendCount()).commit();
		activity.preferences.edit().putString("_sharedDescription", nolgStatus.getUmodel().get_sharedDescription()).commit();
		activity.preferences.edit().putString("CancleReason", nolgStatus.getCancleReason()).commit();
		activity.appData.saveOrderIds(nolgStatus.getUmodel().getOrderIdList());
		activity.preferences.edit().putInt("member_level", nolgStatus.getUmodel().getMemberLevel()).commit();
		activity.preferences.edit().putInt("member_growth", nolgStatus.getUmodel().getMemberGrowth()).commit();
		activity.preferences.edit().putInt("member_credit", nolgStatus.getUmodel().getMemberCredit()).commit();

		activity.refreshSlidingMenu();
		// orderMap is replaced by the order map of the holder, and rewardsShown is
		// reset before the checks below.
		activity.orderMap = activity.appData.getOrders();
		activity.rewardsShown = false;

		if ((activity.orderMap != null) && (activity.orderMap.size() > 0))
		{
			if (activity.orderMap.size() == 1)
			{
				for (Map.Entry<String, OrderInfo> entry : activity.orderMap.entrySet())
				{
					String orderId = entry.getKey();
					// The OrderCount read here is the value written above from this response.
					if ((activity.orderMap.get(orderId).getCreateTime() == 0L) && (activity.preferences.getInt("OrderCount", 0) == 0))
					{
						ToastUtil.showToast(activity, activity.getResString(R.string.order_accomplish));
						activity.appData.getOrders().clear();
						activity.startDriverThread(false);
						return;
					}
				}
			}

			activity.rewardsShown = true;
			activity.updateRecordVisibility(true);
		}
		else {
			activity.updateRecordVisibility(false);
			// Clearing resumed ends PeriodicRefreshTask's loop once its current sleep is over.
			activity.resumed = false;
			if (activity.preferences.contains("luck_order_id"))
			{
				// luck_order_id holds comma-separated ids. Each id that is also a preference key
				// is removed, then the list key itself is removed. An empty stored string splits
				// into one empty id.
				String[] orders = activity.preferences.getString("luck_order_id", "").split(",");

				if (orders.length > 0)
				{
					for (int i = 0; i < orders.length; i++) {
						if (activity.preferences.contains(orders[i])) {
							activity.preferences.edit().remove(orders[i]).commit();
						}
					}
					activity.preferences.edit().remove("luck_order_id").commit();
				}
			}
		}
		// This runs after the orderMap branch and can override its updateRecordVisibility call, so the
		// server's OrderCount decides the final state.
		if (nolgStatus.getUmodel().getOrderCount() > 0)
		{
			activity.updateRecordVisibility(true);

			// hasActivityResult becomes true at the end of each run that passes the early returns,
			// so the unfinished-order dialog can appear only before it is set.
			if (!activity.hasActivityResult)
			{
				activity.showUnfinishedOrderDialog(nolgStatus.getUmodel().getOrderIdList());
			}
		}
		else {
			activity.updateRecordVisibility(false);
		}
		activity.hasActivityResult = true;
	}
}
