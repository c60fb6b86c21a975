/*
 * Shows the drivers passed in the intent as a horizontal gallery of pages with a row of dots, and
 * places a normal order with the chosen driver. onCreate must keep its order: views are looked up,
 * intent data is read, the pager is sized and given its adapter, and only then are listeners
 * attached, since they need pagerAdapter. An order uses the first unused discount code if there is
 * one. findCurrentPrice picks the price rule whose time range holds the current time.
 */
package com.talrilix.activity.adjactivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.adapter.GalleryPagerAdapter;
import com.talrilix.api.OrderApi;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.talrilix.util.DateUtil2;
import com.talrilix.util.DensityUtil;

import java.util.List;

public class ViewPagerGalleryActivity extends AdjBaseActivity {

    private LinearLayout pointsContainer;
    private ViewPager viewPager;
    private GalleryPagerAdapter pagerAdapter;
    List<DriverSimpleInfoModel> driverModels;
    /**
     * Pager width in pixels, two thirds of the screen width: 720 on a screen 1080 pixels wide.
     */
    private int pageWidth = 0;
    /**
     * Null when the intent carries no discount extra; placeDriverOrder then sends an empty code.
     */
    DiscountUnusedResponse discountResponse;
    LinearLayout galleryContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_gallery);
        initViews();
        initData();
        initGallery();
        initListeners();
    }

    private void initViews() {
        galleryContainer = (LinearLayout) findViewById(R.id.linear_viewpager_gallery);
        viewPager = (ViewPager) findViewById(R.id.viewpager_gallery);
        pointsContainer = (LinearLayout) findViewById(R.id.linear_gallery_points);
    }

    private void initData() {
        // driverModels must not be null, since initGallery reads its size.
        driverModels = (List<DriverSimpleInfoModel>) getIntent().getSerializableExtra("driver_simple_info_models");
        discountResponse = (DiscountUnusedResponse) getIntent().getSerializableExtra("discount_unused_response");
    }

    private void initGallery() {
        pageWidth = (int) (getResources().getDisplayMetrics().widthPixels * 2.0f / 3.0f);
        viewPager.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // A pager without layout params gets new ones of pageWidth and full parent height;
        // otherwise only the width is changed.
        if (params == null) {
            params = new ViewGroup.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = pageWidth;
        }

        pagerAdapter = new GalleryPagerAdapter(this, driverModels, imageLoader);

        viewPager.setLayoutParams(params);
        // Up to four pages on each side stay created, and pages are 30 pixels apart.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPageMargin(30);

        viewPager.setAdapter(pagerAdapter);

        // The first dot is marked as current because the pager starts at page 0.
        updatePointIndicators(driverModels.size(), 0);
    }

    private void initListeners() {
        viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this));
        pagerAdapter.setItemActionListener(new DriverSelectHandler(this));
    }

    /**
     * Rebuilds the whole dot row on each call. For size 3 and position 1 it adds three dots sized
     * by DensityUtil.dip2px of 8: the middle one uses vallery_page_point and the other two use
     * vallery_page_point_checked.
     */
    final void updatePointIndicators(int size, int currentPosition) {
        pointsContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView v = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 8), DensityUtil
                    .dip2px(this, 8));
            // Margins are raw pixels and are not converted like the size.
            params.setMargins(5, 0, 5, 0);
            v.setLayoutParams(params);
            if (i == currentPosition) {
                v.setBackgroundResource(R.drawable.vallery_page_point);
            } else {
                v.setBackgroundResource(R.drawable.vallery_page_point_checked);
            }
            pointsContainer.addView(v);
        }
    }

    /**
     * Starts a normal order for the chosen driver with the first discount code, or an empty code
     * when there is none. The answer goes to an OrderCreateHandler built with this activity and
     * the driver's level.
     */
    void placeDriverOrder(final DriverSimpleInfoModel driverModel) {
        String code = "";
        if (discountResponse != null && discountResponse.getDiscountRspList() != null && discountResponse.getDiscountRspList().size() > 0) {
            code = discountResponse.getDiscountRspList().get(0).getDiscountCode();
        }
        final int driverLevel = driverModel.getDriverLevel();
        // The loading dialog is shown before the request, so hasPendingOrder reports true until
        // the dialog is dismissed.
        showLoading();
        OrderApi orderApi = new OrderApi();
        orderApi.createNormalOrder(prefs, this, driverModel.getDriverLevel(), code, driverModel.getUcode(), new OrderCreateHandler(this, driverLevel));
    }

    /**
     * True while an order placed here waits for the server's answer.
     */
    boolean hasPendingOrder() {
        return loadingDialog.isShowing();
    }

    /**
     * Start and end times are split as two hour digits and the text after the fourth character, so
     * "08:30" gives "08" and "30". Hours and minutes are compared, with both ends inclusive, a
     * range whose end is before its start runs over midnight, and the first match wins. Returns
     * null when no range holds the current time.
     */
    PriceRuleModel findCurrentPrice(List<PriceRuleModel> models) {
        // 当前时间(hour)
        String currentTimeHour = DateUtil2.getCurrentHour();
        // 当前时间(minute)
        String currentTimeMinte = DateUtil2.getCurrentMinute();
        // models must not be null, and times must look like 08:30, or Integer.valueOf throws. For
        // 22:00 to 06:00, start is 1320 and end is 360. At 00:30, now is 30; start is after end
        // and now <= end, so that model is returned.
        for (PriceRuleModel model : models) {
            // 开始时间(hour)
            String startTimeHour = model.getStartTime().substring(0, 2);
            // 开始时间(minute)
            String startTimeMinute = model.getStartTime().substring(3);
            // 结束时间(hour)
            String endTimeHour = model.getEndTime().substring(0, 2);
            // 结束时间(minute)
            String endTimeMinute = model.getEndTime().substring(3);
            int now = Integer.valueOf(currentTimeHour) * 60 + Integer.valueOf(currentTimeMinte);
            int start = Integer.valueOf(startTimeHour) * 60 + Integer.valueOf(startTimeMinute);
            int end = Integer.valueOf(endTimeHour) * 60 + Integer.valueOf(endTimeMinute);
            if (start <= end ? (now >= start && now <= end)
                    : (now >= start || now <= end)) {
                return model;
            }
        }
        return null;
    }
}
