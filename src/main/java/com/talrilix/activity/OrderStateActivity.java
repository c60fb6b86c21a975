/*
 * Shows the live state of one ride order. While a driver is being sought, it spins a radar
 * animation, counts elapsed seconds against a timeout that depends on the call type, and animates
 * a simulated count of dispatched drivers. A handler-driven poll fetches the order detail every
 * five seconds, and updateOrderState reapplies the views, map markers, dialogs and follow-on
 * screens from the numeric state on every accepted response. Because the whole state is reapplied
 * on each poll, one-time effects (the feedback request, the lucky-user screen, the virtual number
 * notice, the free-wait countdown) are guarded by fields or per-order preference keys. When
 * dispatch fails (state 48), a retry dialog can create a new order and restart the same cycle on
 * the new id. Polling starts in onResume and stops in onPause, finish and onDestroy.
 */
package com.talrilix.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.talrilix.c.NoticeDialog;
import com.talrilix.c.PolicyDialog;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.d.DiscountApi;
import com.talrilix.d.OrderApi;
import com.talrilix.e.DensityUtil;
import com.talrilix.e.StringUtil;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.OrderCreateModel;
import com.talrilix.okhttp.model.OrderCreateReplaceModel;
import com.talrilix.okhttp.model.OrderDetailOrderInfoModel;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.talrilix.widget.CustomImageView;
import com.talrilix.widget.RewardPayNoticeView;
import com.talrilix.widget.TitleBarView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 当前订单页面
 */
public class OrderStateActivity extends AdjBaseActivity implements
        View.OnClickListener {


    private TitleBarView titleBar;// 顶部标题
    private ImageView radarImage;// 雷达动图
    private MapView mapView;// 地图View
    /**
     * Map controller taken from mapView in initMap. It moves the camera, holds the start and
     * driver markers, and is cleared when an order is resubmitted.
     */
    private AMap aMap;

    private int zoomLevel = 17;// 地图缩放级别
    /**
     * A new Timer is created on every startElapsedTimer call, because a cancelled java.util.Timer
     * cannot schedule again. stopTimers cancels the timer and nulls this field.
     */
    private Timer timer;// 计时器
    /**
     * startMarker is added the first time a driver is shown. driverMarker is removed and re-added
     * on every poll that reports a driver, so only one driver marker exists at a time.
     */
    private Marker startMarker, driverMarker;// 起点标记和司机标记

    /**
     * Set in loadIntentData from callOrderType (45 s, 135 s or 180 s). Both resubmit paths reset
     * it to 135 s. elapsedRunnable compares elapsedMillis against it.
     */
    private int searchTimeoutMillis; // 派单时间上限
    /**
     * Seeded in loadIntentData with only the order id and type 0, so polling can start before any
     * response arrives. It is replaced by each poll response whose id matches, and reseeded on
     * resubmission.
     */
    private OrderDetailResponse orderDetailResponse;// 订单信息
    private ImageView driverHeadImage, bookingTagImage, callDriverImage, goldDriverImage;
    private LinearLayout safeLayout, showUpBookingLayout, showUpDriverLayout, startAddressLayout,
            rewardMoneyLayout, waitTimeLayout;
    private TextView bookingStateText, bookingTimeText, driverStateText,
            rewardMoneyText, rewardStateText, driverNameText, cancelText, startAddressText, waitTimeText, waitTipsText;
    private RatingBar driverRatingBar;
    /**
     * Stays empty until the first avatar load. After that, updateOrderState skips reloading the
     * head image on later polls.
     */
    private String driverPhoto = "";// 记录请求驾驶员图像的路径
    private RelativeLayout rewardLayout, radarLayout, bookingLayout;// 打赏布局
    private MainPostOrderUIModel postOrderModel;// 记录订单信息
    private DiscountModel discountModel;// 优惠码信息
    private NoticeDialog virtualCodeDialog;// 司机虚拟号码提示框

    private Dialog cancelDialog;// 订单已取消提示窗口
    private String orderId = "";// 订单号ID
    /**
     * Cleared by finish, onDestroy and state 48. While false, pollRunnable stops reposting and
     * fetchOrderDetail drops responses. startPolling sets it again.
     */
    private boolean isPolling = true;// 是否轮询订单
    private int callOrderType;// 叫车类型
    private RewardPayNoticeView rewardPayNoticeView;// 打赏支付提示控件
    /**
     * A no-arg Handler binds to the looper of the constructing thread, here the main thread, so
     * the poll and ticker runnables posted to it run where they may touch views.
     */
    private Handler handler = new Handler(); // 轮询时间更新Handler
    private final int pollIntervalMillis = 5000;  //轮询间隔时间为5000毫秒
    /**
     * Last polled state. onClick reads it to choose between the cancel-reason screen (state above
     * 10) and direct cancellation.
     */
    private int orderState;// 记录订单状态
    /**
     * Taken from the bill on every poll. onClick passes whether it is above 0 to the cancel-reason
     * screen.
     */
    private int rewardFee = 0;// 记录小费金额，大于0表示已经打赏
    private int subType = 0;
    private String cityAddress = "";// 当前定位城市地址
    private boolean rewardSwitchOn = false;// 打赏开关

    /**
     * One flag shared by every path that sends the feedback request (states 11, 40, 41, 45 and 48,
     * direct cancel, and the cancel-screen result). At most one request goes out per activity
     * instance. Resubmitting an order does not reset it.
     */
    private boolean feedbackPending = true;// 订单回馈请求标记，true发送请求，false不发送请求
    /**
     * Guards the free-wait countdown in state 20, so repeated polls in that state do not start
     * overlapping CountDownTimers.
     */
    private boolean countdownStarted = true;//计时器标志，true调用计时，false不调用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);

        // Runs first because every later setup step reads the view fields looked up here.
        initViews();
        // Fills orderId, callOrderType, searchTimeoutMillis and the seeded response. The header,
        // the preference key below and the later polling all rely on these values.
        loadIntentData();
        bindListeners();
        initHeader();
        initMap(savedInstanceState);
        startRadarAnimation();
        // The radar and the elapsed-seconds timer start immediately. The order poll itself begins
        // in onResume, which follows onCreate.
        startElapsedTimer();

        // The key is the order id plus a fixed suffix, and the order id is stored under it once
        // written. The simulated driver count therefore runs only on the first visit to each
        // order, and reopening the same order skips it. commit() writes synchronously before
        // continuing.
        if (prefs.getString(orderId + "hasShowRound", "").equals("")) {
            startDriverTicker(1);//首次进入该订单时使用模式1
            prefs.edit().putString(orderId + "hasShowRound", orderId).commit();
        }

        // Registered here and unregistered in onDestroy.
        registerCloseReceiver();

        updateRewardView();// 更新打赏显示控件
    }

    /**
     * 初始化各组建
     */
    private void initViews() {

        titleBar = (TitleBarView) findViewById(R.id.titlebar_top);  // 初始化标题栏
        radarImage = (ImageView) findViewById(R.id.img_radar);    // 初始化雷达图
        driverHeadImage = (ImageView) findViewById(R.id.img_driver_head);  // 司机头像
        bookingTagImage = (ImageView) findViewById(R.id.img_booking_tag);  // 状态栏左侧图片
        callDriverImage = (ImageView) findViewById(R.id.img_call_driver);   // 和司机通话图片
        goldDriverImage = (ImageView) findViewById(R.id.img_gold_driver);   // 金牌司机标记
        safeLayout = (LinearLayout) findViewById(R.id.linear_safe);       // 保险布局
        bookingStateText = (TextView) findViewById(R.id.text_booking_state);  // 状态描述文本
        bookingTimeText = (TextView) findViewById(R.id.text_booking_time);  // 时间描述文本
        driverStateText = (TextView) findViewById(R.id.text_driver_state);  // 司机状态描述
        rewardMoneyText = (TextView) findViewById(R.id.text_reward_money);  // 打赏金额
        rewardStateText = (TextView) findViewById(R.id.text_reward_state);  // 打赏状态
        rewardMoneyLayout = (LinearLayout) findViewById(R.id.linear_reward_money); // 打赏金额布局
        showUpBookingLayout = (LinearLayout) findViewById(R.id.linear_show_up_booking); // 显示派单时间布局
        showUpDriverLayout = (LinearLayout) findViewById(R.id.linear_show_up_driver);   // 显示司机信息布局
        driverNameText = (TextView) findViewById(R.id.text_driver_name); // 司机姓名
        driverRatingBar = (RatingBar) findViewById(R.id.rating_driver);  // 司机分值
        rewardLayout = (RelativeLayout) findViewById(R.id.relative_reward);   // 打赏布局
        radarLayout = (RelativeLayout) findViewById(R.id.relative_radar);   // 包裹雷达图片布局
        bookingLayout = (RelativeLayout) findViewById(R.id.relative_booking_layout);  // 包裹当前订单布局的大布局
        rewardPayNoticeView = (RewardPayNoticeView) findViewById(R.id.reward_pay_notice_view);   // 自定义打赏界面
        cancelText = (TextView) findViewById(R.id.text_orderstate_cancel);
        startAddressText = (TextView) findViewById(R.id.text_order_startaddress);
        startAddressLayout = (LinearLayout) findViewById(R.id.linear_startaddres);
        waitTimeLayout = (LinearLayout) findViewById(R.id.linear_wait_time);
        waitTimeText = (TextView) findViewById(R.id.text_wait_time);// 等待费开始计时
        waitTipsText = (TextView) findViewById(R.id.text_wait_tips);// 等待费状态提示

    }

    /**
     * 获取上级界面传递数据
     */
    private void loadIntentData() {

        //订单信息
        orderId = getIntent().getStringExtra("current_order_id");
        // subType is sent again when an order is resubmitted through createOrder.
        subType = getIntent().getIntExtra("order_sub_type", 0);
        // A missing extra defaults to 20, which selects the 135 s timeout below.
        callOrderType = getIntent().getIntExtra("call_order_type", 20);
        cityAddress = prefs.getString("city_straddr", "");

        // 派单时间上限随叫车类型而定
        if (callOrderType == 10) {
            searchTimeoutMillis = 45000;
        } else if (callOrderType == 20) {
            searchTimeoutMillis = 135000;
        } else if (callOrderType == 30) {
            searchTimeoutMillis = 180000;
        } else if (callOrderType == 40) {
            searchTimeoutMillis = 135000;
        } else {
            ToastUtil.showToast(this, "获取数据错误!");
            finish();
            return;
        }

        //获取订单信息
        orderDetailResponse = new OrderDetailResponse();
        // Type 0 becomes the first argument of getOrderDetail in pollRunnable until a response
        // supplies its own. The id is what fetchOrderDetail compares each response against.
        OrderDetailOrderInfoModel orderInfoModel = new OrderDetailOrderInfoModel();
        orderInfoModel.setOrderId(orderId);
        orderInfoModel.setOrderType(0);
        orderDetailResponse.setOrderDetail(orderInfoModel);

        // 获取叫车信息
        postOrderModel = (MainPostOrderUIModel) getIntent().getSerializableExtra("main_post_order_model");

        // 判断优惠码对象是否为空
        if (getIntent().hasExtra("discount_useing")) {
            discountModel = (DiscountModel) getIntent().getSerializableExtra("discount_useing");
        }

        // 获取打赏开关数据
        rewardSwitchOn = prefs.getBoolean("customerRewardSwitch", false);

    }

    //初始化标题栏
    private void initHeader() {
        titleBar.setBarTitle("当前订单");  // 设置标题
        // Only call type 10 gets its own dispatch status line here. Other types keep the layout's
        // text.
        if (callOrderType == 10) {
            bookingStateText.setText("司机接单中，请等待");   // 设置派单状态文本
        }
        // 判断当前地址位置信息字符串，在顶部显示
        if (!StringUtil.isEmpty(cityAddress)) {
            startAddressLayout.setVisibility(View.VISIBLE);
            startAddressText.setText(cityAddress);
        }
    }

    // 初始化打赏控件及显示
    private void updateRewardView() {
        // Does nothing when the switch is off. When it is on, the stored isShowRewardView flag
        // decides whether the reward area and notice view are shown or hidden.
        if (rewardSwitchOn) {
            boolean showReward = prefs.getBoolean("isShowRewardView", false);
            if (showReward) {
                rewardLayout.setVisibility(View.VISIBLE);
                // Showing only from GONE keeps an already visible notice from being reinitialised.
                if (rewardPayNoticeView.getVisibility() == View.GONE) {
                    rewardPayNoticeView.setVisibility(View.VISIBLE);
                    rewardPayNoticeView.show(orderId, prefs, appConfig.getRewardConfig());
                }
            } else {
                rewardLayout.setVisibility(View.GONE);
                rewardPayNoticeView.hide();
            }
        }
    }

    /**
     * 各控件绑定监听
     */
    private void bindListeners() {

        rewardLayout.setOnClickListener(this);  // 打赏布局
        safeLayout.setOnClickListener(this);  // 保险布局
        callDriverImage.setOnClickListener(this); // 联系司机按钮
        cancelText.setOnClickListener(this);  // 取消订单

        // The right button does nothing. Back finishes, which also stops polling through the
        // overridden finish.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // 打赏窗口事件处理
        rewardPayNoticeView.setRewardPayViewListener(new RewardPayNoticeView.RewardPayViewListener() {

            @Override
            public void onCancel() {
                MobclickAgent.onEvent(OrderStateActivity.this, "btn_award_cancel");
            }

            @Override
            public void onConfirm() {
                MobclickAgent.onEvent(OrderStateActivity.this, "btn_award_confirm");
            }

            // Opens the payment screen with the amount, scenario code 8 and the order id current
            // at tap time. After a resubmission, that id is the new order's id.
            @Override
            public void onPay(double coin) {
                Intent intent = new Intent(OrderStateActivity.this, SelectPayActivity.class);
                intent.putExtra("coin", coin);// 快乐币或者打赏小费
                intent.putExtra("scenarios", 8);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }

        });

    }

    /**
     * 初始化地图
     *
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.bmapView);    // 初始化地图
        // MapView needs its lifecycle forwarded: onCreate here, and onResume, onPause and
        // onDestroy in the matching activity callbacks.
        mapView.onCreate(savedInstanceState);  // 此方法必须重写
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false); // 隐藏缩放按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);  // 关闭默认的定位图标
        // The camera is moved only after the map has loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

            @Override
            public void onMapLoaded() {
                // 更新当前为自己位置
                LatLng latLng = new LatLng(Float.valueOf(prefs.getString("lat", "0")),
                        Float.valueOf(prefs.getString("lng", "0")));
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
            }
        });
    }

    // 启动雷达扫描动画
    private void startRadarAnimation() {
        // 加载动画
        Animation Animation = AnimationUtils.loadAnimation(this, R.anim.cyclerotate);
        // 匀速旋转
        LinearInterpolator lin = new LinearInterpolator();
        Animation.setInterpolator(lin);

        if (Animation != null) {
            radarLayout.setVisibility(View.VISIBLE);
            radarImage.startAnimation(Animation);
        }
    }

    /**
     * 获取订单信息
     */
    private void fetchOrderDetail(int subType, String orderId) {

        // Makes one detail request per call. Failures are ignored, and the poll keeps going
        // because pollRunnable reposts itself independently of responses.
        OrderApi orderApi = new OrderApi();
        orderApi.getOrderDetail(this, prefs, subType, orderId,
                new ResponseResultCallBack() {

                    @Override
                    public void success(Object object) {

                        if (!isFinishing()) {

                            hideLoading();
                            if (object != null) {
                                OrderDetailResponse response = (OrderDetailResponse) object;
                                // Drops responses that arrive after finish or after state 48 has
                                // stopped polling.
                                if (!isFinishing() && isPolling) {
                                    if (response != null
                                            && response.getOrderDetail() != null
                                            && response.getOrderDetail().getOrderId().equals(orderDetailResponse.getOrderDetail().getOrderId())) {
                                        orderDetailResponse = response;
                                        updateOrderState(orderDetailResponse);// 修改订单状态
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(ResponseError error) {
                    }
                });

    }

    // 修改订单状态
    private void updateOrderState(OrderDetailResponse orderDetailResponse) {
        // Called on every accepted poll, so everything below is reapplied each time. The parameter
        // shadows the field; when called from fetchOrderDetail, both hold the same object.
        orderState = orderDetailResponse.getOrderDetail().getState();   // 订单状态赋值

        //显示头像和语音拨打按钮和雷达图
        if (orderState > 10 && orderState != 48) {

            handler.removeCallbacks(driverTickRunnable);//停止模拟派单动画
            stopTimers();// 停止计时
            showUpBookingLayout.setVisibility(View.GONE);
            startAddressLayout.setVisibility(View.GONE);
            callDriverImage.setVisibility(View.VISIBLE);
            titleBar.setBackBtnVisibility(View.VISIBLE);// 显示返回按钮
            if (radarLayout.getVisibility() == View.VISIBLE) {
                radarImage.clearAnimation();// 清除动画
                radarLayout.setVisibility(View.GONE);// 隐藏雷达扫描
            }
            // The driver marker is rebuilt on every poll. The start marker is added only while
            // startMarker is still null.
            showDriverMarker(orderDetailResponse);// 设置司机位置标记
            if (startMarker == null) {
                showStartMarker();// 设置乘客位置标记
            }
            rewardLayout.setVisibility(View.GONE);// 隐藏打赏布局
            rewardPayNoticeView.hide();// 隐藏打赏窗口

            // 设置状态栏左侧显示图片和内容
            driverHeadImage.setVisibility(View.VISIBLE);
            bookingTagImage.setVisibility(View.GONE);
            showUpBookingLayout.setVisibility(View.GONE);
            showUpDriverLayout.setVisibility(View.VISIBLE);
            // Shifts the status block right by 70 dp, converted to pixels for the screen density,
            // beside the driver head image that is now visible.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) bookingLayout.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(OrderStateActivity.this, 70.0F);
            bookingLayout.setLayoutParams(layoutParams);

        } else {
            showUpBookingLayout.setVisibility(View.VISIBLE);// 显示派单时间布局
            callDriverImage.setVisibility(View.GONE);// 隐藏电话按钮
            titleBar.setBackBtnVisibility(View.GONE);// 隐藏顶部back按钮
            driverHeadImage.setVisibility(View.GONE);  // 隐藏司机头像
            bookingTagImage.setVisibility(View.VISIBLE);  // 显示左侧标记图片
            showUpBookingLayout.setVisibility(View.VISIBLE);  // 显示派单时间布局
            showUpDriverLayout.setVisibility(View.GONE);
        }

        // 初始返回打赏小费金额
        rewardFee = orderDetailResponse.getBillInfo().getFee();
        // 大于0，设置为不可点击
        if (rewardFee > 0) {
            rewardStateText.setText("已打赏");
            rewardMoneyText.setText(String.valueOf(rewardFee));
            rewardMoneyLayout.setVisibility(View.VISIBLE);
            rewardLayout.setClickable(false);
        }

        // 加载司机头像
        if (driverPhoto.equals("")) {
            imageLoader.displayImage(orderDetailResponse.getDriverInfo()
                    .getPhoto(), driverHeadImage, displayOptions);
            driverPhoto = orderDetailResponse.getDriverInfo().getPhoto();
        }

        // 显示司机姓名
        driverNameText.setText(orderDetailResponse.getDriverInfo()
                .getDriverName());

        // 根据司机等级为1 ，表示金牌司机，显示标记；反之隐藏
        if (orderDetailResponse.getDriverInfo().getDriverLevel() == 1) {
            goldDriverImage.setVisibility(View.VISIBLE);
        } else {
            goldDriverImage.setVisibility(View.GONE);
        }

        // 设置客户对司机评分
        driverRatingBar.setRating(orderDetailResponse.getDriverInfo()
                .getGrade() / 2f);

        // 状态不小于21，隐藏取消布局
        if (orderState >= 21) {
            cancelText.setVisibility(View.GONE);  // 隐藏取消布局
            // 状态不大于30时显示保险布局
            if (orderState <= 30) {
                safeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            cancelText.setVisibility(View.VISIBLE);  // 显示取消布局
            safeLayout.setVisibility(View.GONE);
        }

        // States not listed below get only the shared updates above.
        switch (orderState) {

            // State 6 shows the reward area whenever the switch is on. State 10 also needs the
            // stored isShowRewardView flag.
            case 6:
                if (rewardSwitchOn) {
                    rewardLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 10:
                if (rewardSwitchOn) {
                    boolean showReward = prefs.getBoolean("isShowRewardView", false);
                    if (showReward) {
                        rewardLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 11:  // 司机已为你确定服务
                driverStateText.setText(getResources().getString(R.string.Glad_at_your_service));

                //幸运用户界面
                if (orderDetailResponse.getDriverInfo().getDriverLevel() == 1
                        && orderDetailResponse.getOrderDetail().getOrderSubType() == 0 && !prefs.getBoolean("luck_order_id" + orderId, false)) {
                    Intent intent = new Intent();
                    intent.setClass(OrderStateActivity.this, CustomImageView.class);
                    startActivity(intent);
                    prefs.edit().putBoolean("luck_order_id" + orderId, true).commit();
                }
                //虚拟号码
                if (orderDetailResponse.getDriverInfo().getMihaoFlag() == 1 && !prefs.getBoolean("virtual_code_notice" + orderId, false)) {
                    prefs.edit().putBoolean("virtual_code_notice" + orderId, true).commit();
                    if (virtualCodeDialog == null) {
                        virtualCodeDialog = new NoticeDialog(this);
                    }
                    virtualCodeDialog.show();
                }

                // 发送回馈信息,只发送一次请求
                if (feedbackPending) {   // 标记确保只发送一次请求
                    feedbackPending = false;
                    new DiscountApi().sendFeedback(this, prefs, appConfig, null);
                }
                break;

            case 20:  // 司机已到达
                // With no price rules configured, only the arrival text is set. Otherwise rule 0
                // supplies the free wait minutes and the fee parameters.
                if (appConfig.getDriverServerPrices() == null || appConfig.getDriverServerPrices().size() == 0) {
                    driverStateText.setText(getResources().getString(R.string.arrive));
                    break;
                }

                int waitTime = ((PriceRuleModel) appConfig.getDriverServerPrices().get(0)).getWaitTime();   // 根据配置文件获取司机免费等待时间
                driverStateText.setText("司机已到达，开启" + waitTime + "分钟免费等待...");
                // Nothing below runs when the reported wait is 0 seconds or less.
                long showwaitSecs = orderDetailResponse.getOrderDetail().getShowWaitSecs();
                if (showwaitSecs > 0) {
                    waitTimeLayout.setVisibility(View.VISIBLE);
                    // Below the free window, a countdown runs. At or beyond it, the fee is shown
                    // instead.
                    if (showwaitSecs < 60 * waitTime) {

                        //计时器，只需调用一次
                        if (countdownStarted) {
                            countdownStarted = false;
                            // Remaining milliseconds are the free minutes minus the seconds
                            // already waited. With waitTime 10 and showwaitSecs 120, that is
                            // 600000 − 120000 = 480000 ms, ticking once per second.
                            new CountDownTimer((60 * 1000 * waitTime - 1000 * showwaitSecs), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Splits the remaining time into minutes and seconds: 485000
                                    // ms gives 8 and 5, shown as "8:05". Seconds below 10 get a
                                    // leading zero.
                                    long minute = millisUntilFinished / (60 * 1000);
                                    long second = (millisUntilFinished % (60 * 1000)) / 1000;
                                    String freeTimeStr = minute + ":" + ((second < 10) ? ("0" + second) : second);
                                    waitTimeText.setText(freeTimeStr);
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends, the clock text is cleared and the
                                    // tip switches to the fee message.
                                    waitTimeText.setText("");
                                    waitTipsText.setText("开始计等候费");
                                }
                            }.start();
                        }
                    } else {
                        int waitUnitTime = ((PriceRuleModel) appConfig.getDriverServerPrices().get(0)).getWaitUnitTime();
                        double waitUnitPrice = ((PriceRuleModel) appConfig.getDriverServerPrices().get(0)).getWaitUnitPrice();
                        // Each division truncates because the operands are long and int. For
                        // example, with waitTime 10, showwaitSecs 900, waitUnitTime 5 and price
                        // 2.0: (900 − 600) / 60 = 5, then +1 = 6, then 6 / 5 = 1, then +1 = 2, and
                        // 2 × 2.0 = 4.0. A waitUnitTime of 0 throws ArithmeticException.
                        double money = (((showwaitSecs - 60 * waitTime) / 60 + 1) / waitUnitTime + 1) * waitUnitPrice;
                        waitTipsText.setText("当前等候费" + money + "元");
                    }
                }
                break;

            case 21:  // 服务中
                // Service has started, so the wait row is hidden.
                waitTimeLayout.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);  // 隐藏取消布局
                driverStateText.setText(getResources().getString(R.string.start_DJ));
                break;

            case 22:  // 服务结束
                driverStateText.setText(getResources().getString(R.string.over_DJ));
                rewardPayNoticeView.hide();  // 隐藏窗口
                break;

            case 23:
                // The bill wait time is in seconds. 150 gives a "2 minutes" text, 1 to 59 truncate
                // to 0 and give the less-than text, and 0 or below gives the start text.
                if (orderDetailResponse.getBillInfo().getWaitTime() > 0) {
                    int waitTimer = orderDetailResponse.getBillInfo().getWaitTime() / 60;
                    if (waitTimer > 0) {
                        driverStateText.setText(getResources()
                                .getString(R.string.driver_load) + waitTimer
                                + getResources().getString(R.string.min));
                    } else {
                        driverStateText.setText(getResources()
                                .getString(R.string.less_than));
                    }
                } else {
                    driverStateText.setText(getResources().getString(R.string.start_load));
                }
                break;

            case 25:
            case 26:
                // An IsUseAmount of 1 opens the pay screen; any other value opens the comment
                // screen. Either way the activity finishes, which stops polling.
                if (orderDetailResponse.getBillInfo().getIsUseAmount() == 1) {
                    Intent intent = new Intent(OrderStateActivity.this,
                            OrderPayActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrderStateActivity.this,
                            OrderCommentActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                finish();
                break;

            case 30: //已经结束
                driverStateText.setText(getResources().getString(R.string.order_accomplish));
                // A finished order goes straight to the comment screen, and this activity closes.
                Intent intent = new Intent(OrderStateActivity.this, OrderCommentActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                finish();
                break;

            case 40:  // 客户取消订单
                driverStateText.setText(getResources().getString(R.string.client_order_cancel));
                //发送回馈信息(取消订单)
                if (feedbackPending) {  // 标记确保只发送一次请求
                    feedbackPending = false;
                    new DiscountApi().sendFeedback(this, prefs, appConfig, null);
                }
                break;

            case 41:  // 司机取消订单
                driverStateText.setText(getResources().getString(R.string.driver_cancel_order));
                if (feedbackPending) {
                    feedbackPending = false;
                    new DiscountApi().sendFeedback(this, prefs, appConfig, null);
                }
                break;

            case 45:  // 调度取消
                driverStateText.setText(getResources().getString(R.string.ESQ_cancel_order));
                // The dialog is built once. Later polls re-show it if it was dismissed. Its
                // confirm finishes the activity, and its cancel does nothing.
                if (cancelDialog == null) {
                    cancelDialog = new AbstractConfirmDialog() {

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }.showConfirmDialog(this, getResources().getString(R.string.order_already_cancel));
                } else {
                    if (!cancelDialog.isShowing()) {
                        cancelDialog.show();
                    }
                }
                //发送回馈信息(取消订单)
                if (feedbackPending) {
                    feedbackPending = false;
                    new DiscountApi().sendFeedback(this, prefs, appConfig, null);
                }
                break;

            case 48:
                //发送回馈信息(取消订单)
                if (feedbackPending) {
                    feedbackPending = false;
                    new DiscountApi().sendFeedback(this, prefs, appConfig, null);
                }
                // Stops the elapsed timer and polling. Since isPolling is now false, onResume does
                // not restart the poll until a resubmit calls startPolling.
                stopTimers();// 停止计时
                isPolling = false;
                showRetryDialog();
                break;
        }
    }

    /**
     * 更新司机位置
     *
     * @param orderDetailResponse
     */
    private void showDriverMarker(OrderDetailResponse orderDetailResponse) {

        // Inflates a small view with the driver photo and distance text, turns it into a bitmap
        // icon, and places it at the reported driver position.
        LatLng driverLatLng = new LatLng(orderDetailResponse.getDriverInfo().getLatitude(),
                orderDetailResponse.getDriverInfo().getLongitude());
        // The user position comes from the same stored lat/lng strings as the camera and start
        // marker.
        LatLng userLatLng = new LatLng(Float.valueOf(prefs.getString("lat", "0")),
                Float.valueOf(prefs.getString("lng", "0")));

        View layoutView = LayoutInflater.from(this).inflate(R.layout.order_driver_item, null);
        TextView juliText = (TextView) layoutView.findViewById(R.id.txt_juli);
        ImageView imagePhoto = (ImageView) layoutView.findViewById(R.id.imguser);
        String distanceStr = formatDistance(driverLatLng, userLatLng);
        imageLoader.displayImage(orderDetailResponse.getDriverInfo().getPhoto(),
                imagePhoto, displayOptions);
        juliText.setText(distanceStr);

        // Removes the previous marker so each poll leaves exactly one driver marker.
        if (driverMarker != null) {
            driverMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions().position(driverLatLng)
                .icon(BitmapDescriptorFactory.fromView(layoutView));
        driverMarker = aMap.addMarker(markerOptions);
    }

    /**
     * 描绘起点位置
     */
    private void showStartMarker() {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_start); // 起点图标
        LatLng userLatLng = new LatLng(Float.valueOf(prefs.getString("lat", "0")),
                Float.valueOf(prefs.getString("lng", "0")));
        MarkerOptions markerOptions = new MarkerOptions().position(userLatLng)
                .icon(bitmapDescriptor);
        // Uses the stored user position with the start icon. aMap.clear in the resubmit paths also
        // removes this marker from the map.
        startMarker = aMap.addMarker(markerOptions);
    }

    /**
     * 将距离转换成string类型，单位m和km
     *
     * @param driverLatLng
     * @param userLatLng
     * @return
     */
    private String formatDistance(LatLng driverLatLng, LatLng userLatLng) {
        // Straight-line distance in meters between the two points.
        double meterDistance = AMapUtils.calculateLineDistance(driverLatLng,
                userLatLng);
        String distanceStr = "";
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // At 1000 m or more, the distance is shown in km with at most one decimal: 1530 m gives
        // "1.5" and 2000 m gives "2". Below that, meters are truncated: 845.7 gives "845". The
        // prefix and units come from string resources.
        if (meterDistance >= 1000) {
            distanceStr = getResources().getString(R.string.distance_point)
                    + decimalFormat.format((meterDistance / 1000))
                    + getResources().getString(R.string.km);
        } else {
            distanceStr = getResources().getString(R.string.distance_point)
                    + (int) meterDistance
                    + getResources().getString(R.string.meter);
        }
        return distanceStr;
    }

    /**
     * 开始轮询订单数据
     */
    private void startPolling() {
        // Setting the flag lets a poll resume after state 48. Removing callbacks first means
        // repeated calls, such as onResume plus a resubmit, never run two poll chains.
        isPolling = true;
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    /**
     * Total duration of the simulated dispatch count, spread across totalTicks steps.
     */
    private int refreshIntervalMillis = 5000;//模拟派单总时长，目前5秒
    private int tickIntervalMillis = 0;//每次刷新的间隔
    private int tickCount = 0;  // 记录当前刷新次数
    private int totalTicks = 0;

    //模拟派单时间
    private void startDriverTicker(int showMode) {
        // Removing any pending tick first restarts the count from zero instead of running two
        // counters.
        handler.removeCallbacks(driverTickRunnable);
        if (showMode == 0) {
            // Math.random() is in [0,1), so times 41 and truncated gives 0 to 40, and adding 10
            // gives 10 to 50 ticks. Mode 1 likewise gives 60 to 100. Any other mode keeps the
            // previous totalTicks. Every call shown passes 1.
            totalTicks = (int) (10 + Math.random() * 41);
        } else if (showMode == 1) {
            totalTicks = (int) (60 + Math.random() * (101 - 60));
        }
        // Integer division: 80 ticks gives 5000 / 80 = 62 ms per tick, and 60 ticks gives 83 ms,
        // so the count finishes in about five seconds.
        tickIntervalMillis = (int) refreshIntervalMillis / totalTicks;
        tickCount = 0;
        handler.post(driverTickRunnable);
    }

    /**
     * 每5秒请求一次
     */
    Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            if (isPolling) {
                // Passes the stored order type as the request's type. It is 0 until a response
                // supplies another value.
                fetchOrderDetail(orderDetailResponse.getOrderDetail().getOrderType(), orderId);
                handler.removeMessages(5000);
                // Reposts after 5000 ms without waiting for the asynchronous response. onPause and
                // startPolling remove pending posts.
                handler.postDelayed(this, pollIntervalMillis);
            }
        }
    };

    private Runnable driverTickRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the next count and schedules another until tickCount reaches
            // totalTicks, leaving the final number on screen. updateOrderState removes it once a
            // driver is assigned.
            tickCount++;
            driverStateText.setText("小爱已为您派送" + tickCount + "名司机...");
            if (tickCount < totalTicks) {
                handler.postDelayed(driverTickRunnable, tickIntervalMillis);
            } else {
                handler.removeCallbacks(driverTickRunnable);
            }
        }
    };


    /**
     * 派单已用时间，每秒累加1000毫秒
     */
    private int elapsedMillis = 0;

    private void startElapsedTimer() {
        // The first tick comes after 1 s, then one every second until stopTimers cancels it.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view update is routed to
                // the UI thread.
                runOnUiThread(elapsedRunnable);
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    private Runnable elapsedRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows whole seconds, so 37000 ms displays as "37S".
            elapsedMillis += 1000;
            if (!isFinishing()) {
                bookingTimeText.setText((elapsedMillis / 1000) + "S");
                // With call type 10 the limit is 45000, so the 45th tick stops the timer, changes
                // the status text and clears the time. Polling continues. The reward hint appears
                // only when the switch is on and the reward area is visible.
                if (elapsedMillis >= searchTimeoutMillis) {
                    stopTimers();// 停止计时
                    bookingStateText.setText("努力派单中，请再等一小会儿！");
                    bookingTimeText.setText("");
                    if (rewardSwitchOn && rewardLayout.getVisibility() == View.VISIBLE) {
                        driverStateText.setText("建议您打赏小费，鼓励更远的司机接单");
                    }
                }
            }
        }
    };

    private TimerTask timerTask;// 时间刷新

    /**
     * Cancels both the timer and the task and nulls them. Calling it again is a no-op because of
     * the null checks.
     */
    private void stopTimers() { // 停止计时
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    // 显示派单超时重试窗口
    private void showRetryDialog() {
        // Call type 10 creates a new order through createOrder. Because success sets the type to
        // 20, a second failure on that order shows the close-only dialog. Type 40 uses
        // createReplaceOrder and stays 40, so retry can repeat. Other types get a single dialog
        // whose confirm finishes, while its cancel leaves the screen open with polling stopped.
        if (callOrderType == 10) {
            new AbstractConfirmDialog() {

                @Override
                public void onCancel() {
                    finish();
                    MobclickAgent.onEvent(OrderStateActivity.this, "cancle_timeout");
                }

                @Override
                public void onConfirm() {
                    resubmitOrderWithDiscount();
                    MobclickAgent.onEvent(OrderStateActivity.this, "repeat_send");
                }
            }.showDialogWithTexts(OrderStateActivity.this, true, "", "重新下单", "关闭", getResources().getString(R.string.sorry_no_server));
        } else if (callOrderType == 40) {
            new AbstractConfirmDialog() {

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    resubmitOrder(postOrderModel);
                }
            }.showDialogWithTexts(OrderStateActivity.this, true, "", "重新下单", "关闭", getResources().getString(R.string.sorry_no_server));

        } else {
            new AbstractConfirmDialog() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    finish();
                }
            }.showDialog(OrderStateActivity.this, false, getResources().getString(R.string.sorry_serveing));
        }
    }

    /**
     * 重新提交订单
     */
    private void resubmitOrderWithDiscount() {

        // The end point stays null unless postOrderModel and its end POI are present. endAddress
        // is null in either null case.
        Double endLatitude;// 订单终点纬度
        Double endLongitude;// 订单终点经度
        String endAddress = null;// 订单终点地址

        String discountCode = "";
        if (discountModel != null) {
            discountCode = discountModel.getDiscountCode();
        }

        if (postOrderModel != null) {
            if (postOrderModel.getEndPoi() != null) {
                endLatitude = postOrderModel.getEndPoi().getLatitude();
                endLongitude = postOrderModel.getEndPoi().getLongitude();
                endAddress = postOrderModel.getEndPoi().getAddress();
            } else {
                endLatitude = null;
                endLongitude = null;
            }
        } else {
            endLatitude = null;
            endLongitude = null;
        }

        // hideLoading runs on failure and on any success result that is not null.
        showLoading();// 显示等待样式加载框
        OrderApi orderRequest = new OrderApi();
        orderRequest.createOrder(prefs, this, subType, discountCode, "", endLatitude, endLongitude, endAddress, new ResponseResultCallBack() {

            @Override
            public void success(Object object) {
                if (!isFinishing()) {
                    if (object != null) {
                        OrderCreateModel createModel = (OrderCreateModel) object;
                        hideLoading();
                        // Switches to the new order id and reseeds the response, so
                        // fetchOrderDetail accepts only the new order. The ticker, radar, elapsed
                        // timer and polling then restart, and the map markers are cleared.
                        orderDetailResponse = null;
                        orderId = createModel.getOrderId();
                        orderDetailResponse = new OrderDetailResponse();
                        OrderDetailOrderInfoModel orderInfoModel = new OrderDetailOrderInfoModel();
                        orderInfoModel.setOrderId(createModel.getOrderId());
                        orderInfoModel.setOrderType(0);
                        orderDetailResponse.setOrderDetail(orderInfoModel);
                        // 更新派单时间
                        startDriverTicker(1);
                        // The type becomes 20 with a 135 s limit, so a later timeout on this order
                        // takes the close-only retry branch.
                        callOrderType = 20;
                        searchTimeoutMillis = 135000;  // 派单时间135秒
                        elapsedMillis = 0;  // 显示时间0秒重新开始计时

                        startRadarAnimation();// 开启雷达扫描动画
                        if (mapView != null && aMap != null) {
                            aMap.clear();
                        }
                        startElapsedTimer();
                        startPolling();  // 开始轮询订单
                        MobclickAgent.onEvent(OrderStateActivity.this, "postorder_timer");
                    }
                }
            }

            @Override
            public void failed(ResponseError error) {
                // On failure, both dialog buttons finish the activity.
                if (!isFinishing()) {
                    hideLoading();
                    new AbstractConfirmDialog() {

                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    }.showConfirmDialog(OrderStateActivity.this, error.getErrorMsg());
                }
            }

        });

    }

    /**
     * 重新下单
     */
    private void resubmitOrder(MainPostOrderUIModel postorderModel) {

        String contactTel = null;
        String discountCode = "";

        /**
         * 判断下单数据是否为空，如果为空，提示获取数据失败；数据齐全，则重新提交订单
         */
        if (postorderModel == null) {//如果下单数据为空，说明数据错误，自动关闭该界面。
            // Without the original order data nothing can be resubmitted, so the screen closes.
            ToastUtil.showToast(this, "获取数据失败");
            finish();
        } else {
            contactTel = postorderModel.getContactPhone();
            // Sends the pay-myself choice as 1 or 0.
            int isPayMyselfInt = postorderModel.isPayMyself() ? 1 : 0;
            if (discountModel != null) {
                discountCode = discountModel.getDiscountCode();
            }
            showLoading();
            OrderApi orderRequest = new OrderApi();
            orderRequest.createReplaceOrder(this, prefs, discountCode, contactTel, isPayMyselfInt,
                    new ResponseResultCallBack() {

                        @Override
                        public void success(Object object) {
                            hideLoading();
                            if (!isFinishing()) {
                                if (object != null) {
                                    OrderCreateReplaceModel createModel = (OrderCreateReplaceModel) object;
                                    // Same restart sequence as the other resubmit path, but
                                    // callOrderType stays 40, so another dispatch failure offers
                                    // replacement again.
                                    orderId = createModel.getOrderId();

                                    orderDetailResponse = null;
                                    orderDetailResponse = new OrderDetailResponse();
                                    OrderDetailOrderInfoModel orderInfoModel = new OrderDetailOrderInfoModel();
                                    orderInfoModel.setOrderId(createModel.getOrderId());
                                    orderInfoModel.setOrderType(0);
                                    orderDetailResponse.setOrderDetail(orderInfoModel);
                                    // 更新派单时间
                                    startDriverTicker(1);
                                    callOrderType = 40;
                                    searchTimeoutMillis = 135000;  // 派单时间135秒
                                    elapsedMillis = 0;  // 显示时间0秒重新开始计时

                                    startRadarAnimation();// 开启雷达扫描动画
                                    if (mapView != null && aMap != null) {
                                        aMap.clear();
                                    }
                                    startElapsedTimer();
                                    startPolling();
                                    MobclickAgent.onEvent(OrderStateActivity.this, "postorder_timer");
                                }
                            }
                        }

                        @Override
                        public void failed(ResponseError error) {
                            // On failure, both dialog buttons finish the activity.
                            if (!isFinishing()) {
                                hideLoading();
                                new AbstractConfirmDialog() {

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                }.showConfirmDialog(OrderStateActivity.this, error.getErrorMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 监听关闭广播，收到后隐藏打赏窗口
     */
    private void registerCloseReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close_order_state_view_action");
        // Any broadcast with this action hides the reward notice view until it is shown again.
        registerReceiver(closeReceiver, intentFilter);
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            rewardPayNoticeView.hide();// 关闭窗口
        }
    };

    /**
     * view增加点击事件监听
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // 点击取消按钮
            case R.id.text_orderstate_cancel:
                new AbstractConfirmDialog() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Above state 10 a driver has accepted, so the cancel-reason screen opens
                        // with request code 500 and its result is handled in onActivityResult.
                        // Otherwise dispatch is still running and the order is cancelled directly.
                        if (orderState > 10) {//当前是已接单状态
                            Intent intent = new Intent();
                            intent.setClass(OrderStateActivity.this, CancleOrderActivity.class);
                            intent.putExtra("orderId", orderId);
                            // State above 10 already holds here, so this flag is true exactly when
                            // a reward fee above 0 was recorded.
                            intent.putExtra("isRewardTips", (rewardFee > 0 && orderState >= 11));
                            OrderStateActivity.this.startActivityForResult(intent, 500);
                            MobclickAgent.onEvent(OrderStateActivity.this, "cancle_order");
                        } else {//订单在派单状态中。
                            cancelOrderDirectly();
                        }
                    }
                }.showDialogWithTexts(this, true, "", "确定取消", "暂不取消", getResources().getString(R.string.sure_cancel));
                break;

            case R.id.linear_safe:
                // The policy dialog opens only with a non-null, non-empty policy number. Its
                // window drops decor padding and spans the full width.
                if (orderDetailResponse.getOrderDetail().getPolicyNo() != null && !orderDetailResponse.getOrderDetail().getPolicyNo().equals("")) {
                    PolicyDialog policyDialog = new PolicyDialog(this, orderDetailResponse.getOrderDetail().getPolicyNo());
                    Window dialogWindow = policyDialog.getWindow();
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                    policyDialog.show();
                }
                break;

            // 联系司机
            case R.id.img_call_driver:

                // Nothing happens until a poll has supplied driver info with a phone number.
                if (orderDetailResponse != null && orderDetailResponse.getDriverInfo() != null) {
                    if (orderDetailResponse.getDriverInfo().getPhone() != null) {
                        new AbstractConfirmDialog() {

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, and needs the CALL_PHONE permission.
                                Intent intent = new Intent(
                                        Intent.ACTION_CALL,
                                        Uri.parse("tel:" + orderDetailResponse.getDriverInfo().getPhone()));
                                startActivity(intent);
                            }
                        }.showDialogWithTexts(OrderStateActivity.this,
                                true, getResources().getString(R.string.call_title),
                                getResources().getString(R.string.call),
                                getResources().getString(R.string.cancel),
                                orderDetailResponse.getDriverInfo().getPhone());
                    }
                }
                break;

            // 打赏
            case R.id.relative_reward:
                // Checks the live reward config switch rather than the stored rewardSwitchOn, and
                // shows the notice only if it is not already on screen.
                if (null != appConfig.getRewardConfig() && appConfig.getRewardConfig().getRewardSwitch() == 1) {
                    if (!rewardPayNoticeView.isShown()) {   // 如果当前打赏控件没有显示
                        rewardPayNoticeView.setVisibility(View.VISIBLE);
                        rewardPayNoticeView.show(orderId, prefs, appConfig.getRewardConfig());
                    }
                    MobclickAgent.onEvent(this, "btn_award");
                }
                break;

        }
    }

    private void cancelOrderDirectly() {
        showLoading();
        MobclickAgent.onEvent(this, "cancle_order");
        OrderApi orderRequest = new OrderApi();
        // Sends reason code 0 with empty text. On success, the feedback goes out once and the
        // screen finishes. On failure, an error dialog is shown and the screen stays open.
        orderRequest.cancelOrder(this, prefs, orderId, 0, "", new ResponseResultCallBack() {
            @Override
            public void success(Object response) {
                hideLoading();
                if (!isFinishing()) {
                    //发送回馈信息(取消订单)
                    if (feedbackPending) {
                        feedbackPending = false;
                        new DiscountApi().sendFeedback(OrderStateActivity.this, prefs, appConfig, null);
                    }
                    finish();
                }
            }

            @Override
            public void failed(ResponseError error) {
                hideLoading();
                new AbstractConfirmDialog() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }.showConfirmDialog(OrderStateActivity.this, error.getErrorMsg());
            }
        });
    }

    /**
     * 取消订单提醒页返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 501 from the cancel-reason screen means the order was cancelled: send the
        // feedback once, then close. Any other result is ignored.
        if (requestCode == 500 && resultCode == 501) {
            //发送回馈信息(取消订单)
            if (feedbackPending) {
                feedbackPending = false;
                new DiscountApi().sendFeedback(OrderStateActivity.this, prefs, appConfig, null);
            }
            finish();
        }
    }

    /**
     * 禁用返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed without action while the back button is hidden during dispatch.
        // Otherwise the normal handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (titleBar.getBackBtnVisibility() == View.GONE) {
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 结束轮询
     */
    @Override
    public void finish() {
        super.finish();
        // Clearing the flag makes a queued pollRunnable exit without reposting and makes late
        // responses be dropped.
        isPolling = false;
    }

    /**
     * 地图重写
     */
    @Override
    protected void onResume() {
        // isPolling starts true, so the first resume begins polling. After finish or state 48 it
        // stays off until a resubmit.
        if (isPolling) {
            startPolling();  // 开始轮询订单
        }
        super.onResume();
        mapView.onResume();  // 这个方法必须重写
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the poll is paused here. The elapsed timer and the ticker keep running.
        handler.removeCallbacks(pollRunnable);  // 在pause状态停止轮询
        mapView.onPause();    // 这个方法必须重写
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling and the elapsed timer, releases the map, and unregisters the receiver
        // added in onCreate.
        isPolling = false;
        stopTimers();// 停止计时
        mapView.onDestroy();
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }

}
