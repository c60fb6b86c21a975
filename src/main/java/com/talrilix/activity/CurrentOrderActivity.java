/*
 * Shows the live state of one order: a map with the order point and the device position, a list of
 * order states, and a card for the assigned driver. onCreate starts the location client, reads the
 * order id and sends the first detail request. Each reply replaces orderDetail and orderStates and
 * redraws the overlays. For a status of 30 or more it opens CommentActivity; from 20 up it
 * schedules refreshTask2, which repeats the request every refreshInterval ms. Two seconds after
 * each reply it fills the driver card and may build the popup view that updateMapOverlays renders
 * as the order marker. All delayed work runs through the one Handler, which onDestroy clears of
 * refreshTask2.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrilix.R;
import com.talrilix.adapter.OrderStateAdapter;
import com.talrilix.business.OrderDetailRequest;
import com.talrilix.business.OrderDetailResult;
import com.talrilix.business.model.OrderDetailModel;
import com.talrilix.business.model.OrderStateModel;
import com.talrilix.net.ApiClient;
import com.talrilix.util.ViewUtils;
import com.talrilix.widget.OrderWidget;
import com.androidquery.callback.AjaxStatus;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前订单
 */
public class CurrentOrderActivity extends BaseActivity {


    private BidaApplication app;

    private TextView emptyText;
    private LinearLayout listLayout;

    private RelativeLayout driverItemLayout;
    private TextView submitText;

    /**
     * Set in onDestroy so that location callbacks arriving after the client is stopped are
     * ignored.
     */
    private boolean destroyed = false;

    /**
     * Time of the last accepted fix, in milliseconds. LocationReceiver and locateTask both read
     * and update it to throttle work to one per locateInterval.
     */
    private long lastLocateTime = 0;

    /**
     * 重新定位间隔
     **/
    private int locateInterval = 5000;

    /**
     * Filled from the latest reply once the order status reaches 20, for example
     * "distance=1.500000&&lat=...&&lon=...".
     */
    private String drvPos = "";

    /**
     * 地图缩放级别
     **/
    private int zoomLevel = 14;

    /**
     * 定位数据
     **/
    private LocationData locationData = null;

    private LocationClient locationClient;
    public LocationReceiver locationListener = new LocationReceiver();
    LocationOverlay locationOverlay = null;

    ListView messageList;
    OrderStateAdapter orderStateAdapter;
    List<OrderStateModel> orderStates;

    /**
     * Stays null until the first delayed showMapPopup call, and updateMapOverlays does nothing
     * while it is null.
     */
    private View driverView = null;

    MyLocationMapView mapView = null;
    private MapController mapController = null;
    RadioGroup.OnCheckedChangeListener checkedListener = null;

    String orderId;
    OrderDetailModel orderDetail;

    OrderWidget helperWidget;

    /**
     * Becomes true after the first successful reply; cancelTask waits for it.
     */
    boolean loaded = false;

    ImageView footerImage;

    /**
     * Checked by locateTask before it asks for a new fix.
     */
    boolean active = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the shared map manager exists before the layout's map
        // view is created.
        initMapManager();
        setContentView(R.layout.current_order);
        // 用户基本信息
        refreshUserInfo();
        // 订单信息列表
        listLayout = (LinearLayout) findViewById(R.id.linear_list);
        emptyText = (TextView) findViewById(R.id.tv_empty_text);
        app = (BidaApplication) this.getApplication();
        // 初始化地图，开始定位
        mapView = (MyLocationMapView) findViewById(R.id.bmapView);
        mapController = mapView.getController();
        mapView.getController().setZoom(zoomLevel);
        mapView.getController().enableClick(true);

        // 定位初始化
        locationClient = new LocationClient(this);
        locationData = new LocationData();
        // The listener is registered before start() so that the first fix is delivered to it.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(2); // 设置定位优先级
        option.setProdName("talrilix"); // 设置产品线名称
        // The client reports a new fix every 10000 ms.
        option.setScanSpan(10000);
        option.disableCache(true);// 禁止启用缓存定位
        locationClient.setLocOption(option);
        locationClient.start(); // 调用此方法开始定位

        // 添加定位图层
        locationOverlay = new LocationOverlay(mapView);
        // The overlay shares this locationData object, which LocationReceiver later writes into.
        locationOverlay.setData(locationData);
        mapView.getOverlays().add(locationOverlay);
        mapView.refresh();

        initMessageList();
        // Must run before loadOrderDetail, because a null orderId makes that request a no-op.
        readOrderId();
        // Type 1 wraps the first request in a loading dialog; later reloads use 0 and run
        // silently.
        loadOrderDetail(1);
    }

    /**
     * 基本信息
     */
    private void refreshUserInfo() {
        driverItemLayout = (RelativeLayout) findViewById(R.id.drv_item_layout);
        driverItemLayout.setVisibility(View.GONE);

        Button callButton = (Button) findViewById(R.id.integral_back_text);
        submitText = (TextView) findViewById(R.id.submit_text);
        submitText.setText("取消");
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("当前订单");
        callButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ApiClient.getInstance().cancelRequests(CurrentOrderActivity.this);
                finish();
            }
        });
    }

    /**
     * Fills driverView, the view that updateMapOverlays turns into the order marker bitmap. The
     * view is inflated before the null check, so driverView is set even when the model is null.
     */
    private void showMapPopup(final OrderDetailModel orderDetailModel) {
        driverView = LayoutInflater.from(CurrentOrderActivity.this).inflate(R.layout.map_item, null);
        if (orderDetailModel == null) {
            return;
        }
        LinearLayout btn_start = (LinearLayout) driverView.findViewById(R.id.lstart);
        TextView txtname = (TextView) driverView.findViewById(R.id.txtname);
        ImageView txtstar1 = (ImageView) driverView.findViewById(R.id.txtstar1);
        ImageView txtstar2 = (ImageView) driverView.findViewById(R.id.txtstar2);
        ImageView txtstar3 = (ImageView) driverView.findViewById(R.id.txtstar3);
        ImageView txtstar4 = (ImageView) driverView.findViewById(R.id.txtstar4);
        ImageView txtstar5 = (ImageView) driverView.findViewById(R.id.txtstar5);

        txtname.setText(orderDetailModel.getDriverName());

        List<Integer> fullStarCount = new ArrayList<Integer>();
        // The grade is read from the orderDetail field; the parameter supplies only the name.
        int grade = orderDetail.getGrade();
        for (int i = 0; i < 5; i++) {
            // Each star holds two grade points. For grade 7, stars 0 to 2 are full because i < 3,
            // star 3 is half because 7 == 3*2+1, and star 4 is empty. A grade of 10 or more gives
            // five full stars.
            if (i < grade / 2) {
                fullStarCount.add(R.drawable.fullstar_small);
            } else if (grade == i * 2 + 1) {
                fullStarCount.add(R.drawable.halfstar_small);
            } else {
                fullStarCount.add(R.drawable.emtystar_small);
            }
        }

        txtstar1.setImageBitmap((BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(0))));
        txtstar2.setImageBitmap((BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(1))));
        txtstar3.setImageBitmap((BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(2))));
        txtstar4.setImageBitmap((BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(3))));
        txtstar5.setImageBitmap((BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(4))));
    }

    /**
     * Fills the on-screen driver card and wires up its call and cancel actions. It runs two
     * seconds after each reply, so every refresh sets up the listeners again.
     */
    private void showDriverInfo(final OrderDetailModel orderDetailModel, List<OrderStateModel> orderStates) {
        ImageView imguser = (ImageView) findViewById(R.id.imguser);
        TextView txtname = (TextView) findViewById(R.id.txtname);
        TextView txtcishu = (TextView) findViewById(R.id.txtcishu);
        TextView txtjialin = (TextView) findViewById(R.id.txtjialin);
        ImageView btn_call = (ImageView) findViewById(R.id.btn_call);
        ImageView txtstar1 = (ImageView) findViewById(R.id.txtstar1);
        ImageView txtstar2 = (ImageView) findViewById(R.id.txtstar2);
        ImageView txtstar3 = (ImageView) findViewById(R.id.txtstar3);
        ImageView txtstar4 = (ImageView) findViewById(R.id.txtstar4);
        ImageView txtstar5 = (ImageView) findViewById(R.id.txtstar5);

        TextView txtjuli = (TextView) findViewById(R.id.txtjuli);
        txtjuli.setVisibility(View.GONE);

        // Hides the cancel text as soon as any state reaches 21 or above, unless the latest state
        // is 25. An empty list leaves the visibility as loadOrderDetail set it.
        for (int i = 0; i < orderStates.size(); i++) {
            int status = orderStates.get(i).getOrderStatus();
            if (status >= 21 && orderStates.get(orderStates.size() - 1).getOrderStatus() != 25) {
                submitText.setVisibility(View.GONE);
                break;
            }

            submitText.setVisibility(View.VISIBLE);
        }

        btn_call.setVisibility(View.VISIBLE);

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL places the call directly rather than opening the dialer, using the
                // phone number from this reply.
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:"
                                + orderDetailModel.getDriverPhoneNo()));
                startActivity(intent);
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label decides the action: "取消" opens ReasonSubmitActivity with request code
                // 0, and any other label resets the text and closes the screen.
                if ("取消".equals(submitText.getText().toString())) {
                    Intent next = new Intent(getApplicationContext(),
                            ReasonSubmitActivity.class);
                    next.putExtra(OrderWidget.TAG_ORDERDETAIL, orderDetail);
                    startActivityForResult(next, 0);
                } else {
                    submitText.setText("取消");
                    finish();
                }
            }
        });

        e_2 configuration = e_2.a(CurrentOrderActivity.this);

        imageLoader.a(configuration);
        imageLoader.a(orderDetailModel.getPhoto() + "", imguser);
        txtname.setText(orderDetailModel.getDriverName() + "");
        txtjialin.setText(orderDetailModel.getDrivedYears() + "" + "年");
        txtcishu.setText(orderDetailModel.getDriveCount() + "" + "次");

        // Same rule as in showMapPopup, but with the middle-size star images. For example, grade 4
        // gives two full stars and three empty ones.
        List<Integer> fullStarCount = new ArrayList<>();
        int grade = orderDetail.getGrade();
        for (int i = 0; i < 5; i++) {
            if (i < grade / 2) {
                fullStarCount.add(R.drawable.fullstar_middle);
            } else if (grade == i * 2 + 1) {
                fullStarCount.add(R.drawable.halfstar_middle);
            } else {
                fullStarCount.add(R.drawable.emtystar_middle);
            }
        }

        txtstar1.setImageBitmap(BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(0)));
        txtstar2.setImageBitmap(BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(1)));
        txtstar3.setImageBitmap(BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(2)));
        txtstar4.setImageBitmap(BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(3)));
        txtstar5.setImageBitmap(BitmapFactory
                .decodeResource(getResources(), fullStarCount.get(4)));

        // The card stays hidden from refreshUserInfo until the first reply has filled it.
        driverItemLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 订单
     */
    private void initMessageList()
    {
        messageList = (ListView) findViewById(R.id.lv_message);
        // The adapter starts on this empty list. Later replies reassign the field, so new rows
        // reach the adapter through replaceData, not through this list.
        orderStates = new ArrayList<>();
        orderStateAdapter = new OrderStateAdapter(this, orderStates, null);
        messageList.setAdapter(orderStateAdapter);

        footerImage = (ImageView) findViewById(R.id.listfoot);
        footerImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A tap on the footer reloads the order without a loading dialog, and the reload
                // also resets the pending automatic refresh.
                loadOrderDetail(0);
            }
        });
    }

    private void initMapManager() {
        BidaApplication app = (BidaApplication) this.getApplication();
        // The manager is kept on the application object and created only once, then shared by
        // every screen that uses the map.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(app);
            app.mapManager.init(new BidaApplication.MapEventListener()); // 注册地图初始化事件
        }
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
        // The map view is paused and resumed together with the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending refresh stops a reload from reaching views of a destroyed activity.
        handler.removeCallbacks(refreshTask2);

        if (locationClient != null) {
            locationClient.stop();
            destroyed = true;
            locationClient = null;
        }

        BidaApplication app = (BidaApplication) this.getApplication();
        // The manager is recreated if it is missing so that the stop() call below always has an
        // object.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(app);
            app.mapManager.init(new BidaApplication.MapEventListener()); // 注册地图初始化事件
        }
        app.mapManager.stop();
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected boolean handleBack() {
        // Requests still in flight for this activity are dropped so their callbacks don't reach a
        // closed screen. Returning true marks the back press as handled.
        ApiClient.getInstance().cancelRequests(CurrentOrderActivity.this);
        finish();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity are always reported as consumed.
        return true;
    }

    private void readOrderId() {
        orderId = getIntent().getStringExtra("OrderId");
    }

    /**
     * Requests the order detail for orderId and applies the reply. type 1 shows and closes the
     * loading dialog; 0 runs silently. Nothing happens when orderId is null.
     */
    private void loadOrderDetail(final int type) {
        // Clearing first keeps at most one refreshTask2 pending, even when the footer tap and the
        // timer overlap.
        handler.removeCallbacks(refreshTask2);
        if (orderId != null) {
            if (type == 1)
                showLoadingDialog();
            OrderDetailRequest req = new OrderDetailRequest();
            req.setOrderId(orderId);
            ApiClient.getInstance().sendRequest(this, req, new ApiClient.Callback() {
                public void onSuccess(AjaxStatus status, Object data) {
                    if (type == 1)
                        closeLoadingDialog();
                    OrderDetailResult result = (OrderDetailResult) data;
                    // On a network or parse failure the last shown data is kept and no further
                    // refresh is scheduled.
                    if (status.getCode() == AjaxStatus.NETWORK_ERROR
                            || status.getCode() == AjaxStatus.TRANSFORM_ERROR) {
                        Toast.makeText(CurrentOrderActivity.this,
                                getString(R.string.web_fault),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!result.isSuccess()) {
                        Toast.makeText(CurrentOrderActivity.this, result.getMessage(),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    orderDetail = result.getOrderDetail();

                    orderStates = result.getOrderStates();
					// The cancel text is shown only when the latest state is below 21 or exactly
					// 25. An empty list hides it.
					if (orderStates.size() > 0 && (orderStates.get(orderStates.size() - 1).getOrderStatus() < 21 || orderStates.get(orderStates.size() - 1).getOrderStatus() == 25)) {
						submitText.setVisibility(View.VISIBLE);
					} else {
						submitText.setVisibility(View.GONE);
					}

                    // From status 30 up, CommentActivity is opened and no refresh is scheduled.
                    // This screen stays in the back stack.
                    if (result.getOrderDetail().getOrderStatus() >= 30) {
                        Intent next = new Intent(getApplicationContext(),
                                CommentActivity.class);
                        next.putExtra(OrderWidget.TAG_ORDERDETAIL, orderDetail);
                        startActivity(next);
                    } else if (orderDetail.getOrderStatus() >= 20) {

                        // %f prints the parsed distance with six decimals, so "1.5" becomes
                        // "1.500000"; the latitude and longitude strings are inserted as they are.
                        drvPos = String.format("distance=%f&&lat=%s&&lon=%s", Float.parseFloat(orderDetail.getDistance()), orderDetail.getLatitude(), orderDetail.getLongitude());

                        // Refreshing continues only while the status is between 20 and 29; each
                        // run schedules the next one through this line.
                        handler.postDelayed(refreshTask2, refreshInterval);
                    }

                    // An empty state list leaves the rows that are already shown in place.
                    if (orderStates.size() > 0) {
                        orderStateAdapter.replaceData(orderStates);
                        orderStateAdapter.notifyDataSetChanged();
                    }

                    // On the first reply driverView is still null, so this call does nothing;
                    // later refreshes and location fixes draw the markers.
                    updateMapOverlays();
                    loaded = true;

                    // 两秒后显示信息窗口
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The popup view is refreshed only while the latest state is below 21,
                            // so from then on the marker keeps its last rendered look.
                            if (orderStates.size() > 0 && orderStates.get(orderStates.size() - 1).getOrderStatus() < 21) {
                                showMapPopup(orderDetail);
                            }
                            showDriverInfo(orderDetail, orderStates);
                        }
                    }, 2000);
                }
            });
        }
    }

    /**
     * Created when the field is initialised, on the thread that builds the activity, so every
     * posted task runs there.
     */
    Handler handler = new Handler();
    long refreshInterval = 5000;

    private d_2 imageLoader = d_2.a();

    Runnable refreshTask2 = new Runnable() {
        public void run() {
            loadOrderDetail(0);
        }
    };

    /**
     * Asks for a fix at most once every locateInterval ms while active is true, checking once per
     * second.
     */
    Runnable locateTask = new Runnable() {
        public void run() {
            if (active
                    && System.currentTimeMillis() - lastLocateTime > locateInterval) {
                locationClient.requestLocation();
                lastLocateTime = System.currentTimeMillis();
            }
            handler.postDelayed(locateTask, 1000);
        }
    };

    Runnable cancelTask = new Runnable() {
        public void run() {
            if (loaded) {
                // Statuses 1 to 20 give the label "取消", and any other value gives "返回". Until the
                // first reply has loaded, the check is tried again every 3 s.
                if (orderDetail.getOrderStatus() > 0
                        && orderDetail.getOrderStatus() < 21) {
                    submitText.setText("取消");
                } else {
                    submitText.setText("返回");
                }
            } else {
                handler.postDelayed(cancelTask, 3000);
            }
        }
    };

    /**
     * Replaces all overlays with two markers: the order point, drawn from the driverView bitmap,
     * and the device position. It then centres the map on the order.
     */
    final void updateMapOverlays() {
        if (driverView == null || mapView == null
                || mapView.getOverlays() == null || orderDetail == null) {
            return;
        }

        // Saved coordinates, defaulting to "0", are the fallback when no positive fix has arrived
        // yet.
        String lat = preferences.getString("lat", "0");
        String lng = preferences.getString("lng", "0");

        // Degrees are scaled to integer microdegrees, so 39.9 becomes 39900000.
        GeoPoint orderPoint = new GeoPoint(
                (int) (1E6 * Float.valueOf(orderDetail.getLatitude())),
                (int) (1E6 * Float.valueOf(orderDetail.getLongitude())));
        GeoPoint mePoint = null;
        // Both coordinates must be positive for the live fix to be used; otherwise the saved
        // values are used.
        if (locationData.latitude > 0 && locationData.longitude > 0) {
            mePoint = new GeoPoint((int) (1E6 * locationData.latitude), (int) (1E6 * locationData.longitude));
        } else {
            mePoint = new GeoPoint((int) (1E6 * Float.valueOf(lat)), (int) (1E6 * Float.valueOf(lng)));
        }

        // Clearing removes locationOverlay too, so after the first draw the device position is
        // shown only by the marker added below.
        mapView.getOverlays().clear();

        DriverMarkerOverlay driverOverlay = new DriverMarkerOverlay(
                getResources().getDrawable(R.drawable.icon));
        OverlayItem item = new OverlayItem(orderPoint, "", "");
        item.setMarker((new BitmapDrawable(getResources(), ViewUtils
                .getBitmapFromView(driverView))));
        driverOverlay.addItem(item);
        item = new OverlayItem(mePoint, "mylocation", "mylocation");
        item.setMarker(getResources().getDrawable(R.drawable.baidu_location));
        driverOverlay.addItem(item);

        mapView.getOverlays().add(driverOverlay);

        mapView.refresh();

        mapView.getController().animateTo(orderPoint);
    }

    /**
     * Applies at most one fix per locateInterval ms, writes it into the shared locationData, and
     * redraws the overlays.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && !destroyed) {
                // The time is shared with locateTask, so a fix that arrives within 5000 ms of the
                // last accepted one is dropped.
                if (System.currentTimeMillis() - lastLocateTime > locateInterval) {
                    locationData.latitude = location.getLatitude();
                    locationData.longitude = location.getLongitude();
                    locationData.accuracy = location.getRadius();
                    locationData.direction = location.getDerect();

                    updateMapOverlays();
                    lastLocateTime = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    public class LocationOverlay extends MyLocationOverlay {

        public LocationOverlay(MapView mapView) {
            super(mapView);
        }

        @Override
        protected boolean dispatchTap() {
            return true;
        }
    }

    class DriverMarkerOverlay extends ItemizedOverlay<OverlayItem> {

        public DriverMarkerOverlay(Drawable marker) {
            super(marker, mapView);
        }

        @Override
        protected boolean onTap(int index) {
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any request code counts here, so a RESULT_OK from ReasonSubmitActivity closes this
        // screen as well.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
