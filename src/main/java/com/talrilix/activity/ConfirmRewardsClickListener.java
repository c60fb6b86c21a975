/*
 * Handles the confirm button on RewardsActivity. A logged-out user is sent to login; otherwise the
 * network, the saved-order limit and the cached rewards response are checked before the order is
 * submitted. The checked tab picks which entry of the response's amount list becomes the order's
 * other money, and analytics events record the choice. A failed check ends in a toast or a confirm
 * dialog instead of a request.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetRewardsResponse;
import com.talrilix.net.BusinessHttpClient;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class ConfirmRewardsClickListener implements View.OnClickListener {
	final RewardsActivity activity;

	ConfirmRewardsClickListener(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// isNotLoggedIn false means logged in. The else branch starts UserLoginActivity with
		// request code 101.
		if (!activity.isNotLoggedIn()) {
			if (!BusinessHttpClient.isNetworkConnected(activity)) {
				activity.showToast(activity.getResString(R.string.network));
				return;
			}
			activity.dismissLoadingDialog();
			// Blocks a new order once more than three are saved: a size of 4 shows the max-number
			// dialog, while a size of 3 proceeds.
			if (activity.appData.getOrders() != null && activity.appData.getOrders().size() > 3) {
				new ConfirmRewardsMaxDialogCallback(this).showConfirmDialog(activity,
					activity.getResources().getString(R.string.maxnumber_point));
				return;
			}
			// Reuses the rewards response cached by BusinessFactory. Without it or its limit time
			// there is nothing to submit, so the retry dialog is shown.
			final GetRewardsResponse rewardsResponseBean = (GetRewardsResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.GetRewardsResponse");
			if (rewardsResponseBean != null && rewardsResponseBean.getLimitTime() != null) {
				// Maps the checked radio button to an index from 0 to 2 into the amount list,
				// falling back to 0 for any other id.
				switch (activity.tabGroup.getCheckedRadioButtonId()) {
					case R.id.tab_rb_1: {
						activity.selectedTab = 0;
						StatService.trackCustomEvent(activity, "ds_first_price");
						break;
					}
					case R.id.tab_rb_2: {
						activity.selectedTab = 1;
						StatService.trackCustomEvent(activity, "ds_second_price");
						break;
					}
					case R.id.tab_rb_3: {
						activity.selectedTab = 2;
						StatService.trackCustomEvent(activity, "ds_third_price");
						break;
					}
					default: {
						activity.selectedTab = 0;
						break;
					}
				}
				MobclickAgent.onEvent(activity, "confirm_rewards");
				StatService.trackCustomEvent(activity, "ds_confirm");
				// The event name uses a 1-based tab number, e.g. selectedTab 2 gives
				// rewards_price3.
				MobclickAgent.onEvent(activity, new StringBuilder("rewards_price").append(
					activity.selectedTab + 1).toString());
				// With no postOrder nothing is submitted, yet the method still returns without
				// showing the retry dialog.
				if (activity.postOrder != null) {
					activity.postOrder.setLimitTime(rewardsResponseBean.getLimitTime());
					// Example: with amount list [a, b, c] and the second tab checked, selectedTab
					// is 1 and other money becomes b.
					activity.postOrder.setOtherMoney(rewardsResponseBean.getAmountList().get(activity.selectedTab));
					activity.submitPostOrder(activity.postOrder);
				}
				return;
			}
			new ConfirmRewardsRetryCallback(this).showConfirmDialog(activity, activity.getResString(R.string.please_retry));
		} else {
			activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), 101);
		}
	}
}
