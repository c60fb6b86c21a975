/*
 * Processes each order-detail poll result. It reads the OrderDetailResponse cached by
 * BusinessFactory, then updates the driver view, marker, buttons and status text from the order
 * state. By state, it then opens a follow-up screen or dialog, or it re-posts driverLocationTask
 * after highLatency. States 25, 26, 30 and 48, and an order that should be ignored, all return
 * before that re-post, so this run schedules no further poll. A missing response or detail falls
 * straight through to the re-post.
 */
package com.talrilix.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.OrderDetailResponse;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.model.OrderDetailOrderInfoModel;
import com.talrilix.util.DateUtil;
import com.talrilix.util.TaskUtil;
import com.talrilix.widget.CustomImageView;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class OrderDetailRefreshRunnable implements Runnable {
	final CurrentOrderNewActivity activity;

	OrderDetailRefreshRunnable(CurrentOrderNewActivity activity){this.activity = activity;}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			// checkTimeout runs on every pass, before the response is read and even when that
			// response is empty.
			activity.checkTimeout();
			OrderDetailResponse resp = (OrderDetailResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.OrderDetailResponse");
			if (resp != null&&resp.getOrderDetail() != null) {
				// orderList is replaced before the skip check below, so the list updates even for
				// an order that is then ignored.
				activity.orderList = resp.getList();
				// an order without id or the one already handled stops the polling
				if (resp.getOrderDetail().getOrderId() == null || !activity.lastPhotoUrl.equals("") && activity.lastPhotoUrl.equals(resp.getOrderDetail().getOrderId())) {
					// lastPhotoUrl holds the id that CancelOrderResultRunnable stored after a
					// cancel. Details for that id, or details with no id, end the run here.
					return;
				}
				activity.orderDetail = resp.getOrderDetail();
				if (activity.orderDetail == null || activity.orderDetail.getState() == 25 || activity.orderDetail.getState() == 26 || activity.orderDetail.getState() == 30) {
					try {
						// For the completed states 25, 26 and 30, the current thread pauses one
						// second before views are updated and the rating screen opens below.
						Thread.sleep(1000);
					} catch (Exception e) {
					}
				}
		
				activity.updateDriverView(activity.orderDetail,activity. orderList);
				activity.updateDriverMarker();
		
				// The back button shows from state 11 up, for example 11 or 48, and is hidden
				// below that, for example 0.
				if (activity.orderDetail.getState() >= 11) {
					activity.backButton.setVisibility(View.VISIBLE);
				} else {
					activity.backButton.setVisibility(View.GONE);
				}
				Log.e(activity.logTag,"model-state" + activity.orderDetail.getState());
				// Any nonzero state drops the order from the cached list, persists the list and
				// clears timerStarted.
				if (activity.orderDetail.getState() != 0) {
					activity.cachedOrders.remove(activity.orderId);
					activity.appData.saveOrders(activity.cachedOrders);
					activity.timerStarted = false;
					activity.myLocationButton.setVisibility(View.VISIBLE);
				}
				// This decides the final visibility of myLocationButton: hidden for states 0 and
				// 48, shown for every other state.
				if (activity.orderDetail.getState() == 0||activity.orderDetail.getState() == 48) {
					activity.myLocationButton.setVisibility(View.GONE);
				} else {
					activity.myLocationButton.setVisibility(View.VISIBLE);
				}
		
				activity.previousOrderId = activity.orderDetail.getPolicyNo();
				switch (activity.orderDetail.getState()) {
				case 11:
				case 14:
				case 15:
					activity.rewardLayout.setVisibility(View.GONE);
					activity.showDownText.setText(activity.getResString(R.string.Glad_at_your_service));
					// The lucky-image screen needs driver level 1, sub-type 0 and an order type
					// other than 8. The order id must also not be a preference key yet. Writing
					// that key just below makes this happen once per order. luck_order_id grows by
					// appending: "" then ",A" then ",A,B".
					if (activity.orderDetail.getOrderId() != null&&activity.orderDetail.getDriverLevel() == 1&&activity.orderDetail.getOrderSubType() == 0&&!activity.preferences.contains(activity.orderDetail.getOrderId())&&activity.preferences.getInt("ordertype"+ activity.orderId, 0) != 8) {
						Intent intent = new Intent();
						activity.preferences.edit().putBoolean(activity.orderDetail.getOrderId(), false).commit();
						StringBuilder builder = new StringBuilder();
						builder.append(activity.preferences.getString("luck_order_id", "")).append(",").append(activity.orderDetail.getOrderId());
						activity.preferences.edit().putString("luck_order_id", builder.toString()).commit();
						intent.setClass(activity, CustomImageView.class);
						activity.startActivity(intent);
					}
					break;
				case 21:
					activity.cancelBookingText.setVisibility(View.GONE);
					activity.safeLayout.setVisibility(View.VISIBLE);
					activity.showDownText.setText(activity.getResString(R.string.start_DJ));
					break;
				case 22:
					activity.showDownText.setText(activity.getResString(R.string.over_DJ));
					break;
				case 23:
					if (activity.orderDetail.getWaitTime() > 0) {
						// Integer division turns waitTime into whole minutes. 150 gives 2 and the
						// "driver load 2 min" text, while 45 gives 0 and the less-than text.
						int minutes = activity.orderDetail.getWaitTime() / 60;
						if (minutes > 0) {
							activity.showDownText.setText(activity.getResString(R.string.driver_load) + minutes + activity.getResString(R.string.min));
						} else {
							activity.showDownText.setText(activity.getResString(R.string.less_than));
						}
					} else {
						activity.showDownText.setText(activity.getResString(R.string.start_load));
					}
				
					break;
				case 30:
					activity.showDownText.setText(activity.getResString(R.string.order_accomplish));
					break;
				case 40:
					activity.showDownText.setText(activity.getResString(R.string.client_order_cancel));
					break;
				case 41:
					activity.showDownText.setText(activity.getResString(R.string.driver_cancel_order));
					break;
				case 45:
					activity.showDownText.setText(activity.getResString(R.string.ESQ_cancel_order));
					break;
				}
		
				switch (activity.orderDetail.getState()) {
				case 11:
				case 14:
				case 15:
				case 20:
				case 21:
				case 22:
					// mapReady is set after the first accepted state, so the accept_order_success
					// events are sent once per activity.
					if (!activity.mapReady) {
						MobclickAgent.onEvent(activity, "accept_order_success");
						StatService.trackCustomEvent(activity, "accept_order_success");
						activity.mapReady = true;
					}
					// Nothing below runs until orderList has an entry. The acceptance time is
					// taken from the last entry.
					if (activity.orderList.size() > 0) {
						if (activity.rotateImage.getVisibility() == View.VISIBLE) {
							activity.rotateImage.clearAnimation();
							activity.rotateImage.setVisibility(View.GONE);
						}
						//地图的界面上显示订单信息
						if (activity.startMarker == null) {
							activity.addStartMarker();
						}
						activity.acceptTimeText.setTextColor(Color.parseColor("#999999"));
						if (activity.orderList.get(activity.orderList.size() - 1).getCreate_time_string() != null&&activity.orderList.get(activity.orderList.size() -1).getCreate_time_string().length() > 0) {
							activity.acceptTimeText.setText(DateUtil.formatTime(activity.orderList.get(activity.orderList.size() -1).getCreate_time_string(), "HH:mm"));
						} else {
							// An empty or null time string is shown unformatted rather than passed
							// to DateUtil.
							activity.acceptTimeText.setText(activity.orderList.get(activity.orderList.size() -1).getCreate_time_string());
						}

						// rewardShown makes the pay notice open once, with request code 300. The
						// bonus comes from the rewardprice+orderId preference and defaults to 0.
						if (activity.orderDetail.getState() == 14&&!activity.rewardShown) {
							activity.rewardShown = true;
							Intent intent = new Intent(activity, PayNoticeActivity.class);
							// PayNoticeActivity reads the order as the new detail model and the bonus as pay_money.
							com.talrilix.okhttp.response.OrderDetailResponse detail = new com.talrilix.okhttp.response.OrderDetailResponse();
							detail.setDriverInfo(new DriverSimpleInfoModel());
							detail.getDriverInfo().setUcode(activity.orderDetail.getUcode());
							detail.setOrderDetail(new OrderDetailOrderInfoModel());
							detail.getOrderDetail().setOrderId(activity.orderDetail.getOrderId());
							detail.getOrderDetail().setState(activity.orderDetail.getState());
							detail.getOrderDetail().setRemainingTime(activity.orderDetail.getRemainingTime());
							intent.putExtra("order_detail_response", detail);
							intent.putExtra("pay_money", activity.preferences.getInt("rewardprice" + activity.orderId, 0));
							activity.startActivityForResult(intent, 300);
						}
					}
					
					break;
				case 25:
				case 26:
				case 30:
					// Completed orders open the rating screen with this order's id, send
					// completion events and finish. The return ends the run here.
					Intent intent = new Intent();
					intent.setClass(activity, DrvPinlunActivity.class);
					intent.putExtra("OrderId",activity.orderId);
					intent.putExtra("isGone", true);
					activity.startActivity(intent);
					MobclickAgent.onEvent(activity, "order_completion");
					StatService.trackCustomEvent(activity, "order_completion");
					activity.finish();
					return;
				case 40:
				case 41:
				case 45:
					// The cancel dialog is created once and shown again if it was dismissed. There
					// is no return, so polling continues.
					if(activity.tipDialog == null) {
						activity.tipDialog = new OrderAlreadyCancelDialog(this).showConfirmDialog(activity,activity.getResString(R.string.order_already_cancel));
					}else {
						if (!activity.tipDialog.isShowing()) {
							activity.tipDialog.show();
						}
					}
					break;
				}
				// State 48 clears timerStarted and always returns at the end of this block, so no
				// further poll is scheduled from here.
				if (activity.orderDetail.getState() == 48) {
					activity.timerStarted = false;
					Log.d(activity.logTag ,   "grab_test_tag:orderdetail  " + activity.orderDetail.getState() + "        " + activity.progress + "    " + activity.maxSeconds  + "    " + activity.driverFound);
					if (activity.isNormalOrder&&activity.appData.getRewardPrice() != null&&activity.appData.getRewardPrice().getBookingHallSwitch() == 1){
						// With the booking hall enabled for a normal order, the first state-48
						// pass opens ChooseDistinationActivity (request 100), and any later pass
						// opens OverTimeNoticeActivity.
						if (!activity.driverFound) {
							activity.driverFound = true;
							Intent roderPriceIntent = new Intent(activity,ChooseDistinationActivity.class);
							activity.startActivityForResult(roderPriceIntent, 100);
							TaskUtil taskUtil = new TaskUtil();
							int foregroundState = taskUtil.getForegroundState(activity, activity.getPackageName());
							KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
							// A foreground state of 2 or a locked keyguard also posts a booking
							// notification, because the started activity may not be visible.
							if (foregroundState == 2 || km.inKeyguardRestrictedInputMode() ) {
								//后台启动了
								activity.showBookingNotification();
							}

						}else {
							Intent intent3 = new Intent(activity,OverTimeNoticeActivity.class);
							intent3.putExtra("orderid", activity.orderId);
							activity.startActivityForResult(intent3, 0);
						}
					}else {
						// Order type 8 goes to the overtime notice. Other types get bookingDialog,
						// which is AgainOrderDialog for type 2 and FailedOrderDialog otherwise. It
						// is built once and re-shown later.
						if (activity.preferences.getInt("ordertype"+activity.orderId, 0) == 8 ) {
							Intent intent3 = new Intent(activity,OverTimeNoticeActivity.class);
							intent3.putExtra("orderid", activity.orderId);
							activity.startActivityForResult(intent3, 0);
						}else {
							if (activity.bookingDialog == null) {
								if (activity.preferences.getInt("ordertype"+activity.orderId, 0) == 2) {
									activity.bookingDialog = new AgainOrderDialog(this).showDialogWithTexts( 
											activity, true, "",activity. getResString(R.string.again_order),activity.getResString( R.string.cancel),activity. getResString(R.string.sorry_serveing));
								}else {
									activity.bookingDialog = new FailedOrderDialog(this).showDialogWithTexts( 
											activity, true, "",activity. getResString(R.string.again_order),activity.getResString( R.string.cancel),activity. getResString(R.string.sorry_serveing));
								}
							}else {
								if (!activity.bookingDialog.isShowing()) {
									activity.bookingDialog.show();
								}
							}
						}
					}
					return;
				}
			}

			// The next poll is scheduled only while progress has not passed maxSeconds and the
			// activity is active. For example, progress 61 with maxSeconds 60 stops it.
			if (activity.progress <= activity.maxSeconds&&activity.isActive) {
				Log.d(activity.logTag ,  "test_excuse_time:orderdetail  " + activity.progress + "    " + activity.maxSeconds);
				activity.handler.postDelayed(activity.driverLocationTask, activity.highLatency);
			}
		}
	}
}
