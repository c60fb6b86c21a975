/*
 * Drives the screen for one placed order, first while the app searches for a driver and then while
 * a driver serves it. onCreate reads the order id and call type from the intent, stops early if
 * the call type is unknown, and otherwise starts the radar animation, a one-second Timer, Handler
 * polling and a progress ticker, then loads discounts and registers a close receiver.
 * updateOrderState redraws the panels, map markers and status text from an order-detail response.
 * handleOrderState acts on state changes: reward notices, the rating screen, the cancel dialog,
 * and the by-call-type handling when nobody takes the order. orderDetailResponse, timeoutMillis,
 * elapsedTime, discountResponse and handler are shared between these steps and the listener and
 * task classes built with this activity.
 */
package com.talrilix.activity.adjactivity;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.activity.AddPriceActivity;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.activity.DrvPinlunActivity;
import com.talrilix.activity.OverTimeNoticeActivity;
import com.talrilix.api.DiscountApi;
import com.talrilix.api.OrderApi;
import com.talrilix.dialog.SafeInfoDialog;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.okhttp.model.OrderDetailOrderInfoModel;
import com.talrilix.okhttp.response.DiscountUsedAndUnusedResponse;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.talrilix.util.ChannelUtil;
import com.talrilix.util.TaskUtil;
import com.talrilix.widget.CustomImageView;
import com.talrilix.widget.DiscountChooseView;
import com.talrilix.widget.GrabOrderTargetAddressView;
import com.talrilix.widget.GrabOverTimeView;
import com.talrilix.widget.RewardOverTimeView;
import com.talrilix.widget.RewardPayNoticeView;
import com.talrilix.widget.RewardPayView;
import com.talrilix.widget.RewardReturnNoticeView;
import com.talrilix.widget.TitleBarView;
import com.talrilix.widget.ToastUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives clicks only from the reward, discount and safety views that setListeners registers; the
 * title bar, address view and discount chooser use their own listener objects.
 */
public class OrderStateActivity extends AdjBaseActivity implements View.OnClickListener {

	/**
	 * Set in initMap, so updateDriverMarker and addStartMarker must not run before the map is
	 * created.
	 */
	AMap map;
	RelativeLayout relativeReward, relativeRadar;
	private RelativeLayout relativeDiscount;

	MapView mapView;
	GrabOrderTargetAddressView grabOrderTargetAddressView;
	DiscountChooseView discountChooseView;
	/**
	 * Built by initData with only the order id and order type; it stays null when initData rejects
	 * the call type, which is what stops onCreate early.
	 */
	OrderDetailResponse orderDetailResponse;
	MainPostOrderUIModel mainPostOrderModel;
	PoiSearch.Query poiQuery;

	/**
	 * Created on the first cancel state and then reshown, so repeated cancel responses never stack
	 * dialogs.
	 */
	private Dialog cancelDialog;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * timeoutMillis comes from the call type in initData and grows by 90000 for each reward given
	 * in updateReward.
	 */
	int timeoutMillis, callOrderType;

	private TitleBarView titleBar;
	ImageView radarImage;
	private ImageView driverHeadImage, callDriverImage, goldDriverImage, myLocationImage;
	private LinearLayout linearDiscount, linearSafe, linearShowUpBooking, linearShowUpDriver;
	private TextView textDiscountNumber, textDiscountIntroduce, textDiscountInfo, textRewardState, textBookingState,
			textRewardMoney, textDriverName;
	TextView textBookingTime, textDriverState;
	private RatingBar ratingDriver;
	DiscountUsedAndUnusedResponse discountResponse;
	RewardPayNoticeView rewardPayNoticeView;
	/**
	 * startMarker is added once and kept; driverMarker is replaced on each driver update.
	 */
	private Marker driverMarker, startMarker;

	int defaultZoom = 17;
	/**
	 * URL of the last driver photo loaded; the empty start value means none has been loaded yet.
	 */
	private String driverPhoto = "";
	/**
	 * Separates the first no-taker event for call type 20, which asks for a destination, from
	 * later ones, which open OverTimeNoticeActivity.
	 */
	private boolean overTimeNoticeShown = false;
	boolean isPolling = true;

	private PoiSearch poiSearch;
	RewardPayView rewardPayView;
	RewardOverTimeView rewardOverTimeView;
	GrabOverTimeView grabOverTimeView;
	RewardReturnNoticeView rewardReturnNoticeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each start step below depends on initData having built orderDetailResponse, so when
		// initData finishes the activity no step after the null check runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_state);
		showLoading();
		initViews();
		initData();
		if (orderDetailResponse == null) {
			return;
		}
		setListeners();
		initTitleBar();
		initMap(savedInstanceState);
		startRadarAnimation();
		startTimer();
		startPolling();

		// The flag key is the order id plus "hasShowRound"; only the first opening of an order
		// starts the long progress (state 1), and storing the id keeps reopenings from restarting
		// it. commit writes synchronously.
		if (prefs.getString(orderDetailResponse.getOrderDetail().getOrderId() + "hasShowRound", "").equals("")) {
			startProgress(1);
			prefs.edit().putString(orderDetailResponse.getOrderDetail().getOrderId() + "hasShowRound", orderDetailResponse.getOrderDetail().getOrderId())
					.commit();
		}
		
		// Despite its name, requestDriverInfo loads the order's used and unused discounts.
		requestDriverInfo();
		registerCloseReceiver();
	}

	private void initViews() {

		titleBar = (TitleBarView) findViewById(R.id.titlebar_top);
		radarImage = (ImageView) findViewById(R.id.img_radar);

		driverHeadImage = (ImageView) findViewById(R.id.img_driver_head);
		callDriverImage = (ImageView) findViewById(R.id.img_call_driver);
		goldDriverImage = (ImageView) findViewById(R.id.img_gold_driver);
		linearDiscount = (LinearLayout) findViewById(R.id.linear_discount);
		linearSafe = (LinearLayout) findViewById(R.id.linear_safe);
		textDiscountNumber = (TextView) findViewById(R.id.text_discount_number);
		textDiscountIntroduce = (TextView) findViewById(R.id.text_discount_introduce);
		textBookingState = (TextView) findViewById(R.id.text_booking_state);
		textBookingTime = (TextView) findViewById(R.id.text_booking_time);
		textDriverState = (TextView) findViewById(R.id.text_driver_state);
		textRewardMoney = (TextView) findViewById(R.id.text_reward_money);
		textRewardState = (TextView) findViewById(R.id.text_reward_state);
		myLocationImage = (ImageView) findViewById(R.id.img_mylocation);
		linearShowUpBooking = (LinearLayout) findViewById(R.id.linear_show_up_booking);
		linearShowUpDriver = (LinearLayout) findViewById(R.id.linear_show_up_driver);
		textDriverName = (TextView) findViewById(R.id.text_driver_name);
		ratingDriver = (RatingBar) findViewById(R.id.rating_driver);

		relativeReward = (RelativeLayout) findViewById(R.id.relative_reward);
		grabOrderTargetAddressView = (GrabOrderTargetAddressView) findViewById(R.id.grab_order_target_address_view);
		discountChooseView = (DiscountChooseView) findViewById(R.id.discount_choose_view);
		textDiscountInfo = (TextView) findViewById(R.id.text_discount_info);
		relativeRadar = (RelativeLayout) findViewById(R.id.relative_radar);
		relativeDiscount = (RelativeLayout) findViewById(R.id.relative_discount);
		rewardPayView = (RewardPayView) findViewById(R.id.reward_pay_view);
		rewardPayNoticeView = (RewardPayNoticeView) findViewById(R.id.reward_pay_notice_view);
		rewardOverTimeView = (RewardOverTimeView) findViewById(R.id.reward_over_time_view);
		grabOverTimeView = (GrabOverTimeView) findViewById(R.id.grab_over_time_view);
		rewardReturnNoticeView = (RewardReturnNoticeView) findViewById(R.id.reward_return_notice_view);

	}

	/**
	 * 获取传递数据
	 */
	private void initData() {
		// A missing call_order_type extra defaults to 20, i.e. a 135000 ms timeout.
		String orderId = getIntent().getStringExtra("current_order_id");
		orderSubType = getIntent().getIntExtra("order_sub_type", 0);
		callOrderType = getIntent().getIntExtra("call_order_type", 20);
		int orderType = prefs.getInt(orderId + "grab_order_type", 0);
		// A stored grab_order_type of 8 for this order overrides the intent and forces call type
		// 30, for example 180000 ms instead of 135000 ms.
		if (orderType == 8) {
			callOrderType = 30;			
		}
		if (callOrderType == 10) {
			timeoutMillis = 45000;
		} else if (callOrderType == 20) {
			timeoutMillis = 135000;
		} else if (callOrderType == 30) {
			timeoutMillis = 180000;
		}else if(callOrderType == 40){
			timeoutMillis = 135000;
		}else {
			ToastUtil.showToast(this, "获取数据错误!");
			finish();
			return;
		}
		orderDetailResponse = new OrderDetailResponse();
		OrderDetailOrderInfoModel orderDetail = new OrderDetailOrderInfoModel();
		orderDetail.setOrderId(orderId);
		orderDetail.setOrderType(orderType);
		orderDetailResponse.setOrderDetail(orderDetail);

		// May be null; postOrder handles that by finishing the activity.
		mainPostOrderModel = (MainPostOrderUIModel) getIntent().getSerializableExtra("main_post_order_model");

	}

	/**
	 * 设置头部信息
	 */
	private void initTitleBar() {

		titleBar.setBarTitle("当前订单");
		titleBar.setRightBtnText("取消订单");
	}

	/**
	 * 设置折扣显示
	 * 
	 * @param discountModel
	 */
	void updateDiscount(DiscountModel discountModel, String message) {

		// The discount area is always made visible here; only its content switches between the
		// message and the coupon summary.
		relativeDiscount.setVisibility(View.VISIBLE);

		if (discountModel == null) {
			linearDiscount.setVisibility(View.GONE);
			textDiscountInfo.setVisibility(View.VISIBLE);
			textDiscountInfo.setText(message);
		} else {
			linearDiscount.setVisibility(View.VISIBLE);
			textDiscountInfo.setVisibility(View.GONE);

			// Each type shows the amount with its own unit text; an unknown type leaves whatever
			// number and unit were shown before.
			switch (discountModel.getDiscountType()) {

			case 0: // RMB
				textDiscountNumber.setText(discountModel.getMoney() + "");
				textDiscountIntroduce.setText("元优惠券 >");
				break;

			case 1: // 公里
				textDiscountNumber.setText(discountModel.getMoney() + "");
				textDiscountIntroduce.setText("公里里程券 >");
				break;

			case 2: // 折扣
				textDiscountNumber.setText(discountModel.getMoney() + "");
				textDiscountIntroduce.setText("折券 >");
				break;
			case 3: // 元
				textDiscountNumber.setText(discountModel.getMoney() + "");
				textDiscountIntroduce.setText("元特价券");
				break;

			default:
				break;
			}

		}

	}

	/**
	 * set listeners
	 */
	private void setListeners() {
		relativeReward.setOnClickListener(this);
		relativeDiscount.setOnClickListener(this);
		linearSafe.setOnClickListener(this);

		// The title bar's right button reads "取消订单", so its listener is the cancel path.
		titleBar.setOnTitleBarClickListener(new CancelButtonListener(this));
		grabOrderTargetAddressView.setOnAddressSelectListener(new TargetAddressListener(this));
		discountChooseView.setSelectionListener(new DiscountChooseListener(this));
	}

	private void initMap(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.bmapView);
		// AMap's MapView must get onCreate with the saved state before getMap; onResume, onPause
		// and onDestroy forward the rest of its lifecycle.
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();
		map.getUiSettings().setZoomControlsEnabled(false);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.setOnMapLoadedListener(new MapLoadedListener(this));
	}

	/**
	 * 显示雷达动画
	 */
	final void startRadarAnimation() {
		// Also used by refreshTimerView to bring the radar back after a timeout hid it.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.cyclerotate);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		if (anim != null) {
			relativeRadar.setVisibility(View.VISIBLE);
			radarImage.startAnimation(anim);
		}
	}

	/**
	 * request for order info
	 * 
	 */
	void requestOrderInfo(int type, String orderId) {
		OrderApi orderApi = new OrderApi();
		// The response is delivered to OrderDetailListener, not returned here.
		orderApi.getOrderDetail(this, type, orderId, new OrderDetailListener(this));
	}

	/**
	 * update order UI state
	 * 
	 * @param response
	 */
	void updateOrderState(OrderDetailResponse response) {

		// Any state above 10 except 48 (no taker) means a driver is attached: stop the timer,
		// switch to the driver panel, hide the radar and draw the markers. For example, state 20
		// takes this branch, while 10 or 48 keep the booking panel.
		if (response.getOrderDetail().getState() > 10 && response.getOrderDetail().getState() != 48) {
			stopTimer();
			linearShowUpBooking.setVisibility(View.GONE);
			linearShowUpDriver.setVisibility(View.VISIBLE);
			titleBar.setBackBtnVisibility(View.VISIBLE);
			if (relativeRadar.getVisibility() == View.VISIBLE) {
				radarImage.clearAnimation();
				relativeRadar.setVisibility(View.GONE);
			}
			updateDriverMarker(response);
			if (startMarker == null) {
				addStartMarker();
			}
			relativeDiscount.setVisibility(View.GONE);
			textDiscountInfo.setVisibility(View.GONE);

		} else {
			linearShowUpBooking.setVisibility(View.VISIBLE);
			linearShowUpDriver.setVisibility(View.GONE);
			// With the back button hidden, onKeyDown swallows the back key while the order is
			// still being booked.
			titleBar.setBackBtnVisibility(View.GONE);
		}

		// 司机头像变化时才重新加载
		String photo = response.getDriverInfo().getPhoto();
		// Reloading only on change avoids fetching the same photo on every poll response.
		if (photo != null && !photo.equals(driverPhoto)) {
			imageLoader.displayImage(photo, driverHeadImage, displayOptions);
			driverPhoto = photo;
		}

		textDriverName.setText(response.getDriverInfo().getDriverName());
		if (response.getDriverInfo().getDriverLevel() == 1) {
			goldDriverImage.setVisibility(View.VISIBLE);
		} else {
			goldDriverImage.setVisibility(View.GONE);
		}

		// The cast makes the division fractional, so a grade of 9 shows 4.5 stars instead of 4.
		ratingDriver.setRating((float) response.getDriverInfo().getGrade() / 2);
		// From state 21 on, cancelling is no longer offered and the safety entry takes its place.
		if (response.getOrderDetail().getState() >= 21) {
			titleBar.setRightBtnVIsibility(View.GONE);
			linearSafe.setVisibility(View.VISIBLE);
			relativeDiscount.setVisibility(View.GONE);
			textDiscountInfo.setVisibility(View.GONE);
		} else {
			titleBar.setRightBtnVIsibility(View.VISIBLE);
			linearSafe.setVisibility(View.GONE);
		}

		switch (response.getOrderDetail().getState()) {

		case 11:
		case 14:
		case 15:// 己接单
			relativeReward.setVisibility(View.GONE);
			textDriverState.setText(getResources().getString(R.string.Glad_at_your_service));
			// Opens CustomImageView once per order for a level-1 driver when the sub type is not
			// 1; only the last order id is stored under luck_order_id.
			if (response.getDriverInfo().getDriverLevel() == 1 && response.getOrderDetail().getOrderSubType() != 1
					&& !prefs.getString("luck_order_id", "").equals(response.getOrderDetail().getOrderId())) {
				Intent intent = new Intent();
				intent.setClass(this, CustomImageView.class);
				startActivity(intent);
				prefs.edit().putString("luck_order_id", response.getOrderDetail().getOrderId()).commit();
			}
			break;

		case 20:// 司机已到达
			// The free waiting time comes from the first server price entry; without entries a
			// fixed string is shown.
			if (appConfig.getServerPrices() != null && appConfig.getServerPrices().size() != 0) {
				textDriverState.setText("司机已到达，开启" + appConfig.getServerPrices().get(0).getWaitTime() + "分钟免费等待...");
			} else {
				textDriverState.setText(getResources().getString(R.string.arrive));
			}
			break;

		case 21:// 己开始代驾
			titleBar.setRightBtnVIsibility(View.GONE);
			textDriverState.setText(getResources().getString(R.string.start_DJ));
			break;

		case 22:// 己结束代驾
			textDriverState.setText(getResources().getString(R.string.over_DJ));
			break;

		case 23:
			if (response.getBillInfo().getWaitTime() > 0) {
				// waitTime is in seconds: 150 gives 2 minutes, 45 gives 0 and shows the "less
				// than" text, and 0 never gets here and shows the start text.
				int time = response.getBillInfo().getWaitTime() / 60;
				if (time > 0) {
					textDriverState.setText(getResources().getString(R.string.driver_load) + time + getResources().getString(R.string.min));
				} else {
					textDriverState.setText(getResources().getString(R.string.less_than));
				}
			} else {
				textDriverState.setText(getResources().getString(R.string.start_load));
			}

			break;

		case 30:// 己补单(评论状态)
			textDriverState.setText(getResources().getString(R.string.order_accomplish));
			break;

		case 40:// 用户取消订单
			textDriverState.setText(getResources().getString(R.string.client_order_cancel));
			break;

		case 41:// 司机取消订单
			textDriverState.setText(getResources().getString(R.string.driver_cancel_order));
			break;

		case 45:// 单子已取消
			textDriverState.setText(getResources().getString(R.string.ESQ_cancel_order));
			break;

		default:
			break;
		}

	}

	/**
	 * handle order state
	 * 
	 * @param response
	 */
	void handleOrderState(OrderDetailResponse response) {

		switch (response.getOrderDetail().getState()) {

		case 11:
		case 14:
		case 15:
		case 20:
		case 21:
		case 22:
			// The reward pay notice opens at most once while it is shown, given the reward stored
			// for this order or 0 if none.
			if (response.getOrderDetail().getState() == 14 && !rewardPayNoticeView.isShown()) {
				rewardPayNoticeView.setVisibility(View.VISIBLE);
				rewardPayNoticeView.show(orderDetailResponse, prefs.getInt("rewardprice" + orderDetailResponse.getOrderDetail().getOrderId(), 0),
						rewardPayView, rewardOverTimeView, prefs);
			}
			// From state 15 on, all reward and overtime views are hidden.
			if (response.getOrderDetail().getState() >= 15) {
				rewardPayNoticeView.hide();
				rewardPayView.hide();
				rewardOverTimeView.setVisibility(View.GONE);
				grabOverTimeView.setVisibility(View.GONE);
			}
			break;

		case 25:
		case 26:
		case 30:// 己补单(评论状态)
			// States 25, 26 and 30 open the rating screen for this order, log the completion event
			// and close this screen.
			Intent intents = new Intent();
			intents.setClass(this, DrvPinlunActivity.class);
			intents.putExtra("OrderId", orderDetailResponse.getOrderDetail().getOrderId());
			intents.putExtra("isGone", true);
			startActivity(intents);
			MobclickAgent.onEvent(this, "order_completion");
			StatService.trackCustomEvent(this, "order_completion");
			finish();
			break;

		case 40:// 用户取消订单
		case 41:// 司机取消订单
		case 45: // 取消订单
			if (cancelDialog == null) {
				cancelDialog = new OrderStateExitDialogListener(this).showConfirmDialog(this, getResources().getString(R.string.order_already_cancel));
			} else {
				if (!cancelDialog.isShowing()) {
					cancelDialog.show();
				}
			}
			break;

		case 48:// 无人接单
			// Timer and polling flag stop before the call-type action runs, so the no-taker
			// handling is not triggered again by the countdown.
			stopTimer();
			isPolling = false;
			handleOrderTypeAction();
			break;

		default:
			break;
		}
	}

	/**
	 * update driver marker position on map
	 * 
	 * @param response
	 */
	void updateDriverMarker(OrderDetailResponse response) {

		LatLng latlngDriver = new LatLng(response.getDriverInfo().getLatitude(), response.getDriverInfo().getLongitude());
		// The start point is read from the stored "lat" and "lng" strings, parsed as float and
		// defaulting to 0,0; a non-numeric value makes Float.valueOf throw NumberFormatException.
		LatLng latlngStart = new LatLng(Float.valueOf(prefs.getString("lat", "0")), Float.valueOf(prefs.getString("lng", "0")));

		// A new marker view is inflated on each call with the driver photo and distance.
		View view = LayoutInflater.from(this).inflate(R.layout.order_driver_item, null);
		TextView txt_juli = (TextView) view.findViewById(R.id.txt_juli);
		ImageView imageView = (ImageView) view.findViewById(R.id.imguser);
		String distanceText = distanceText(latlngDriver, latlngStart);
		imageLoader.displayImage(response.getDriverInfo().getPhoto(), imageView, displayOptions);

		txt_juli.setText(distanceText);

		if (driverMarker != null) {
			// The old marker is removed first so only one driver marker is ever on the map.
			driverMarker.remove();
		}
		MarkerOptions markerOptions = new MarkerOptions().position(latlngDriver).icon(BitmapDescriptorFactory.fromView(view));
		driverMarker = map.addMarker(markerOptions);

	}

	/**
	 * add start place marker on map
	 */
	private void addStartMarker() {
		BitmapDescriptor iconStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_start);

		LatLng latlngStart = new LatLng(Float.valueOf(prefs.getString("lat", "0")), Float.valueOf(prefs.getString("lng", "0")));
		MarkerOptions markerOptions = new MarkerOptions().position(latlngStart).icon(iconStart);
		startMarker = map.addMarker(markerOptions);
	}

	/**
	 * distance between driver and start place
	 * 
	 * @param latlngDriver
	 * @param latlngStart
	 * @return
	 */
	private String distanceText(LatLng latlngDriver, LatLng latlngStart) {
		// Straight-line distance in metres.
		double lineDistance = AMapUtils.calculateLineDistance(latlngDriver, latlngStart);
		String tempStr;
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		String str_juli = getResources().getString(R.string.distance_point);
		// 1234 m becomes "1.2" plus the km unit and 2000 m becomes "2" because "#.#" drops a zero
		// decimal; 850.7 m is truncated to 850 plus the metre unit.
		if (lineDistance >= 1000) {
			tempStr = decimalFormat.format(lineDistance / 1000) + getResources().getString(R.string.km);
		} else {
			tempStr = (int) lineDistance + getResources().getString(R.string.meter);
		}

		return str_juli + tempStr;
	}

	/**
	 * 发出通知
	 */
	public void showArrivalNotification() {
		// 点击通知栏后删除掉这个通知对象
		NotificationManager noti = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 is reused, so a repeat replaces the earlier notification instead of
		// adding another.
		Notification notification = new Notification(R.drawable.icon, "请填写目的地", System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notification.defaults = Notification.DEFAULT_ALL;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// getLocalClassName gives the name relative to the package, so the component points back
		// at this activity; with the launcher category and these flags, a tap brings the existing
		// task forward.
		intent.setComponent(new ComponentName(getPackageName(), getPackageName() + "." + getLocalClassName()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		notification.setLatestEventInfo(this, "提示", "司机正在忙碌中，请填写目的地，以便把订单派送给更多司机", PendingIntent.getActivity(this, 0, intent, 0));

		noti.notify(0, notification);
	}

	final void startPolling() {
		// Posts at once; handler was created with the activity on the main thread, so pollRunnable
		// runs on the UI thread.
		isPolling = true;
		handler.post(pollRunnable);
	}

	/**
	 * update reward state view
	 * 
	 * @param rewardPrice
	 */
	private void updateReward(int rewardPrice) {
		// Kept so AddPriceActivity is told the current reward when opened again.
		rewardMoney = rewardPrice;
		textRewardMoney.setBackgroundDrawable(null);
		textRewardMoney.setText("¥" + rewardPrice);
		textRewardState.setText("已打赏");
		relativeReward.setVisibility(View.VISIBLE);
		// Each reward lengthens the search, e.g. 135000 ms becomes 225000 ms.
		timeoutMillis += 90 * 1000;
	}

	void startProgress(int state) {
		// Removing any pending tick first keeps two progress tickers from running together.
		handler.removeCallbacks(progressRunnable);
		if (state == 0) {
			// Math.random()*41 lies in [0,41), so state 0 gives 10 to 50 and state 1 gives 60 to
			// 100; any other state keeps the previous stepDuration.
			stepDuration = (int) (10 + Math.random() * 41);
		} else if (state == 1) {
			stepDuration = (int) (60 + Math.random() * 41);
		}

		// With the 5000 base, stepDuration 50 gives step 100 and stepDuration 100 gives step 50.
		progressStep = baseInterval / stepDuration;
		progressCount = 0;
		handler.post(progressRunnable);
	}

	/**
	 * Shows the restarted search: the elapsed time (reset by the caller) and the radar, which the
	 * timeout hid.
	 */
	final void refreshTimerView() {
		// elapsedTime is in milliseconds and is cut to whole seconds, e.g. 45999 shows "45S".
		textBookingTime.setText(elapsedTime / 1000 + "S");
		startRadarAnimation();
	}

	final void startTimer() {
		// Timer runs its task on its own background thread, not the UI thread. The fields are
		// overwritten, so stopTimer must run before a second start or the first timer keeps
		// running.
		timer = new Timer();
		timerTask = new OrderPollTimerTask(this);
		// Timer 随后一次指定后每隔给定的时间就重复执行一次 给定的Task。
		// 第二个参数表示 在 1000毫秒 后指定给定的Task
		// 第三个参数表示在 接下来一直每隔 1000毫秒执行一次
		timer.schedule(timerTask, 1000, 1000);
	}

	final void stopTimer() {
		// Both fields are nulled, so repeated calls, as from updateOrderState and onDestroy, do
		// nothing the second time.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * 无人接单时按叫单类型处理
	 */
	final void handleOrderTypeAction() {

		// Types 10 and 40 show the same retry-or-cancel texts but with different listeners.
		if (callOrderType == 10) {
			new OrderTimeoutDialogListener(this).showDialogWithTexts(this, true, "", getResources().getString(R.string.again_order), getResources().getString(
					R.string.cancel), getResources().getString(R.string.sorry_no_server));
		} else if (callOrderType == 20) {
			// On the first no-taker event for type 20, the address view is shown so a destination
			// can be added, and the discount chooser is hidden.
			if (!overTimeNoticeShown) {
				overTimeNoticeShown = true;
				grabOrderTargetAddressView.setVisibility(View.VISIBLE);
				discountChooseView.setVisibility(View.GONE);

				// show notification
				int state = new TaskUtil().getForegroundState(this, getPackageName());
				KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
				// The notification is posted only when TaskUtil reports state 2 or the keyguard is
				// restricting input.
				if (state == 2 || km.inKeyguardRestrictedInputMode()) {
					showArrivalNotification();
				}
			} else {
				Intent intent = new Intent(this, OverTimeNoticeActivity.class);
				intent.putExtra("orderid", orderDetailResponse.getOrderDetail().getOrderId());
				// Later no-taker events for type 20 open OverTimeNoticeActivity with request code
				// 0, which onActivityResult does not act on.
				startActivityForResult(intent, 0);
			}
		} else if (callOrderType == 30) {
			grabOverTimeView.setVisibility(View.VISIBLE);
		} else if(callOrderType == 40){
			new OrderFailDialogListener(this).showDialogWithTexts(this, true, "", getResources().getString(R.string.again_order), getResources().getString(
					R.string.cancel), getResources().getString(R.string.sorry_no_server));
		} else {
			new OrderCancelDialogListener(this).showDialog(this, false, getResources().getString(R.string.sorry_serveing));
		}
	}

	protected void searchPoi(String keyword) {
		String cityId = prefs.getString("city_code", "");
		// Without a stored city code no search starts; results go to poiSearchListener, first page
		// of 10.
		if (cityId.equals("")) {
			ToastUtil.showToast(this, "获取城市编号失败");
			return;
		}
		poiQuery = new PoiSearch.Query(keyword, "", cityId);
		poiQuery.setPageSize(10);
		poiQuery.setPageNum(1);

		// Kept in a field so the search object stays referenced while the asynchronous search
		// runs.
		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(poiSearchListener);
		poiSearch.searchPOIAsyn();
	}

	final void refreshDiscount() {

		discountChooseView.setVisibility(View.GONE);
		// An empty code is sent when discounts are not loaded yet or none is selected.
		String discountCode = discountResponse != null && discountResponse.getDiscount() != null ? discountResponse.getDiscount().getDiscountCode() : "";
		showLoading();
		OrderApi api = new OrderApi();
		// Creates a fresh normal order with the same sub type; OrderCreateListener handles the
		// result.
		api.createNormalOrder(prefs, this, orderSubType, discountCode, "", new OrderCreateListener(this));

	}

	void submitAddress(AdjPoiInfoModel address, String orderId) {

		String discountCode = discountResponse != null && discountResponse.getDiscount() != null ? discountResponse.getDiscount().getDiscountCode() : "";
		showLoading();
		OrderApi api = new OrderApi();
		// Submits the chosen destination for this order with the current discount code.
		api.createGrabOrder(prefs, address, orderId, discountCode, new OrderGrabListener(this));

	}

	void postOrder(MainPostOrderUIModel model) {

		discountChooseView.setVisibility(View.GONE);
		if (model == null) {
			ToastUtil.showToast(this, "获取数据失败");
			finish();
		} else {

			boolean useSelfPhone = model.isPayMyself();
			// The boolean pay flag is sent as 1 or 0.
			int payMyself = useSelfPhone ? 1 : 0;
			String discountCode = discountResponse != null && discountResponse.getDiscount() != null ? discountResponse.getDiscount().getDiscountCode() : "";
			showLoading();
			new OrderApi().createReplaceOrder(this, prefs, discountCode, model.getContactPhone(), payMyself, orderSubType, new PostOrderCallback(this));
		}
	}

	private void requestDriverInfo() {

		// Loads this order's used and unused discounts; DiscountLoadCallback receives them.
		new DiscountApi().loadUsedAndUnusedDiscounts(prefs, orderDetailResponse.getOrderDetail().getOrderId(), new DiscountLoadCallback(this));
	}

	void requestOrderDetail(String orderId) {

		showLoading();
		// Despite its name, this cancels a grab order, showing the loading view until
		// CancelOrderCallback runs.
		new OrderApi().cancelGrabOrder(orderId, new CancelOrderCallback(this));
	}

	final void requestPayInfo(String amountId) {

		showLoading();
		// Despite its name, this cancels a normal order that was not accepted, identified by the
		// given id.
		new OrderApi().cancelNormalUnacceptOrder(amountId, new CancelOrderResponseCallback(this));
	}

	private void registerCloseReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_order_state_view_action");
		// Registered only after onCreate passed its early return and unregistered in onDestroy.
		registerReceiver(closeReceiver, filter);
	}

	// ************************定义成员变量****************************

	private final int INITIAL_UPDATE_PROGRESS_INTERVAL = 5000;
	private int orderSubType = 0, rewardMoney = 0;
	List<AdjPoiInfoModel> poiList = new ArrayList<AdjPoiInfoModel>();

	Handler handler = new Handler();

	/**
	 * Each runnable and listener below is built with this activity and reaches its fields and
	 * methods.
	 */
	Runnable pollRunnable = new OrderPollTask(this);

	// 进度条
	private int baseInterval = INITIAL_UPDATE_PROGRESS_INTERVAL;
	int progressStep = 0, progressCount = 0, stepDuration = 0;
	Runnable progressRunnable = new SearchingCarTicker(this);

	/**
	 * Milliseconds counted by timeoutRunnable and shown by refreshTimerView.
	 */
	int elapsedTime = 0;
	Runnable timeoutRunnable = new CountdownTicker(this);

	PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearchResultListener(this);

	private BroadcastReceiver closeReceiver = new OrderStateResetReceiver(this);

	// ***************************生命周期****************************

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.relative_discount:
			MobclickAgent.onEvent(this, "appointing_select_coupon");
			// Does nothing until discounts are loaded. The current discount is added at the head
			// of the list when missing, so the chooser always lists the selection; this changes
			// the response list in place.
			if (discountResponse != null) {
				if(discountResponse.getDiscount() != null && !discountResponse.getListDiscount().contains(discountResponse.getDiscount())){
					discountResponse.getListDiscount().add(0, discountResponse.getDiscount());
				}
				if (discountResponse.getListDiscount().size() > 0) {
					discountChooseView.setDiscounts(discountResponse.getListDiscount(), discountResponse.getDiscount());
					discountChooseView.setAccount(prefs, orderDetailResponse.getOrderDetail().getOrderId());
					discountChooseView.setVisibility(View.VISIBLE);
				} else {
					ToastUtil.showToast(OrderStateActivity.this, "没有可使用优惠券");
				}
			}
			break;
		case R.id.linear_safe:

			// Shown only when a policy number is present; the dialog window is made full width
			// with no padding.
			if (orderDetailResponse.getOrderDetail().getPolicyNo() != null && !orderDetailResponse.getOrderDetail().getPolicyNo().equals("")) {

				SafeInfoDialog safeDialog = new SafeInfoDialog(OrderStateActivity.this, orderDetailResponse.getOrderDetail().getPolicyNo());
				Window window = safeDialog.getWindow();
				window.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);

				safeDialog.show();
			}
			break;
		case R.id.relative_reward:
			// Rewards are offered only when the reward switch is 1 and the configured city equals
			// the channel code built from the stored city and district codes.
			if (appConfig.getRewardPrice() != null && appConfig.getRewardPrice().getRewardSwitch() == 1
					&& appConfig.getRewardPrice().getCityId().equals(ChannelUtil.mapChannelCode(prefs.getString("city_code", ""), prefs.getString("district_code", "")))) {
				Intent intent = new Intent(OrderStateActivity.this, AddPriceActivity.class);
				intent.putExtra("orderid", orderDetailResponse.getOrderDetail().getOrderId());
				intent.putExtra("rewardmoney", rewardMoney);
				intent.putExtra("rewardamountmodellist", (Serializable) appConfig.getRewardPrice().getEstimateAmountArr());
				startActivityForResult(intent, 200);
				MobclickAgent.onEvent(this, "btn_award");
				StatService.trackCustomEvent(OrderStateActivity.this, "btn_award");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 200 with result 202 carries the reward; it is stored per order for the reward
		// notice in handleOrderState. A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		if (requestCode == 200 && resultCode == 202) {
			String addprice = data.getStringExtra("addprice");
			if (addprice != null) {
				prefs.edit().putInt("rewardprice" + orderDetailResponse.getOrderDetail().getOrderId(), Integer.valueOf(addprice)).commit();
				updateReward(Integer.valueOf(addprice));
			}
		} else if (requestCode == 500 && resultCode == 501) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Back always closes an open discount chooser; if the back button is also visible, the
			// default back handling still runs afterwards.
			if (discountChooseView.getVisibility() == View.VISIBLE) {
				discountChooseView.setVisibility(View.GONE);
			}
			// While the back button is hidden, super is skipped and false returned, so the default
			// back handling does not start and the screen stays open.
			if (titleBar.getBackBtnVisibility() == View.GONE) {
				return bool;
			}
			bool = super.onKeyDown(keyCode, event);
			return bool;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();
		// mapView is null only when onCreate returned early, the same path that never registered
		// closeReceiver, so returning here avoids unregistering a receiver that was never
		// registered.
		if (mapView == null) {
			return;
		}
		mapView.onDestroy();
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
	}

}
