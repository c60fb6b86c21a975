/*
 * Runs the app's home map screen. It locates the device through AMap, reverse-geocodes the fix
 * into a start point, shows nearby drivers as markers, and lets the user pick a start,
 * destination, contact and coupon before placing an order. State is shared through postOrderModel
 * (the order being built), the prefs store, appConfig and ads cached in ObjectCache; most network
 * callbacks write into these and then redraw parts of the overlay view. Control runs from
 * onCreate, which starts many independent loads, through onLocationChanged to onRegeocodeSearched,
 * which fills the start point and then triggers the driver, bell and banner loads. Child screens
 * report back through onActivityResult by request code, and onResume reloads user, price and fee
 * data each time the screen returns.
 */
package com.talrilix.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrilix.R;
import com.talrilix.activity.adjactivity.AddressChooseActivity;
import com.talrilix.activity.adjactivity.AddressChooseStartActivity;
import com.talrilix.activity.adjactivity.OrderStateActivity;
import com.talrilix.activity.adjactivity.PersonInfoActivity;
import com.talrilix.activity.adjactivity.ShareGiftH5Activity;
import com.talrilix.activity.adjactivity.ViewPagerGalleryActivity;
import com.talrilix.api.AppApi;
import com.talrilix.api.DriverApi;
import com.talrilix.api.OrderApi;
import com.talrilix.api.UserApi;
import com.talrilix.core.AppManager;
import com.talrilix.dialog.ImageAdDialog;
import com.talrilix.dialog.PriceTipDialog;
import com.talrilix.customView.ConfirmCallDialog;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.AdvertisementApi;
import com.talrilix.api.DiscountApi;
import com.talrilix.api.PriceApi;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.DateUtil;
import com.talrilix.util.DateUtil2;
import com.talrilix.util.DeviceInfo;
import com.talrilix.util.JsonUtil;
import com.talrilix.util.Logger;
import com.talrilix.util.ObjectCache;
import com.talrilix.util.StringUtil;
import com.talrilix.util.SystemUtil;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.AdjustPriceModel;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.talrilix.okhttp.model.AppActivateModel;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.model.FeeAboutModel;
import com.talrilix.okhttp.model.H5UrlModel;
import com.talrilix.okhttp.model.OrderCreateModel;
import com.talrilix.okhttp.model.OrderCreateReplaceModel;
import com.talrilix.okhttp.model.ProgramVersionModel;
import com.talrilix.okhttp.model.RewardPriceModel;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.okhttp.model.UserInfoModel;
import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.talrilix.okhttp.response.PriceDriverServerResponse;
import com.talrilix.uimodel.ContactUIModel;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.talrilix.uimodel.MapMarkerStartUIModel;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.MainPageOverView;
import com.talrilix.widget.MenuItemView;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own LocationSource, so the map calls activate and deactivate on it, and
 * location fixes arrive in onLocationChanged, which forwards them to the map's listener.
 */
public class MainPageActivity extends AdjBaseActivity implements View.OnClickListener, AMapLocationListener, LocationSource {

    private MapView mapView;
    private AMap aMap;

    private DrawerLayout drawerLayout;
    private View leftDrawer;
    private TextView phoneText, memberText;
    private TextView loginText;
    private TextView bannerTitleText;
    public ImageView bannerImage;
    private ImageView menuButton;
    private LinearLayout loadingLayout;

    private LinearLayout memberLayout;
    private ImageView memberImage, vipImage;
    private CircleImageView headImage;

    public MenuItemView orderMenuItem;
    private MenuItemView walletMenuItem, callCenterMenuItem;
    private MenuItemView shareGiftMenuItem, moreInfoMenuItem;

    public MainPageOverView overView;

    /**
     * Zoom used for the first camera animation and for every later camera move to a location, so
     * all of them land at the same scale.
     */
    private int zoomLevel = 14;

    private AMapLocationClientOption locationOption;
    private AMapLocationClient locationClient;
    /**
     * Handed in by the map through activate and cleared in deactivate; onLocationChanged only
     * forwards a fix while this is non-null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Created in initMap; its listener is attached in bindListeners, so reverse geocoding must not
     * start before both have run.
     */
    private GeocodeSearch geocodeSearch = null;

    private Marker startMarker;
    /**
     * Keeps the current start marker so that showStartMarker can remove the previous one before
     * adding a new one, leaving at most one start marker on the map.
     */
    private MapMarkerStartUIModel startMarkerUIModel;
    /**
     * The order being built. Start, destination, contact, payer and fee estimate are collected
     * here, and it is cleared after an order is created.
     */
    public MainPostOrderUIModel postOrderModel;

    private ImageAdDialog bellAdDialog;
    private PriceTipDialog priceDialog;
    private ImageView bellImage, moreServiceImage;
    private TextView redPointText;

    /**
     * Replaced on each successful driver load. Driver marker titles hold indexes into this list,
     * which the marker click listener uses to find the tapped driver.
     */
    public List<DriverSimpleInfoModel> driverList = new ArrayList<DriverSimpleInfoModel>();
    /**
     * Markers currently drawn for drivers. Set to null when a load returns no drivers, and
     * replaced by the map's returned list after a non-empty load.
     */
    private List<Marker> driverMarkers = new ArrayList<Marker>();

    /**
     * Guards the unfinished-orders prompt. loadUserInfo sets it after its first success, and
     * onActivityResult sets it on any returning child screen, so the prompt only appears on the
     * first user-info load.
     */
    public boolean hasCheckedOrders = false;

    /**
     * Makes the bell dialog pop up on its own at most once per activity instance; later showings
     * come from tapping the bell icon.
     */
    private boolean bellLoaded = false;

    /**
     * True after the user picks a start point by hand. onResume then skips a new location fix so
     * the chosen start is not overwritten. The next successful fix resets it.
     */
    private boolean startPoiChosen = false;

    /**
     * Contact returned by the contact screen. It is passed back to that screen when it is
     * reopened, and resetOrder clears it after an order is placed.
     */
    ContactUIModel contactInfo;

    /**
     * Set as a side effect of hasAdjustPrice to the first price-rise entry whose time window
     * covers the current time.
     */
    AdjustPriceModel adjustPriceModel;

    /**
     * Order matters here. initViews must run first because every later step uses the view fields.
     * initMap must run before bindListeners, which attaches listeners to aMap and geocodeSearch.
     * The load calls after that are asynchronous and each one updates its own part of the screen
     * when it answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        initViews();
        initOrderModel();
        initMoreServiceTips();

        initMap(savedInstanceState);
        updateUserInfoView();
        bindListeners();

        // Shows the cached left banner at once, before loadLeftBanner's network answer replaces
        // the cache and refreshes the banner again.
        refreshLeftBanner();
        showWelcomeAd();
        openOrderFromIntent();
        loadLeftBanner();
        loadBellAds();
        loadWordAd();
        loadAddresses();
        checkVersion();
        loadRewardPrice();
        loadUserInfo();
        loadPriceConfig();
        loadAdjustPrice();
        loadH5Urls();
        // Price type 0 fills the server price list and redraws the start price. Type 1 only stores
        // the other price rule.
        loadPriceRules(0);
        loadPriceRules(1);
        loadRewardPrice();

        // Activation is posted on every launch until a response with code 0 sets this flag.
        if (!prefs.getBoolean("is_post_app_activate", false)) {
            activateApp();
        }

        // Loads drivers around the last saved device fix so markers can appear before a fresh
        // location arrives. reallat and reallng are written together in onLocationChanged, so a
        // non-empty latitude implies a longitude is stored too.
        if (!prefs.getString("reallat","").equals("")){
            loadDrivers(Double.valueOf(prefs.getString("reallat","")), Double.valueOf(prefs.getString("reallng","")));
        }

        // The swipe-back gesture inherited by this screen is turned off, so a swipe does not close
        // the home screen.
        getSwipeBackLayout().setEnableGesture(false);
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.mainpage_drawer);
        leftDrawer = findViewById(R.id.mainpage_left_drawer);
        headImage = (CircleImageView) findViewById(R.id.circleimg_menu_head);
        phoneText = (TextView) findViewById(R.id.text_menu_phone);
        memberLayout = (LinearLayout) findViewById(R.id.linear_menu_member);
        memberImage = (ImageView) findViewById(R.id.img_menu_member);
        vipImage = (ImageView) findViewById(R.id.img_menu_vip);
        memberText = (TextView) findViewById(R.id.text_menu_member);
        loginText = (TextView) findViewById(R.id.text_menu_login);

        orderMenuItem = (MenuItemView) findViewById(R.id.menuitem_my_order);
        shareGiftMenuItem = (MenuItemView) findViewById(R.id.menuitem_share_gift);
        moreInfoMenuItem = (MenuItemView) findViewById(R.id.menuitem_more_info);
        walletMenuItem = (MenuItemView) findViewById(R.id.menuitem_wallet);
        callCenterMenuItem = (MenuItemView) findViewById(R.id.menuitem_callcenter);

        bannerImage = (ImageView) findViewById(R.id.img_left_banner);
        bannerTitleText = (TextView) findViewById(R.id.text_left_banner_title);
        loadingLayout = (LinearLayout) findViewById(R.id.linear_left_banner_loading);

        bellImage = (ImageView) findViewById(R.id.img_advertisment_bell);
        moreServiceImage = (ImageView) findViewById(R.id.img_more_service);
        redPointText = (TextView) findViewById(R.id.text_red_point);

        overView = (MainPageOverView) findViewById(R.id.overview);

        menuButton = (ImageView) findViewById(R.id.img_mainpage_menubtn);
    }

    /**
     * A fresh order starts with driver type 0. That value is later sent with fee estimates and
     * order creation.
     */
    private void initOrderModel() {
        postOrderModel = new MainPostOrderUIModel();
        postOrderModel.setDriverType(0);
    }

    /**
     * The red point on the more-service button stays visible until the button has been pressed
     * once. The flag is keyed by device id, so the value 1 is only ever written by the click
     * handler.
     */
    private void initMoreServiceTips(){
        String uuid = new SystemUtil(this).getDeviceId2();
        int lstorage = prefs.getInt("MoreServiceTips_" + uuid, 0);
        if (lstorage == 1) {
            redPointText.setVisibility(View.GONE);
        } else {
            redPointText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gestures and built-in controls are turned off, and the map is wired to this activity as its
     * location source.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map_main_page);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        // The location source is set before my-location is enabled, so enabling it can call
        // activate on this activity and start the first fix.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // 隐藏精度圈
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.onlocation));//设置小蓝点的图标
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));   //设置圆形的边框颜色，当前透明
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000")); //设置圆形的填充颜色，当前透明
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);

        DeviceInfo deviceInfo = new DeviceInfo(this);
        int screenWidth = deviceInfo.getScreenWidth();
        int screenHeight = deviceInfo.getScreenHeight();
        // Moves the map's centre point to half the width and 35% of the height. For example, on a
        // 1080×1920 screen the centre becomes pixel (540, 672), leaving room for the overlay
        // below.
        aMap.setPointToCenter((int) (screenWidth * 0.5), (int) (screenHeight * 0.35));//设置地图中心点在屏幕中的位置

        aMap.setMyLocationRotateAngle(180);
        geocodeSearch = new GeocodeSearch(this);

        // Until a new fix arrives, the camera opens on the last saved device position at the
        // standard zoom.
        if (!prefs.getString("reallat","").equals("")){
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(prefs.getString("reallat", "0")), Double.valueOf(prefs.getString("reallng", "0"))), zoomLevel));
        }
    }

    private void bindListeners() {
        loginText.setOnClickListener(this);
        orderMenuItem.setOnClickListener(this);
        shareGiftMenuItem.setOnClickListener(this);
        moreInfoMenuItem.setOnClickListener(this);
        walletMenuItem.setOnClickListener(this);
        callCenterMenuItem.setOnClickListener(this);
        headImage.setOnClickListener(this);
        bellImage.setOnClickListener(this);
        moreServiceImage.setOnClickListener(this);
        // The listeners are attached here, after initMap has created geocodeSearch and aMap;
        // before that both fields would still be unset.
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        aMap.setOnMarkerClickListener(new DriverMarkerClickListener());
        bannerImage.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // Each time the drawer opens, the banner is first drawn from cache and then fetched again,
        // so an expired banner is hidden at once and a new one can replace it.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                refreshLeftBanner();
                loadLeftBanner();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        overView.setOnOverlayClickListener(new MainPageOverView.OnOverlayClickListener() {
            @Override
            public void onReplaceCallChanged(boolean isOpen) {
                if (isOpen) {
                    onReplaceCallClick();
                } else {
                    onSelfCallClick();
                }
            }

            @Override
            public void onPayMyselfChanged(boolean isChecked) {
                postOrderModel.setPayMyself(isChecked);
            }

            @Override
            public void onFastPostOrderClick() {
                onNowPostOrderClick();
            }

            // Not an interface method. It is called only from onReplaceCallChanged and turns
            // replace-call off in both the model and the overlay.
            public void onSelfCallClick() {
                postOrderModel.setReplaceCall(false);
                overView.setReplaceCallChecked(false);
                updateReplaceCallView();
            }

            public void onReplaceCallClick() {
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                // Replace-call needs member level 1 or above, or a balance of at least 100. For
                // example, level 0 with balance 80.5 gets the top-up dialog and loses its
                // destination, while level 0 with balance 100 is allowed.
                int memberLevel = prefs.getInt("member_level", 0);
                double balance = Double.valueOf(prefs.getString("Money", "0"));
                if (memberLevel < 1 && balance < 100) {
                    overView.clearEndAddress();
                    postOrderModel.setEndPoi(null);
                    new AbstractConfirmDialog() {
                        @Override
                        public void onConfirm() {
                            MobclickAgent.onEvent(MainPageActivity.this, "main_paybyme_recharge");
                            Intent intent = new Intent(MainPageActivity.this, MyBalanceActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                            MobclickAgent.onEvent(MainPageActivity.this, "main_paybyme_cancel");
                        }
                    }.showDialogWithTexts(MainPageActivity.this, true, "", "充值", "取消", "帐户余额需大于100元才可代叫，您当前账户余额为" + balance + "元，请充值！");
                } else {
                    postOrderModel.setReplaceCall(true);
                    overView.setReplaceCallChecked(true);
                }
                // Runs in both branches so the contact tip matches the final replace-call state.
                updateReplaceCallView();
            }

            @Override
            public void onStartOverlayClick() {
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                // The start picker needs a city code from location or geocoding. The picked result
                // comes back as request 1001 and is handled in onActivityResult.
                if (!prefs.getString("city_code", "").equals("")) {
                    Intent intent = new Intent(MainPageActivity.this, AddressChooseStartActivity.class);
                    intent.putExtra("city_code", prefs.getString("city_code", ""));
                    intent.putExtra("start_poi", postOrderModel.getStartPoi());
                    startActivityForResult(intent, 1001);
                    MobclickAgent.onEvent(MainPageActivity.this, "main_source");
                } else {
                    ToastUtil.showToast(MainPageActivity.this, "定位失败");
                }
            }

            @Override
            public void onEndOverlayClick() {
                // A start latitude of 0 is treated as "no start yet", so the destination picker
                // opens only after a location or a manual start has set one. Its result returns as
                // request 1002.
                if (postOrderModel.getStartPoi().getLatitude() == 0) {
                    ToastUtil.showToast(MainPageActivity.this, "请先获取起始位置");
                } else {
                    if (!prefs.getString("city_code", "").equals("")) {
                        Intent intent = new Intent(MainPageActivity.this, AddressChooseActivity.class);
                        intent.putExtra("city_code", prefs.getString("city_code", ""));
                        intent.putExtra("city_name", postOrderModel.getLocationPoi().getCityName());
                        startActivityForResult(intent, 1002);
                        MobclickAgent.onEvent(MainPageActivity.this, "main_destination");
                    } else {
                        ToastUtil.showToast(MainPageActivity.this, "定位失败");
                    }
                }
            }

            @Override
            public void onContactPersonClick() {
                // Opens the contact picker with the contact chosen last time. Result code 2003 on
                // request 1003 brings a new contact back.
                Intent intent = new Intent(MainPageActivity.this, ReplaceCallActivity.class);
                intent.putExtra("contact_info", contactInfo);
                startActivityForResult(intent, 1003);
            }

            @Override
            public void onFeeAboutClick() {
                MobclickAgent.onEvent(MainPageActivity.this, "main_estimate");
                // The fee detail screen opens only after loadFee has stored an estimate in
                // appConfig.
                if (appConfig.getFeeAboutModel() != null) {
                    Intent intent = new Intent(MainPageActivity.this, FeeAboutActivity.class);
                    intent.putExtra("main_post_order_ui_model", postOrderModel);
                    startActivity(intent);
                }
            }

            @Override
            public void onRelocateClick() {
                // Starts another one-shot fix. The progress bar shown next is hidden again when
                // onLocationChanged runs.
                locationClient.startLocation();
                overView.setProgressBarVisibility(View.VISIBLE);
                MobclickAgent.onEvent(MainPageActivity.this, "relocation");
            }

            @Override
            public void onAdjustPriceClick() {
            	// hasAdjustPrice also refreshes adjustPriceModel, so the dialog text below comes
            	// from the window active at the time of the tap. If no window is active now, the
            	// price-rise badge is hidden.
            	if(hasAdjustPrice()){
            		if(adjustPriceModel != null && adjustPriceModel.getAdjustPrice() > 0){
            			String tips = adjustPriceModel.getAdjustType() + "，" + adjustPriceModel.getAdjustIntroduce();
            			String confirmText = "我知道了";
            			new AbstractConfirmDialog() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                            }
                        }.showDialogWithTexts(MainPageActivity.this, false, "动态加价", confirmText, "", tips);
            		}
            	} else{
            		overView.showAdjustPrice(false, 0);
            	}
            }

            @Override
            public void onServicePriceClick() {
            	Intent intent = new Intent(MainPageActivity.this, H5NewActivity.class);
                // Opens the price page with the district code and city name appended as query
                // parameters. The URL saved by loadH5Urls is used when present.
                intent.putExtra("url", prefs.getString("servicePriceUrl", "http://h.company.example/app/price") + "?city=" + prefs.getString("district_code", "") + "&cityname=" + prefs.getString("city_name", ""));
                startActivity(intent);
            }

            @Override
            public void onNoticeClick() {
                MobclickAgent.onEvent(MainPageActivity.this, "main_notification_bar");
                // The notice links to the cached word ad only while it has a title and has not
                // expired; otherwise tapping hides the notice.
                AdvertisementModel wordAd = (AdvertisementModel) ObjectCache.getObject(MainPageActivity.this, "word_advertisement_model");
                if (wordAd != null && wordAd.getTitle() != null && wordAd.getEndTime().after(new Date())) {
                    Intent intent = new Intent(MainPageActivity.this, H5NewActivity.class);
                    intent.putExtra("url", wordAd.getLinkUrl());
                    intent.putExtra("share_title", wordAd.getShareTitle());
                    intent.putExtra("share_content", wordAd.getShareContent());
                    intent.putExtra("share_icon", wordAd.getShareIcon());
                    intent.putExtra("is_share", wordAd.getNeedShared());
                    startActivity(intent);
                } else {
                    overView.showNotice(false, "");
                }
            }

            @Override
            public void onDiscountClick() {
                // The coupon picker opens only when the cached coupon response counts at least one
                // coupon. Its result 3002 on request 3001 triggers a fee reload.
                if (appConfig.getDiscountResponse() != null && appConfig.getDiscountResponse().getCount() > 0) {
                    Intent intent = new Intent(MainPageActivity.this, DiscountChooseActivity.class);
                    startActivityForResult(intent, 3001);
                } else {
                    ToastUtil.showToast(MainPageActivity.this, "无可用优惠券");
                }
            }

            @Override
            public void onNowPostOrderClick() {
                // Posting checks run in order: logged in, start located (latitude non-zero), and,
                // for a replace call, a contact chosen. Only then does a confirm dialog call
                // createReplaceOrder or createOrder.
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                if (postOrderModel.getStartPoi().getLatitude() == 0) {
                    ToastUtil.showToast(MainPageActivity.this, "定位失败");
                    return;
                }
                if (postOrderModel.isReplaceCall()) {
                    if (postOrderModel.getContactPhone() == null) {
                        ToastUtil.showToast(MainPageActivity.this, "请选择使用人");
                        return;
                    }
                    new ConfirmCallDialog() {
                        @Override
                        public void onConfirm() {
                            createReplaceOrder();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }.show(MainPageActivity.this, appConfig);
                } else {
                    new ConfirmCallDialog() {
                        @Override
                        public void onConfirm() {
                            createOrder();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }.show(MainPageActivity.this, appConfig);
                }
            }
        });
    }
    
    //动态加价是否有数据，并确保当前时间在有效范围内
    private boolean hasAdjustPrice(){
    	long current = new Date().getTime();
    	List<AdjustPriceModel> adjustList = appConfig.getAdjustPriceList();
    	if(adjustList != null && adjustList.size() > 0){
    		for (AdjustPriceModel model : adjustList) {
    			if(current >= model.getStartTime() && current < model.getEndTime()){
    				adjustPriceModel = model;
    				return true;
    			}
    		}
    	}
    	return false;
    }

    private void updateReplaceCallView() {
        // The "choose a contact" tip shows only while replace-call is on and no contact phone has
        // been set.
        if (postOrderModel.isReplaceCall() && StringUtil.isEmpty(postOrderModel.getContactPhone())) {
            overView.showContactTip(true);
        } else {
            overView.showContactTip(false);
        }
    }

    /**
     * A stored CusPhone means the user is logged in. Money is stored as a string, and the VIP
     * badge shows once it parses to 50.0 or more.
     */
    public void updateUserInfoView() {
        if (prefs.getString("CusPhone", null) != null) {
            updateMemberLevelView(prefs.getInt("member_level", 0));
            if(Double.valueOf(prefs.getString("Money", "0"))>=50.0){
                vipImage.setVisibility(View.VISIBLE);
            }else{
                vipImage.setVisibility(View.GONE);
            }
            phoneText.setText(StringUtil.formatPhone(prefs.getString("CusPhone", "")));
            phoneText.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
        } else {
            headImage.setImageResource(R.drawable.menu_logo);
            phoneText.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If a head-image URL is stored, it is loaded into the avatar; otherwise the default avatar
     * background for the level is used. Levels 0 to 3 set the badge and label, and any other level
     * hides the member row.
     */
    private void updateMemberLevelView(int memberLevel) {
        boolean isDefault = false;
        if (prefs.getString("user_head_img", "").equals("")) {
            isDefault = true;
        } else {
            imageLoader.displayImage(prefs.getString("user_head_img", ""), headImage, displayOptions);
        }
        switch (memberLevel) {
            case 0:
                if (isDefault) {
                    headImage.setBackgroundResource(R.drawable.member_avatar_default_regular);
                }
                memberImage.setImageResource(R.drawable.member_regular);
                memberText.setText("普通会员");
                break;
            case 1:
                if (isDefault) {
                    headImage.setBackgroundResource(R.drawable.member_avatar_default_silver);
                }
                memberImage.setImageResource(R.drawable.member_silver);
                memberText.setText("白银会员");
                break;
            case 2:
                if (isDefault) {
                    headImage.setBackgroundResource(R.drawable.member_avatar_default_gold);
                }
                memberImage.setImageResource(R.drawable.member_gold);
                memberText.setText("黄金会员");
                break;
            case 3:
                if (isDefault) {
                    headImage.setBackgroundResource(R.drawable.member_avatar_default_diamond);
                }
                memberImage.setImageResource(R.drawable.member_diamond);
                memberText.setText("钻石会员");
                break;
            default:
                memberLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void showWelcomeAd() {
        // A welcome ad passed in by the launching intent opens straight away in the web page
        // screen, with its share settings.
        AdvertisementModel welcomeAd = (AdvertisementModel) getIntent().getSerializableExtra("welcome_advertisement_model");
        if (welcomeAd != null) {
            Intent intent = new Intent(this, H5NewActivity.class);
            intent.putExtra("url", welcomeAd.getLinkUrl());
            intent.putExtra("share_title", welcomeAd.getShareTitle());
            intent.putExtra("share_content", welcomeAd.getShareContent());
            intent.putExtra("share_icon", welcomeAd.getShareIcon());
            intent.putExtra("is_share", welcomeAd.getNeedShared());
            startActivity(intent);
        }
    }
       
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        overView.setProgressBarVisibility(View.GONE);
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // A fresh fix replaces any hand-picked start, so onResume may fetch new fixes
                // again.
                startPoiChosen = false;

                locationChangedListener.onLocationChanged(amapLocation);

                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // 保存高德地图的经纬度坐标信息
                prefs.edit().putString("realAddress", amapLocation.getAddress()+"").commit();
                prefs.edit().putString("reallng", amapLocation.getLongitude()+"").commit();
                prefs.edit().putString("reallat", amapLocation.getLatitude()+"").commit();
                postOrderModel.getLocationPoi().setLongitude(amapLocation.getLongitude());
                postOrderModel.getLocationPoi().setLatitude(amapLocation.getLatitude());

                prefs.edit().putString("city_straddr", amapLocation.getAddress()+"").commit();
                prefs.edit().putString("lng", amapLocation.getLongitude()+"").commit();
                prefs.edit().putString("lat", amapLocation.getLatitude()+"").commit();

                // The start is set to the raw fix for now; onRegeocodeSearched moves it to the
                // first nearby POI when one is found.
                postOrderModel.getStartPoi().setLongitude(amapLocation.getLongitude());
                postOrderModel.getStartPoi().setLatitude(amapLocation.getLatitude());


                // City and district codes are saved from the fix only when the provider is "lbs".
                // onRegeocodeSearched writes these same keys again from the geocoder's answer.
                String provider = amapLocation.getProvider();
                if("lbs".equals(provider)){
                    prefs.edit().putString("city_code", amapLocation.getCityCode()).commit();
                    prefs.edit().putString("district_code", amapLocation.getAdCode()).commit();
                    prefs.edit().putString("city_name", amapLocation.getCity()).commit();
                    prefs.edit().putString("district", amapLocation.getDistrict()).commit();
                }

                // The start marker is drawn without a minute label until loadDrivers, started from
                // the geocode answer, redraws it with one.
                reverseGeocode(latLng);
                showStartMarker(amapLocation.getLatitude(), amapLocation.getLongitude(), 0);
                moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), zoomLevel));
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Asks the geocoder for the address and POIs within 200 metres of the point, in AMap
     * coordinates. The answer arrives in geocodeListener.onRegeocodeSearched.
     */
    public void reverseGeocode(LatLng latLng) {
        RegeocodeQuery query = new RegeocodeQuery(toLatLonPoint(latLng), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public static LatLonPoint toLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * Turns the reverse-geocode answer into the order's start and location points, saves the city
     * and district codes, and then starts the loads that depend on the new location.
     */
    private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                    List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                    List<AdjPoiInfoModel> list = new ArrayList<AdjPoiInfoModel>();
                    if (pois != null) {
                        for (int i = 0; i < pois.size(); i++) {
                            AdjPoiInfoModel model = new AdjPoiInfoModel();
                            model.setPoiName(pois.get(i).getTitle());
                            model.setAddress(pois.get(i).getSnippet());
                            model.setLatitude(pois.get(i).getLatLonPoint().getLatitude());
                            model.setLongitude(pois.get(i).getLatLonPoint().getLongitude());
                            list.add(model);
                        }
                    }

                    // Snaps the start from the raw fix to the first POI returned, using that POI's
                    // coordinates, name and address. If no POIs are returned, the raw fix stays in
                    // place.
                    if (list != null && list.size() > 0) {
                        postOrderModel.getStartPoi().setLatitude(list.get(0).getLatitude());
                        postOrderModel.getStartPoi().setLongitude(list.get(0).getLongitude());
                        postOrderModel.getStartPoi().setPoiName(list.get(0).getPoiName());
                        postOrderModel.getLocationPoi().setPoiName(list.get(0).getPoiName());
                        postOrderModel.getStartPoi().setAddress(list.get(0).getAddress());
                        postOrderModel.getLocationPoi().setAddress(list.get(0).getAddress());
                    }

                    // When the city name is null or empty the province name is used instead, so
                    // city_name and the points' city names are never set from an empty city field.
                    if(result.getRegeocodeAddress().getCity()!=null&&!"".equals(result.getRegeocodeAddress().getCity())){
                    	prefs.edit().putString("city_name", result.getRegeocodeAddress().getCity()).commit();
                    	postOrderModel.getStartPoi().setCityName(result.getRegeocodeAddress().getCity());
                    	postOrderModel.getLocationPoi().setCityName(result.getRegeocodeAddress().getCity());
                    }else{
                    	prefs.edit().putString("city_name", result.getRegeocodeAddress().getProvince()).commit();
                    	postOrderModel.getStartPoi().setCityName(result.getRegeocodeAddress().getProvince());
                    	postOrderModel.getLocationPoi().setCityName(result.getRegeocodeAddress().getProvince());
                    }
                    prefs.edit().putString("city_code", result.getRegeocodeAddress().getCityCode()).commit();
                    prefs.edit().putString("district_code", result.getRegeocodeAddress().getAdCode()).commit();
                    prefs.edit().putString("district", result.getRegeocodeAddress().getDistrict()).commit();

                    postOrderModel.getStartPoi().setCityCode(result.getRegeocodeAddress().getCityCode());
                    postOrderModel.getLocationPoi().setCityCode(result.getRegeocodeAddress().getCityCode());
                    postOrderModel.getStartPoi().setDistrictCode(result.getRegeocodeAddress().getAdCode());
                    postOrderModel.getLocationPoi().setDistrictCode(result.getRegeocodeAddress().getAdCode());
                    postOrderModel.getStartPoi().setDistrictName(result.getRegeocodeAddress().getDistrict());
                    postOrderModel.getLocationPoi().setDistrictName(result.getRegeocodeAddress().getDistrict());
                    // Ads and nearby drivers depend on the newly saved location, so they are
                    // reloaded here, after the prefs have been updated.
                    loadBellAds();
                    loadLeftBanner();
                    overView.setStartText(postOrderModel.getStartPoi().getPoiName());
                    loadDrivers(postOrderModel.getStartPoi().getLatitude(), postOrderModel.getStartPoi().getLongitude());

                } else {
                    ToastUtil.showToastRes(MainPageActivity.this, R.string.no_result);
                }
            } else {
                // The geocoder's result code is added to the error toast.
                ToastUtil.showToast(MainPageActivity.this, getString(R.string.error_other) + rCode);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {

        }
    };

    /**
     * Only the first banner gets an end time computed from its expire seconds, since
     * refreshLeftBanner only reads that one. An empty answer is cached as an empty list so the
     * banner hides.
     */
    public void loadLeftBanner() {
        AdvertisementApi api = new AdvertisementApi();
        api.loadAdsPosition1(prefs, new AdvertisementApi.AdPosition1Callback() {
            @Override
            public void onSuccess(ArrayList<AdvertisementModel> responseData) {
                if (isFinishing() || responseData == null) {
                    return;
                }

                List<AdvertisementModel> bannerList = responseData;
                if (bannerList != null && bannerList.size() > 0) {
                    // 仅仅显示第一个数据
                    Date endTime = DateUtil.fromExpireSeconds(bannerList.get(0).getExpireSeconds());
                    bannerList.get(0).setEndTime(endTime);
                    ObjectCache.saveObject(MainPageActivity.this, "advertisement_left_banner", bannerList);
                } else {
                    ObjectCache.saveObject(MainPageActivity.this, "advertisement_left_banner", new ArrayList<AdvertisementModel>());
                }
                refreshLeftBanner();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * The banner shows only when the cached first entry has not expired. Its model goes into the
     * view tag for onClick. The loading layout stays visible until the picture has loaded.
     */
    public void refreshLeftBanner() {
        final List<AdvertisementModel> bannerList = (ArrayList<AdvertisementModel>) ObjectCache.getObject(this, "advertisement_left_banner");
        if (bannerList != null && bannerList.size() > 0 && bannerList.get(0).getEndTime().after(new Date())) {
            // 仅仅显示第一个数据
            bannerImage.setImageDrawable(this.getResources().getDrawable(R.drawable.advertisement_left_bg));
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setTag(bannerList.get(0));
            loadingLayout.setVisibility(View.VISIBLE);
            if (bannerList.get(0).getTitle() != null && !bannerList.get(0).getTitle().equals("")) {
                bannerTitleText.setText(bannerList.get(0).getTitle());
            } else {
                bannerTitleText.setText("点击进入广告详情");
            }
            imageLoader.displayImage(bannerList.get(0).getPicUrl(),
                    bannerImage, displayOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            bannerImage.setImageDrawable(MainPageActivity.this.getResources().getDrawable(R.drawable.advertisement_left_bg));
                            bannerImage.setVisibility(View.VISIBLE);
                            bannerImage.setTag(bannerList.get(0));
                            loadingLayout.setVisibility(View.VISIBLE);
                            if (bannerList.get(0).getTitle() != null && !bannerList.get(0).getTitle().equals("")) {
                                bannerTitleText.setText(bannerList.get(0).getTitle());
                            } else {
                                bannerTitleText.setText("点击进入广告详情");
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            bannerImage.setImageBitmap(loadedImage);
                            bannerImage.setVisibility(View.VISIBLE);
                            bannerImage.setTag(bannerList.get(0));
                            loadingLayout.setVisibility(View.GONE);
                            if (bannerList.get(0).getTitle() != null && !bannerList.get(0).getTitle().equals("")) {
                                bannerTitleText.setText(bannerList.get(0).getTitle());
                            } else {
                                bannerTitleText.setText("点击进入广告详情");
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        } else {
            bannerImage.setImageDrawable(this.getResources().getDrawable(R.drawable.advertisement_left_bg));
            bannerImage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first ad returned for slot argument 9 is cached with its end time. An empty answer
     * caches a blank model; its title is null, so refreshWordAd hides the notice.
     */
    private void loadWordAd() {
        AdvertisementApi api = new AdvertisementApi();
        api.getAdvertisements(this, prefs, 9, new ResponseResultCallBack() {
            @Override
            public void success(Object responseData) {
                if (isFinishing() || responseData == null) {
                    return;
                }

                List<AdvertisementModel> adList = (ArrayList<AdvertisementModel>) responseData;
                if (adList != null && adList.size() > 0) {
                    // 仅仅显示第一个数据
                    AdvertisementModel ad = adList.get(0);
                    Date endTime = DateUtil.fromExpireSeconds(ad.getExpireSeconds());
                    ad.setEndTime(endTime);
                    ObjectCache.saveObject(MainPageActivity.this, "word_advertisement_model", ad);
                } else {
                    ObjectCache.saveObject(MainPageActivity.this, "word_advertisement_model", new AdvertisementModel());
                }
                refreshWordAd();
            }

            @Override
            public void failed(ResponseError error) {
            }
        });
    }

    /**
     * The null title check comes before the end-time check, so a blank model hides the notice
     * without its end time ever being read.
     */
    private void refreshWordAd() {
        AdvertisementModel adModel = (AdvertisementModel) ObjectCache.getObject(this, "word_advertisement_model");
        if (adModel != null && adModel.getTitle() != null && adModel.getEndTime().after(new Date())) {
            overView.showNotice(true, adModel.getTitle());
        } else {
            overView.showNotice(false, "");
        }
    }

    /**
     * Every bell ad gets its own end time, because showBellDialog filters the whole list. An empty
     * answer caches an empty list so the bell icon hides.
     */
    public void loadBellAds() {
        AdvertisementApi api = new AdvertisementApi();
        api.loadAdsPosition3(prefs, new AdvertisementApi.AdPosition3Callback() {
            @Override
            public void onSuccess(ArrayList<AdvertisementModel> responseData) {
                if (isFinishing() || responseData == null) {
                    return;
                }

                List<AdvertisementModel> ads = responseData;
                if (ads != null && ads.size() > 0) {
                    for (AdvertisementModel ad : ads) {
                        Date endTime = DateUtil.fromExpireSeconds(ad.getExpireSeconds());
                        ad.setEndTime(endTime);
                    }
                    ObjectCache.saveObject(MainPageActivity.this, "advertisement_bell", ads);
                } else {
                    ObjectCache.saveObject(MainPageActivity.this, "advertisement_bell", new ArrayList<AdvertisementModel>());
                }

                // 自动弹出，前提是加载成功
                if (!bellLoaded && ads.size() > 0) {
                    bellLoaded = true;
                    showBellDialog();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Keeps only the cached ads that have not expired. The bell icon shows only if at least one
     * remains, and the dialog is created lazily on first use.
     */
    public void showBellDialog() {
        if (ObjectCache.getObject(this, "advertisement_bell") != null) {
            List<AdvertisementModel> bellAds = (ArrayList<AdvertisementModel>) ObjectCache.getObject(this, "advertisement_bell");
            List<AdvertisementModel> list = new ArrayList<AdvertisementModel>();
            if (bellAds != null) {
                for (AdvertisementModel ad : bellAds) {
                    if (ad.getEndTime().after(new Date())) {
                        list.add(ad);
                    }
                }
            }
            if (list != null && list.size() > 0) {
                bellImage.setVisibility(View.VISIBLE);
                if (bellAdDialog == null) {
                    bellAdDialog = new ImageAdDialog(this, imageLoader, displayOptions);
                    if (this != null && !isFinishing()) {
                        bellAdDialog.show();
                    }
                }
                if (this != null && !isFinishing()) {
                    bellAdDialog.show();
                }
            } else {
                bellImage.setVisibility(View.GONE);
            }
        } else {
            bellImage.setVisibility(View.GONE);
        }
    }

    /**
     * With drivers, the markers are drawn and the start marker gets a minute label from
     * getDistanceText. With an empty list, the markers are cleared, the label is a fixed 15 and
     * the city's open state is checked. On failure, the label is also 15.
     */
    public void loadDrivers(double lat, double lng) {
        DriverApi request = new DriverApi();
        request.loadNearbyDrivers(this, lat, lng, prefs, new DriverApi.DriverNearCallback() {
            @Override
            public void onSuccess(ArrayList<DriverSimpleInfoModel> responseData) {
                if (isFinishing() || responseData == null) {
                    return;
                }
                List<DriverSimpleInfoModel> list = responseData;
                driverList = list;
                if (list != null && list.size() > 0) {
                    showDrivers(list);
                    // getDistanceText must return whole-number text here, because Integer.valueOf
                    // parses it.
                    showStartMarker(postOrderModel.getStartPoi().getLatitude(), postOrderModel.getStartPoi().getLongitude(), Integer.valueOf(getDistanceText()));
                } else {
                    showDrivers(null);
                    showStartMarker(postOrderModel.getStartPoi().getLatitude(), postOrderModel.getStartPoi().getLongitude(), 15);
                    checkCityOpen();
                }
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                showStartMarker(postOrderModel.getStartPoi().getLatitude(), postOrderModel.getStartPoi().getLongitude(), 15);
            }
        });
    }

    /**
     * Old markers are removed before the new ones are drawn. A null list clears the field and
     * returns, which is why the loop above checks driverMarkers for null.
     */
    public void showDrivers(List<DriverSimpleInfoModel> driverList) {
        if (driverMarkers != null) {
            for (Marker driver : driverMarkers) {
                driver.remove();
                driver.destroy();
            }
        }
        
        if(driverList == null){
        	driverMarkers = null;
        	return;
        }

        // The added list is filled only after addMarkers returns. Avatar callbacks therefore check
        // the index against it and make sure the marker still belongs to the current set before
        // redrawing.
        final ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();
        final List<Marker> added = new ArrayList<Marker>();
        for (int i = 0; i < driverList.size(); i++) {
            final int index = i;
            final Double lat = driverList.get(i).getLatitude();
            final Double lng = driverList.get(i).getLongitude();
            LatLng latLng = new LatLng(lat.doubleValue(), lng.doubleValue());
            final View markerView = LayoutInflater.from(this).inflate(R.layout.map_mark_driver, null);
            final CircleImageView headView = (CircleImageView) markerView.findViewById(R.id.img_mark_head);

            imageLoader.loadImage(driverList.get(i).getIconUrl(), displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Logger.logInfo("driver_image", "driver_image_failed:" + imageUri);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    headView.setImageBitmap(loadedImage);
                    // The marker icon is a snapshot of the view, so it is redrawn once the avatar arrives.
                    if (index < added.size() && driverMarkers != null && driverMarkers.contains(added.get(index))) {
                        added.get(index).setIcon(BitmapDescriptorFactory.fromView(markerView));
                    }
                    Logger.logInfo("driver_image", "driver_image_complete:" + imageUri);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    Logger.logInfo("driver_image", "driver_image_cancelled:" + imageUri);
                }
            });

            // The title is the driver's index in driverList, which DriverMarkerClickListener
            // parses back to find the tapped driver.
            MarkerOptions option = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(markerView)).title("" + i);
            options.add(option);
        }

        if (options.size() > 0) {
            driverMarkers = aMap.addMarkers(options, false);
            added.addAll(driverMarkers);
        }
    }

    /**
     * Always returns true, so the map never runs its default marker handling.
     */
    private class DriverMarkerClickListener implements AMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The start marker's title is "-1", so matching -1 identifies a tap on the start pin.
            int index = -1;
            if (!StringUtil.isEmpty(marker.getTitle()) && Integer.parseInt(marker.getTitle()) == index) {
                MobclickAgent.onEvent(MainPageActivity.this, "main_pin");
                return true;
            }
            else{
		        MobclickAgent.onEvent(MainPageActivity.this, "main_driver_annotation");
                int level = prefs.getInt("member_level", 0);
                double balance = Double.valueOf(prefs.getString("Money", "0"));
                // Driver details are shown only to members of level 2 or above, or to users with a
                // balance of at least 50.0. Others' taps are consumed with no effect.
                if (level < 2 && balance < 50.0) {
                    return true;
                }
                else if(driverList != null && driverList.size() > 0 && !StringUtil.isEmpty(marker.getTitle())) {
                    int current = Integer.parseInt(marker.getTitle());
                    // The tapped driver goes first, then other drivers with a different ucode in
                    // list order, up to 5 in all. For example, with 7 drivers and index 3 tapped,
                    // the list becomes [3, 0, 1, 2, 4].
                    List<DriverSimpleInfoModel> list = new ArrayList<DriverSimpleInfoModel>();
                    list.add(driverList.get(current));
                    int maxCount = 5;
                    for (DriverSimpleInfoModel model : driverList) {
                        if (list.size() >= maxCount) {
                            break;
                        } else if (!model.getUcode().equals(driverList.get(current).getUcode())) {
                            list.add(model);
                            continue;
                        }
                    }
                    Intent intent = new Intent(MainPageActivity.this, ViewPagerGalleryActivity.class);
                    intent.putExtra("driver_simple_info_models", (Serializable) list);
                    intent.putExtra("main_post_order_model", postOrderModel);
                    intent.putExtra("discount_unused_response", appConfig.getDiscountResponse());
                    startActivity(intent);
                    return true;
                }
            }
            
            return true;
        }
    }

    /**
     * At most one start marker exists: the old one is removed before a new one is added. A minute
     * value of 0 leaves the label blank, and the title "-1" marks it as the start pin.
     */
    public void showStartMarker(double lat, double lng, int aroundMinute) {
        if (startMarkerUIModel == null) {
            startMarkerUIModel = new MapMarkerStartUIModel();
        }

        if (startMarkerUIModel.getMarker() != null) {
            startMarkerUIModel.getMarker().remove();
            startMarkerUIModel.getMarker().destroy();
        }
        LatLng latLng = new LatLng(lat, lng);
        View view = LayoutInflater.from(this).inflate(R.layout.map_marker_start_position, null);
        TextView timeText = (TextView) view.findViewById(R.id.text_mapmark_start_minite);
        TextView showText = (TextView) view.findViewById(R.id.text_mapmark_start_content);
        String time;
        if (aroundMinute == 0) {
            time = "";
        } else {
            time = aroundMinute + "";
        }
        timeText.setText(time);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(view)).title("-1");

        startMarker = aMap.addMarker(option);
        startMarkerUIModel.setMarker(startMarker);
        startMarkerUIModel.setTextMinite(timeText);
        startMarkerUIModel.setTextShowContent(showText);
    }

    /**
     * Uses the first driver's distance, converted by StringUtil.toMinutes. A distance above 3.0
     * also sets the isShowRewardView flag. With no drivers, the text is "0", which gives a blank
     * start-marker label.
     */
    public String getDistanceText() {
        String text = "0";
        if (driverList != null && driverList.size() > 0) {
            double distance = driverList.get(0).getDistance();
            text = StringUtil.toMinutes(distance);
            if(distance>3.0){
                prefs.edit().putBoolean("isShowRewardView", true).commit();
            }else{
                prefs.edit().putBoolean("isShowRewardView", false).commit();
            }
        }
        return text;
    }

    /**
     * Moves the camera at once, without animation, unlike the zoom animation in initMap.
     */
    private void moveCamera(CameraUpdate cameraUpdate) {
        aMap.moveCamera(cameraUpdate);
    }

    private void checkVersion() {
        AppApi api = new AppApi();
        api.checkProgramUpdate(this, new AppApi.ProgramVersionCallback() {
            @Override
            public void onSuccess(ProgramVersionModel responseData) {
                if (isFinishing() || responseData == null) {
                    return;
                }
                ProgramVersionModel model = responseData;
                showUpdateDialog(model);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * An update is offered only when the server's version code is higher than the installed one. A
     * mandatory update shows a dialog that cannot be cancelled; its button opens the store and
     * does not dismiss it.
     */
    public void showUpdateDialog(final ProgramVersionModel update) {
        SystemUtil deviceInfo = new SystemUtil(this);
        if (deviceInfo.getVersionCode() < update.getVerCode()) {
            if (update.getIsMustRelease() == 1) {
                final AlertDialog dialog = new AlertDialog.Builder(MainPageActivity.this).create();
                dialog.show();
                dialog.setCancelable(false);
                dialog.getWindow().setContentView(R.layout.dialog_must_update);
                dialog.getWindow().findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the app's store page. When no activity can handle the market link,
                        // the fallback web address is opened instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + MainPageActivity.this.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //如果没有market或没有谷歌应用商店，则进入下面界面
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://wap.company.example/"));

                            startActivity(intent);
                        }
                    }
                });
            }
            if (update.getIsMustRelease() == 0) {
                // An optional update is offered at most 3 times per server version code. Either
                // button adds one to the counter. For example, a counter of 2 shows the dialog,
                // and a tap stores 3, so it is not shown again for that version.
                final int versionTimes = prefs.getInt("update_version_code" + update.getVerCode(), 0);
                if (versionTimes < 3) {
                    final AlertDialog dialog = new AlertDialog.Builder(MainPageActivity.this).create();
                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.getWindow().setContentView(R.layout.dialog_choose_update);
                    dialog.getWindow().findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + MainPageActivity.this.getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://wap.company.example/"));
                                startActivity(intent);
                            }
                            prefs.edit().putInt("update_version_code" + update.getVerCode(), versionTimes + 1).commit();
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prefs.edit().putInt("update_version_code" + update.getVerCode(), versionTimes + 1).commit();
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Address type 1 is cached as the home suggestion and type 2 as the company suggestion. If
     * several entries share a type, the last one wins.
     */
    private void loadAddresses() {
        UserApi addressApi = new UserApi();
        addressApi.loadAddressList(prefs, new UserApi.AddressCallback() {
            @Override
            public void onSuccess(ArrayList<UserAddrModel> responseData) {
                if (responseData == null || isFinishing()) {
                    return;
                }
                List<UserAddrModel> list = responseData;
                if (list != null) {
                    for (UserAddrModel model : list) {
                        if (model.getAddressType() == 1) {
                            ObjectCache.saveObject(MainPageActivity.this, "home_suggest_model", model);
                        } else if (model.getAddressType() == 2) {
                            ObjectCache.saveObject(MainPageActivity.this, "company_suggest_model", model);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void loadRewardPrice() {
        PriceApi request = new PriceApi();
        request.loadRewardPrice(prefs, new PriceApi.RewardPriceCallback() {
            @Override
            public void onSuccess(RewardPriceModel responseData) {
                if (responseData != null) {
                    RewardPriceModel model = responseData;
                    if (model == null) {
                        return;
                    }
                    // Only a switch value of 1 sets this flag; no code in this method ever sets it
                    // back to false.
                    if (model.getRewardSwitch() == 1) {
                        prefs.edit().putBoolean("customerRewardSwitch", true).commit();
                    }
                    appConfig.setRewardPrice(model);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * A launching intent with opencurrentorderactivity set to 1 and an order id goes straight to
     * that order's state screen, with order type 20 and subtype 0.
     */
    private void openOrderFromIntent() {
        int state = getIntent().getIntExtra("opencurrentorderactivity", 0);
        if (state == 1) {
            String orderId = getIntent().getStringExtra("OrderId");
            if (orderId != null) {
                Intent intent = new Intent(MainPageActivity.this, OrderStateActivity.class);
                intent.putExtra("current_order_id", orderId);
                intent.putExtra("call_order_type", 20);
                intent.putExtra("order_sub_type", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * The activation flag is saved only when the response code is 0, so onCreate keeps posting on
     * later launches until that happens.
     */
    private void activateApp() {
        AppApi request = new AppApi();
        request.activateApp(this, new AppApi.AppActivateCallback() {
            @Override
            public void onSuccess(AppActivateModel responseData) {
                if (responseData != null) {
                    AppActivateModel model = responseData;
                    if (model != null) {
                        if (model.getCode() == 0) {
                            prefs.edit().putBoolean("is_post_app_activate", true).commit();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Runs only when logged in. The server answer is copied into prefs first, and then
     * updateUserInfoView and checkLevelUp read those prefs back, so the order of these steps must
     * be kept.
     */
    private void loadUserInfo() {
        if (!prefs.getString("CusPhone", "").equals("")) {
            final UserApi customerInfoApi = new UserApi();
            customerInfoApi.updateUserInfo(prefs, new UserApi.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfoModel responseData) {
                    if (isFinishing() || responseData == null) {
                        return;
                    }

                    UserInfoModel model = responseData;
                    prefs.edit().putInt("OrderCount", model.getOrderCount()).commit();
                    prefs.edit().putString("CustomerIdAES", model.getCustomerIdAES()).commit();
                    prefs.edit().putString("Money", model.getAmount() + "").commit();
                    prefs.edit().putInt("DiscountCount", model.getDiscountCount()).commit();

                    if (model.getRandomNameList() != null) {
                        prefs.edit().putString("CancleReason", JsonUtil.toJson(model.getRandomNameList())).commit();
                    }
                    prefs.edit().putInt("member_level", model.getMemberLevel()).commit();
                    prefs.edit().putInt("member_growth", model.getMemberGrowth()).commit();
                    prefs.edit().putInt("member_credit", model.getMemberCredit()).commit();

                    if (model.getFace() != null) {
                        prefs.edit().putString("user_head_img", model.getFace()).commit();
                    } else {
                        // With no face URL, the stored head image is removed, so
                        // updateMemberLevelView falls back to the level's default avatar.
                        prefs.edit().remove("user_head_img").commit();
                    }

                    updateUserInfoView();
                    checkLevelUp(model.getMemberLevel(), prefs.getString("CusPhone", ""));
                    orderMenuItem.setBadgeNumber(model.getOrderCount());

                    // Unfinished orders are offered only on the first successful load.
                    // hasCheckedOrders is set afterwards even when no orders exist.
                    if (model.getOrderCount() > 0 && !hasCheckedOrders) {
                        showUnfinishedOrders(model.getOrderIdList());
                    }
                    hasCheckedOrders = true;
                }

                @Override
                public void onFailure(String error) {
                    if (error == null) {
                        return;
                    }
                    Log.e("MainPageActivity", error);
                }
            });
        }
    }

    /**
     * The last known level is stored per username. The first sighting only stores it. A rise
     * stores the new level and then shows the level dialog; a drop is ignored. For example, stored
     * 1 and current 2 shows the dialog and stores 2.
     */
    public void checkLevelUp(int currentLevel, String username) {
        int storageLevel = prefs.getInt("old_user_level" + username, -1);
        if (storageLevel == -1) {
            prefs.edit().putInt("old_user_level" + username, currentLevel).commit();
        } else if (currentLevel > storageLevel) {
            prefs.edit().putInt("old_user_level" + username, currentLevel).commit();
            // 再启动弹出界面
            Intent intent = new Intent(this, MemberLevelDialogActivity.class);
            intent.putExtra("current_level", currentLevel);
            startActivity(intent);
        }
    }

    /**
     * An estimate is requested only when a destination with positive longitude is set. With no
     * coupon selected, an empty discount code is sent. The result is stored in both appConfig and
     * the order model.
     */
    private void loadFee() {
        String discountCode = "";
        if (appConfig.getSelectedDiscount() != null) {
            discountCode = appConfig.getSelectedDiscount().getDiscountCode();
        }
        if (postOrderModel.getEndPoi() != null && postOrderModel.getEndPoi().getLongitude() > 0) {
            PriceApi request = new PriceApi();
            request.estimateFee(this, prefs, prefs.getString("district_code", ""), postOrderModel.getDriverType(), discountCode, postOrderModel.getStartPoi(), postOrderModel.getEndPoi(), new ResponseResultCallBack() {
                @Override
                public void success(Object responseData) {
                    if (isFinishing() || responseData == null) {
                        return;
                    }
                    FeeAboutModel model = (FeeAboutModel) responseData;
                    appConfig.setFeeAboutModel(model);
                    postOrderModel.setFeeAboutModel(model);
                    // Besides the price, the overlay gets a flag telling whether the cached coupon
                    // response counts any coupons.
                    overView.setEstimatePrice(model.getPayMoney() + "", appConfig.getDiscountResponse() != null && appConfig.getDiscountResponse().getCount() > 0);
                }

                @Override
                public void failed(ResponseError error) {
                    overView.setEstimatePrice("", false);
                }
            });
        }
    }

    /**
     * The loading view is shown before the request. Destination fields stay null when no
     * destination is set. On success, the selected coupon is put into the intent before appConfig
     * clears it, then the order and fee state are reset.
     */
    public void createOrder() {
        showLoading();
        String discountCode = "";
        if (appConfig.getSelectedDiscount() != null) {
            discountCode = appConfig.getSelectedDiscount().getDiscountCode();
        }

        Double lat = null, lng = null;
        String address = null;
        if (postOrderModel != null) {
            if (postOrderModel.getEndPoi() != null) {
                lat = postOrderModel.getEndPoi().getLatitude();
                lng = postOrderModel.getEndPoi().getLongitude();
                address = postOrderModel.getEndPoi().getAddress();
            }
        }
        OrderApi request = new OrderApi();
        request.createOrder(prefs, this, 0, discountCode, "", lat, lng, address, new ResponseResultCallBack() {
            @Override
            public void success(Object responseData) {
                // When the activity is finishing, the callback returns before hideLoading, so no
                // view is touched.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (responseData == null) {
                    return;
                }
                OrderCreateModel createModel = (OrderCreateModel) responseData;
                // 打开订单详情
                Intent intent = new Intent();
                intent.setClass(MainPageActivity.this, OrderStateActivity.class);
                intent.putExtra("current_order_id", createModel.getOrderId());
                intent.putExtra("call_order_type", 20);
                intent.putExtra("order_sub_type", postOrderModel.getDriverType());
                if (appConfig.getSelectedDiscount() != null) {
                    intent.putExtra("discount_useing", appConfig.getSelectedDiscount());
                }
                appConfig.setSelectedDiscount((DiscountModel) null);
                startActivity(intent);
                resetOrder();
                appConfig.setFeeAboutModel((FeeAboutModel) null);
                postOrderModel.resetVelue();
            }

            @Override
            public void failed(ResponseError error) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                new AbstractConfirmDialog() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                }.showConfirmDialog(MainPageActivity.this, error.getErrorMsg());
            }
        });
    }

    /**
     * Clears the contact and the destination from both the overlay and the model, so the next
     * order starts without them.
     */
    private void resetOrder() {
        contactInfo = null;
        overView.clearEndAddress();
        postOrderModel.setEndPoi(null);
    }

    /**
     * Order style 1 means the user pays, and 0 means the contact pays. Success passes order type
     * 40 and the whole order model on to the order state screen.
     */
    public void createReplaceOrder() {
        int orderStyle = 0;
        if (postOrderModel.isPayMyself()) {
            orderStyle = 1;
        }
        String discountCode = "";
        if (appConfig.getSelectedDiscount() != null) {
            discountCode = appConfig.getSelectedDiscount().getDiscountCode();
        }
        showLoading();
        OrderApi request = new OrderApi();
        request.createReplaceOrder(this, prefs, discountCode, postOrderModel.getContactPhone(), orderStyle, postOrderModel.getDriverType(), new OrderApi.CreateReplaceListener() {
            @Override
            public void onSuccess(OrderCreateReplaceModel responseData) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (responseData == null) {
                    return;
                }
                OrderCreateReplaceModel createModel = responseData;

                // 打开订单详情
                Intent intent = new Intent();
                intent.setClass(MainPageActivity.this, OrderStateActivity.class);
                intent.putExtra("current_order_id", createModel.getOrderId());
                intent.putExtra("call_order_type", 40);
                intent.putExtra("order_sub_type", postOrderModel.getDriverType());
                intent.putExtra("main_post_order_model", postOrderModel);
                if (appConfig.getSelectedDiscount() != null) {
                    intent.putExtra("discount_useing", appConfig.getSelectedDiscount());
                }
                appConfig.setSelectedDiscount((DiscountModel) null);
                startActivity(intent);
                resetOrder();
                appConfig.setFeeAboutModel((FeeAboutModel) null);
                postOrderModel.resetVelue();
            }

            @Override
            public void onFailure(String error) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                new AbstractConfirmDialog() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                }.showConfirmDialog(MainPageActivity.this, error);
            }
        });
    }

    /**
     * loadFee runs whether the coupon load succeeds or fails, so the estimate is refreshed either
     * way. On success, the coupon response is stored before the fee is requested.
     */
    private void loadPriceConfig() {
        DiscountApi api = new DiscountApi();
        api.loadUnusedDiscounts(prefs, new DiscountApi.DiscountUnusedCallback() {
            @Override
            public void onSuccess(DiscountUnusedResponse responseData) {
                if (isFinishing()) {
                    return;
                }
                appConfig.setDiscountResponse(responseData);
                overView.refreshDiscount(appConfig);
                loadFee();
            }

            @Override
            public void onFailure(String error) {
                // 仍然计算费用
                loadFee();
            }
        });
    }
    
    /**
     * Stores the price-rise windows and shows the badge with the price of the window covering now.
     * The badge is hidden when no window is active or the request fails.
     */
    private void loadAdjustPrice() {
        PriceApi request = new PriceApi();
        request.getAdjustPrices(this, prefs, new ResponseResultCallBack() {
            @Override
            public void success(Object responseData) {
                if (responseData != null) {
                    List<AdjustPriceModel> adjustData = (ArrayList<AdjustPriceModel>) responseData;
                    appConfig.setAdjustPriceList(adjustData);
                    if (hasAdjustPrice()) {
                        overView.showAdjustPrice(true, adjustPriceModel.getAdjustPrice());
					} else {
						overView.showAdjustPrice(false, 0);
					}
                }
            }

            @Override
            public void failed(ResponseError error) {
            	overView.showAdjustPrice(false, 0);
            }
        });
    }

    /**
     * Each page URL from the server is saved under its own prefs key. Readers such as the
     * service-price and more-service handlers fall back to built-in defaults when a key is absent.
     */
    private void loadH5Urls(){
        AppApi request = new AppApi();
        request.loadH5Url(new AppApi.H5UrlCallback() {

            @Override
            public void onSuccess(H5UrlModel responseData) {
                if (responseData != null) {
                    H5UrlModel h5UrlModel = responseData;
                    prefs.edit().putString("callProtocolUrl", h5UrlModel.getCallProtocolUrl()).commit();
                    prefs.edit().putString("businessUrl", h5UrlModel.getBusinessUrl()).commit();
                    prefs.edit().putString("shareUrl", h5UrlModel.getShareUrl()).commit();
                    prefs.edit().putString("customerCarInfoUrl", h5UrlModel.getCustomerCarInfoUrlV2()).commit();
                    prefs.edit().putString("enterpriseServiceUrl", h5UrlModel.getEnterpriseServiceUrl()).commit();
                    prefs.edit().putString("xyblUrl", h5UrlModel.getXyblUrl()).commit();
                    prefs.edit().putString("creditMallUrl", h5UrlModel.getCreditMallUrlV2()).commit();
                    prefs.edit().putString("invoiceUrl", h5UrlModel.getInvoiceUrl()).commit();
                    prefs.edit().putString("invoiceInstructionUrl", h5UrlModel.getInvoiceInstructionUrl()).commit();
                    prefs.edit().putString("servicePriceUrl", h5UrlModel.getServicePriceUrl()).commit();
                    prefs.edit().putString("driverRecruitmentUrl", h5UrlModel.getDriverRecruitmentUrl()).commit();
                    prefs.edit().putString("discountUseRuleUrl", h5UrlModel.getDiscountUseRuleUrl()).commit();
                    prefs.edit().putString("memberRuleUrl", h5UrlModel.getMemberRuleUrl()).commit();
                    prefs.edit().putString("memberLevelUrl", h5UrlModel.getMemberLevelUrl()).commit();
                }
            }

            @Override
            public void onFailure(String error) {
                // 配置失败，没关系，使用默认配置
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_mainpage_menubtn:
                drawerLayout.openDrawer(leftDrawer);
                break;
            case R.id.img_advertisment_bell:
                MobclickAgent.onEvent(this, "navi_right_ad");
                showBellDialog();
                break;
            // Pressing more-service marks the tip as seen for this device, so initMoreServiceTips
            // keeps the red point hidden on later launches.
            case R.id.img_more_service:
                MobclickAgent.onEvent(this, "main_car_service");
                String uuid = new SystemUtil(this).getDeviceId2();
                int lstorage = prefs.getInt("MoreServiceTips_" + uuid, 0);
                if (lstorage == 0) {
                    prefs.edit().putInt("MoreServiceTips_" + uuid, 1).commit();
                }
                if (redPointText.getVisibility() == View.VISIBLE) {
                    redPointText.setVisibility(View.GONE);
                }
                Intent intent = new Intent(MainPageActivity.this, H5NewActivity.class);
                intent.putExtra("url", prefs.getString("xyblUrl", "https://ssl.company.example/html/xybl.html"));
                startActivity(intent);
                break;
            case R.id.circleimg_menu_head:
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            case R.id.text_menu_login:
                // Login uses request 4001; onActivityResult reloads coupons and price rises when
                // it returns RESULT_OK.
                Intent intentLogin = new Intent(this, UserLoginActivity.class);
                startActivityForResult(intentLogin, 4001);
                break;
            case R.id.menuitem_my_order:
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                Intent intentOrder = new Intent(this, MyOrderActivity.class);
                startActivity(intentOrder);
                MobclickAgent.onEvent(this, "myorder");
                break;
            case R.id.menuitem_wallet:
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                Intent intentWallet = new Intent(this, MyWalletActivity.class);
                startActivity(intentWallet);
                break;
            case R.id.menuitem_callcenter:
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                Intent intentCallCenter = new Intent(this, CallCenterActivity.class);
                startActivity(intentCallCenter);
                break;
            case R.id.menuitem_share_gift:
                if (redirectToLoginIfNeeded()) {
                    return;
                }

                Intent shareIntent = new Intent(this, ShareGiftH5Activity.class);
                startActivity(shareIntent);
                MobclickAgent.onEvent(this, "share");
                break;
            case R.id.menuitem_more_info:
                if (redirectToLoginIfNeeded()) {
                    return;
                }
                Intent intentMore = new Intent(this, MoreActivity.class);
                startActivity(intentMore);
                MobclickAgent.onEvent(this, "more");
                break;
            case R.id.img_left_banner:
                MobclickAgent.onEvent(this, "siderbar_banner");
                // The tag is set by refreshLeftBanner to the banner's model. When no banner has
                // been shown, the tag is null and the tap does nothing but record the analytics
                // event.
                AdvertisementModel ad = (AdvertisementModel) v.getTag();
                if (ad != null) {
                    Intent adIntent = new Intent(this, H5NewActivity.class);
                    adIntent.putExtra("url", ad.getLinkUrl());
                    adIntent.putExtra("share_title", ad.getShareTitle());
                    adIntent.putExtra("share_content", ad.getShareContent());
                    adIntent.putExtra("share_icon", ad.getShareIcon());
                    adIntent.putExtra("is_share", ad.getNeedShared());
                    startActivity(adIntent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child screen blocks the unfinished-orders prompt from then on.
        hasCheckedOrders = true;
        // A picked start replaces the start point, saves its name and coordinates under the start
        // keys, redraws the marker and camera, and reloads drivers. startPoiChosen then stops
        // onResume from overwriting it with a fresh fix. The city codes are left as they were.
        if (requestCode == 1001 && resultCode == 2001) {
            AdjPoiInfoModel model = (AdjPoiInfoModel) data.getSerializableExtra("address_choose_poi");
            postOrderModel.setStartPoi(model);
            overView.setStartText(postOrderModel.getStartPoi().getPoiName());
            // 保存起点位置的经纬度坐标信息
            prefs.edit().putString("city_straddr", postOrderModel.getStartPoi().getPoiName()).commit();
            prefs.edit().putString("lng", postOrderModel.getStartPoi().getLongitude() + "").commit();
            prefs.edit().putString("lat", postOrderModel.getStartPoi().getLatitude() + "").commit();

            showStartMarker(postOrderModel.getStartPoi().getLatitude(), postOrderModel.getStartPoi().getLongitude(), 0);
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(postOrderModel.getStartPoi().getLatitude(),
                    postOrderModel.getStartPoi().getLongitude()), zoomLevel));

            loadDrivers(postOrderModel.getStartPoi().getLatitude(), postOrderModel.getStartPoi().getLongitude());
            startPoiChosen = true;
        } else if (requestCode == 1002 && resultCode == 2001) {
            AdjPoiInfoModel model = (AdjPoiInfoModel) data.getSerializableExtra("address_choose_poi");
            postOrderModel.setEndPoi(model);
            overView.setEndText(postOrderModel.getEndPoi().getPoiName());
            overView.showStartPrice(false, "0");
            loadFee();
        } else if (requestCode == 1003 && resultCode == 2003) {
            contactInfo = (ContactUIModel) data.getSerializableExtra("contact_info");
            postOrderModel.setReplaceCall(true);
            postOrderModel.setContactPhone(contactInfo.getPhone());
            postOrderModel.setPayMyself(contactInfo.isPaySelf());
            overView.setContactPhone(contactInfo.getPhone());
            updateReplaceCallView();
        } else if (requestCode == 4001 && resultCode == RESULT_OK) {
            // The login screen reports a login with RESULT_OK. After a login, discounts and price rises are reloaded for the new user, and the
            // destination is cleared.
            loadPriceConfig();
            loadAdjustPrice();
            overView.clearEndAddress();
            postOrderModel.setEndPoi(null);
        } else if (requestCode == 3001 && resultCode == 3002) {
            overView.refreshDiscount(appConfig);
            loadFee();
        }
    }

    /**
     * Runs on every return to this screen. User info reloads only when logged in, and prices, fee
     * and notice are refreshed. A new fix is requested unless the start was picked by hand.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (prefs.getString("CusPhone", "").equals("")) {
            orderMenuItem.setBadgeNumber(0);
        } else {
            loadUserInfo();
        }
        overView.refreshDiscount(appConfig);
        loadAdjustPrice();
        updatePriceView();
        loadFee();
        refreshWordAd();
        if (mapView != null && !startPoiChosen) {
            locationClient.startLocation();
        }
        updateUserInfoView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks the connection each time the screen starts and offers the network settings when
        // it is offline.
        checkNetwork();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The AMap MapView needs these lifecycle calls forwarded from the activity; pause, state
        // saving and destroy are passed on here.
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released here as well as in deactivate.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            deactivate();
        }
    }

    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms exits.
     * For example, a press at 10000 shows the toast and a press at 11500 exits, while a press at
     * 12500 shows the toast again and resets the time.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnBoolean = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 2秒内连续点击退出
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                // 双击退出
                Toast.makeText(this, getResources().getString(R.string.once_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                exitApp();
            }
            returnBoolean = true;
        } else {
            returnBoolean = super.onKeyDown(keyCode, event);
        }

        return returnBoolean;
    }

    /**
     * The launch counter and the first-launch flag are committed before the app's activities are
     * closed, the home screen is opened and the process is killed.
     */
    protected void exitApp() {
        // 退出客户端，并且退出应用
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.putInt("AppCount", 1 + prefs.getInt("AppCount", 0));
        localEditor.putBoolean("isFristcomeIN", false);
        localEditor.commit();
        AppManager.getInstance().exit();

        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(localIntent);

        Process.killProcess(Process.myPid());
        ((BidaApplication) getApplication()).exit();
    }


    /**
     * When offline, a dialog offers the network settings. Devices above SDK 10 use the standard
     * settings action; older ones open the settings class by name. Any failure to start it is
     * logged.
     */
    private void checkNetwork() {
        if (!BusinessHttpClient.isNetworkConnected(this)) {
            new AbstractConfirmDialog() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    try {
                        Intent intent;
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            intent.setClassName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("MainPageActivity", e.getMessage());
                    }
                }
            }.showDialogWithTexts(this, true, "", getResources().getString(R.string.go_set),
                    getResources().getString(R.string.know),
                    getResources().getString(R.string.set_work_wifi));
        }
    }

    /**
     * Does nothing when there are no ids or no user is logged in. One id opens that order's state
     * screen; several ids open the order list.
     */
    public void showUnfinishedOrders(final String[] orderIds) {
        if (orderIds.length == 0 || prefs.getString("CusPhone", "").equals("")) {
            return;
        }

        new AbstractConfirmDialog() {
            @Override
            public void onConfirm() {
                if (orderIds.length == 1) {
                    Intent intent = new Intent(MainPageActivity.this, OrderStateActivity.class);
                    intent.putExtra("current_order_id", orderIds[0]);
                    intent.putExtra("call_order_type", 20);
                    intent.putExtra("order_sub_type", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainPageActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel() {
            }
        }.showDialogWithTexts(this, true, "", "确认", "不要了", "小爱发现您当前还有进行中的订单，是否要进入到该行程中？");
    }

    /**
     * The price tip dialog is created lazily and shown only while appConfig's flag is false.
     * Showing it sets the flag, so it appears at most once per appConfig.
     */
    public void showPriceTips() {
        if (priceDialog == null) {
            priceDialog = new PriceTipDialog(this);
        }
        if(!appConfig.isPriceTipsShown()){
            priceDialog.show();
            appConfig.setPriceTipsShown(true);
        }
    }

    /**
     * Price type 1 stores the other price rule only. Any other type stores the server prices and
     * redraws the start price.
     */
    private void  loadPriceRules(final int priceType){
        PriceApi priceApi = new PriceApi();
        priceApi.loadPriceDriverServer(prefs, priceType, new PriceApi.PriceDriverServerCallback() {
            @Override
            public void onSuccess(PriceDriverServerResponse data) {
                if(data!=null){
                    PriceDriverServerResponse response = data;
                    if(response!=null&&response.getCityPriceDetailRuleRsp()!=null){
                        if(priceType == 1){
                            appConfig.setOtherPriceRule(response.getCityPriceDetailRuleRsp());
                        }
                        else{
                            appConfig.setServerPrices(response.getCityPriceDetailRuleRsp());
                            updatePriceView();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * The start price shows only while no destination is set. It is the start price plus the
     * insurance premium of the slot covering now. For example, 39 and 2 give 41.0, shown as
     * "41.0". When no slot matches, the start price is hidden.
     */
    private void updatePriceView(){
        if(postOrderModel.getEndPoi() == null || !(postOrderModel.getEndPoi().getLongitude() > 0)){
            List<PriceRuleModel> priceList = appConfig.getServerPrices();
            if(priceList != null && priceList.size() > 0){
                PriceRuleModel priceModel = getNearestPrice(priceList);
                if(priceModel != null){
                    double startPrice = priceModel.getStartPrice();
                    double insurancePremium = priceModel.getInsurancePremium();
                    insurancePremium += startPrice;
                    overView.showStartPrice(true, insurancePremium + "");
                }
                else{
                    overView.showStartPrice(false, "0");
                }
            }
            else{
                overView.showStartPrice(false, "0");
            }
        }
    }

    //获取包含当前时间的价格时段
    private PriceRuleModel getNearestPrice(List<PriceRuleModel> list){
        // Hours and minutes are read from the start and end strings, such as "07:00" and "22:00".
        // Both ends are inclusive. The first matching slot wins. A slot whose end is before its
        // start runs over midnight. Both strings need the "HH:mm" form.
        PriceRuleModel resultModel = null;
        String currentHour = DateUtil2.getCurrentHour();
        // Current time as minutes since midnight. For example, 21:45 becomes 21 × 60 + 45 = 1305.
        int now = Integer.valueOf(currentHour) * 60 + Integer.valueOf(DateUtil2.getCurrentMinute());
        for(PriceRuleModel model : list){
            String startHour = model.getStartTime().substring(0, 2);
            String endHour = model.getEndTime().substring(0, 2);
            // The minutes part is read after the colon at index 2. For example, "07:30" gives 7 ×
            // 60 + 30 = 450.
            int start = Integer.valueOf(startHour) * 60 + Integer.valueOf(model.getStartTime().substring(3));
            int end = Integer.valueOf(endHour) * 60 + Integer.valueOf(model.getEndTime().substring(3));
            // For a slot "22:00" to "06:00", start 1320 is greater than end 360, so it matches
            // when now is at least 1320 or at most 360. At 1305 it does not match.
            if(start <= end ? (now >= start && now <= end) : (now >= start || now <= end)){
                resultModel = model;
                break;
            }
        }
        return resultModel;
    }

    /**
     * The open state is cached per district code for two hours (7,200,000 ms). With no stored
     * answer, the default is open. Within that time, the cached answer sets the reward-view flag
     * and the toast without a request.
     */
    private void checkCityOpen(){
        final String cityCode = prefs.getString("district_code","");
        if(!StringUtil.isEmpty(cityCode)){
            final Date now = new Date();
            final long CityIsOpenLastUpdateTime = prefs.getLong("CityIsOpenLastUpdateTime"+cityCode,0);
            if(now.getTime() - CityIsOpenLastUpdateTime < 2*1000*60*60){
                if(prefs.getBoolean("CityIsOpen"+cityCode, true)){
                    prefs.edit().putBoolean("isShowRewardView", true).commit();
                    ToastUtil.showToast(MainPageActivity.this, "附近司机都在服务中");
                }else{
                    prefs.edit().putBoolean("isShowRewardView", false).commit();
                    ToastUtil.showToast(MainPageActivity.this, getResources().getString(R.string.not_dredge));
                }
            } else{
                AppApi configApi = new AppApi();
                configApi.getCityOpenState(this, prefs, new ResponseResultCallBack() {

                    @Override
                    public void success(Object data) {
                        if(data != null){
                            Integer result = (Integer)data;
                            // The timestamp is saved only after a successful answer, so a failed
                            // request is retried the next time no drivers are found. A result of 0
                            // marks the city as closed.
                            prefs.edit().putLong("CityIsOpenLastUpdateTime"+cityCode,now.getTime()).commit();
                            if(result == 0 ){
                                prefs.edit().putBoolean("isShowRewardView", false).commit();
                                prefs.edit().putBoolean("CityIsOpen"+cityCode, false).commit();
                                ToastUtil.showToast(MainPageActivity.this, getResources().getString(R.string.not_dredge));
                            } else{
                                prefs.edit().putBoolean("isShowRewardView", true).commit();
                                prefs.edit().putBoolean("CityIsOpen"+cityCode, true).commit();
                                ToastUtil.showToast(MainPageActivity.this, "附近司机都在服务中");
                            }
                        }
                    }

                    @Override
                    public void failed(ResponseError error) {
                    }
                });

            }

        }
    }
}
