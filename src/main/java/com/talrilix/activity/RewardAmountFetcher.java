/*
 * Turns the reward amount response into a RewardPriceModel and stores it on appData. It copies the
 * city id, the three switches and the reward amounts.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.RewardAmountResponse;
import com.talrilix.okhttp.model.RewardPriceModel;

/*************获取持续奖励数据*************/
class RewardAmountFetcher implements Runnable {
	final MapDrvActivity activity;

	RewardAmountFetcher(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		RewardAmountResponse resultBean = (RewardAmountResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.RewardAmountResponse");
		// The city's reward settings go to the order holder, where the order screens read them.
		if (resultBean != null && resultBean.getCityId() != null) {
			RewardPriceModel model = new RewardPriceModel();
			model.setCityId(resultBean.getCityId());
			model.setRewardSwitch(resultBean.getRewardSwitch());
			model.setBookingHallSwitch(resultBean.getBookingHallSwitch());
			model.setGenCallSwitch(resultBean.getGenCallSwitch());
			// The boxed list is unboxed into an int array of the same length. For example, the
			// list [5, 10] becomes {5, 10}, and an empty list gives an empty array.
			int[] amounts = new int[resultBean.getRewardAmounts().size()];
			for (int i = 0; i < amounts.length; i++) {
				amounts[i] = resultBean.getRewardAmounts().get(i);
			}
			model.setEstimateAmountArr(amounts);
			activity.appData.setRewardPrice(model);
		}
	}
}
