/*
 * Shows one current order: a map with the start point and the driver, a waiting panel with a
 * spinning image and an elapsed-time counter, and a driver panel once the order is taken. onCreate
 * builds the views and map, starts the spinner, reads the intent extras, asks for the order detail
 * behind a loading dialog, and may start a step countdown once per order through a preference
 * flag. Network replies arrive through BusinessHttpClient callbacks, and follow-up work runs in
 * Runnable helpers built with this activity and queued on the one shared handler, which onDestroy
 * clears. Wait time is counted in tenths of a second in progress and maxSeconds, and timerStarted
 * guards the single timer thread.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CancelBookingOrderRequest;
import com.talrilix.business.CancelGrabRequest;
import com.talrilix.business.OrderDetailRequest;
import com.talrilix.business.PostReplaceCallOrderRequest;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.OrderList;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.postOrderRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.SystemUtil;
import com.talrilix.widget.CircleImageView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 当前订单界面
 * 
 */
@SuppressLint("NewApi")
public class CurrentOrderNewActivity extends BaseActivity {

	/**
	 * Used as the log tag when updateDriverView decides whether to load the driver photo.
	 */
	String logTag = CurrentOrderNewActivity.class.getSimpleName();

	private TextView titleText;// 标题
	Button backButton;// 返回按钮
	MapView mapView;// 地图
	AMap aMap;
	ImageButton myLocationButton;// 定位到自己位置按钮
	TextView cancelBookingText;// 取消叫价按钮
	ImageView rotateImage;// 旋转图片
	TextView bookingTimeText;// 叫价时间
	LinearLayout bookingLayout;// 叫价布局
	LinearLayout driverLayout;// 接单后司机区布局
	LinearLayout safeLayout;// 安全提示布局

	private TextView driverNameText;// 司机姓名
	private RatingBar driverRatingBar;// 司机星级
	private CircleImageView driverIcon;// 司机图标
	private ImageView cellTagImage;// 电话图标
	private ImageView goldDriverImage;// 金牌司机图标
	private TextView bookingContentText;// 叫价文字提醒
	TextView showDownText;
	TextView acceptTimeText;// 接单时间
	RelativeLayout rewardLayout;// 打赏布局
	private TextView rewardMoneyText;// 打赏金额
	private TextView rewardStateText;// 打赏显示
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	com.talrilix.widget.LoadingDialog bookingDialog;
	com.talrilix.widget.LoadingDialog tipDialog;

	boolean mapReady;
	String orderId;// 订单Id
	/**
	 * Taken from appData in initData.
	 */
	LinkedHashMap<String, OrderInfo> cachedOrders;

	/**
	 * Runs countdownTask. It is replaced by startCountdownThread and interrupted in onDestroy.
	 */
	private Thread timerThread = null;

	/**
	 * In tenths of a second, because TimerTextRunnable divides it by 10 for display, so 450 shows
	 * as "45S". initData overwrites it with the "max" extra, which is 0 when missing, and
	 * showReward adds 900.
	 */
	int maxSeconds = 450;// 客户等待的时间
	OrderInfo currentOrder;

	Marker startMarker;
	Marker driverMarker;
	List<OrderList> orderList;
	OrderListClientDetailResponseEn orderDetail;
	private BitmapDescriptor startIcon;

	int retryCount;
	String previousOrderId;
	/**
	 * Dismissed in onDestroy so its window does not outlive the activity.
	 */
	com.talrilix.dialog.SafeInfoDialog cancelDialog;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setFinishOnTouchOutside(true);
		setContentView(R.layout.current_order_new);
		initViews();
		initMap();
		// The MapView only exists after initMap, and it must get the saved state before the map is
		// used.
		mapView.onCreate(arg0);
		startRotateAnimation();
		// initData sets orderId; if it has not run first, loadOrderDetail sees null and does
		// nothing.
		initData();
		loadOrderDetail(1);
		// The flag is stored per order and reset to false just after, so the 10–50 step countdown
		// starts only on the first open after the flag is set.
		boolean isCreate = preferences.getBoolean(
				orderId + "iscreatorder", false);
		if (isCreate) {
			startCountdown(1);
		}
		preferences.edit().putBoolean(orderId + "iscreatorder", false)
				.commit();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.integral_back_text);
		// onKeyDown checks this visibility, so hiding the button also swallows the hardware back
		// key.
		backButton.setVisibility(View.GONE);// 不显示返回按钮
		cancelBookingText = (TextView) findViewById(R.id.text_booking_cancel);
		driverIcon = (CircleImageView) findViewById(R.id.img_driver_icon);
		bookingContentText = (TextView) findViewById(R.id.text_booking_content);
		bookingTimeText = (TextView) findViewById(R.id.text_booking_time);
		rotateImage = (ImageView) findViewById(R.id.img_rotate);
		bookingLayout = (LinearLayout) findViewById(R.id.linear_show_up_booking);
		driverLayout = (LinearLayout) findViewById(R.id.linear_show_up_driver);
		driverNameText = (TextView) findViewById(R.id.text_driver_name);
		driverRatingBar = (RatingBar) findViewById(R.id.rating_driver);
		cellTagImage = (ImageView) findViewById(R.id.img_cell_tag);
		goldDriverImage = (ImageView) findViewById(R.id.img_gold_driver);
		showDownText = (TextView) findViewById(R.id.text_show_down);
		acceptTimeText = (TextView) findViewById(R.id.text_accept_time);
		rewardLayout = (RelativeLayout) findViewById(R.id.relative_reward);
		rewardMoneyText = (TextView) findViewById(R.id.text_reward_money);
		rewardStateText = (TextView) findViewById(R.id.text_reward_state);

		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("当前订单");
		safeLayout = (LinearLayout) findViewById(R.id.linear_safe);
		cellTagImage.setOnClickListener(new CallDriverClickListener(this));
		cancelBookingText.setOnClickListener(new CancelOrderClickListener(this));
		rewardLayout.setOnClickListener(new AddRewardClickListener(this));
		backButton.setOnClickListener(new CurrentOrderCloseClickListener(this));
		safeLayout.setOnClickListener(new SafeClickListener(this));
	}

	private void initMap() {
		mapView = (MapView) findViewById(R.id.bmapView);
		aMap = mapView.getMap();
		// 缩放按钮设置
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// 定位按钮设置
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		// 地图加载完成监听
		aMap.setOnMapLoadedListener(new MapLoadedCameraListener(this));
		// 地图触摸监听
		aMap.setOnMapTouchListener(new MapTouchListener(this));
		myLocationButton = (ImageButton) findViewById(R.id.mylocation);
		myLocationButton.setOnClickListener(new OrderLocationClickListener(this));
	}

	void moveCamera(CameraUpdate update) {
		aMap.animateCamera(update);
	}

	/**
	 * The start point comes from the "lat"/"lng" preference strings. If either is 0, including the
	 * default "0", the camera only recenters on the driver. Otherwise a box is built around both
	 * points; for driver (30.1,120.2) and start (30.0,120.3) it gives NE (30.1,120.3) and SW
	 * (30.0,120.2). A non-numeric stored string makes Float.valueOf throw NumberFormatException.
	 */
	void fitDriverAndStart(LatLng driver) {
		float start_lat = Float.valueOf(preferences.getString("lat", "0"));
		float start_lng = Float.valueOf(preferences.getString("lng", "0"));
		if (start_lat != 0 && start_lng != 0) {
			LatLng start = new LatLng(start_lat, start_lng);
			ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
			latLngs.add(driver);
			latLngs.add(start);
			// Each bound starts at the opposite extreme, so the first point always replaces it.
			double north = -90.00;
			double south = 90.00;
			double east = -180.00;
			double west = 180.00;
			for (LatLng point : latLngs) {
				north = Math.max(north, point.latitude);
				east = Math.max(east, point.longitude);
				south = Math.min(south, point.latitude);
				west = Math.min(west, point.longitude);
			}
			LatLng northeast = new LatLng(north, east);
			LatLng southwest = new LatLng(south, west);
			LatLngBounds llbounds = new LatLngBounds.Builder().include(northeast)
					.include(southwest).build();
			// The second argument is the padding in pixels around the box.
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(llbounds, 5));
		} else {
			moveCamera(CameraUpdateFactory.changeLatLng(driver));
		}
	}

	// 开启旋转动画
	final void startRotateAnimation() {
		Animation rotate = AnimationUtils.loadAnimation(this,
				R.anim.cyclerotate); // 载入动画资源
		LinearInterpolator lin = new LinearInterpolator();
		// A linear interpolator keeps the spin speed constant, so the repeated cycles join without
		// easing.
		rotate.setInterpolator(lin); // 设置旋转差值器为线性差值器
		if (rotate != null) {
			rotateImage.startAnimation(rotate); // 启动动画效果
		}
	}

	// 初始化各项目数据信息
	private void initData() {
		// Elapsed wait in tenths of a second, carried over from the caller. It is 0 when the extra
		// is missing.
		progress = this.getIntent().getIntExtra("progress", 0);
		this.maxSeconds = this.getIntent().getIntExtra("max", 0);
		// With no max passed, no timer thread runs and the counter text is greyed.
		if (maxSeconds != 0) {
			bookingTimeText.setText("0S");
			bookingTimeText.setTextColor(getResources().getColor(
					R.color.nav_text_press));
			startCountdownThread();
			StatService.trackCustomEvent(this, "postorder_timer");
			MobclickAgent.onEvent(this, "postorder_timer");
		} else {
			bookingTimeText.setTextColor(Color.parseColor("#999999"));
		}
		appData.setLoading(false);
		// 记录order_id
		orderId = this.getIntent().getStringExtra("OrderId");
		currentOrderId = orderId;
		// True only when the wait limit is not the default 450 and the stored order type is not 2.
		// For example, max 450 gives false, and max 0 with type 0 gives true.
		if (maxSeconds != 450 && preferences.getInt("ordertype" + orderId, 0) != 2) {
			isNormalOrder = true;
		} else {
			isNormalOrder = false;
		}
		cachedOrders = appData.getOrders();
		// Caches in memory and on disk. Used both for the driver photo and for the marker photo
		// load.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.build();
	}

	/**
	 * Set while a timer thread is running and cleared in onDestroy. checkTimeout acts only when it
	 * is false.
	 */
	boolean timerStarted = false;

	Runnable countdownTask = new CurrentOrderCountdownRunnable(this);

	/**
	 * Does nothing while a timer is already flagged as running. Otherwise it interrupts any old
	 * thread before starting a new one, so only one counts at a time.
	 */
	final void startCountdownThread() {
		if (!timerStarted) {
			timerStarted = true;
			if (timerThread != null) {
				timerThread.interrupt();
				timerThread = null;
			}
			timerThread = new Thread(countdownTask);
			timerThread.start();
		}
	}

	String lastPhotoUrl = "";
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();
	Handler handler = new Handler();
	int mapLoadCount = 0;
	int pendingCount = 0;
	int pollCount = 0;
	LinkedHashMap<String, OrderInfo> pendingOrders = new LinkedHashMap<String, OrderInfo>();

	String currentOrderId = "";
	int rewardAmount = 0;
	/**
	 * Keyed by photo URL. updateDriverView skips loading a photo whose count is above 2.
	 */
	HashMap<String, Integer> photoLoadCounts = new HashMap<String, Integer>();
	/**
	 * Cleared in onDestroy so helpers can tell the screen is gone.
	 */
	boolean isActive = true;
	int zoomLevel = 17;
	int lastStatus = 0;
	int progress = 0;// 默认进度条为0
	/**
	 * Once maxSeconds reaches 1800 tenths (180 s), the timeout opens OverTimeNoticeActivity
	 * instead of a dialog.
	 */
	int overtimeThreshold = 1800;
	/**
	 * updateDriverMarker refits the camera to driver and start only while this is true.
	 */
	boolean autoCenter = true;// 是否自动定位
	boolean isNormalOrder = false;
	boolean driverFound = false;
	boolean rewardShown = false;

	long highLatency = 5000L;

	/**
	 * Each task holds this activity. onDestroy removes any of them still queued on handler.
	 */
	Runnable cancelCheckTask = new OrderPollRunnable(this);
	Runnable mapRefreshTask = new PostOrderRunnable(this);
	Runnable replaceCallTask = new ReplaceCallOrderRunnable(this);
	Runnable cancelGrabTask = new CancelGrabRunnable(this);
	Runnable driverLocationTask = new LoadDataRunnable(this);
	Runnable driverPollTask = new OrderDetailRefreshRunnable(this);
	Runnable cancelBookingErrorTask = new NewOrderDataLoader(this);
	Runnable cancelBookingTask = new CancelOrderResultRunnable(this);
	Runnable orderStatusTask = new PostOrderResultRunnable(this);
	Runnable replaceCallErrorTask = new ReplaceCallOrderErrorRunnable(this);
	Runnable cancelGrabErrorTask = new CancelGrabErrorRunnable(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode. 101 and 103 close the screen, and 202 carries
		// an added reward amount.
		switch (resultCode) {
		case 101:
			finish();
			break;
		case 103:
			finish();
			break;
		case 202:
			String price = data.getStringExtra("addprice");
			if (price != null) {
				// Stored per order under "rewardprice" + orderId. A non-numeric extra makes
				// Integer.valueOf throw NumberFormatException.
				preferences.edit().putInt("rewardprice" + orderId,Integer.valueOf(price)).commit();
				showReward(Integer.valueOf(price));
			}
			break;
		}
	}

	// 返回按钮隐藏时屏蔽手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (backButton.getVisibility() == View.GONE) {// 返回键不可点时
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// The handler is cleared and the timer stopped before the map is destroyed, so no queued
		// task or tick reaches destroyed views. The dialogs are dismissed so their windows are not
		// leaked.
		super.onDestroy();
		isActive = false;
		handler.removeCallbacksAndMessages(null);
		timerStarted = false;
		if (timerThread != null) {
			timerThread.interrupt();
			timerThread = null;
		}
		mapView.onDestroy();
		if (tipDialog != null) {
			tipDialog.dismiss();
		}
		if (cancelDialog != null) {
			cancelDialog.dismiss();
		}
	}

	// 返回键取消网络请求，并finish当前界面
	@Override
	protected boolean handleBack() {
		// Drops the requests that were started with this activity as their context before closing.
		BusinessHttpClient.getInstance().cancelRequests(
				CurrentOrderNewActivity.this);
		finish();
		return true;
	}

	// 提交订单
	void postOrder(PostOrderModel model) {
		// A missing model shows the news_lose confirm dialog instead of sending.
		if (model == null) {
			new FinishDialogCallback2(this).showConfirmDialog(this,
					getResString(R.string.news_lose));
		} else {
			postOrderRequest request = new postOrderRequest();
			request.setRequestModel(model);
			BusinessHttpClient.getInstance().requestAsync(this, request,
					new OrderRequestCallback(this));
		}
	}

	/**
	 * 加载订单详情
	 * 
	 * @param isStart
	 *            为1时显示加载框
	 */
	void loadOrderDetail(int isStart) {
		// Drops any queued driverLocationTask so it cannot fire while this detail request is
		// outstanding.
		handler.removeCallbacks(driverLocationTask);
		// With no order id nothing is sent and no loading dialog appears.
		if (orderId != null) {
			if (isStart == 1) {
				showLoadingDialog();
			}
			OrderDetailRequest request = new OrderDetailRequest();
			request.setOrderId(orderId);
			// Same per-order type key that initData and TimerTextRunnable read. It defaults to 0.
			request.setOrderType(preferences.getInt("ordertype" + orderId,
					0));
			request.setVersion(new SystemUtil(this).getVersionName());
			BusinessHttpClient.getInstance().requestAsync(
					CurrentOrderNewActivity.this, request,
					new DriverRequestCallback(this));
		}
	}

	/**
	 * 在地图上添加起点图标
	 */
	public void addStartMarker() {
		// The icon bitmap is made once and reused on later calls.
		if (startIcon == null) {
			startIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
		}
		// Missing preferences give (0,0), which fitDriverAndStart treats as no start point.
		LatLng startLatLng = new LatLng(Float.valueOf(preferences
				.getString("lat", "0")), Float.valueOf(preferences
				.getString("lng", "0")));
		MarkerOptions markerOptions = new MarkerOptions().position(startLatLng)
				.icon(startIcon);
		startMarker = aMap.addMarker(markerOptions);
	}

	/**
	 * 根据订单详情更新司机信息
	 */
	void updateDriverView(OrderListClientDetailResponseEn responseEn,
			List<OrderList> orderList) {

		// A state above 10, except 48, shows the driver panel; any other state shows the waiting
		// panel. For example, 48 and 10 both show the waiting panel.
		if (responseEn.getState() > 10 && responseEn.getState() != 48) {
			acceptTimeText.setVisibility(View.VISIBLE);
			bookingLayout.setVisibility(View.GONE);
			driverLayout.setVisibility(View.VISIBLE);
		} else {
			acceptTimeText.setVisibility(View.GONE);
			bookingLayout.setVisibility(View.VISIBLE);
			driverLayout.setVisibility(View.GONE);
		}
		// 同一头像加载超过2次后不再加载
		if (responseEn.getPhoto() != null
				&& photoLoadCounts.containsKey(responseEn.getPhoto())
				&& photoLoadCounts.get(responseEn.getPhoto()) != null
				&& photoLoadCounts.get(responseEn.getPhoto()) > 2) {
			Log.v(logTag, "ImageLoading_bula");
		} else {
			Log.v(logTag, "ImageLoading_start");
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = com.nostra13.universalimageloader.core.ImageLoaderConfiguration
					.createDefault(this);
			imageLoader.init(configuration);
			// Appending "" turns a null photo into the string "null".
			imageLoader.displayImage(responseEn.getPhoto() + "", driverIcon,
					imageOptions, new OrderPhotoLoadListener(this, responseEn));
		}

		// A null name shows as "null".
		driverNameText.setText(responseEn.getDriverName() + "");

		if (responseEn.getDriverLevel() == 1) {
			goldDriverImage.setVisibility(View.VISIBLE);
		} else {
			goldDriverImage.setVisibility(View.GONE);
		}
		// Reads the grade from the orderDetail field, not from responseEn, so orderDetail must be
		// set first. Grade 9 gives 4.5 stars.
		driverRatingBar.setRating(orderDetail.getGrade() / 2.0F);
	}

	/**
	 * 更新司机图标
	 */
	final void updateDriverMarker() {
		if (mapView != null && orderDetail != null
				&& orderDetail.getOrderId() != null
				&& orderDetail.getLatitude() != null
				&& orderDetail.getLongitude() != null) {
			// The driver position arrives as strings and is parsed with Float.valueOf.
			LatLng driverLatLng = new LatLng(Float.valueOf(orderDetail
					.getLatitude()), Float.valueOf(orderDetail.getLongitude()));
			LatLng myLatLng = new LatLng(Float.valueOf(preferences
					.getString("lat", "0")), Float.valueOf(preferences
					.getString("lng", "0")));
			// The distance text is drawn into this inflated view, which fromView turns into the
			// marker bitmap.
			View driverView = LayoutInflater.from(this).inflate(
					R.layout.order_driver_item, null);
			TextView juliText = (TextView) driverView
					.findViewById(R.id.txt_juli);
			String distanceString = calcDistanceText(driverLatLng, myLatLng);
			juliText.setText(distanceString);
			// The old marker is removed so only one driver marker is on the map.
			if (driverMarker != null) {
				driverMarker.remove();
			}
			MarkerOptions markerOptions = new MarkerOptions()
					.position(driverLatLng).icon(
							BitmapDescriptorFactory.fromView(driverView));
			driverMarker = aMap.addMarker(markerOptions);
			if (autoCenter) {
				fitDriverAndStart(driverLatLng);
			}
			// Starts an asynchronous load of the driver photo, passing the listener the same
			// distance text and position.
			imageLoader.loadImage(orderDetail.getPhoto(), imageOptions,
					new DriverMarkerLoadListener(this, distanceString,
							driverLatLng));
		}
	}

	/**
	 * 计算距离文字
	 * 
	 * @param driver
	 * @param myLoc
	 * @return 返回代表司机距离的文字
	 */
	private String calcDistanceText(LatLng driver, LatLng myLoc) {
		String distanceString;
		// The distance is in metres. 1234.5 gives "1.2" plus the km text, and 856.7 is truncated
		// to 856 plus the meter text.
		double d = AMapUtils.calculateLineDistance(driver, myLoc);
		DecimalFormat df = new DecimalFormat("#.#");
		distanceString = getResString(R.string.distance_point);
		if (d >= 1000) {
			distanceString += df.format(d / 1000)
					+ getResString(R.string.km);

		} else {
			distanceString += (int) d+getResString(R.string.meter);
		}
		return distanceString;
	}

	/**
	 * 计时线程已停止、等待已到最长时间而超时提示还未出现时（旋转图标仍在转），补上超时提示
	 */
	final void checkTimeout() {
		// Covers the case where the timer thread stopped at or past the limit while the spinner is
		// still visible.
		if (maxSeconds > 0 && progress >= maxSeconds && !timerStarted
				&& rotateImage.getVisibility() == View.VISIBLE) {
			// Runs on the calling thread with the current progress rather than being posted.
			new TimerTextRunnable(progress).run();
		}
	}

	/**
	 * The reply goes to PassengerRequestCallback.
	 */
	final void cancelBooking() {
		CancelBookingOrderRequest request = new CancelBookingOrderRequest();
		request.getRequestModel().setOrderId(orderId);
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new PassengerRequestCallback(this));
	}

	private void showReward(int money) {
		rewardAmount = money;
		// Clears the background so the amount shows as plain text.
		rewardMoneyText.setBackgroundDrawable(null);
		rewardMoneyText.setText("¥" + money);
		rewardStateText.setText("已打赏");
		rewardLayout.setVisibility(View.VISIBLE);
		// Adds 90 seconds in tenths. The default 450 becomes 1350, which is the value
		// TimerTextRunnable checks to offer the re-send dialogs.
		maxSeconds += 900;
	}

	private void cancelGrab(String cancelReason) {
		CancelGrabRequest request = new CancelGrabRequest();
		request.getD().setOrderId(orderId);
		// The loading dialog stays up until CancelRequestCallback handles the reply.
		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new CancelRequestCallback(this));
	}

	final void startCountdown(int createState) {
		// Drops any step task still queued so two countdowns never run together.
		handler.removeCallbacks(countdownStepTask);
		if (createState == 1) {
			// 随机取10-50
			stepSeconds = (int) (10 + Math.random() * 41);
		} else if (createState == 2) {
			stepSeconds = (int) (60 + Math.random() * 41);
		}

		// Integer division: 25 gives 200 steps and 60 gives 83. stepSeconds starts at 0, so the
		// first call must pass 1 or 2, or this throws ArithmeticException.
		stepCount = countdownInterval / stepSeconds;
		stepIndex = 0;
		handler.post(countdownStepTask);
	}

	/**
	 * Divided by stepSeconds in startCountdown to get the number of steps.
	 */
	private int countdownInterval = 5000;
	int stepCount = 0;
	int stepIndex = 0;
	int stepSeconds = 0;
	Runnable countdownStepTask = new DispatchProgressRunnable(this);
	Runnable grabOrderTask = new PostGrabOrderHandler(this);
	Runnable grabOrderErrorTask = new CurrentOrderGrabRunnable(this);

	// 在通知栏提示填写目的地
	public void showBookingNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		String tickerText = "请填写目的地";
		String contentTitle = "提示";
		String contentText = "司机正在忙碌中，请填写目的地，以便把订单派送给更多司机";

		Notification nf;
		nf = new Notification(R.drawable.icon, tickerText,
				System.currentTimeMillis());
		// Auto-cancel removes the notice when tapped. DEFAULT_ALL uses the default sound,
		// vibration and lights.
		nf.flags = Notification.FLAG_AUTO_CANCEL;
		nf.defaults = Notification.DEFAULT_ALL;
		Intent nfIntent = new Intent(Intent.ACTION_MAIN);
		nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Targets this activity by package plus local class name. The launcher category and
		// NEW_TASK | RESET_TASK_IF_NEEDED bring the app's task forward when the notice is tapped.
		nfIntent.setComponent(new ComponentName(getPackageName(), getPackageName() + "." + getLocalClassName()));
		nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		nf.setLatestEventInfo(this, contentTitle, contentText,
				PendingIntent.getActivity(this, 0, nfIntent, 0));
		// A fixed id of 0 means each call replaces the earlier notice.
		notificationManager.notify(0, nf);
	}

	// 重发订单
	final void replaceCallOrder() {
		// Without a saved order to re-send, an exit dialog with news_lose is shown instead.
		if (appData.getReplaceCallOrder() == null) {
			new ExitDialogCallback(this).showConfirmDialog(this,
					getResString(R.string.news_lose));
		} else {
			showLoadingDialog();
			PostReplaceCallOrderRequest request = new PostReplaceCallOrderRequest();
			// Re-sends the order model held by appData as is.
			request.setPostReplaceCallOrderModel(appData.getReplaceCallOrder());
			BusinessHttpClient.getInstance().requestAsync(this, request,
					new ReceiveOrderCallback(this));
		}
	}

	/**
	 * 显示已等待时间（单位为0.1秒），到达最长等待时间后给出提示
	 */
	class TimerTextRunnable implements Runnable {
		final CurrentOrderNewActivity activity = CurrentOrderNewActivity.this;
		int elapsed;

		public TimerTextRunnable(int elapsed) {
			this.elapsed = elapsed;
		}

		@Override
		public void run() {
			// Skips all view work once the activity is finishing.
			if (!isFinishing()) {
				// 237 tenths shows as "23S".
				bookingTimeText.setText(elapsed / 10 + "S");
				if (elapsed >= maxSeconds) {
					// Clamps the shown time to the limit when ticks overshoot it.
					bookingTimeText.setText(maxSeconds / 10 + "S");
					if (rotateImage.getVisibility() == View.VISIBLE) {
						rotateImage.clearAnimation();
						rotateImage.setVisibility(View.GONE);
					}
					// The dialog is built only once. Later timeouts re-show it if it has been
					// hidden.
					if (bookingDialog == null) {
						// 1350 is the default 450 plus one 900 reward extension. Order type 2 gets
						// a different listener with the same texts.
						if (maxSeconds == 1350) {
							if (preferences.getInt("ordertype" + orderId, 0) == 2) {
								bookingDialog = new OrderErrorDialogListener(this)
										.showDialogWithTexts(CurrentOrderNewActivity.this, true, "",
												getResString(R.string.again_order),
												getResString(R.string.cancel),
												getResString(R.string.sorry_serveing));
							} else {
								bookingDialog = new RepeatSendDialogListener(this)
										.showDialogWithTexts(CurrentOrderNewActivity.this, true, "",
												getResString(R.string.again_order),
												getResString(R.string.cancel),
												getResString(R.string.sorry_serveing));
							}
						} else if (maxSeconds >= overtimeThreshold) {
							Intent intent = new Intent(CurrentOrderNewActivity.this, OverTimeNoticeActivity.class);
							intent.putExtra("orderid", orderId);
							// Request code 0. The reply is handled in onActivityResult by
							// resultCode.
							startActivityForResult(intent, 0);
						} else {
							bookingDialog = new RepeatSendResetListener(this)
									.showDialogWithTexts(CurrentOrderNewActivity.this, true, "",
											getResString(R.string.appoint_driver),
											getResString(R.string.cancel),
											getResString(R.string.sorry_no_server));
						}
					} else if (!bookingDialog.isShowing()) {
						bookingDialog.show();
					}
				}
			}
		}
	}
}
