package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.RewardAmountResponse;

/*************获取持续奖励数据*************/
class RewardAmountFetcher implements Runnable {
	final MapDrvActivity activity;

	RewardAmountFetcher(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		// The bean is looked up by its full class name string, so a rename must change this
		// string.
		RewardAmountResponse resultBean = (RewardAmountResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.RewardAmountResponse");
	}
}
