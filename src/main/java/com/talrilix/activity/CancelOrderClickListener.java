/*
 * Decides how a tap on cancel order proceeds, from the order type saved under "ordertype" plus the
 * order id and from the state in orderDetail. Type 8 orders with loaded details get a confirm
 * dialog, with a fee warning once a reward has been paid. Other orders follow the rules in the
 * comment on the else branch.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class CancelOrderClickListener implements View.OnClickListener {
	final CurrentOrderNewActivity activity;
	CancelOrderClickListener(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		//点击取消
		int orderType=activity.preferences.getInt("ordertype"+activity.orderId,0);
		// A type 8 order whose orderDetail is still null falls through to the else branch, which
		// returns without action.
		if (orderType==8 && activity.orderDetail!=null) {
			// pollCount holds the order state here. For example, state 15 with a nonzero
			// "rewardprice" value for this order picks the fee warning, while state 14 or a zero
			// value picks the normal confirm dialog.
			activity.pollCount=activity.orderDetail.getState();
			if(activity.pollCount>14 && activity.preferences.getInt("rewardprice"+activity.orderId,0)!=0){				
				new CancelOrderRewardConfirmCallback(this).showDialogWithTexts(activity,true,"",activity.getResString(R.string.ok),activity.getResString(R.string.cancel),"支付打赏费5分钟后取消订单，将收取10元费用,是否取消预约?");
			}else{	
				new CancelOrderConfirmCallback(this).showDialogWithTexts(activity, true, "", activity.getResString(R.string.ok), activity.getResString(R.string.cancel), activity.getResString(R.string.sure_cancel));
			}
		}else{
			
			// Taps before orderDetail has loaded are ignored. A state of 10 or below cancels in place. Above
			// 10, CancleOrderActivity opens with request code 0.
			if(activity.orderDetail==null){
				return;
			}
			if(!(activity.orderDetail.getState() > 10 )){
				new CancelOrderBookingCallback(this).showDialogWithTexts(activity, true, "", activity.getResString(R.string.ok), activity.getResString(R.string.cancel), activity.getResString(R.string.sure_cancel));
			}else{
				Intent intent = new Intent();
				intent.putExtra("OrderId", activity.orderId);
				intent.setClass(activity, CancleOrderActivity.class);
				activity.startActivityForResult(intent, 0);
				MobclickAgent.onEvent(activity, "cancle_order");
			}
		}

	}
}
