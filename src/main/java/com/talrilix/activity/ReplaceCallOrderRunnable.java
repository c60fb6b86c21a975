/*
 * Handles a replace-call order reply. When the stored PostReplaceCallOrderResponse holds at least
 * one order id, the first id becomes the current order, saved with type 2, merged into the pending
 * orders and saved. The 1350 countdown, rotate animation, detail load and map reset then start as
 * in PostOrderRunnable. A missing response or an empty id list only closes the loading dialog.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PostReplaceCallOrderResponse;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;

class ReplaceCallOrderRunnable implements Runnable {
	final CurrentOrderNewActivity activity;
	ReplaceCallOrderRunnable(CurrentOrderNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.dismissLoadingDialog();
		PostReplaceCallOrderResponse response=(PostReplaceCallOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PostReplaceCallOrderResponse");
		// Only the first id of the list is used; any further ids are ignored.
		if(response!=null && response.getOrderIdList().size()>0){
				activity.startCountdown(1);
				activity.orderId=response.getOrderIdList().get(0);
				activity.currentOrder=new OrderInfo();
				
				activity.currentOrder.setCreateTime(System.currentTimeMillis());
				
				activity.currentOrder.setMax(1350);
				activity.preferences.edit().putInt("ordertype"+activity.orderId, 2).commit(); 
				activity.currentOrderId=response.getOrderIdList().get(0);
				PostOrderModel order=activity.appData.getPostOrder();
		
				if(order!=null && order.getLimitTime()!=null && !"".equals(order.getLimitTime())){
					activity.currentOrder.setRewards(true);
				}
				
				
				// As in PostOrderRunnable, saved orders go in first, so the new entry wins on a
				// shared id.
				if(activity.appData.getOrders()!=null && activity.appData.getOrders().size()>0){
					activity.pendingOrders.putAll(activity.appData.getOrders());
				}
				activity.pendingOrders.put(activity.orderId, activity.currentOrder);
				activity.appData.saveOrders(activity.pendingOrders);
				
				
				
				//重新启动计时
				activity.maxSeconds=1350;
				// False here and true in PostOrderRunnable, as the order type is 2 here and 1 there.
				activity.isNormalOrder=false;
				// Reset before the countdown thread starts, so the count runs from zero up to
				// maxSeconds.
				activity.progress=0;	
				activity.startRotateAnimation();
				activity.startCountdownThread();	
				activity.loadOrderDetail(0);
				activity.startMarker=null;			
				if (activity.mapView!=null && activity.aMap!=null) {
					activity.aMap.clear();
				} 
		}
	}
}
