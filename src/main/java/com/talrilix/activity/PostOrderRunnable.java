/*
 * Handles the reply to a placed order on the current order screen. When the stored
 * postOrderResponse has error code 0, it makes the distributed order the current one, saves its
 * type as 1, merges it into the pending orders and saves them. It then restarts the 1350
 * countdown, the rotate animation and the detail load, and clears the map. A missing response or a
 * nonzero error code changes nothing.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.postOrderResponse;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class PostOrderRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	PostOrderRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		if (!activity.isFinishing()) {
			postOrderResponse response=(postOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.postOrderResponse");
			if (response != null) {
				if (response.getErrorCode()==0) {
					activity.startCountdown(1);
					activity.orderId=response.getDistributeOrderId();
					// The new OrderInfo starts at the current time with max 1350, the same value
					// maxSeconds gets below.
					activity.currentOrder=new OrderInfo();
					
					activity.currentOrder.setCreateTime(System.currentTimeMillis());
					
					activity.currentOrder.setMax(1350);
					activity.preferences.edit().putInt("ordertype"+activity.orderId, 1).commit(); 
					activity.currentOrderId=response.getDistributeOrderId();
					//这里判断是否是 算上打赏的订单
					PostOrderModel order=activity.appData.getPostOrder();
					
					// A non-empty limit time on the posted order marks the new order as a reward
					// order.
					if(order!=null && order.getLimitTime()!=null && !"".equals(order.getLimitTime())){
						activity.currentOrder.setRewards(true);
					}
					
					
					// Saved orders are merged first, so the new entry under orderId replaces any
					// saved order with the same id before saveOrders writes the map.
					if(activity.appData.getOrders()!=null && activity.appData.getOrders().size()>0){
						activity.pendingOrders.putAll(activity.appData.getOrders());
					}
					activity.pendingOrders.put(activity.orderId, activity.currentOrder);
					activity.appData.saveOrders(activity.pendingOrders);
					
					
					
					//重新启动计时
					activity.maxSeconds=1350;
					activity.isNormalOrder=true;
					// progress is reset before the countdown thread starts, because
					// CurrentOrderCountdownRunnable loops only while progress is at most
					// maxSeconds; a leftover value would end it early.
					activity.progress=0;
					activity.startRotateAnimation();
					activity.startCountdownThread();
					activity.loadOrderDetail(0);
					StatService.trackCustomEvent(activity, "postorder_timer");
					MobclickAgent.onEvent(activity, "postorder_timer");
					
					activity.startMarker=null;

					if (activity.mapView!=null && activity.aMap!=null) {
						activity.aMap.clear();
					}
				}
			} 
		}
	}
}
