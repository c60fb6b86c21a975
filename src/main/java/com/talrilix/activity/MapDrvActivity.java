/*
 * Runs the map screen for booking drivers: it finds the user, shows nearby drivers as map markers,
 * and places orders. A location fix is written to SharedPreferences, with the real position under
 * reallat/reallng and the pickup point under lat/lng, and then moves the camera there. The fix
 * also starts a timer poll whose responses come back through showDrivers or showDriverMarkers,
 * which redraw the markers and fit the camera around them. setOrderMode switches between browsing
 * and order mode, and the left menu text reading "取消" is the flag that most methods read to tell
 * which mode is on. The many helper objects made in the constructor each hold this activity and
 * call back into its package-private methods.
 */
package com.talrilix.activity;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrilix.R;
import com.talrilix.adapter.DriverAdapter;
import com.talrilix.business.AdvertisementBellRequst;
import com.talrilix.business.AdvertisementStateRequst;
import com.talrilix.business.AppActivateRequest;
import com.talrilix.business.CheckupRequest;
import com.talrilix.business.DrvResponse;
import com.talrilix.business.GetCityBannerRequest;
import com.talrilix.business.GetDriverNewRequest;
import com.talrilix.business.GetDriverNewResponse;
import com.talrilix.business.GetUserAddrRequest;
import com.talrilix.business.IsOpenCityRequest;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.business.PostReplaceCallOrderRequest;
import com.talrilix.business.PriceRuleRequest;
import com.talrilix.business.ReflashInfoRequest;
import com.talrilix.business.RewardAmountRequest;
import com.talrilix.business.UpdateInfoRequest;
import com.talrilix.business.UpdateInfoResponse;
import com.talrilix.business.getCouponListRequest;
import com.talrilix.business.getUrlRequest;
import com.talrilix.business.model.CityBannerBean;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.model.PostReplaceCallOrderModel;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.uimodel.ContactUIModel;
import com.talrilix.business.postOrderRequest;
import com.talrilix.cache.CacheCleaner;
import com.talrilix.cache.ResponseCache;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.ChannelUtil;
import com.talrilix.util.DensityUtil;
import com.talrilix.util.ObjectCache;
import com.talrilix.util.StringUtil;
import com.talrilix.util.SystemUtil;
import com.talrilix.util.TestFileWriter;
import com.talrilix.widget.DriverCategorySeekBarView;
import com.talrilix.widget.MyOrderView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

/**
 * The main map screen: it shows nearby drivers as markers, switches between browsing and order
 * mode, and starts orders. It acts as the map's info-window adapter and location source, and
 * takes the fixes of the location client.
 */
public class MapDrvActivity extends BaseActivity implements
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
		LocationSource, AMapLocationListener {
	private LinearLayout feeAboutLayout;
	TextView timeNearText;
	private ImageView peccancyImage;
	AMap aMap;
	private RelativeLayout mapLayout;
	MapView mapView;
	private LinearLayout addrLayout;
	private FrameLayout rotateLayout;
	private LinearLayout listLayout;
	TextView addressText; 
	private ImageButton pinButton;
	private ImageButton myLocationButton;
	private ListView driverListView;
	private View emptyView = null;
	private final int requestRefresh = 111;
	private RelativeLayout activeCenterLayout;
	RelativeLayout changeModelLayout;
	DrawerLayout drawerLayout;
	View leftDrawer;
	/**
	 * Taken from each DrvResponse. While it is true, drivers whose distance is above 3 are left
	 * off the map and the list, and computeNearestDistance may send message 7.
	 */
	boolean rewardsOnly;
	LatLngBounds bounds;
	boolean rewardsShown;
	/**
	 * The selected driver category. It is the key into driverResponseCache, the index into
	 * cityBanners in getOrderTypeText, and the order subtype that submitPostOrder sends. Only 0
	 * and 1 have fixed titles when no banners are loaded, and only 1 gets the gold icon.
	 */
	int driverType = 0;
	TextView leftMenuText;
	private TextView titleText, postOrderTypeText;
	private ImageView titlePic;
	private RelativeLayout newTitleLayout;
	private LinearLayout bottomTypeLayout;
	private DisplayImageOptions iconOptions, photoOptions;
	boolean bannerLoading = false;
	String normalDriverName="普通司机";
	private BidaApplication app;
	private FrameLayout splashLayout; 
	private Handler handler = new Handler();
	/**
	 * Drivers from the last response. Marker titles are indices into this list, so it has to be
	 * replaced together with the markers or info windows will show the wrong driver.
	 */
	List<DriverSimpleInfoModel> driverList;
	private int pollCount = 0; 
	/**
	 * Smallest driver distance found by computeNearestDistance; submitPostOrder passes it to
	 * RewardsActivity as minjuli.
	 */
	private double nearestDistance;
	boolean windowFocused;
	OrderInfo orderInfo; 
	boolean resumed = true; 
	LocationSource.OnLocationChangedListener mListener;
	private LinearLayout lineBottom;
	private FrameLayout toggleMenuButton;
	private WindowManager.LayoutParams markerLayoutParams;
	ArrayList<CityBannerBean> cityBanners = new ArrayList<CityBannerBean>();
	/**
	 * Holds the last driver response for each category, keyed by driverType as a string, so
	 * category 1 is stored under "1". Each showDriverMarkers call overwrites that key, and a null
	 * result is stored too.
	 */
	HashMap<String, GetDriverNewResponse> driverResponseCache = new HashMap<String, GetDriverNewResponse>();
	private LinearLayout recommendCodeLayout;
	LinearLayout recommendLayout;
	TextView recommendCodeText;
	String recommendCode;
	/**
	 * Set from the ispaybyme extra of result 1001, and sent by sendReplaceCallOrder as isUseAmount
	 * 1 when true and 0 when false.
	 */
	private boolean payByMe = false;
	/**
	 * A single Timer carries every LocationPollTask that startDriverThread schedules, so
	 * cancelling it in onDestroy stops all of them at once.
	 */
	private Timer timer = new Timer();
	private boolean destroyed = false;
	private String logTag = MapDrvActivity.class.getSimpleName();
	/**
	 * Time of the first back press, in milliseconds. A second press within 2000 ms of it exits the
	 * screen.
	 */
	private long lastBackTime = 0;
	private TextView nameText;
	/**
	 * Coupons shown in order mode. couponIndex points into this list.
	 */
	List<DiscountModel> couponList;
	long lastLocateTime = 0;
	long backPressInterval = 2000;
	private DriverCategorySeekBarView seekBarView;
	private LatLng defaultLatLng = new LatLng(0, 0);
	private TextView hasOrderText;
	MyOrderView myOrderView;
	ImageView feeArrow;
	/**
	 * Request codes matched in onActivityResult. Results for 1000, 1001 and 1112 are matched as
	 * literals further down.
	 */
	private final int requestPickPoint = 100;
	private final int requestDaijiao = 101;
	private final int requestCoupon = 102;
	private final int requestUnused = 103;
	boolean enabled = true;
	RelativeLayout replaceCallLayout;
	TextView replaceCallText;
	TextView phoneText;
	ImageView replaceCallArrow;
	private FrameLayout replaceCallFrame;
	private MediaPlayer mediaPlayer;
	/**
	 * Markers currently on the map. They come from addMarkers, and their titles are indices into
	 * driverList.
	 */
	List<Marker> markers;
	private boolean flag = false;
	int selectedIndex = 0;
	int pendingOrderCount = 0;
	int lastDriverCount = 0;
	int maxDriverCount = 0;
	boolean hasActivityResult;
	boolean pendingFlag;
	com.talrilix.widget.LoadingDialog bubbleWidget;
	/**
	 * Orders returned by loadOrderMap. When it holds more than 3 entries, submitPostOrder shows
	 * the max-points dialog instead of posting.
	 */
	LinkedHashMap<String, OrderInfo> orderMap = new LinkedHashMap<String, OrderInfo>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Options for the markers being built. It is cleared at the start of every redraw and then
	 * handed to aMap.addMarkers in a single call.
	 */
	ArrayList<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
	/**
	 * When false, onStart skips one location activation and then sets this back to true, so a
	 * pickup point chosen in the address search is not overwritten by a fresh fix.
	 */
	boolean locationActive=true;
	private GeocodeSearch geocodeSearch = null;
	boolean navigating=true;
	// Where the last touch on the map went down and up, in pixels.
	int downX, downY, upX, upY;

	/**
	 * Set to true whenever fitMapToDrivers has framed the drivers.
	 */
	boolean boundsFitted;

	/**
	 * Zoom level used when the map first opens and each time order mode starts.
	 */
	int zoomLevel = 17;
	
	/**
	 * Index of the chosen coupon in couponList; -1 means no coupon.
	 */
	int couponIndex = 0;

	GeocodeSearch.OnGeocodeSearchListener geocodeListener;
	Runnable locationTask;
	Runnable cityCheckTask;
	Runnable networkCheckTask;
	Handler uiHandler;
	Runnable orderRefreshTask;
	Runnable markerRefreshTask;
	Runnable driverRefreshTask;
	Runnable driverCountTask;
	Runnable bannerTask;
	Runnable repaintTask;
	private final MediaPlayer.OnCompletionListener playbackCompleteListener;
	Runnable driverPollTask;
	Runnable mapResetTask;
	private AMapLocationClientOption locationOption = null;
	private AMapLocationClient locationClient = null;
	Runnable cameraTask;
	Runnable routeTask;
	public long lastTouchTime = 0;
	Runnable cameraMoveTask;
	Runnable mapLoadTask;
	Runnable driverQueryThread;
	private DriverCategorySeekBarView.OnBannerSelectedListener seekBarListener;
	Runnable drawerTask;
	Runnable tipTask;
	Runnable closeTask;
	Runnable reloadTask;
	/**
	 * Builds each callback and task object with this activity, so they can reach its fields and
	 * package-private methods. Fields that have initializers, such as the handler and the timer,
	 * are already set before this body runs.
	 */
	public MapDrvActivity() {
		geocodeListener = new MapGeocodeListener(this);
		locationTask = new DriverInfoUpdater(this);
		cityCheckTask = new ToggleOrderRunnable(this);
		networkCheckTask = new DrvFetchRunnable(this);
		uiHandler = new MapDrvHandler(this);
		orderRefreshTask = new BellAdvertisementTask(this);
		markerRefreshTask = new StateAdvertisementTask(this);
		driverRefreshTask = new AppUpdateCheckTask(this);
		driverCountTask = new NearbyDriverCheckTask(this);
		bannerTask = new UserInfoRefresher(this);
		playbackCompleteListener = new ReplayOnCompletionListener(this);
		driverPollTask = new CouponListUpdater2(this);
		mapResetTask = new UrlConfigSaver(this);
		cameraTask = new PostOrderTask(this);
		routeTask = new PostOrderFailureTask(this);
		cameraMoveTask = new CityBannerLoader(this);
		mapLoadTask = new PriceRuleDisplayTask(this);
		driverQueryThread = new PeriodicRefreshTask(this);
		seekBarListener = new DriverCategoryListener(this);
		drawerTask = new RewardAmountFetcher(this);
		tipTask = new UserAddrSaver(this);
		closeTask = new UpdateInfoHandler(this);
		repaintTask = new ReplaceCallOrderErrorTask(this);
		reloadTask = new ReplaceCallOrderTask(this);
		exitTask = new AppActivateHandler(this);
	}
	Runnable exitTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call below. initViews must run before
		// initViewListeners and initMapListeners, because those read the views it looks up.
		setContentView(R.layout.newmain_layout);
		requestUpdateInfo();
		splashLayout = (FrameLayout) findViewById(R.id.splash);
		checkRefreshTime();
		initViews();
		initViewListeners();
		// MapView gets its lifecycle calls forwarded from this activity's lifecycle methods; this
		// call comes after initViews, which has already fetched aMap.
		mapView.onCreate(savedInstanceState);
		initMap();
		initMapListeners();
		// Starts the category bar with no banners; requestCityBanner replaces them later.
		setCityBanners(null);
		bannerLoading = false;
		app = (BidaApplication) getApplication();
		enableLayoutTransition();
		requestCheckup();
		requestAdvertisementState();
		requestRewardAmount();
		// The user address and user info requests go out only when someone is logged in. The
		// app-activate request is sent only until the is_post_app_activate flag has been stored.
		if (!isNotLoggedIn()) { 
			requestUserAddress();
		} 
		requestAdvertisementBell();
		openCurrentOrder();
		if (!isNotLoggedIn()) { 
			requestUserInfo();
		}
		if (!preferences.getBoolean("is_post_app_activate", false)) {
			requestAppActivate();
		}
		showCommentDialog();
	} 

	private void openCurrentOrder() {
		// Opens the current-order screen on top of this one only when the launching intent carries
		// opencurrentorderactivity = 1 and a non-null OrderId.
		int openNow = getIntent().getIntExtra("opencurrentorderactivity", 0);
		if (openNow == 1) {
			String orderId = getIntent().getStringExtra("OrderId");
			if (orderId != null) {
				Intent intent = new Intent(this, CurrentOrderNewActivity.class);
				intent.putExtra("OrderId", orderId);
				startActivity(intent);
			}
		}
	}
	private void initViewListeners() {
		initSlidingMenu();
		refreshSlidingMenu();
		phoneText.setText(preferences.getString("CusPhone", ""));
		// Square layout params whose side is the with_for_marker dimension.
		int viewSize = (int) getResources().getDimension(R.dimen.with_for_marker);
		markerLayoutParams = new WindowManager.LayoutParams(viewSize, viewSize);


		// The replace-call entry is shown here only for a logged-in user whose
		// is_support_replace_call preference is 1; onResume then sets its visibility from the
		// login state alone.
		if (!isNotLoggedIn()) {
			if (preferences.getInt("is_support_replace_call", 0) == 1) {
				replaceCallFrame.setVisibility(View.VISIBLE);
			}
		}
		recommendLayout.setOnClickListener(new SelectCouponClickListener(this));
		feeAboutLayout.setOnClickListener(new EstimateCostClickListener(this));
		changeModelLayout = (RelativeLayout) findViewById(R.id.ib_change_model);
		activeCenterLayout = (RelativeLayout) findViewById(R.id.relative_active_center);
		changeModelLayout.setOnClickListener(new HideBannerClickListener(this)); 
		activeCenterLayout.setOnClickListener(new ActiveCenterClickListener(this));
		toggleMenuButton.setOnClickListener(new CancelOrderClickListener3(this));
		leftDrawer.findViewById(R.id.img_menu_close).setOnClickListener(new CloseDrawerClickListener(this));
		replaceCallFrame.setOnClickListener(new ToggleOrderPanelClickListener(this));
		replaceCallLayout.setOnClickListener(new ReplaceCallClickListener(this));
	}

	private void showNetworkDialog() {
		// Offers the network settings dialog only when there is no connection.
		boolean networkConnected = BusinessHttpClient.isNetworkConnected(this);
		if (!networkConnected) {
			NetworkSettingsDialog capture = new NetworkSettingsDialog(this);
			capture.showDialogWithTexts(this, true, "", getResString(R.string.go_set),
					getResString(R.string.know), getResString(R.string.set_work_wifi));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any return from a child screen is recorded here, including a cancelled one.
		hasActivityResult = true;
		if (resultCode == RESULT_OK) {
			// With no network, the method shows a toast and returns at once, which also skips the
			// 2000 and 1001 handling below.
			if (!BusinessHttpClient.isNetworkConnected(this)) {
				showToast(getResString(R.string.network));
				return;
			} else {
				switch (requestCode) {
					case requestCoupon:
						if (resultCode == RESULT_OK) {
							// An id of -1 means the user chose no coupon: the label is changed and
							// discountMoney is emptied. Any other id is used to index couponList
							// to get the discount code.
							couponIndex = data.getIntExtra("id", 0);
							if (couponIndex == -1) {
								recommendCodeText.setText("不使用优惠券");
								preferences.edit()
								.putString("discountMoney", "").commit();
								recommendCode = "";
							} else {
								recommendCode = couponList.get(couponIndex)
										.getDiscountCode();
							}
						}
						break;
					case requestPickPoint:
						// More than 3 orders after reloading blocks order mode and shows the
						// max-points dialog; for example, 4 orders are refused while 3 are
						// accepted.
						loadOrderMap(false);
						if (appData.getOrders() != null) {
							if (appData.getOrders().size() > 3) {
								EmptyDialogCallbackA lsub = new EmptyDialogCallbackA(this);
								lsub.showConfirmDialog(
										this,
										getResources()
										.getString(
												R.string.maxnumber_point));
								return;
							}
						}
						setOrderMode(true);
						break;
					case requestDaijiao:
						loadOrderMap(false);
						// Only when a post order exists is the number of orders checked against
						// the limit of 3 before the other order screen opens with the coupon list.
						if (appData.getPostOrder() != null) {
							if (appData.getOrders().size() > 3) {
								EmptyDialogCallbackB l = new EmptyDialogCallbackB(this);
								l.showConfirmDialog(
										this,
										getResources()
										.getString(
												R.string.maxnumber_point));
								return;
							}
						}

						MobclickAgent.onEvent(this, "daijiao");
						StatService.trackCustomEvent(this, "daijiao");
						Intent intent = new Intent();
						intent.setClass(this, PostDJOrderActivity.class);
						intent.putExtra("DrvModel", (Serializable) null);
						intent.putExtra("list", (Serializable) couponList);
						startActivityIfReady(this, intent, false);
						break;
					case requestUnused:
						// The address search stored the picked pickup (city_straddr, lat, lng);
						// opening it cleared locationActive, so no location fix replaces it.
						addressText.setText(preferences.getString("city_straddr", ""));
						animateMapCamera(CameraUpdateFactory.changeLatLng(new LatLng(
								Double.valueOf(preferences.getString("lat", "0")),
								Double.valueOf(preferences.getString("lng", "0")))));
						startDriverThread(false);
						break;
					case 1112:
						// Result 1112 only redraws the sliding menu.
						refreshSlidingMenu(); 
						break;
					default:
						break;
					}
				}
			}
		// Result code 2000 leaves order mode, whatever the request code was.
		if (resultCode == 2000) {
			setOrderMode(false);
		}
		// Request 1001 with RESULT_OK brings back a phone number, a display name and the pay-by-me
		// choice for the replace-call order.
		if (requestCode == 1001&&resultCode ==RESULT_OK) {
			String phone=data.getStringExtra("phone");
			String name=data.getStringExtra("phonename");
			payByMe =data.getBooleanExtra("ispaybyme", false);
			nameText.setText(name);
			phoneText.setText(phone);
		}
		// ReplaceCallActivity answers request 1001 with code 2003 and the chosen contact.
		if (requestCode == 1001 && resultCode == 2003) {
			ContactUIModel contact = (ContactUIModel) data.getSerializableExtra("contact_info");
			nameText.setText(contact.getName());
			phoneText.setText(contact.getPhone());
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void enableLayoutTransition() {
		// LayoutTransition only exists from API 11 on, so older devices keep the bottom bar
		// without animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			LayoutTransition l = new LayoutTransition();
			lineBottom.setLayoutTransition(l);
		}
	}

	private void checkRefreshTime() {
		// The first run only stores the current time. After that, the cache is cleared once the
		// stored time is 7 or more whole days old, and the stored time is then reset.
		long time = preferences.getLong("time", 0);
		long currentTime = System.currentTimeMillis();
		if (time == 0) {
			SharedPreferences.Editor e = preferences.edit();
			e.putLong("time", currentTime);
			e.commit();
		} else {
			long t = currentTime - time;
			// whole days first, then the half day is added and cut off again
			long n = (long) (t / 86400000L + 0.5);
			if (Math.abs(n) >= 7) {
				CacheCleaner.clearCache(this, new String[0]);
				SharedPreferences.Editor e = preferences.edit();
				e.putLong("time", currentTime);
				e.commit();
			}
		}
	}

	private void initViews() {
		peccancyImage = (ImageView) findViewById(R.id.img_peccancy);
		lineBottom=(LinearLayout)findViewById(R.id.line_bottom);
		mapLayout = (RelativeLayout) findViewById(R.id.map_layout);
		rotateLayout= (FrameLayout) findViewById(R.id.rotate_layout);
		mapView = (MapView) findViewById(R.id.map_view);
		// The map object is fetched only once, and the location style is applied to it straight
		// away, so the map's location layer starts calling activate from inside initViews.
		if (aMap == null) {
			aMap = mapView.getMap();
			initLocationStyle();
		}
		addressText = (TextView)findViewById(R.id.tv_address);
		recommendCodeText = (TextView)findViewById(R.id.et_recommendcode);
		pinButton = (ImageButton)findViewById(R.id.pin);
		addrLayout = (LinearLayout)findViewById(R.id.addr_layout);
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		leftDrawer = findViewById(R.id.left_drawer);
		seekBarView = (DriverCategorySeekBarView)findViewById(R.id.view_seek_bar);
		// Category changes on the seek bar are reported to seekBarListener.
		seekBarView.setBannerListener(seekBarListener);
		myOrderView = (MyOrderView)findViewById(R.id.my_order);
		bottomTypeLayout = (LinearLayout)findViewById(R.id.lin_select_type_bottom);
		titleText = (TextView)findViewById(R.id.txt_title);
		titlePic = (ImageView)findViewById(R.id.txt_title_pic);
		leftMenuText = (TextView)findViewById(R.id.txt_left_menu);
		hasOrderText = (TextView)findViewById(R.id.txt_has_order);
		postOrderTypeText = (TextView)findViewById(R.id.txt_post_order_by_type);
		timeNearText = (TextView)findViewById(R.id.txt_time_near);
		newTitleLayout = (RelativeLayout)findViewById(R.id.new_tittle_layout);
		toggleMenuButton = (FrameLayout)findViewById(R.id.ib_toggle_menu);
		listLayout = (LinearLayout)findViewById(R.id.list_layout);
		recommendCodeLayout = (LinearLayout)findViewById(R.id.linear_recommendcode_content);
		feeAboutLayout=(LinearLayout)findViewById(R.id.relativ_about_fee);
		recommendLayout=(LinearLayout)findViewById(R.id.relativ_recommend);
		feeArrow = (ImageView) findViewById(R.id.img_enter_fee_about);
		replaceCallText =(TextView) findViewById(R.id.text_repalce_call);
		phoneText = (TextView) findViewById(R.id.text_contents_phone);
		nameText = (TextView) findViewById(R.id.text_contents_name);
		replaceCallLayout =(RelativeLayout)findViewById(R.id.relative_replace_call);
		replaceCallFrame = (FrameLayout)findViewById(R.id.frame_replace_call);
		replaceCallArrow = (ImageView) findViewById(R.id.img_repalce_call_arrow);
	}

	private void initMap() {
		// Replaces the option list that the field initializer made, so no options survive from
		// before.
		markerOptionsList = new ArrayList<MarkerOptions>();
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		imageLoader.init(config);
		photoOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo_boder)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.build();
		// These settings run after initLocationStyle, so the built-in my-location button ends up
		// hidden; the screen's own mylocation button is used instead.
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnInfoWindowClickListener(this);

		aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
		
		// Reverse-geocode results arrive asynchronously at geocodeListener.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
		// The option and the client are created here, so activate can only start a fix once this
		// has run.
		locationOption = new AMapLocationClientOption();
		locationClient = new AMapLocationClient(this);
	}

	public void reverseGeocode(LatLng cameraLatLng) {
		// Looks up the address within 200 meters of the point, using AMap coordinates; the result
		// goes to geocodeListener.
		RegeocodeQuery query = new RegeocodeQuery(toLatLonPoint(cameraLatLng), 200,GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	public static LatLonPoint toLatLonPoint(LatLng latlng) {
		return new LatLonPoint(latlng.latitude, latlng.longitude);
	}

	private void animateMapCamera(CameraUpdate cu) {
		aMap.animateCamera(cu);
	}

	final void moveToRealLocation() {
		double lat, lng;
		// The real position is parsed as a float, so it keeps float precision before being widened
		// back to double; a missing key reads as "0".
		lat = Float
				.valueOf(preferences.getString("reallat", "0"))
				.floatValue();
		lng = Float
				.valueOf(preferences.getString("reallng", "0"))
				.floatValue();
		// Copies the real position into lat/lng, which makes it the pickup point that driver
		// requests and orders read.
		preferences.edit().putString("lat", lat + "")
		.commit();
		preferences.edit().putString("lng", lng + "")
		.commit();
		if (aMap != null) {
			// A coordinate of 0, which is what a missing preference gives, skips the camera move
			// and the geocode, although the copy above has already been stored.
			if (lat != 0 && lng != 0) {
				LatLng currentLatLng = new LatLng(lat, lng);
				animateMapCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
				addressText.setText(getResString(R.string.location_ing));
				reverseGeocode(currentLatLng);
			}
		}
	}
	
	void updateRecordVisibility(Boolean has) {
		// In order mode, when the left text reads "取消", the has-order badge is always hidden.
		if (!leftMenuText.getText().equals("取消")) {
			if (has) {
				hasOrderText.setVisibility(View.VISIBLE);
			} else {
				hasOrderText.setVisibility(View.GONE);
			}
		} else {
			hasOrderText.setVisibility(View.GONE);
		}
	}

	private void initLocationStyle() {
		// 自定义系统定位蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// 自定义定位蓝点图标
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_circle_white_side));
		// 自定义精度范围的圆形边框颜色
		myLocationStyle.strokeColor(Color.parseColor("#880191ff"));
		// 设置圆形的填充颜色
		myLocationStyle.radiusFillColor(Color.parseColor("#440191ff"));
		// 自定义精度范围的圆形边框宽度
		myLocationStyle.strokeWidth(0.1f);
		aMap.setMyLocationStyle(myLocationStyle);
		// Rotates the location icon by 180 degrees; LOCATION_TYPE_LOCATE then locates once and
		// moves the map to the fix.
		aMap.setMyLocationRotateAngle(180);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
	}

	final void openImageActivity() {

		Intent intent = new Intent();
		intent.setClass(this, ImageActivity.class);
		startActivity(intent);
	}

	private void initMapListeners() {

		// The post-order button stays inactive until setOrderMode(true) gives it a click listener.
		postOrderTypeText.setOnClickListener(null);
		myLocationButton = (ImageButton) findViewById(R.id.mylocation);
		aMap.setOnMarkerClickListener(new MarkerClickListener());
		aMap.setOnMapTouchListener(new MapTouchListener3(this));
		aMap.setOnMapLoadedListener(new MapLoadedListener2(this));
		aMap.setOnCameraChangeListener(new CameraChangeListener(this));
		addrLayout.setOnClickListener(new AddressSearchClickListener(this));
		myLocationButton.setOnClickListener(new RelocateClickListener(this));
		drawerLayout.setDrawerListener(new SidebarDrawerListener());
		myOrderView.setListener(new OrderConfirmCallback(this));
		drawerLayout.setDrawerListener(new SidebarDrawerListener());
		peccancyImage.setOnClickListener(new PeccancyClickListener(this));
	}

	private void hideInfoWindows() {
		// Only markers on screen are checked, and any info window showing on them is closed.
		List<Marker> markers = aMap.getMapScreenMarkers();
		if (markers != null && markers.size() > 0) {
			for (int i = 0; i < markers.size(); i++) {
				if (markers.get(i).isInfoWindowShown()) {
					markers.get(i).hideInfoWindow();
				}
			}
		}
	}

	@SuppressLint("NewApi")
	void setOrderMode(boolean isOrderMode) {
		// Order mode starts only when drivers are loaded; with an empty or null driverList, this
		// branch changes nothing apart from the zoom.
		if (isOrderMode) {
			aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
			if (driverList != null && driverList.size() > 0) {
				loadPriceRule();
				myOrderView.setOrderVisible(true);
				seekBarView.setVisibility(View.GONE);
				bottomTypeLayout.setVisibility(View.VISIBLE);
				titlePic.setVisibility(View.GONE);
				titleText.setVisibility(View.VISIBLE);
				leftMenuText.setText("取消");
				recommendCodeLayout.setVisibility(View.VISIBLE);
				// With coupons, the coupon row is shown and the fee arrow hidden. Without coupons,
				// the label is set to "no coupon", discountMoney is emptied and the fee arrow is
				// shown.
				if (couponList != null && couponList.size() > 0) {
					recommendLayout.setVisibility(View.VISIBLE);
					feeArrow.setVisibility(View.GONE);
				} else {
					recommendCodeText.setText("不使用优惠券");
					preferences.edit()
					.putString("discountMoney", "").commit();
					recommendLayout.setVisibility(View.GONE);
					feeArrow.setVisibility(View.VISIBLE);
				}
				// A visible replace-call row hides the coupon row, whatever coupons there are.
				if (replaceCallLayout.isShown()) {
					recommendLayout.setVisibility(View.GONE);
				}
				
				hideInfoWindows();
				leftMenuText.setBackgroundDrawable(null);
				hasOrderText.setVisibility(View.GONE);
				changeModelLayout.setVisibility(View.GONE);
				activeCenterLayout.setVisibility(View.GONE);
				// The title comes from getOrderTypeText, and the arrival text from the first
				// driver's distance converted to minutes.
				postOrderTypeText.setText(getOrderTypeText());
				timeNearText .setText("司机最快" + getNearestDistanceText()
						+ "分钟到达");
				
				postOrderTypeText.setOnClickListener(new CreateOrderClickListener(this));
				
			}
		} else {
			// Leaving order mode frames the last drawn drivers again, if there are any.
			if (latLngList != null) {
				fitMapToDrivers(latLngList);
			}
			requestReflashInfo();
			recommendCodeLayout.setVisibility(View.GONE);
			// The order view is hidden only when the pickup city matches the city the user is
			// located in.
			if (preferences.getString("city_code", "").equals(
					preferences.getString("real_city_code_for_seek", ""))) {
				myOrderView.setOrderVisible(false);
			}
			seekBarView.setVisibility(View.VISIBLE);
			bottomTypeLayout.setVisibility(View.GONE);
			titlePic.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			leftMenuText.setText("");
			leftMenuText.setBackgroundResource(R.drawable.main_page_person);
			hasOrderText.setVisibility(View.GONE);
			
			// The bell entry is shown only when bell advertisements are cached under
			// right_bell_advertisement.
			List<CityBannerBean> bellList = (ArrayList<CityBannerBean>) ObjectCache.getObject(
					this, "right_bell_advertisement");
			if (bellList == null || bellList.size() == 0) {
				changeModelLayout.setVisibility(View.GONE);
			} else {
				changeModelLayout.setVisibility(View.VISIBLE);
			}

			activeCenterLayout.setVisibility(View.VISIBLE);
			// This may pass null when there are no drivers, and a TextView shows null as empty
			// text.
			timeNearText.setText(getNearestDistanceText());
			postOrderTypeText.setOnClickListener(null);
		}
	}

	final String getNearestDistanceText() {
		String s = null;
		// Uses the first driver in the list rather than searching for the nearest one, so it
		// depends on the order the server returns. It returns null when there are no drivers.
		if (driverList != null && driverList.size() > 0) {
			s = StringUtil.toMinutes(driverList.get(0).getDistance());
		}
		return s;
	}

	private String getOrderTypeText() {
		String preTypeName = null;
		if (cityBanners != null && cityBanners.size() > 0) {
			// With banners loaded, driverType has to be a valid index into cityBanners. Without
			// banners, only types 0 and 1 get a title, and any other type returns null.
			preTypeName = String.format("预约 %s", cityBanners.get(driverType)
					.getBannerName());
		} else {
			if (driverType == 0) {
				preTypeName = "预约 司机";
			}
			if (driverType == 1) {
				preTypeName = "预约 金牌司机";
			}
		}
		return preTypeName;
	}

	/**
	 * Positions of the drivers drawn last, kept so that setOrderMode(false) can frame them again.
	 */
	private ArrayList<LatLng> latLngList;
	protected   void openWorkflow(List<OrderDetailMuliteResponse.OrderMulteDetaillist> orderDetaillist) {
		Intent intent = new Intent();
		intent.setClass(this, WorkflowActivity.class);
		intent.putExtra("OrderList", (Serializable) orderDetaillist);
		intent.putExtra("PostOrderModel",
				appData.getPostOrder());
		// Request code 1000 comes back through onActivityResult.
		startActivityForResult(intent, 1000);
	}

	void requestDriverList(int chooseType) {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			showToast(getResources().getString(R.string.network_unusefull));
		} else {
			// The loading view is hidden only while browsing in the city the user is located in;
			// otherwise it shows.
			boolean isHide = false;
			String text = leftMenuText.getText().toString();
			if (!text.equals("取消")) {
				String cityCode = preferences.getString(
						"city_code", "");
				String realCityCode = preferences.getString(
						"real_city_code_for_seek", "");
				if (cityCode.equals(realCityCode)) {
					isHide = true;
				}
			}
			 myOrderView.showLoading(isHide);
			GetDriverNewRequest r = new GetDriverNewRequest();
			// The pickup point comes from lat/lng, with "0" when it is unset; a malformed number
			// would throw NumberFormatException.
			r.getD().setLat(
					Double.valueOf(preferences.getString("lat",
							"0")));
			r.getD().setLng(
					Double.valueOf(preferences.getString("lng",
							"0")));
			r.getD().setCellPhone(
					preferences.getString("CusPhone", ""));
			r.getD().setVersion(new SystemUtil(this).getVersionName());
			r.getD().setDriverType(chooseType);
			BusinessHttpClient.getInstance().requestAsync(this, r,
					new MapDrvCallbackImpl(this));
		}
	}

	synchronized void showDriverMarkers(GetDriverNewResponse result) {

		
		// The response is cached under the current category before any checks, so a null result is
		// cached too.
		driverResponseCache.put(driverType + "", result);

		try {
			if (result == null) {
				// Message 2 reports a failed load to uiHandler; message 5 is sent further down
				// when the list comes back empty.
				uiHandler.sendEmptyMessage(2);
			} else {
				if (mapView == null || aMap == null) {
					return;
				}
				// Old markers are removed from the map and destroyed before the new list replaces
				// driverList.
				if (markers != null) {
					TestFileWriter.writeTestFile(markers.size() + "",
							"lastmarkerlst");
					for (int d = 0; d < markers.size(); d++) {
						markers.get(d).remove();
						markers.get(d).destroy();
					}
					markers.clear();
				}
				markerOptionsList.clear();
				driverList = result.getDriverList();
				if (!driverList.isEmpty() && driverList.size() > 0) {
					ArrayList<LatLng> latLngList = new ArrayList<LatLng>();

					// The response is drawn only when its first driver's level matches the
					// selected category; otherwise a not-available toast is shown and the old
					// markers stay removed.
					if (!driverList.isEmpty() && driverList.get(0).getDriverLevel() == driverType) {
						myOrderView.setMinutesText(
								StringUtil.toMinutes(driverList.get(0).getDistance()),
								!leftMenuText.getText().toString().equals("取消")
								&& preferences.getString("city_code", "").equals(preferences.getString("real_city_code_for_seek", "")));
						computeNearestDistance();
						addDriverMarkers(latLngList);
						} else {
							showToast(getResString(R.string.not_leisure));
						}
				} else {
					uiHandler.sendEmptyMessage(5);
				}
			}
		} catch (Exception e) {
			// Any exception from the redraw is logged and swallowed, so the map can be left with
			// no markers.
			Log.e(logTag, e.toString());
		}
	}

	@SuppressLint({ "NewApi", "NewApi" })
	private void addDriverMarkers(ArrayList<LatLng> latLngList) {
		TestFileWriter.writeTestFile(driverList.size() + "",
				"listmoDrvModels");
		if (mapView != null && aMap != null && markers != null) {
			TestFileWriter.writeTestFile(markers.size() + "",
					"lastmarkerlst");
			for (int d = 0; d < markers.size(); d++) {
				markers.get(d).remove();
				markers.get(d).destroy();
			}
			markers.clear();
		}
		LinearLayout.LayoutParams imageParam;
		List<ImageView> imgList = new ArrayList<ImageView>();
		for (int i = 0; i < driverList.size(); i++) {
			DriverSimpleInfoModel d = driverList.get(i);
			// While rewardsOnly is set, drivers farther than 3 get no marker, but the loop index i
			// still counts them, so each title stays an index into the full driverList.
			if (rewardsOnly && d.getDistance() > 3) {
			} else {
			Double lat = d.getLatitude();
			Double lng = d.getLongitude();
			LatLng ll = new LatLng(lat, lng);
			latLngList.add(ll);
			ImageView img = new ImageView(this);
			imageParam = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(this, 30),
					DensityUtil.dip2px(this, 30));
			img.setLayoutParams(imageParam);

			// Each marker icon is a 30dp ImageView whose background is the category icon, drawn
			// into a bitmap.
			img.setBackgroundDrawable(getDriverIcon());
			imgList.add(img);
			MarkerOptions options = new MarkerOptions().position(ll)
					.icon(BitmapDescriptorFactory.fromView(img))
					.title(i + "");
			markerOptionsList.add(options);
			// Sends message 1 to uiHandler once for every marker added.
			uiHandler.sendEmptyMessage(1);
			}
		}
		if (markerOptionsList.size() > 0) {
			// With false, addMarkers leaves the camera where it is; fitMapToDrivers moves it
			// below.
			markers = aMap.addMarkers(markerOptionsList, false);
		}
		iconOptions = new DisplayImageOptions.Builder().showImageOnLoading(getDriverIcon())
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
				.build();
		// Only the first driver's icon URL is loaded; its listener gets the positions that were
		// just drawn.
		imageLoader.loadImage(driverList.get(0).getIconUrl(),
				iconOptions, new MarkerIconLoadListener(this, latLngList));
		TestFileWriter.writeTestFile(markers.size() + "", "Mark");
		this.latLngList = latLngList;
		String text = leftMenuText.getText().toString();
		// The camera is reframed only while browsing, so in order mode it stays at the pickup
		// zoom.
		if (!text.equals("取消")) { 
			fitMapToDrivers(latLngList);
		}
	}

	private Drawable getDriverIcon() {
		// Type 1 uses the gold icon; type 0 and any other value use the first icon.
		if (driverType == 0) {
			return getResources().getDrawable(R.drawable.icon_for_driver_first);
		}
		if (driverType == 1) {
			return getResources().getDrawable(R.drawable.icon_gold_for_driver);
		}
		return getResources().getDrawable(R.drawable.icon_for_driver_first);
	}

	private boolean isNetworkAvailable() {
		return BusinessHttpClient.isNetworkConnected(this);
	}

	private void computeNearestDistance() {
		// Sorts every driver's distance in ascending order and keeps the smallest. For example,
		// 5.2, 2.1 and 9 give 2.1.
		List<Float> distanceList = new ArrayList<Float>();
		for (int i = 0; i < driverList.size(); i++) {
			float distance = (float) driverList.get(i).getDistance();
			distanceList.add(distance);
		}
		if (distanceList.size() > 0) {
			Object[] d = distanceList.toArray();
			Arrays.sort(d); 
			Double nearestDistance = Double.valueOf(String.valueOf(d[0]));
			this.nearestDistance = nearestDistance;
			// In rewards mode, a nearest distance that is above 3 but below 8 sends message 7. For
			// example, 4.5 sends it, while 2.1 or 9 do not.
			if (rewardsOnly) {
				if (nearestDistance > 3 && nearestDistance < 8) {
					uiHandler.sendEmptyMessage(7);
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts a new fix with the listener that the map gave earlier. A false flag, cleared for
		// an address pick, skips one fix and is reset here.
		if (locationActive) {
			activate(mListener);
		} else {
			locationActive = true;
			Log.d("LocSDK5", "locClient is null or not started");
		}
		if (!isNotLoggedIn()) { 
			// Restores the coupon choice from the shared holder. An index of -1 clears the code,
			// and any index beyond the current couponList is ignored.
			couponIndex = appData.getSelectedCoupon();
			if (couponIndex == -1) {
				recommendCode = "";
				recommendCodeText.setText("不使用优惠券");
				preferences.edit()
				.putString("discountMoney", "").commit();

			} else { 
				if (couponList != null && couponList.size() > couponIndex) {
					recommendCode = couponList.get(couponIndex)
							.getDiscountCode();
				}
			}
			requestReflashInfo();
			requestCouponList();
		} else { 
			refreshSlidingMenu();
			myOrderView.setVisibility(View.VISIBLE);
			recommendLayout.setVisibility(View.GONE);
			feeArrow.setVisibility(View.VISIBLE);
			// For a visitor, the menu shows the logged-out state, coupons are hidden and the
			// location button sits 10dp from the bottom.
			adjustLocationButton(10);
		}
		requestUrl();
		// appData is fetched again from the application at the end, after the coupon code above
		// has already read it.
		appData = ((BidaApplication) getApplicationContext())
				.getPostOrderHolder();
		showNetworkDialog();
	} 
	
	void startDriverThread(boolean isSilent) {
		if (!isNetworkAvailable()) {
			showToast(getResources().getString(
					R.string.network_unusefull));
			uiHandler.sendEmptyMessage(2);
		} else {
			// Message 0 goes to uiHandler unless the caller asked for a silent refresh.
			if (!isSilent) {
				uiHandler.sendEmptyMessage(0);
			}
			// Each call adds another repeating LocationPollTask, starting now and running every
			// 1000 ms, to the shared timer; all of them stop only when onDestroy cancels it.
			timer.schedule(new LocationPollTask(this), 0, 1000);
		}
	}

	synchronized void showDrivers(DrvResponse result) {
		try {
			if (result == null) {
				uiHandler.sendEmptyMessage(2);
			} else {
				if (mapView == null || aMap == null) {
					return;
				}
				// Old markers are removed from the map, but the list is kept until addMarkers
				// replaces it below.
				if (markers != null) {
					for (int d = 0; d < markers.size(); d++) {
						markers.get(d).remove();
						markers.get(d).destroy();
					}
				}
				markerOptionsList.clear();
				driverList = result.getDrvModels();
				rewardsOnly = result.isRewards();
				if (driverList.isEmpty()) { 
					uiHandler.sendEmptyMessage(5);
				} else {
					ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
					if (!driverList.isEmpty()) {
						// The nearest distance is measured before the rewards filter, so far
						// drivers still count towards message 7.
						computeNearestDistance();
						if (rewardsOnly) {
							// In rewards mode, drivers farther than 3 are removed from driverList
							// itself, so titles set below are indices into the filtered list.
							Iterator<DriverSimpleInfoModel> iterator = driverList.iterator();
							while (iterator.hasNext()) {
								DriverSimpleInfoModel next = iterator.next();
								float distance = (float) next.getDistance();
								if (distance > 3) {
									iterator.remove();
								}
							}
						}
						for (int i = 0; i < driverList.size(); i++) {
							DriverSimpleInfoModel d = driverList.get(i);
							if (rewardsOnly && d.getDistance() > 3) {
							} else {
								Double lat = d.getLatitude();
								Double lng = d.getLongitude();
								LatLng ll = new LatLng(lat, lng);
								latLngList.add(ll);
								// Each marker is a driver_item view holding the name, the gold
								// medal for level 1 and five stars, drawn into a bitmap.
								LayoutInflater inflater = LayoutInflater.from(this);
								View driver_item = inflater.inflate(R.layout.driver_item, null);
								ImageView imageView = (ImageView) driver_item.findViewById(R.id.imguser);
								TextView txtname = (TextView) driver_item.findViewById(R.id.txtname);
								ImageView star1 = (ImageView) driver_item.findViewById(R.id.txtstar1);
								ImageView star2 = (ImageView) driver_item.findViewById(R.id.txtstar2);
								ImageView star3 = (ImageView) driver_item.findViewById(R.id.txtstar3);
								ImageView star4 = (ImageView) driver_item.findViewById(R.id.txtstar4);
								ImageView star5 = (ImageView) driver_item.findViewById(R.id.txtstar5);
								ImageView goldMedal = (ImageView) driver_item.findViewById(R.id.img_goldmedal);
								String name = d.getDriverName();
								txtname.setText(name);
								if (d.getDriverLevel() == 1) {
									goldMedal.setVisibility(View.VISIBLE);
								}
								ArrayList<Integer> drawableId = new ArrayList<Integer>();
								// grade counts half stars out of 10. For example, grade 7 gives
								// full stars for j = 0, 1 and 2, a half star at j = 3 because 7 ==
								// 3 * 2 + 1, and an empty star at j = 4.
								int grade = d.getGrade();
								for (int j = 0; j < 5; j++) {
									if (j < grade / 2) {
										drawableId.add(R.drawable.fullstar_small);
									} else {
										if (grade == j * 2 + 1) {
											drawableId
											.add(R.drawable.halfstar_small);
										} else {
											drawableId
											.add(R.drawable.emtystar_small);
										}
									}
								}
								star1.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
										drawableId.get(0)));
								star2.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
										drawableId.get(1)));
								star3.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
										drawableId.get(2)));
								star4.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
										drawableId.get(3)));
								star5.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
										drawableId.get(4)));
								MarkerOptions options = new MarkerOptions()
								.position(ll)
								.icon(BitmapDescriptorFactory
										.fromView(driver_item))
								.title(i + "");
								markerOptionsList.add(options);
							}
						}
						if (latLngList.size() > 0) {
							uiHandler.sendEmptyMessage(1);
							// Message 1 is sent once for the whole batch here, then photos load
							// and the camera frames the drivers.
							markers = aMap.addMarkers(markerOptionsList, false);
							loadDriverPhotos();
							fitMapToDrivers(latLngList);
						} else { 
							// When the rewards filter left nothing to draw, no empty message is
							// sent.
							if (!rewardsOnly) {
								uiHandler.sendEmptyMessage(5);
							}
						}
					} else {
						showToast(getResString(R.string.not_leisure));
					}
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e.toString());
		}
	}

	private void loadDriverPhotos() {
		// Starts one asynchronous photo load for each driver, passing its index and model to the
		// listener.
		for (int i = 0; i < driverList.size(); i++) {
			DriverSimpleInfoModel d = driverList.get(i);
			imageLoader.loadImage(d.getPhoto(),
					photoOptions, new DriverMarkerIconListener(this, i, d));
		}
	}

	private void fitMapToDrivers(ArrayList<LatLng> latLngList) {
		// Moves the camera so every driver is in view while keeping the pickup point at the
		// center. The largest and smallest latitude and longitude of the drivers form the two
		// corners.
		boundsFitted  = true;
		double centerLat = Double.valueOf(preferences.getString("lat",
				"0"));
		double centerLng = Double.valueOf(preferences.getString("lng",
				"0"));
		double nearLat = -90;
		double farLat = 90;
		double nearLng = -180;
		double farLng = 180;
		for (LatLng l : latLngList) {
			nearLat = Math.max(nearLat, l.latitude);
			nearLng = Math.max(nearLng, l.longitude);
			farLat = Math.min(farLat, l.latitude);
			farLng = Math.min(farLng, l.longitude);
		}
		LatLng southwest = new LatLng(nearLat, nearLng);
		LatLng northeast = new LatLng(farLat, farLng);

		// mirror the farther side around the user's position so the user stays centred
		double northDeltaLat = nearLat - centerLat;
		double southDeltaLat = centerLat - farLat;
		if (northDeltaLat > southDeltaLat) {
			double d = centerLat * 2 - nearLat;
			double g = centerLng * 2 - nearLng;
			northeast = new LatLng(d, g);
		} else {
			double d = centerLat * 2 - farLat;
			double g = centerLng * 2 - farLng;
			southwest = new LatLng(d, g);
		}
		// The builder includes both points, so it does not matter which corner variable holds
		// which point; the padding is 5 pixels.
		bounds = new LatLngBounds.Builder().include(southwest)
				.include(northeast).build();
		aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
	}

	private void requestAdvertisementBell() {
		// Both advertisement requests are skipped until a city code is known; the bell request
		// uses position 3 and the state request position 1.
		if (!preferences
				.getString("city_code", "").equals("")) {
			AdvertisementBellRequst r = new AdvertisementBellRequst();
			r.getD().setCityId(ChannelUtil.mapChannelCode(preferences.getString("city_code", ""),
					preferences.getString("district_code", "")));
			r.getD().setDisplayPosition(3);
			BusinessHttpClient.getInstance().requestAsync(this, r,
					new ReloadUiListener(this));
		}
	}

	private void requestAdvertisementState() {
		if (!preferences
				.getString("city_code", "").equals("")) {
			AdvertisementStateRequst r = new AdvertisementStateRequst();
			r.getD().setCityId(ChannelUtil.mapChannelCode(preferences.getString("city_code", ""),
					preferences.getString("district_code", "")));
			r.getD().setDisplayPosition(1);
			BusinessHttpClient.getInstance().requestAsync(this, r, new RefreshMapUiListener(this));
		}
	}

	private void requestCheckup() {
		CheckupRequest r = new CheckupRequest();
		// The checkup request sends the value "2"; its response goes to RefreshListListener.
		r.getRequestModel().setParamValue("2");
		BusinessHttpClient.getInstance().requestAsync(this, r,new RefreshListListener(this));
	}

	final int getAppVersionCode() {
		int verCode = 0;
		try {
			// Returns 0 when the package lookup fails.
			verCode = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verCode;
	}

	@Override
	protected void onPause() {
		// The map is paused and location fixes stop before the base class pauses.
		mapView.onPause();
		deactivate();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		List<CityBannerBean> bellList = (ArrayList<CityBannerBean>) ObjectCache
				.getObject(this, "right_bell_advertisement");
		// The bell entry is shown only when cached bell ads exist and order mode is off.
		if (bellList != null && bellList.size() > 0) {
			if (!leftMenuText.getText().toString().equals("取消")) {
				changeModelLayout.setVisibility(View.VISIBLE);
			} else {
				changeModelLayout.setVisibility(View.GONE);
			}
		} else {
			changeModelLayout.setVisibility(View.GONE);
		}
		// An empty CusPhone is read as logged out: the coupons are cleared and, if the coupon row
		// is showing, it is hidden and discountMoney is emptied.
		if (preferences
				.getString("CusPhone", "").equals("")) {
			if (couponList != null) {
				couponList.clear();
				if (recommendLayout.isShown()) {
					preferences.edit()
					.putString("discountMoney", "").commit();
					recommendLayout.setVisibility(View.GONE);
					feeArrow.setVisibility(View.VISIBLE);
				}
			}
		}
		super.onResume();
		resumed = true;
		
		// Every resume starts a new thread that runs driverQueryThread.
		startDriverQueryThread();
		if (!isNotLoggedIn()) {
			replaceCallFrame.setVisibility(View.VISIBLE);
		} else {
			replaceCallFrame.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRestart() {
		mapView.onResume();
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	final void requestIsOpenCity() {
		// Sends the pickup city name and district; the answer goes to RefreshStatusListener.
		IsOpenCityRequest r = new IsOpenCityRequest();
		r.getRequestModel()
		.setParamValue(preferences.getString("city_name", ""));
		r.getRequestModel().setDistrict(
				preferences.getString("district", ""));
		BusinessHttpClient.getInstance().requestAsync(this, r,
				new RefreshStatusListener(this));
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops every scheduled poll. The player is released and the map and
		// location client are destroyed and set to null so that later callbacks find them gone.
		if (timer != null) {
			timer.cancel();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		destroyed = true;
		mapView.onDestroy();
		mapView = null;
		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
		}
		resumed = false;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back in order mode returns to browsing. Otherwise a first press shows a toast and a
			// second press within 2000 ms exits; for example, presses at 0 ms and 1500 ms exit,
			// while presses at 0 ms and 2500 ms only show the toast again.
			if (leftMenuText.getText().equals("取消")) {
				setOrderMode(false);
			} else {
				if (System.currentTimeMillis() - lastBackTime > 2000) {
					showToast(getResString(R.string.once_exit),
							Toast.LENGTH_SHORT);
					lastBackTime = System.currentTimeMillis();
				} else {
					exitToHome();
					handleBack();
				}
				returnValue = true;
			}
		} else { 
			// The menu key opens or closes the sliding menu, and then the key is passed on to the
			// base class.
			if (keyCode == KeyEvent.KEYCODE_MENU
					&& event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				toggleSlidingMenu();
			}
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	@Override
	protected boolean handleBack() {
		// Cancels the requests this activity has pending before finishing, so their callbacks do
		// not arrive after it is gone.
		BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that no view has handled.
		return true;
	}

	private void adjustLocationButton(int posY) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myLocationButton
				.getLayoutParams();
		// Keeps a 10dp right margin and sets the bottom margin to posY in dp.
		layoutParams.rightMargin = DensityUtil.dip2px(this, 10);
		layoutParams.bottomMargin = DensityUtil.dip2px(this, posY);
		myLocationButton.setLayoutParams(layoutParams);
	}


	/**
	 * Stops the fixes; the next activate asks for one again.
	 */
	@Override
	public void deactivate() {
		if (locationClient != null) {
			locationClient.stopLocation();
		}
	}

	/**
	 * The listener is the map's location layer. Each activation asks the location client for one
	 * fix, which arrives at onLocationChanged. The map's first call comes while initViews runs,
	 * before initMap has made the client; onStart activates again.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		if (locationClient != null) {
			locationOption.setOnceLocation(true);
			locationClient.setLocationOption(locationOption);
			locationClient.setLocationListener(this);
			locationClient.startLocation();
		}
	}

	/**
	 * A good fix is stored as the real position (reallat, reallng, realAddress) and its city
	 * (real_city_code_for_seek, and the pickup city keys until the geocode of the pickup point
	 * replaces them), drawn on the map's location layer, and becomes the pickup point:
	 * moveToRealLocation moves the camera there and reverse-geocodes it, and startDriverThread
	 * then loads the city's driver categories and the drivers around it.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A failed or missing fix only shows the location-lost text and stores nothing.
		if (location == null || location.getErrorCode() != 0) {
			addressText.setText(getResString(R.string.location_lose));
			return;
		}
		// The listener is passed on only when the map has already activated the source.
		if (mListener != null) {
			mListener.onLocationChanged(location);
		}
		preferences.edit().putString("reallat", location.getLatitude() + "")
				.putString("reallng", location.getLongitude() + "")
				.putString("realAddress", location.getAddress())
				.putString("real_city_code_for_seek", location.getCityCode())
				.putString("city_code", location.getCityCode())
				.putString("district_code", location.getAdCode())
				.putString("city_name", location.getCity())
				.putString("district", location.getDistrict()).commit();
		moveToRealLocation();
		startDriverThread(false);
	}

	protected void requestReflashInfo() {
		// Without a network, nothing is sent and nothing is reported.
		if (!BusinessHttpClient.isNetworkConnected(this)) { 
		} else {
			ReflashInfoRequest r = new ReflashInfoRequest();
			r.getRequestModel().setCustomerId(
					preferences.getString("CustomerId", ""));
			r.getRequestModel().setCellphone(
					preferences.getString("CusPhone", ""));
			BusinessHttpClient.getInstance().requestAsync(this, r,
					new ClearBusyFlagListener(this));
		}
	}

	void showDriverList(List<DriverSimpleInfoModel> driverList) {
		// Works on a copy, so the rewards filter never changes the caller's list; a null list
		// gives an empty adapter.
		List<DriverSimpleInfoModel> result = new ArrayList<DriverSimpleInfoModel>();
		if (driverList != null) {
			result.addAll(driverList);
		}
		if (rewardsOnly) {
			Iterator<DriverSimpleInfoModel> iterator = result.iterator();
			while (iterator.hasNext()) {
				DriverSimpleInfoModel next = iterator.next();
				float distance = (float) next.getDistance();
				if (distance > 3) {
					iterator.remove();
				}
			}
		}
		DriverAdapter adapter = new DriverAdapter(this, result);
		driverListView.setAdapter(adapter);
		driverListView.setOnItemClickListener(new DriverItemClickListener(this, result));
	}

	protected void requestCouponList() {
		if (!isNotLoggedIn()) {
			getCouponListRequest r = new getCouponListRequest();
			r.getD().setCellPhone(
					preferences.getString("CusPhone", ""));
			// Only for a logged-in user; asks for show type 2 for the current city.
			r.getD().setShowType(2);
			r.getD().setCityId(ChannelUtil.mapChannelCode(preferences.getString("city_code", ""),
					preferences.getString("district_code", "")));
			BusinessHttpClient.getInstance().requestAsync(this, r,
					new RefreshPriceListener(this));
		}
	} 

	protected void requestUrl() {
		getUrlRequest r = new getUrlRequest();
		BusinessHttpClient.getInstance().requestAsync(this, r,
				new RefreshTipListener(this));
	} 
	
	/**
	 * 封装下单请求
	 */
	void submitPostOrder(boolean needReward) {
		// More than 3 pending orders blocks a new one; for example, 4 entries show the max-points
		// dialog.
		if (orderMap != null && orderMap.size() > 3) {
			EmptyTimerTask dialog = new EmptyTimerTask(this);
			dialog.showConfirmDialog(this,
					getResources().getString(R.string.maxnumber_point));
		} else {
			PostOrderModel p = new PostOrderModel(); 
			p.setAppointmentType(2);
			// The pickup point (lat/lng) and the real position (reallat/reallng) are both sent,
			// each parsed as a float.
			float lat = Float.valueOf(preferences.getString("lat", "0"));
			float lng = Float.valueOf(preferences.getString("lng", "0"));
			float reallng = Float.valueOf(preferences.getString("reallng", "0"));
			p.setRealLat((double)Float.valueOf(preferences.getString("reallat", "0")));
			p.setRealLng((double)reallng);
			p.setRealAddress(preferences.getString("realAddress", ""));
			p.setLat((double) lat);
			p.setLng((double) lng);
			p.setRecommendCode(recommendCode);
			p.setAddress(preferences.getString("city_straddr", ""));
			p.setCellphone(preferences.getString("CusPhone", ""));
			p.setImei(new SystemUtil(this).getDeviceId2());
			p.setVersion(new SystemUtil(this).getVersionName());
			p.setChannelId(ChannelUtil.getChannel(this));
			p.setOrderSubType(driverType);
			String cityCode = preferences.getString("city_code", "");
			String disCode = preferences.getString("district_code", "");
			String cityName = preferences.getString("city_name", "");
			p.setGaodeCityCode(cityCode); // 定位城市编码  
			p.setGaodeAdcode(disCode); // 定位区域编码
			p.setGaodeCityName(cityName); // 定位城市名称 
			// The order is stored in the shared holder and written to the order cache file before
			// orderMap is reloaded.
			appData.setPostOrder(p);
			ResponseCache.writeObjectFile(BidaApplication.orderCachePath,
					appData.getPostOrder());
			orderMap = loadOrderMap(false);
			// With a reward, RewardsActivity gets the nearest distance and the order; otherwise
			// the order is posted directly.
			if (needReward) {
				Intent intent = new Intent(this, RewardsActivity.class);
				intent.putExtra("minjuli", nearestDistance);
				intent.putExtra("PostOrderModel", p);
				startActivity(intent);
			} else {
				sendPostOrder(p);
			}
		}
	}

	private void sendPostOrder(PostOrderModel p) {
		// Shows the loading dialog and logs the event to both analytics services before posting;
		// the answer goes to RefreshOrderListener.
		this.showLoadingDialog();
		MobclickAgent.onEvent(this, "now_register_order");
		StatService.trackCustomEvent(this, "now_register_order");
		postOrderRequest r = new postOrderRequest();
		r.setRequestModel(p);
		BusinessHttpClient.getInstance().requestAsync(this, r, new RefreshOrderListener(this));
	}

	private class SidebarDrawerListener extends DrawerLayout.SimpleDrawerListener {
		@Override
		public void onDrawerOpened(View drawerView) {
			// Only the left drawer reacts. Logged-in users get fresh user info, visitors a redrawn
			// menu.
			if (drawerView == leftDrawer) {
				// 加载用户数据
				if (!isNotLoggedIn()) {
					requestUserInfo();
				} else {
					refreshSlidingMenu();
				}
				MobclickAgent.onEvent(MapDrvActivity.this, "open_sidebar");
				StatService.trackCustomEvent(MapDrvActivity.this, "open_sidebar");
			}
		}
	}
	
	public boolean isDoubleTap() {
		long currentTime = System.currentTimeMillis();
		long internal = currentTime - lastTouchTime;
		// A touch within 300 ms of the last accepted one counts as a double tap and does not move
		// the reference time. For example, downs at 1000, 1200 and 1350 ms: the second is within
		// 200 ms and swallowed, the third is 350 ms after 1000 and accepted.
		if (internal >= 0 && internal <= 300) {
			return true;
		} else {
			lastTouchTime = currentTime;
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked; when a down is swallowed, views never see the start of that
		// gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isDoubleTap()) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Set true on the first focus and never reset here.
			if (!windowFocused) {
				windowFocused = true;
			}
		}
	}

	final void playOrderViewAnimation() {
		myOrderView.clearAnimation();
		// Moves the order view from y = 1 to y = -60 pixels in 300 ms, then back once in reverse,
		// so it bounces for 600 ms.
		TranslateAnimation animation = new TranslateAnimation(1.0f, 1.0f, 1.0f,
				-60.0f);
		animation.setDuration(300);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		myOrderView.setAnimation(animation);
		animation.start();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returns null because getInfoWindow supplies the whole window.
		return null;
	}
	@Override
	public View getInfoWindow(Marker marker) {
		// A new driver_item view is inflated for each window and filled from the marker's driver.
		View driverView = this.getLayoutInflater().inflate(
				R.layout.driver_item, null);
		fillInfoWindow(marker, driverView);
		return driverView;
	}

	public void fillInfoWindow(Marker marker, View infoWindow) {
		ImageView imgUser = (ImageView) infoWindow.findViewById(R.id.imguser);
		TextView txtname = (TextView) infoWindow.findViewById(R.id.txtname);
		TextView txt_driver_num = (TextView) infoWindow
				.findViewById(R.id.txt_driver_num);
		TextView txt_driver_year = (TextView) infoWindow
				.findViewById(R.id.txt_driver_year);
		// The marker title is the driver's index in driverList; a title that is not a number would
		// throw NumberFormatException.
		int position = Integer.parseInt(marker.getTitle());
		if (driverList == null || driverList.size() < 0) {
			return;
		}
		DriverSimpleInfoModel d = driverList.get(position);
		ImageView star1 = (ImageView) infoWindow.findViewById(R.id.txtstar1);
		ImageView star2 = (ImageView) infoWindow.findViewById(R.id.txtstar2);
		ImageView star3 = (ImageView) infoWindow.findViewById(R.id.txtstar3);
		ImageView star4 = (ImageView) infoWindow.findViewById(R.id.txtstar4);
		ImageView star5 = (ImageView) infoWindow.findViewById(R.id.txtstar5);

		ImageView goldMedal = (ImageView) infoWindow
				.findViewById(R.id.img_goldmedal);
		txtname.setText(d.getDriverName());
		ArrayList<Integer> drawableId = new ArrayList<Integer>();
		int grade = d.getGrade();
		// Same half-star scale as in showDrivers: grade 4 gives two full stars and three empty
		// ones.
		for (int j = 0; j < 5; j++) {
			if (j < grade / 2) {
				drawableId.add(R.drawable.fullstar_small);
			} else {
				if (grade == j * 2 + 1) {
					drawableId.add(R.drawable.halfstar_small);
				} else {
					drawableId.add(R.drawable.emtystar_small);
				}
			}
		}
		// The photo loads into the view asynchronously.
		imageLoader.displayImage(d.getPhoto(), imgUser);
		star1.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawableId.get(0)));
		star2.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawableId.get(1)));
		star3.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawableId.get(2)));
		star4.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawableId.get(3)));
		star5.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawableId.get(4)));
		// Shows the drive count as "代驾N次" and the years of driving as "驾龄N年".
		txt_driver_num.setText(String.format("代驾%s次", d.getDriveCount()));
		txt_driver_year.setText(String.format("驾龄%s年", d.getDrivedYears()));
	}

	class MarkerClickListener implements AMap.OnMarkerClickListener {

		@Override
		public boolean onMarkerClick(Marker marker) {
			// Clicks before any drivers or markers exist are consumed and ignored.
			if (driverList == null || markers == null) {
				return true;
			}
			// Info windows toggle only while browsing, when the left text is empty; returning true
			// stops the map's default click handling.
			if (leftMenuText.getText().equals("")) {
				if (marker.isInfoWindowShown()) {
					marker.hideInfoWindow();
				} else {
					marker.showInfoWindow();

				}
			}
			return true;
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Only drivers whose isShow() is true open the detail screen. The chosen driver is kept in
		// the post-order holder and handed to the screen as driver_simple_info_model.
		if (driverList.get(Integer.parseInt(marker.getTitle())).isShow()) {
			DriverSimpleInfoModel d = driverList.get(Integer.parseInt(marker.getTitle()));
			appData.setDrvModel(d);
			Intent intent = new Intent(this,
					DrvInfoActivity.class);
			intent.putExtra("driver_simple_info_model", d);
			intent.putExtra("list", (Serializable) couponList);
			intent.putExtra("driverType", driverType);
			startActivity(intent);
			MobclickAgent.onEvent(this, "ontap");
			StatService.trackCustomEvent(this, "ontap");
		}
	}
	
	final void requestCityBanner() {
		// With no network, the category bar falls back to no banners and the loading flag is
		// cleared.
		if (!BusinessHttpClient.isNetworkConnected(this)) { 
			showToast(getResources().getString(R.string.network_unusefull));
			setCityBanners(null);
			bannerLoading = false;
		} else {
			GetCityBannerRequest r = new GetCityBannerRequest();
			r.getD().setCityId(ChannelUtil.mapChannelCode(preferences.getString("city_code", ""),
					preferences.getString("district_code", "")));
			BusinessHttpClient.getInstance().requestAsync(this, r,
					new RefreshDriverListener(this));
		}
	}
	
	void setCityBanners(ArrayList<CityBannerBean> cityBannerList) {
		// The banner width is the screen width minus 40dp; for example, 1080 px at density 3 gives
		// 960 px.
		int i = getWindowManager().getDefaultDisplay().getWidth();
		i = i - DensityUtil.dip2px(this, 40);
		seekBarView.setBanners(cityBannerList, i);
	}

	final void startDriverQueryThread() {
		// Each call starts a new thread.
		new Thread(driverQueryThread).start();
	}

	private void loadPriceRule() {
		String cityId = ChannelUtil.mapChannelCode(preferences.getString("city_code", ""),
				preferences.getString("district_code", ""));
		// The price rule is requested only when the mapped city id is not empty, and for the
		// current category.
		if (!cityId.equals("")) {
			PriceRuleRequest r = new PriceRuleRequest();
			r.getD().setCityId(cityId);
			r.getD().setType(driverType);
			BusinessHttpClient.getInstance().requestAsync(this, r, new RefreshCarListener(this));
		}
	}

	private void requestRewardAmount() {
		RewardAmountRequest r = new RewardAmountRequest();
		r.getD().setCityId(ChannelUtil.mapChannelCode(preferences.getString("city_code", ""),
				preferences.getString("district_code", "")));
		BusinessHttpClient.getInstance().requestAsync(this, r, new RefreshHintListener(this));
	}
	
	private void requestUserAddress() {
		// The cached home and company suggestions are set to the string "null" before the fresh
		// addresses are fetched.
		ObjectCache.saveObject(this, "home_suggest_model", "null");
		ObjectCache.saveObject(this, "company_suggest_model", "null");
		GetUserAddrRequest r = new GetUserAddrRequest();
		r.getD().setCustomerId(preferences.getString("CustomerId", ""));
		BusinessHttpClient.getInstance().requestAsync(this, r, new RefreshCouponListener(this));
	}

	final void removeMarkers() {
		// Takes the markers off the map, but the list keeps them.
		if(markers!=null){
			for (int i = 0; i < markers.size(); i++) {
				markers.get(i).remove();
				markers.get(i).destroy();
			}
		}
	}

	/**
	 * False once an order has been placed and its order screen opened.
	 */
	void setTakeInstruments(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Sizes the coupon text for the room its content needs: up to 10 characters keep 14sp, longer
	 * content gets 12sp.
	 */
	void setTextSizeByTextLen(int textLen) {
		recommendCodeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textLen > 10 ? 12 : 14);
	}

	private void requestUpdateInfo() {
		UpdateInfoRequest r = new UpdateInfoRequest();
		SystemUtil u = new SystemUtil(this);
		int verCode = u.getVersionCode();
		// Skips the check when the version code is -1; sys type 0 is sent with it.
		if (verCode != -1) {
			r.getD().setVerCode(new StringBuilder(String.valueOf(verCode)).toString());
			r.getD().setSysType(0);
			BusinessHttpClient.getInstance().requestAsync(this, r,
					new RefreshMessageListener(this));
		}
	}

	void showUpdateDialog(UpdateInfoResponse d) {
		SystemUtil u = new SystemUtil(this);
		int code = u.getVersionCode();
		// Nothing is shown unless the server version is newer. A must-release value of 1 gives a
		// dialog that cannot be dismissed and offers only the update; 0 gives an optional dialog.
		if (code < d.getVerCode()) {
			if (d.getIsMustRelease() == 1) {
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.show();
				dialog.setCancelable(false);
				dialog.getWindow().setContentView(
						R.layout.dialog_must_update);
				View checkButton = dialog.getWindow().findViewById(
						R.id.btn_update);
				checkButton.setOnClickListener(new OpenMarketClickListener(this));
			}
			if (d.getIsMustRelease() == 0) {
				// 获得本地记录的该版本选择稍后更新的次数
				int localDismissCount = preferences.getInt(
						"update_version_code" + d.getVerCode(), 0);
				// Each version keeps its own dismiss count under update_version_code plus the
				// version code; from the third dismissal on, that version is no longer offered.
				if (localDismissCount < 3) {
					AlertDialog dialog = new AlertDialog.Builder(this)
							.create();
					dialog.show();
					dialog.setCancelable(false);
					dialog.getWindow().setContentView(
							R.layout.dialog_choose_update);
					View checkButton = dialog.getWindow()
							.findViewById(R.id.btn_update);
					checkButton.setOnClickListener(new UpdateConfirmClickListener(this,
							localDismissCount, d, dialog));
					View dismissButton = dialog.getWindow()
							.findViewById(R.id.btn_cancel);
					dismissButton.setOnClickListener(new UpdateLaterClickListener(this,
							localDismissCount, d, dialog));
				}
			}

		}
	}

	void sendReplaceCallOrder(String phone) {
		showLoadingDialog(); // 添加代驾加载窗
		PostReplaceCallOrderModel p = new PostReplaceCallOrderModel();
		// The address is the real one, while the coordinates are the pickup point parsed as
		// floats; one order, paid from the user's amount when payByMe is set.
		p.setAddress(preferences.getString("realAddress", ""));
		p.setuCode("");
		String customerPhone = preferences.getString("CusPhone", "");
		p.setCellphone(customerPhone);
		float orderLat = Float.valueOf(preferences.getString("lat", "0"))
				.floatValue();
		float orderLng = Float.valueOf(preferences.getString("lng", "0"))
				.floatValue();
		p.setLat((double) orderLat);
		p.setLng((double) orderLng);
		p.setAppointmentType(2); 
		p.setCityId(ChannelUtil.mapChannelCode(preferences.getString("city_code", ""),
				preferences.getString("district_code", "")));
		p.setFromPhone(phone);
		p.setImei(new SystemUtil(this).getDeviceId2());
		p.setOrderCount(1);
		p.setVersion(new SystemUtil(this).getVersionName());
		p.setChannelId(ChannelUtil.getChannel(this));
		p.setIsUseAmount(payByMe ? 1 : 0);
		PostReplaceCallOrderRequest r = new PostReplaceCallOrderRequest();
		r.setPostReplaceCallOrderModel(p);
		// The order is kept in the shared holder before the request goes out; the answer goes to
		// RefreshTitleListener.
		appData.setReplaceCallOrder(p);
		BusinessHttpClient.getInstance().requestAsync(this, r, new RefreshTitleListener(this));
	}

	private void requestAppActivate() { 
		AppActivateRequest request = new AppActivateRequest();
		SystemUtil su = new SystemUtil(this);
		String versionName = su.getVersionName();
		request.getD().setVersion(versionName);
		request.getD().setImei(new SystemUtil(this).getDeviceId2());
		// The channel comes from the UMENG_CHANNEL meta-data, or "other" when it is missing.
		String channel = new SystemUtil(this).getMetaData("UMENG_CHANNEL", "other");
		request.getD().setFromChannel(channel);
		BusinessHttpClient.getInstance().requestAsync(this, request, new RefreshPhoneListener(this));
	} 

	private void showCommentDialog() {
		if (!isNotLoggedIn()) { 
			SystemUtil systemUtil = new SystemUtil(this);
			int versionCode = systemUtil.getVersionCode();
			// Asks for a rating once per app version, and only from logged-in users, until
			// is_favourvate_commont plus the version code is set.
			boolean sign = preferences.getBoolean("is_favourvate_commont" + versionCode, false);
			if (!sign) {
				FavouriteCommentTask task = new FavouriteCommentTask(this, versionCode);
				task.showDialogWithTexts(this, true, "", "给个好评吧", "我要吐槽",
						"您觉得新版本用起来怎么样？欢迎您给出宝贵的意见。");
			}
		}
	}

	void showUnfinishedOrderDialog(List<String> orderList) {
		// An empty list shows no dialog.
		if (orderList.size() != 0) {
			OrderListTask task = new OrderListTask(this, orderList);
			task.showDialogWithTexts(this,
					true,
					"",
					"确认",
					"不要了",
					"小爱发现您当前还有进行中的订单，是否要进入到该行程中？");
		}
	}

	String getTopActivityName(Activity activity) {
		ActivityManager activityManager = (ActivityManager) activity
				.getSystemService("activity");
		// Reads only the top task; a null list returns null.
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
				.getRunningTasks(1);
		if (runningTasks != null) {
			ActivityManager.RunningTaskInfo taskInfo = runningTasks
					.get(0);
			ComponentName componentName = taskInfo.topActivity;
			return componentName.getClassName();
		}
		return null;
	}
}
