/*
 * Handles a tap on the add-reward button of the current order screen. When a reward price config
 * exists, is switched on and belongs to the user's city, it opens AddPriceActivity for result with
 * the order id, the current reward amount and the estimate amounts, then logs the tap to both
 * analytics services.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.util.ChannelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class AddRewardClickListener implements View.OnClickListener {
	final CurrentOrderNewActivity activity;
	AddRewardClickListener(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);	
		// The config city id is compared with the channel code built from the saved city_code and
		// district_code, each empty when unset. A mismatch, a switch value other than 1 or a
		// missing config makes the tap do nothing.
		if(activity.appData.getRewardPrice()!=null && activity.appData.getRewardPrice().getRewardSwitch()==1 && activity.appData.getRewardPrice().getCityId().equals(
				ChannelUtil.mapChannelCode(activity.preferences.getString("city_code",""),activity.preferences.getString("district_code","")))){
			Intent intent = new Intent(activity,AddPriceActivity.class);
			intent.putExtra("orderid", activity.orderId);
			intent.putExtra("rewardmoney", activity.rewardAmount);
			intent.putExtra("rewardamountmodellist", (Serializable) activity.appData.getRewardPrice().getEstimateAmountArr());// 挂在打赏的配置列表
			activity.startActivityForResult(intent, 200);// 打开打赏页面
			MobclickAgent.onEvent(activity,"btn_award");
			StatService.trackCustomEvent(activity, "btn_award");
		}
	}
}
