/*
 * Shows the drivers passed in the starting intent as a swipeable card gallery, with one dot per
 * driver marking the shown card, and lets the user open a driver's details or book that driver.
 * onCreate reads the intent before building the pager, because both the adapter and the dots need
 * the driver list. The shown index lives in currentPage, which the pager's page listener and the
 * slip gesture view keep in step; the slip view moves the pager one card at a time. Booking goes
 * through a login check, confirmation dialogs and an order request, and on success the order state
 * screen replaces this one.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrilix.R;
import com.talrilix.adapter.GalleryPagerAdapter;
import com.talrilix.customView.ConfirmCallDialog;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.request.CreateOrderRequest;
import com.talrilix.util.DateUtil;
import com.talrilix.util.DensityUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.model.OrderCreateModel;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.talrilix.widget.MoveView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ViewPagerGalleryActivity extends AdjBaseActivity {

    private ViewPager galleryPager;
    private LinearLayout pointsLayout;
    private RelativeLayout galleryRoot;
    private LinearLayout pageContent;
    private MoveView slipView;

    // VIEWPAGER相关
    private GalleryPagerAdapter pagerAdapter;
    // 数据
    private List<DriverSimpleInfoModel> driverInfoModels;
    // 滑动参数
    private int pageWidth = 0;
    /**
     * Index of the card being shown. It starts at 0 to match the first dot marked in setupPager.
     */
    private int currentPage = 0;
    // 封装的下单申请信息
    private MainPostOrderUIModel postOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_gallery);
        initViews();
        // Must run before setupPager, which hands driverInfoModels to the adapter and sizes the
        // dots from it.
        readIntentData();
        setupPager();
        setupListeners();
    }

    private void initViews() {
        galleryPager = (ViewPager)findViewById(R.id.viewpager_gallery);
        pointsLayout = (LinearLayout)findViewById(R.id.linear_gallery_points);
        galleryRoot = (RelativeLayout)findViewById(R.id.relative_viewpager_gallery);
        pageContent = (LinearLayout)findViewById(R.id.linear_page_content);
        slipView = (MoveView)findViewById(R.id.moveview_slip);
    }

    /**
     * Both extras are read as Serializable and cast. setupPager needs the driver list to be
     * non-null, because it reads its size.
     */
    @SuppressWarnings("unchecked")
    private void readIntentData() {
        // 司机列表
        driverInfoModels = (List<DriverSimpleInfoModel>)getIntent().getSerializableExtra("driver_simple_info_models");
        // 下单数据
        postOrderModel = (MainPostOrderUIModel)getIntent().getSerializableExtra("main_post_order_model");
    }

    /**
     * Narrows the pager to two thirds of the screen width; for example, a 1080 px wide screen
     * gives 720 px.
     */
    private void setupPager() {
        // 定宽
        pageWidth = (int)(getResources().getDisplayMetrics().widthPixels * 2.0f / 3.0f);
        galleryPager.measure(0, 0);
        ViewGroup.LayoutParams params = galleryPager.getLayoutParams();
        // If the pager has no layout params yet, new ones are made with the narrowed width and
        // full height; otherwise only the existing width is changed.
        if (params == null) {
            params = new ViewGroup.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else {
            params.width = pageWidth;
        }

        pagerAdapter = new GalleryPagerAdapter(this, driverInfoModels, imageLoader);
        // 布局参数
        galleryPager.setLayoutParams(params);

        // Keeps up to four pages on each side of the shown one built, so nearby cards are not
        // recreated while swiping.
        galleryPager.setOffscreenPageLimit(4);

        // Gap between cards, in pixels.
        galleryPager.setPageMargin(30);

        // 加载画廊布局所需的参数，展示视图
        galleryPager.setAdapter(pagerAdapter);

        // Draws the dots with the first card marked, matching the starting value of currentPage.
        updatePoints(driverInfoModels.size(), 0);
    }

    private void setupListeners() {
        galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Redraws the root layout on every scroll step while the pager moves.
                if (galleryRoot != null) {
                    galleryRoot.invalidate();
                }
            }

            @Override
            public void onPageSelected(int pos) {
                // The dots and currentPage follow the pager here, so the slip listener below moves
                // from the page actually shown.
                currentPage = pos;
                updatePoints(driverInfoModels.size(), pos);
            }

        });

        pagerAdapter.setOnDriverClickListener(new GalleryPagerAdapter.GalleryClickListener() {

            @Override
            public void onDetailClick(DriverSimpleInfoModel driverModel) {
                // A level 1 driver logs an extra analytics event before the details screen opens.
                if (driverModel.getDriverLevel() == 1) {
                    MobclickAgent.onEvent(ViewPagerGalleryActivity.this, "main_driver_golden");
                }
                Intent intent = new Intent(ViewPagerGalleryActivity.this, DriverInfoActivity.class);
                intent.putExtra("driver_simple_info_model", driverModel);
                intent.putExtra("main_post_order_model", postOrderModel);
                ViewPagerGalleryActivity.this.startActivity(intent);
                // The gallery closes once the details screen is started, so Back from there does
                // not return here.
                ViewPagerGalleryActivity.this.finish();
            }

            @Override
            public void onAppointClick(final DriverSimpleInfoModel model) {
                MobclickAgent.onEvent(ViewPagerGalleryActivity.this, "main_driver_appoint");
                // 检查登陆状态
                if (redirectToLoginIfNeeded()) {
                    return;
                }

                // A level 1 driver first sees a price note. Confirming it opens the same call
                // confirmation that other drivers get directly, and the order is sent only when
                // that second dialog is confirmed.
                if (model.getDriverLevel() == 1) {
                    String startPriceInfo;

                    // The city start price is quoted only when a rule list exists and one rule
                    // covers the current hour; in every other case a general text is used.
                    if (null != appConfig.getDriverPriceModels() && appConfig.getDriverPriceModels().size() > 0) {
                        PriceRuleModel priceModel = matchStartPrice(appConfig.getDriverPriceModels());
                        startPriceInfo = priceModel != null ? "您当前选择的是金牌司机，金牌司机拥有更好的服务。当前城市金牌司机的起步价为" + priceModel.getStartPrice() + "元，超出起步价部分和普通司机相同" : "您当前选择的是金牌司机，金牌司机拥有更好的服务。金牌司机的起步价会根据不同城市有相应加价，超出起步价部分和普通司机相同";
                    }
                    else {
                        startPriceInfo = "您当前选择的是金牌司机，金牌司机拥有更好的服务。金牌司机的起步价会根据不同城市有相应加价，超出起步价部分和普通司机相同";
                    }
                    new AbstractConfirmDialog() {

                        @Override
                        public void onCancel() {
                            MobclickAgent.onEvent(ViewPagerGalleryActivity.this, "main_golden_cancel");
                        }

                        @Override
                        public void onConfirm() {
                            MobclickAgent.onEvent(ViewPagerGalleryActivity.this, "main_golden_confirm");
                            new ConfirmCallDialog() {

                                @Override
                                public void onConfirm() {
                                    createOrder(model);
                                }

                                @Override
                                public void onCancel() {

                                }

                            }.show(ViewPagerGalleryActivity.this, appConfig);
                        }
                    }.showDialogWithTexts(ViewPagerGalleryActivity.this, true, "", "确认", "取消", startPriceInfo);
                }
                else {
                    new ConfirmCallDialog() {

                        @Override
                        public void onConfirm() {
                            createOrder(model);
                        }

                        @Override
                        public void onCancel() {

                        }

                    }.show(ViewPagerGalleryActivity.this, appConfig);
                }
            }

        });

        // A click that reaches the root layout closes the gallery.
        galleryRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewPagerGalleryActivity.this.finish();
            }

        });

        // A left slide goes to the next card and a right slide to the previous one, bounded by 0
        // and size − 1. For example, with 3 drivers on page 2, a left slide does nothing.
        // setCurrentItem also fires onPageSelected, which writes the same index back.
        slipView.setViewSlipListener(new MoveView.SlipListener() {

            @Override
            public void onSlideLeft() {
                if (currentPage < driverInfoModels.size() - 1) {
                    currentPage++;
                    galleryPager.setCurrentItem(currentPage);
                }
            }

            @Override
            public void onSlideRight() {
                if (currentPage > 0) {
                    currentPage--;
                    galleryPager.setCurrentItem(currentPage);
                }
            }

        });
    }

    // 设置圆点
    private void updatePoints(int count, int page) {
        // Rebuilds every dot on each call rather than updating the old ones, so count may differ
        // between calls.
        pointsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(this);
            // Each dot is 8 dp square, converted to pixels, with 5 px side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 8.0f), DensityUtil.dip2px(this, 8.0f));
            params.setMargins(5, 0, 5, 0);
            point.setLayoutParams(params);
            // The dot at the shown card's index gets a different drawable from all the others.
            if (i == page) {
                point.setBackgroundResource(R.drawable.vallery_page_point);
            }
            else {
                point.setBackgroundResource(R.drawable.vallery_page_point_checked);
            }
            pointsLayout.addView(point);
        }
    }

    /**
     * 创建订单
     * 
     * @param model
     *            所选司机
     */
    private void createOrder(final DriverSimpleInfoModel model) {
        String vipNo = null;
        String discountCode;
        // An empty code is sent when no discount is selected.
        if (appConfig.getUsingDiscount() != null) {
            discountCode = appConfig.getUsingDiscount().getDiscountCode();
        }
        else {
            discountCode = "";
        }

        // Captured for the success callback, which puts it in the intent as the order subtype.
        final int driverLevel = model.getDriverLevel();
        // The loading indicator stays until a callback hides it.
        showLoading();
        CreateOrderRequest request = new CreateOrderRequest();
        request.send(prefs, ViewPagerGalleryActivity.this, model.getDriverLevel(), discountCode, model.getUcode(), vipNo, null, null, new ResponseResultCallBack() {
            @Override
            public void success(Object o) {
                // Nothing happens once the activity is finishing, and a null result also does
                // nothing.
                if (!isFinishing() && o != null) {
                    OrderCreateModel data = (OrderCreateModel)o;
                    hideLoading();
                    Intent intent = new Intent();
                    intent.setClass(ViewPagerGalleryActivity.this, OrderStateActivity.class);
                    intent.putExtra("current_order_id", data.getOrderId());
                    intent.putExtra("call_order_type", 10);
                    intent.putExtra("order_sub_type", driverLevel);
                    // 将优惠券使用信息放入意图
                    if (appConfig.getUsingDiscount() != null) {
                        intent.putExtra("discount_useing", appConfig.getUsingDiscount());
                    }
                    // The discount is cleared after being passed on, so the next order starts with
                    // none selected.
                    appConfig.setUsingDiscount((DiscountModel) null);
                    startActivity(intent);
                    ViewPagerGalleryActivity.this.finish();
                }
            }

            @Override
            public void failed(ResponseError error) {
                // A failure shows the message from the response in a dialog whose buttons only
                // close it.
                if (!isFinishing()) {
                    hideLoading();
                    new AbstractConfirmDialog() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }.showConfirmDialog(ViewPagerGalleryActivity.this, error.getErrorMsg());
                }
            }
        });
    }

    // 匹配金牌司机起步价
    private PriceRuleModel matchStartPrice(List<PriceRuleModel> priceModels) {
        // Returns the first rule whose hour range contains the current hour, or null if none does.
        // Only the first two characters of each time are compared, as whole hours, and both ends
        // count. For example, hour "18" matches a rule running from "08:00" to "18:00".
        String hour = DateUtil.getCurrentHour();
        DateUtil.refreshClock();
        for (PriceRuleModel model : priceModels) {
            String startTime = model.getStartTime().substring(0, 2);
            String endTime = model.getEndTime().substring(0, 2);
            if (Integer.valueOf(hour) >= Integer.valueOf(startTime) && Integer.valueOf(hour) <= Integer.valueOf(endTime)) {
                return model;
            }
        }
        return null;
    }

    @Override
    public void finish() {
        // Every close of this activity runs without a transition animation, including closes that
        // follow starting another screen.
        super.finish();
        overridePendingTransition(0, 0);
    }

}
