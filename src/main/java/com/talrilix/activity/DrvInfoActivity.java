/*
 * Shows one driver's profile, passed in the intent, with a coupon choice, a paged list of
 * comments, and a button that creates an order with that driver. bindDriverInfo fills the header
 * from the driver model, picks the coupon at the index held in appData, draws five star images
 * from the grade and requests the first comment page. A result under request code 102 changes the
 * coupon and updates discountCode. A result under request code 100 calls confirmDriver, which
 * creates the order with the driver's level, the ucode and the current discountCode.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.CommentAdapter;
import com.talrilix.api.OrderApi;
import com.talrilix.business.GetDrvPinlunRequest;
import com.talrilix.business.model.DrvPinLunModel;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.talrilix.util.DateUtil2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DrvInfoActivity extends BaseActivity {
    private ImageView avatarImage;
    private ImageView goldMedalImage;
    private LinearLayout recommendLayout;

    private ListView commentListView;
    private TextView driverNameText;
    private TextView serviceCountText;
    private Button backButton;
    private ImageView star5;
    private ImageView star1;
    private ImageView star2;
    private TextView drivingYearsText;
    private ImageView star3;
    private ImageView star4;
    private TextView recommendCodeText;
    private TextView distanceText;
    private TextView favorableRateText;
    private Button chooseButton;

    /**
     * One shared loader instance; bindDriverInfo initialises it with a default configuration
     * before the first displayImage.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    DriverSimpleInfoModel driverInfo;

    CommentAdapter commentAdapter;
    private LinkedHashMap<String, OrderInfo> orderInfoMap;
    private String discountCode;

    PullToRefreshListView pullRefreshList;
    /**
     * commentAdapter is built on this same list object in initCommentList.
     */
    List<DrvPinLunModel> commentList;
    private DiscountUnusedResponse discountResponse;
    /**
     * Index into discountList of the chosen coupon; -1 means no coupon is chosen, which blanks the
     * shown code and sets discountCode to empty.
     */
    private int selectedDiscountIndex = 0;
    List<DiscountModel> discountList;

    /**
     * Paging state for the comments. pageIndex starts at 1 and is the page sent by the first
     * loadComments call; loadingComments and commentsEnd both start false.
     */
    boolean loadingComments = false;
    boolean commentsEnd = false;
    int pageIndex = 1;

    /**
     * Codes 100 and 102 are cases in the onActivityResult switch; code 0 is also handled there and
     * closes this screen.
     */
    private final int orderRequestCode = 100;
    private final int discountRequestCode = 102;
    Runnable onBackTask = new DrvPinlunLoadRunnable(this);
    Runnable onRefreshTask = new DrvRefreshCompleteRunnable(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.newdrvinfo_layout);

        // Views must be found before setListeners and bindDriverInfo use them. initCommentList
        // also runs before bindDriverInfo, which sends the first comment request.
        findViews();
        setListeners();

        initCommentList();
        bindDriverInfo();
        StatService.trackCustomEvent(this, "DrvInfo");
    }

    private void setListeners() {
        backButton.setOnClickListener(new DrvInfoRetryClickListener(this));
        recommendLayout.setOnClickListener(new CouponSelectClickListener(this));
    }

    private void findViews() {
        avatarImage = (ImageView) findViewById(R.id.imguser);
        driverNameText = (TextView) findViewById(R.id.txtname);
        serviceCountText = (TextView) findViewById(R.id.txtcishu);
        drivingYearsText = (TextView) findViewById(R.id.txtjialin);
        backButton = (Button) findViewById(R.id.integral_back_text);
        chooseButton = (Button) findViewById(R.id.btn_choose);
        star1 = (ImageView) findViewById(R.id.txtstar1);
        star2 = (ImageView) findViewById(R.id.txtstar2);
        star3 = (ImageView) findViewById(R.id.txtstar3);
        star4 = (ImageView) findViewById(R.id.txtstar4);
        star5 = (ImageView) findViewById(R.id.txtstar5);
        distanceText = (TextView) findViewById(R.id.txtjuli);
        favorableRateText = (TextView) findViewById(R.id.txtfavorablerate);
        recommendLayout = (LinearLayout) findViewById(R.id.linear_recommendcode);
        recommendCodeText = (TextView) findViewById(R.id.et_recommendcode);
        goldMedalImage = (ImageView) findViewById(R.id.img_goldmedal);
    }

    private void initCommentList() {
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // 设置下拉刷新与上拉刷新
        pullRefreshList
                .setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        pullRefreshList
                .setOnRefreshListener(new DrvInfoRefreshListener(this));
        commentListView = pullRefreshList.getRefreshableView();
        commentList = new ArrayList<DrvPinLunModel>();
        commentListView.setHeaderDividersEnabled(false);
        commentListView.setFooterDividersEnabled(false);
        commentAdapter = new CommentAdapter(this, commentList);
        commentListView.setAdapter(commentAdapter);
    }

    private void bindDriverInfo() {
        Intent intent = getIntent();

        driverInfo = (DriverSimpleInfoModel) intent.getSerializableExtra("driver_simple_info_model");

        // Without a driver model nothing is bound: no coupon, header, stars or comment load, and
        // the choose button gets no listener.
        if (driverInfo == null) {
            return;
        }

        // The index comes from the order holder and is used directly in get(), so it must fit the list
        // passed in this intent.
        selectedDiscountIndex = appData.getSelectedCoupon();
        // A DiscountUnusedResponse under "discount_unused_response" takes precedence, and its list
        // becomes the coupons.
        discountResponse = (DiscountUnusedResponse) intent
                .getSerializableExtra("discount_unused_response");
        if (discountResponse != null) {
            discountList = discountResponse.getDiscountRspList();
        } else {
            // the main home hands its coupons as the plain list
            discountList = (List<DiscountModel>) intent.getSerializableExtra("list");
        }

        // With no coupons the coupon row is hidden and discountCode is left unassigned. With
        // coupons the row is shown, and index -1 shows an empty code.
        if (discountList == null || discountList.size() == 0) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            if (selectedDiscountIndex == -1) {
                recommendLayout.setVisibility(View.VISIBLE);
                recommendCodeText.setText("");
                discountCode = "";

            } else {
                recommendLayout.setVisibility(View.VISIBLE);
                // For example, index 2 with three coupons takes the third one: its code is kept
                // for the order, and its type and amount are shown as text.
                DiscountModel selectedDiscount = discountList
                        .get(selectedDiscountIndex);
                discountCode = selectedDiscount.getDiscountCode();
                recommendCodeText.setText(getDiscountText(selectedDiscount));
            }
        }

        // The loader is configured with defaults here, before the avatar URL from the model is
        // loaded into the image view.
        ImageLoaderConfiguration imageConfig = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(imageConfig);
        imageLoader.displayImage(driverInfo.getPhoto(), avatarImage);

        driverNameText.setText(driverInfo.getDriverName());
        // Level 1 shows the gold medal; any other level leaves it as the layout set it.
        if (driverInfo.getDriverLevel() == 1) {
            goldMedalImage.setVisibility(View.VISIBLE);
        }

        DecimalFormat df = new DecimalFormat("#.#");

        // Distances are in kilometres. Above 1.0 they show in km with at most one decimal, e.g.
        // 3.27 gives "3.3". At 1.0 and below they show whole metres, e.g. 0.5 gives 500, and the
        // int cast drops any fraction.
        if (driverInfo.getDistance() > 1.0) {
            distanceText.setText(getResString(R.string.distance)
                    + df.format(driverInfo.getDistance())
                    + getResString(R.string.km));
        } else {
            distanceText.setText(getResString(R.string.distance)
                    + (int) (driverInfo.getDistance() * 1000)
                    + getResString(R.string.meter));
        }
        favorableRateText.setText(driverInfo.getFavorablerate());
        drivingYearsText.setText(driverInfo.getDrivedYears()
                + getResString(R.string.year));
        serviceCountText.setText(driverInfo
                .getDriveCount() + getResString(R.string.once));

        // grade is read as half stars: each position i below grade/2 is full, the position where
        // grade equals i*2+1 is half, and the rest are empty. For grade 7, positions 0 to 2 are
        // full (7/2 = 3), position 3 is half (7 == 3*2+1), and position 4 is empty.
        List<Integer> starBitmapList = new ArrayList<Integer>();
        int driverLevel = driverInfo.getGrade();
        for (int i = 0; i < 5; i++) {
            if (i < driverLevel / 2) {
                starBitmapList.add(R.drawable.fullstar_middle);
            } else if (driverLevel == i * 2 + 1) {
                starBitmapList.add(R.drawable.halfstar_middle);
            } else {
                starBitmapList.add(R.drawable.emtystar_middle);
            }
        }
        
        goldMedalImage
		.setOnClickListener(new DriverLevelRemarkClickListener(this));
        // Each of the five stars is decoded from its drawable through
        // NBSBitmapFactoryInstrumentation and set as a bitmap, in list order from star1 to star5.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(),
                starBitmapList.get(0));
        star1.setImageBitmap(bitmap);
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(),
                starBitmapList.get(1));
        star2.setImageBitmap(bitmap);
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(),
                starBitmapList.get(2));
        star3.setImageBitmap(bitmap);
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(),
                starBitmapList.get(3));
        star4.setImageBitmap(bitmap);
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(),
                starBitmapList.get(4));
        star5.setImageBitmap(bitmap);


        if (driverInfo != null) {
            loadComments(driverInfo.getUcode(), pageIndex);
        }

        // The current orders are read from appData at bind time; the choose button is wired only
        // once a driver has been bound.
        orderInfoMap = appData.getOrders();
        chooseButton.setOnClickListener(new GoldenPriceClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; any other result changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    finish();
                    break;
                case orderRequestCode:
                    confirmDriver();
                    break;
                case discountRequestCode:
                    if (resultCode == RESULT_OK) {
                        // The picker returns the chosen coupon index under "id", with 0 when the
                        // extra is absent. -1 clears the choice; any other value indexes the
                        // current discountList.
                        selectedDiscountIndex = data.getIntExtra("id", 0);
                        if (selectedDiscountIndex == -1) {
                            recommendCodeText.setText("");
                            discountCode = "";
                        } else {
                            DiscountModel selectedDiscount = discountList
                                    .get(selectedDiscountIndex);
                            recommendCodeText
                                    .setText(getDiscountText(selectedDiscount));
                            discountCode = selectedDiscount.getDiscountCode();
                        }
                    }
                // After the coupon case, control falls into default, which only breaks.
                default:
                    break;
            }
        }
    }

    /**
     * Requests one page of comments for the given driver ucode; the reply goes to
     * DrvInfoRequestCallback, which is built with this activity.
     */
    void loadComments(String ucode, int pageIndex) {
        GetDrvPinlunRequest pinlunRequest = new GetDrvPinlunRequest();
        pinlunRequest.getRequestModel().setParamValue(ucode);
        pinlunRequest.getRequestModel().setPageIndex(pageIndex);
        BusinessHttpClient.getInstance().requestAsync(this, pinlunRequest,
                new DrvInfoRequestCallback(this));
    }

    final void confirmDriver() {
        // The loading dialog is shown first. The order is then created with the driver's level,
        // the coupon code currently chosen and the driver's ucode, and the outcome goes to
        // OrderCreateCallback.
        showLoadingDialog();
        OrderApi orderApi = new OrderApi();
        orderApi.createNormalOrder(preferences,
                DrvInfoActivity.this,
                driverInfo.getDriverLevel(),
                discountCode,
                driverInfo.getUcode(),
                new OrderCreateCallback(this));
    }

    /**
     * The coupon as one line: its amount and kind, e.g. "10元优惠券", "5公里里程券", "8折券".
     * An unknown kind shows the coupon's remark.
     */
    private String getDiscountText(DiscountModel discount) {
        switch (discount.getDiscountType()) {
            case 0:
                return discount.getMoney() + "元优惠券";
            case 1:
                return discount.getMoney() + "公里里程券";
            case 2:
                return discount.getMoney() + "折券";
            case 3:
                return discount.getMoney() + "元特价券";
            default:
                return discount.getRemark();
        }
    }

    /**
     * Returns the first price rule whose time window holds the current time, or null if none does.
     * Times are read as "HH:mm": the first two characters are the hour and everything after the
     * colon is the minutes. Both are compared as minutes since midnight.
     */
    PriceRuleModel pickPriceByTime(
            List<PriceRuleModel> priceList) {
        String nowHour = DateUtil2.getCurrentHour();
        String nowMinute = DateUtil2.getCurrentMinute();

        for (PriceRuleModel priceModel : priceList) {
            String startHour = priceModel.getStartTime().substring(0, 2);
            String startMinute = priceModel.getStartTime().substring(3);
            String endHour = priceModel.getEndTime().substring(0, 2);
            String endMinute = priceModel.getEndTime().substring(3);

            int now = Integer.valueOf(nowHour) * 60 + Integer.valueOf(nowMinute);
            int start = Integer.valueOf(startHour) * 60 + Integer.valueOf(startMinute);
            int end = Integer.valueOf(endHour) * 60 + Integer.valueOf(endMinute);
            // A start later than its end wraps past midnight. For 22:00 to 06:00, start is 1320
            // and end is 360, so 23:30 (1410) matches by now >= start and 05:00 (300) matches by
            // now <= end. Both ends are inclusive.
            if (start <= end ? (now >= start && now <= end)
                    : (now >= start || now <= end)) {
                return priceModel;
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean handleBack() {
        // Comment and order requests tied to this activity are cancelled before closing.
        BusinessHttpClient.getInstance().cancelRequests(this);
        finish();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that no view handled.
        return true;
    }
}
