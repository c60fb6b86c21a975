/*
 * Runs the progress screen for one order on an AMap map. While the order waits, it shows a
 * spinning icon and a seconds counter. Once a driver takes the order, it shows a driver panel with
 * a live driver marker, and when the wait lapses it shows a timeout panel. Data arrives through
 * setOrderData, which stores the reply handler and request id, can repost the order, and then runs
 * updateOrderState and refreshDriverMarker. Order state numbers pick the panel: 48 means timeout,
 * above 10 means a driver is assigned, and anything else means still waiting. Results go back
 * through the handler as messages with what 100, 200 or 300 and arg1 set to requestId.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CancelBookingOrderRequest;
import com.talrilix.business.OrderDetailMuliteRequest;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.business.model.OrderList;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.postOrderRequest;
import com.talrilix.business.postOrderResponse;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.DateUtil;
import com.talrilix.widget.CustomImageView;
import com.talrilix.widget.LoadingDialog;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class CurrentOrderProcedureActivity extends BaseActivity {

	/**
	 * Status sentence in the driver panel, picked from the order state by the switch in
	 * updateOrderState.
	 */
	private TextView messageText;
	/**
	 * Looked up in initMap, not bindViews, and made visible only once a driver holds the order.
	 */
	private ImageButton locationButton;

	private TextView messageTimeText;
	/**
	 * Shows the elapsed wait in whole seconds, written as elapsedTime / 10 followed by "S".
	 */
	private TextView countdownText;

	/**
	 * Spinner shown while the order waits; it is hidden when a driver is assigned or the wait
	 * times out.
	 */
	private ImageView rotateImage;
	/**
	 * The driver panel, the waiting panel and the timeout panel below are switched so that one of
	 * them shows at a time.
	 */
	private LinearLayout orderListLayout;
	private LinearLayout placeOrderLayout;

	private LinearLayout timeoutLayout;

	/**
	 * Order to send again: read from appData in initData, replaceable through setPostOrderModel,
	 * and sent by postOrder when setOrderData asks for it.
	 */
	private PostOrderModel postOrderModel;
	private BidaApplication app;

	private boolean isStarted = false;
	private TextView failText;

	// 代驾开始定位点
	LatLng startLatLng;

	/**
	 * Null means no start marker is drawn; it is reset to null whenever the map is cleared, so
	 * that addStartMarker draws it again.
	 */
	private Marker startMarker;
	/**
	 * Built on first use in addStartMarker and reused after that.
	 */
	private BitmapDescriptor startIcon;

	private long startTime = 0;
	private int pollInterval = 5 * 1000;

	/**
	 * Progress entries for the order; updateOrderState reads the create time of the last entry.
	 */
	List<OrderList> orderList;
	/**
	 * Current order snapshot whose state drives the layout and the messages; set to null when
	 * setOrderData gets no list.
	 */
	OrderListClientDetailResponseEn orderDetail;
	LoadingDialog loadingDialog;
	/**
	 * Supplied by setOrderData; it must be set before a timeout or post result is reported,
	 * because those paths send messages to it.
	 */
	Handler handler;

	/**
	 * Echoed as arg1 on every message so the receiver can match replies to its request.
	 */
	int requestId;

	private View emptyView = null;
	MapView mapView = null;
	AMap aMap = null;
	String orderId;

	int zoomLevel = 17;

	RadioGroup.OnCheckedChangeListener checkedChangeListener = null;

	boolean isCancelled = false;

	boolean isFirstLoad = true;
	Handler uiHandler = new Handler();
	long refreshIntervalMillis = 5000;
	/**
	 * Replaced with a new marker on each refresh rather than moved.
	 */
	Marker driverMarker;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * When true, each driver refresh also moves the camera to frame the driver.
	 */
	boolean followDriver = true;
	/**
	 * Guards startCountdown so only one countdown thread starts; it is cleared when a driver is
	 * assigned and in onDestroy.
	 */
	boolean isPolling = false;

	int counterA = 0;
	int counterB = 0;
	int counterC = 0;
	int counterD = 0;

	// 计时单位为 0.1 秒
	int elapsedTime = 0;
	/**
	 * Compared with elapsedTime, so it uses the same 0.1 s unit: 450 is 45 s, and postOrder raises
	 * it to 1350, which is 135 s. The value 450 also selects the "no service" failure text.
	 */
	int timeoutSeconds = 5 * 90;
	private Thread countdownThread;
	/**
	 * When this is non-empty and equals the incoming order id, updateOrderState returns without
	 * changing the UI.
	 */
	String lastOrderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_order_procedure);
		app = (BidaApplication) getApplication();
		mapView = (MapView) this.findViewById(R.id.bmapView);
		// The MapView must receive onCreate before initMap calls getMap on it.
		mapView.onCreate(savedInstanceState);
		bindViews();
		initMap();
		initData();
		// 设置推图标旋转动画
		startRotateAnimation();

	}

	private void initMap() {
		if (aMap == null) {
			// The map is fetched once and reused on later calls.
			aMap = mapView.getMap();
		}
		// Hides the built-in zoom and my-location controls; locationButton below stands in for the
		// location control.
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setOnMapLoadedListener(new MapLoadedListener(this));

		aMap.setOnMapTouchListener(new MapTouchListener2(this));
		// 实时定位
		locationButton = (ImageButton) findViewById(R.id.mylocation);
		locationButton.setOnClickListener(new LocateDriverClickListener(this));
	}

	public void addStartMarker() {
		if (startIcon == null) {
			startIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_start);
		}
		// startLatLng must be non-null here; updateOrderState checks it before calling.
		MarkerOptions oo = new MarkerOptions().position(startLatLng).icon(
				startIcon);
		startMarker = aMap.addMarker(oo);

	}

	void moveCamera(CameraUpdate u) {
		// Animates to the new camera rather than jumping.
		aMap.animateCamera(u);
	}

	private void bindViews() {
		rotateImage = (ImageView) findViewById(R.id.img_rotate);

		placeOrderLayout = (LinearLayout) findViewById(R.id.placeorder_layout);
		orderListLayout = (LinearLayout) findViewById(R.id.linear_list);

		timeoutLayout = (LinearLayout) findViewById(R.id.timeout_layout);
		messageText = (TextView) findViewById(R.id.tv_message_content);

		messageTimeText = (TextView) findViewById(R.id.tv_message_time);
		countdownText = (TextView) findViewById(R.id.tv_time);
		failText = (TextView) findViewById(R.id.tv_message_fail);

	}

	private void startRotateAnimation() {
		Animation anim = AnimationUtils.
				loadAnimation(this, R.anim.cyclerotate);
		// A linear interpolator keeps the spin speed constant through each repeat.
		final LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		if (anim != null) {
			rotateImage.setVisibility(View.VISIBLE);
			rotateImage.startAnimation(anim);
		}
	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown() {
		// A second call while polling is already true does nothing.
		if (!isPolling) {
			isPolling = true;
			// Interrupts any earlier thread before a new one is created, so two threads never run
			// pollRunnable together.
			if (countdownThread != null) {
				countdownThread.interrupt();
				countdownThread = null;
			}

			countdownThread = new Thread(pollRunnable);
			countdownThread.start();
		}
	}

	Runnable pollRunnable = new OrderTimerRunnable(this);

	void updateOrderState(OrderListClientDetailResponseEn od,
			List<OrderList> orders) {
		// && binds tighter than ||, so this returns when od is null, or when lastOrderId is
		// non-empty and equals od's id.
		if (od == null || (!lastOrderId.equals(""))
				&& lastOrderId.equals(od.getOrderId())) {

			return;
		}
		// State 48 takes the timeout branch in the else below; every other state updates the
		// panels.
		if (od.getState() != 48) {
			// States above 10 mean a driver holds the order.
			if (od != null && od.getState() > 10) {
				// Clearing the flag lets a later startCountdown call start a fresh thread.
				isPolling = false;
				orderListLayout.setVisibility(View.VISIBLE);
				placeOrderLayout.setVisibility(View.GONE);
				timeoutLayout.setVisibility(View.GONE);
				locationButton.setVisibility(View.VISIBLE);
				if (rotateImage.getVisibility() == View.VISIBLE) {
					rotateImage.clearAnimation();
					rotateImage.setVisibility(View.GONE);
				}

				if (startMarker == null && startLatLng != null) {
					addStartMarker();
				}

				// orderList must hold at least one entry here. The last entry's create time is
				// shown as "HH:mm" when it is non-empty; a null or empty value is shown as it is.
				if (orderList.get(orderList.size() - 1).getCreate_time_string() != null
						&& orderList
								.get(orderList.size() - 1)
								.getCreate_time_string().length() > 0) {
					messageTimeText.setText(DateUtil.formatTime(orderList.get(
							orderList.size() - 1).getCreate_time_string(),
							"HH:mm"));
				} else {
					messageTimeText.setText(orderList.get(orderList.size() - 1)
							.getCreate_time_string());
				}

			} else {
				// States of 10 or below: the order is still waiting for a driver.
				orderListLayout.setVisibility(View.GONE);
				placeOrderLayout.setVisibility(View.VISIBLE);
				timeoutLayout.setVisibility(View.GONE);
				// Clearing the map removes every marker, so startMarker is nulled and is drawn
				// again once a driver is assigned.
				startMarker = null;

				if (mapView != null && aMap != null) {
					aMap.clear();
				}
				if (rotateImage.getVisibility() == View.GONE) {
					startRotateAnimation();
				}
				// For example, elapsedTime 123 with the limit 450 shows "12S" and keeps counting.
				// Once elapsedTime reaches the limit, CountdownTask runs at once and switches to
				// the timeout panel.
				if (elapsedTime < timeoutSeconds) {

					countdownText
							.setText(String.valueOf(elapsedTime / 10) + "S");

					startCountdown();
				} else {
					runOnUiThread(new CountdownTask(elapsedTime));

				}

			}

			// The driver panel views are looked up again on each update rather than kept in
			// fields.
			RelativeLayout layoutDriver = (RelativeLayout) findViewById(R.id.rl1);
			TextView driverName = (TextView) findViewById(R.id.txtname);
			TextView txtPhone = (TextView) findViewById(R.id.txtphone);
			TextView btnCancel = (TextView) findViewById(R.id.btn_cancle);
			TextView btnCancel1 = (TextView) findViewById(R.id.btn_cancle1);
			ImageView star1 = (ImageView) findViewById(R.id.txtstar1);
			ImageView star2 = (ImageView) findViewById(R.id.txtstar2);
			ImageView star3 = (ImageView) findViewById(R.id.txtstar3);
			ImageView star4 = (ImageView) findViewById(R.id.txtstar4);
			ImageView star5 = (ImageView) findViewById(R.id.txtstar5);

			// 代驾金牌司机 标识
			final ImageView img_Golddriver = (ImageView) findViewById(R.id.img_goldmedal);

			// 显示或者隐藏取消按钮
			if (od.getState() >= 21) {
				// From state 21 upward both cancel buttons are hidden, so the order can no longer
				// be cancelled from here.
				btnCancel.setVisibility(View.GONE);
				btnCancel1.setVisibility(View.GONE);
			} else {
				btnCancel.setVisibility(View.VISIBLE);
				btnCancel1.setVisibility(View.VISIBLE);
			}

			// Switches on orderDetail rather than od; setOrderData passes the same object, so the
			// two agree on that path.
			switch (orderDetail.getState()) {
			case 21:
				messageText.setText(getResString(R.string.start_DJ));
				break;
			case 23:
				// The wait time is in seconds and is shown in whole minutes. For example, 150
				// gives 2 and reads "…2 min"; 45 gives 0 and shows the "less than" text; 0 or less
				// shows the "start" text.
				if (orderDetail.getWaitTime() > 0) {
					int wTime = orderDetail.getWaitTime() / 60;
					if (wTime > 0) {
						messageText.setText(getResString(R.string.driver_load) + wTime
								+ getResString(R.string.min));
					} else {
						messageText.setText(getResString(R.string.less_than));
					}
				} else {
					messageText.setText(getResString(R.string.start_load));
				}

				break;
			case 20:
				messageText.setText(getResString(R.string.arrive));
				break;
			case 22:
				messageText.setText(getResString(R.string.over_DJ));
				break;
			case 30:
				messageText.setText(getResString(R.string.order_accomplish));
				break;
			// 取消订单的状态
			case 40:
				messageText.setText(getResString(R.string.client_order_cancel));
				break;
			case 41:
				messageText.setText(getResString(R.string.driver_cancel_order));
				break;
			case 45:
				messageText.setText(getResString(R.string.ESQ_cancel_order));
				break;

			case 11:
				messageText.setText(getResString(R.string.Glad_at_your_service));
				// For a level-1 driver with order sub-type 0, the image screen opens only once per
				// order. The preference key equal to the order id marks the order as seen, so
				// contains() is true on later updates.
				if (orderDetail.getDriverLevel() == 1
						&& orderDetail.getOrderSubType() == 0
						&& !preferences.contains(orderDetail.getOrderId())) {
					Intent intent = new Intent();
					intent.setClass(CurrentOrderProcedureActivity.this,
							CustomImageView.class);

					preferences.edit()
							.putBoolean(orderDetail.getOrderId(), false)
							.commit();

					String luckyID = preferences.getString(
							"luck_order_id", "");
					// Appends the id with a leading comma, so "" becomes ",A", and then ",A,B".
					luckyID += "," + orderDetail.getOrderId();
					preferences.edit()
							.putString("luck_order_id", luckyID).commit();
					startActivity(intent);

				}
				break;

			default:
				break;
			}

			// The click listeners are rebound on every update so that they capture the latest
			// order.
			layoutDriver.setOnClickListener(new CallDriverClickListener2(this,
					od));
			btnCancel.setOnClickListener(new CancelOrderClickListener2(this));
			btnCancel1.setOnClickListener(new CancelConfirmClickListener(this));

			// 司机名称
			driverName.setText(String.valueOf(od.getDriverName()));
			txtPhone.setText(od.getPhone());

			if (od.getDriverLevel() == 1) { // 金牌司机
				img_Golddriver.setVisibility(View.VISIBLE);
			} else {
				img_Golddriver.setVisibility(View.GONE);

			}

			// 评星
			List<Integer> starList = new ArrayList<Integer>();

			// The grade uses a 0–10 half-star scale. For example, x = 7 gives full stars for i =
			// 0–2 (i < 3), a half star at i = 3 (7 == 3*2+1) and an empty star at i = 4.
			int x = orderDetail.getGrade();

			for (int i = 0; i < 5; i++) {
				if (i < (x / 2)) {
					starList.add(R.drawable.fullstar_middle);
				} else {
					if (x == i * 2 + 1) {
						starList.add(R.drawable.halfstar_middle);
					} else {
						starList.add(R.drawable.emtystar_middle);
					}
				}
			}

			// Decodes each chosen drawable into a bitmap for its star view.
			star1.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), starList.get(0)));
			star2.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), starList.get(1)));
			star3.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), starList.get(2)));
			star4.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), starList.get(3)));
			star5.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), starList.get(4)));

		} else {
			// State 48: the wait has lapsed, so the spinner stops and the timeout panel shows.
			if (rotateImage.getVisibility() == View.VISIBLE) {
				rotateImage.clearAnimation();
				rotateImage.setVisibility(View.GONE);
			}
			// 显示超时和取消布局
			orderListLayout.setVisibility(View.GONE);
			placeOrderLayout.setVisibility(View.GONE);
			timeoutLayout.setVisibility(View.VISIBLE);

			// The default limit of 450 gives the "no service" text; any other limit, such as 1350
			// after a repost, gives the "serving" text.
			if (timeoutSeconds == 5 * 90) {
				failText.setText(getResString(R.string.sorry_no_server));
			} else {
				failText.setText(getResString(R.string.sorry_serveing));
			}

			// Reports the timeout to the handler with the request id and the limit that was
			// reached.
			Message m = new Message();
			m.what = 200;
			m.arg1 = requestId;
			m.arg2 = timeoutSeconds;
			handler.sendMessage(m);
		}
	}

	// 取消订单
	void cancelOrder(String ordId) {
		// The loading dialog stays up until the callback handles the cancel reply.
		showLoadingDialog();
		CancelBookingOrderRequest cancelrequest = new CancelBookingOrderRequest();
		cancelrequest.getRequestModel().setOrderId(ordId);
		BusinessHttpClient.getInstance().requestAsync(this, cancelrequest,
				new ProcedureLoadCallback(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		// The map view follows the activity lifecycle, as AMap's MapView requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map state is saved into the same bundle that onCreate later passes to
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// 在离开页面时，清除缓存，确保地图资源能够被正确的释放
		if (orderDetail != null) {
			// An order still in state 0 when the screen closes logs the "back" event to both
			// analytics services.
			if (orderDetail.getState() == 0) {
				MobclickAgent.onEvent(this, "appointment_back");
				StatService.trackCustomEvent(this,"dj_navi_back");
			}
		}
		// Clears the polling flag before the map is destroyed.
		isPolling = false;
		mapView.onDestroy();
		// Nulling mapView makes refreshDriverMarker and the map-clearing steps skip their map work
		// after destroy.
		mapView = null;
		super.onDestroy();

	}

	@Override
	protected boolean handleBack() {
		// Drops pending HTTP requests tied to this activity before finishing, so no callback runs
		// on a closed screen; returning true marks the back press as handled.
		BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the activity itself.
		return true;
	}

	private void initData() {
		// The order to repost comes from app data, and the order id comes from the "OrderId"
		// intent extra.
		postOrderModel = appData.getPostOrder();

		orderId = getIntent().getStringExtra("OrderId");

	}

	Runnable cancelRunnable = new CancelOrderRunnable(this);
	Runnable timeoutRunnable = new OrderStatusLoadRunnable(this);

	Runnable orderDetailRunnable = new StartDataLoadRunnable(this);
	Runnable statusRunnable = new RefreshRestartRunnable(this);
	Runnable refreshRunnable = new OrderDetailRefreshRunnable2(this);

	void requestOrderDetail(int isFirstCreate) {
		// Drops any queued run of orderDetailRunnable so that a direct call is not followed by a
		// duplicate request.
		uiHandler.removeCallbacks(orderDetailRunnable);
		if (orderId != null) {
			// The loading dialog shows only when the caller passes 1, typically the first load.
			if (isFirstCreate == 1) {
				showLoadingDialog();
			}
			OrderDetailMuliteRequest srequest = new OrderDetailMuliteRequest();

			srequest.setOrderId(orderId);

			BusinessHttpClient.getInstance().requestAsync(this, srequest,
					new ProcedureDataCallback(this));
		}
	}

	final void refreshDriverMarker() {
		if (mapView != null) {
			// The driver marker is drawn only after a driver is assigned (state above 10) and a
			// latitude is present.
			if (orderDetail != null && orderDetail.getState() > 10) {
				if (orderDetail != null && orderDetail.getOrderId() != null
						&& orderDetail.getLatitude() != null) {

					if (driverMarker != null) {
						driverMarker.remove();
					}

					// The coordinate strings are parsed with Float.valueOf, so they keep float
					// precision before widening to double.
					LatLng driver = new LatLng(Float.valueOf(orderDetail
							.getLatitude()), Float.valueOf(orderDetail
							.getLongitude()));

					// The user's own position comes from the "lat" and "lng" preferences; a
					// missing value parses as 0.
					LatLng mine = new LatLng(Float.valueOf(preferences
							.getString("lat", "0")), Float
							.valueOf(preferences
									.getString("lng", "0")));

					// The marker icon is this inflated view, turned into a bitmap by
					// BitmapDescriptorFactory.fromView with the distance text already set.
					View v = LayoutInflater.from(this).inflate(
							R.layout.order_driver_item, null);
					TextView txt_juli = (TextView) v.findViewById(R.id.txt_juli);
					String distText = distanceText(driver, mine);
					txt_juli.setText(distText);

					MarkerOptions ooB = new MarkerOptions()
							.position(driver)
							.icon(BitmapDescriptorFactory.fromView(v));
					driverMarker = aMap.addMarker(ooB);

					if (followDriver) {
						zoomToDriver(driver);
					}

					// The driver photo load receives the same distance text and position as the
					// marker just added.
					imageLoader.loadImage(orderDetail.getPhoto(),
							new DriverMarkerLoadListener2(this, distText,
									driver));

				}
			}

		}

	}

	private String distanceText(LatLng lat1, LatLng lat2) {
		// AMapUtils returns the straight-line distance in meters.
		double distance = AMapUtils.calculateLineDistance(lat1, lat2);
		DecimalFormat format = new DecimalFormat("#.#");
		String mDistText = getResString(R.string.distance_point);
		// Below 1 km the meters are truncated, so 856.7 shows as 856 meters; otherwise kilometers
		// with one decimal, so 2460 shows as 2.5 km.
		if (distance < 1000) {
			mDistText += (int) distance + getResString(R.string.meter);
		} else {
			mDistText += format.format(distance / 1000)
					+ getResString(R.string.km);
		}
		return mDistText;
	}

	void zoomToDriver(LatLng driver) {
		// With a start point, the camera frames both the start and the driver; without one, it
		// only recenters on the driver.
		if (startLatLng != null) {
			List<LatLng> list = new ArrayList<LatLng>();
			list.add(startLatLng);
			list.add(driver);

			// The outer limits of latitude and longitude, so the first point replaces all four.
			double maxLat = -90;
			double maxLon = -180;
			double minLat = 90;
			double minLon = 180;
			for (LatLng p : list) {
				maxLat = Math.max(maxLat, p.latitude);
				maxLon = Math.max(maxLon, p.longitude);
				minLat = Math.min(minLat, p.latitude);
				minLon = Math.min(minLon, p.longitude);
			}

			LatLng northeast = new LatLng(maxLat, maxLon);
			LatLng southwest = new LatLng(minLat, minLon);
			LatLngBounds bounds = new LatLngBounds.Builder().include(northeast)
					.include(southwest).build();
			// Fits the box with 5 pixels of padding.
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
		} else {
			// changeLatLng keeps the current zoom and only moves the center.
			moveCamera(CameraUpdateFactory.changeLatLng(driver));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any request code with RESULT_OK sends message 300 tagged with the request id.
		if (resultCode == RESULT_OK) {
			Message m = new Message();
			m.what = 300;
			m.arg1 = requestId;
			handler.sendMessage(m);

		}

	}

	private void postOrder(PostOrderModel m) {
		// Without an order model, a confirm dialog with the "info lost" text shows and nothing is
		// sent.
		if (m == null) {
			ProcedureTickMessage pt = new ProcedureTickMessage(this);
			pt.showConfirmDialog(this, getResString(R.string.news_lose));
			return;
		}

		orderListLayout.setVisibility(View.GONE);
		placeOrderLayout.setVisibility(View.VISIBLE);
		timeoutLayout.setVisibility(View.GONE);
		// Raises the limit to 1350 tenths (135 s) and restarts the count from zero; this also
		// switches the timeout text to the "serving" variant.
		timeoutSeconds = 5 * 270;
		elapsedTime = 0;
		startMarker = null;

		if (mapView != null && aMap != null) {
			aMap.clear();

		}
		countdownText.setText("0S");
		startCountdown();
		showLoadingDialog();
		// The user code and recommend code are blanked before the order is sent.
		m.setuCode("");
		m.setRecommendCode("");
		postOrderRequest request = new postOrderRequest();

		request.setRequestModel(m);

		BusinessHttpClient.getInstance().requestAsync(this, request,
				new ProcedureStateCallback(this));
	}

	public void setPostOrderModel(PostOrderModel orderModel) {
		this.postOrderModel = orderModel;
	}

	/**
	 * ms and timeout are in 0.1 s units. Steps run in order: store the handler and id, load the
	 * data, optionally repost, then update the panels and the driver marker.
	 */
	public void setOrderData(OrderDetailMuliteResponse.OrderMulteDetaillist ordeList, int id, int ms,
			int timeout, boolean needPostOrder, Handler h) {
		this.handler = h;
		requestId = id;

		this.timeoutSeconds = timeout;
		elapsedTime = ms;
		if (ordeList == null) {
			orderList = null;
			orderDetail = null;
		} else {

			orderList = ordeList.getList();
			orderDetail = ordeList.getOrderDetail();
		}
		// postOrder resets timeoutSeconds to 1350 and elapsedTime to 0, overriding the values just
		// passed in, before updateOrderState reads them.
		if (needPostOrder) {
			postOrder(postOrderModel);
		}
		updateOrderState(orderDetail, orderList);
		refreshDriverMarker();
	}

	/**
	 * Handles a post-order reply: on error code 0 it sends message 100 carrying the new order id
	 * as obj and the time as arg1.
	 */
	class PostOrderTimerTask implements Runnable {
		int time;

		public PostOrderTimerTask(int m) {
			time = m;
		}

		@Override
		public void run() {

			dismissLoadingDialog();
			// Looks up the postOrderResponse bean by its class name rather than taking it as an
			// argument.
			postOrderResponse response = (postOrderResponse) BusinessFactory
					.getResponseBeanByName("com.talrilix.business.postOrderResponse");

			if (response != null && response.getErrorCode() == 0) {
				String orderid = response.getDistributeOrderId();
				Message m = new Message();
				m.what = 100;
				m.obj = orderid;
				m.arg1 = time;
				StatService.trackCustomEvent(CurrentOrderProcedureActivity.this,
						"postorder_timer_daijiao");
				MobclickAgent.onEvent(CurrentOrderProcedureActivity.this,
						"postorder_timer_daijiao");
				handler.sendMessage(m);
				Log.d("", time + "---->" + orderid);
			}

		}
	}

	/**
	 * Handles a failed post: a reply with content shows its error comment, and no reply shows the
	 * generic "get data failed" text.
	 */
	class PostOrderFailTask implements Runnable {
		final CurrentOrderProcedureActivity activity = CurrentOrderProcedureActivity.this;
		int time;

		public PostOrderFailTask(int m) {
			time = m;
		}

		@Override
		public void run() {

			dismissLoadingDialog();
			postOrderResponse response = (postOrderResponse) BusinessFactory
					.getResponseBeanByName("com.talrilix.business.postOrderResponse");
			// No dialog is shown on an activity that is closing.
			if (isFinishing())
				return;
			if (response != null) {

				ProcedureMessageSender slc = new ProcedureMessageSender(this);
				slc.showConfirmDialog(CurrentOrderProcedureActivity.this,
						response.getErrorComment());

			} else {
				ProcedureRetryMessageSender slc = new ProcedureRetryMessageSender(
						this);
				slc.showConfirmDialog(
						CurrentOrderProcedureActivity.this,
						CurrentOrderProcedureActivity.this.getResources()
								.getString(R.string.get_data_fail));

			}
		}

	}

	/**
	 * Shows the elapsed tenths as whole seconds and switches to the timeout panel once time
	 * reaches timeoutSeconds.
	 */
	class CountdownTask implements Runnable {
		int time;

		public CountdownTask(int m) {
			time = m;
		}

		@Override
		public void run() {
			countdownText.setText(String.valueOf(time / 10) + "S");
			if (time >= timeoutSeconds) {
				// The display is clamped to the limit: time 460 with a limit of 450 shows "45S",
				// not "46S".
				countdownText.setText((timeoutSeconds / 10) + "S");
				if (rotateImage.getVisibility() == View.VISIBLE) {
					rotateImage.clearAnimation();
					rotateImage.setVisibility(View.GONE);
				}

				Message m = new Message();
				m.what = 200;
				m.arg1 = requestId;
				m.arg2 = timeoutSeconds;
				handler.sendMessage(m);
				orderListLayout.setVisibility(View.GONE);
				placeOrderLayout.setVisibility(View.GONE);
				timeoutLayout.setVisibility(View.VISIBLE);

				if (timeoutSeconds == 5 * 90) {
					failText.setText(getResString(R.string.sorry_no_server));
				} else {
					failText.setText(getResString(R.string.sorry_serveing));
				}

			}

		}
	}

}
