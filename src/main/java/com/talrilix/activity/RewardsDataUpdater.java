/*
 * Runnable that fills RewardsActivity from the cached rewards response. The description text gets
 * the kilometers and the limit time, and the three amount tabs get their prices with a unit
 * suffix. A missing response or a nonzero error code shows a failure dialog instead.
 */
package com.talrilix.activity;

import android.text.Html;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetRewardsResponse;

import java.util.ArrayList;

class RewardsDataUpdater implements Runnable {
	final RewardsActivity activity;

	RewardsDataUpdater(final RewardsActivity rewardsActivity) {
		super();
		activity = rewardsActivity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
		final GetRewardsResponse rewardsResponseBean = (GetRewardsResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.GetRewardsResponse");
		if (rewardsResponseBean != null && rewardsResponseBean.getErrorCode() == 0) {
			// The string resource is a format with two arguments, kilometers then limit time. Its
			// result is parsed as HTML so that markup in the resource renders.
			activity.rewardsContent.setText(Html.fromHtml(activity.getString(R.string.recently_driver, new Object[] {
				rewardsResponseBean.getKiloMeters(), rewardsResponseBean.getLimitTime()
			})));
			final ArrayList<String> amountList = rewardsResponseBean.getAmountList();
			// Fewer than three amounts leaves the tab labels unchanged, and amounts beyond the
			// third are not shown. Example: [10, 20, 30] labels the tabs 10, 20 and 30, each
			// followed by the unit string.
			if (amountList.size() >= 3) {
				activity.tabButton1.setText(new StringBuilder(String.valueOf(amountList.get(0))).append(
					activity.getResString(R.string.unit)).toString());
				activity.tabButton2.setText(new StringBuilder(String.valueOf(amountList.get(1))).append(
					activity.getResString(R.string.unit)).toString());
				activity.tabButton3.setText(new StringBuilder(String.valueOf(amountList.get(2))).append(
					activity.getResString(R.string.unit)).toString());
			}
			return;
		}
		new RewardsFetchFailCallback(this).showConfirmDialog(activity, activity.getResources().getString(
			R.string.get_data_fail));
	}
}
