/*
 * Shows one order's fare breakdown and driver card, lets the passenger pick a payment channel and
 * pay, and keeps the screen current by polling. The order id comes from the launching intent.
 * onCreate builds the views and fetches the per-channel discount amounts once. onResume starts a
 * handler loop that reloads the order detail every five seconds until onPause cancels it. Each
 * detail response is stored and redrawn by showOrderDetail, which can also hide the payment area
 * or hand off to the comment screen, while the radio group, the discount load and the pay button
 * all switch on the same checked radio button id.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.api.OrderApi;
import com.talrilix.api.PayMinusAmountLoader;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.PayOnlineMinusAmountModel;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.TitleBarView;

public class OrderPayActivity extends AdjBaseWithPayActivity {

    private TitleBarView titleBar;
    private LinearLayout payLayout;

    private CircleImageView driverHead;
    private TextView driverName;
    private TextView serverTimes;
    private TextView driverAge;
    private ImageView goldMedal;
    private RatingBar driverRating;
    private RadioGroup payWayGroup;

    private TextView distanceText;
    private TextView distanceFeeText;
    private TextView holdTimeText;
    private TextView holdFeeText;
    private TextView safeFeeText;
    private TextView driverSubsidyFeeText;
    private TextView derateFeeText;
    private TextView balanceOffsetText;
    private TextView discountOffsetText;
    private TextView needFeeText;
    private TextView payInstructionText;
    private TextView tmpAdjustFeeText;
    private TextView otherFeeText;

    private RelativeLayout safeFeeLayout;
    private RelativeLayout driverSubsidyFeeLayout;
    private RelativeLayout derateFeeLayout;
    private RelativeLayout balanceOffsetLayout;
    private RelativeLayout discountOffsetLayout;
    private RelativeLayout tmpAdjustFeeLayout;
    private RelativeLayout otherFeeLayout;

    private Button payButton;
    private String orderId;
    
    /**
     * Latest order detail from polling; replaced on each successful non-null response and read by
     * showOrderDetail.
     */
    private OrderDetailResponse orderDetail;
    /**
     * Discount amounts per channel; stays null until a response with code 1 arrives, and
     * showDiscount does nothing while it is null.
     */
    private PayOnlineMinusAmountModel minusAmount;

    /**
     * Gate checked by pollRunnable before each reload; startPolling sets it true and onDestroy
     * sets it false.
     */
    private boolean polling = true;
    /**
     * Created on the thread that constructs the activity, the main thread, so the runnable runs
     * there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * 5 * 1000 = 5000 ms between reloads.
     */
    private final int pollInterval = 5 * 1000;
    /**
     * Each run reloads the order detail and reposts itself, so while polling is true a reload
     * starts about every 5000 ms; the loop ends when the flag is false or onPause removes the
     * pending post.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                loadOrderDetail();
                handler.removeMessages(pollInterval);
                handler.postDelayed(this, pollInterval);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // The order id must be read before any request, since both loaders send it.
        loadIntentData();
        initViews();
        initOptional();
        bindListeners();

        // The loading indicator is hidden only in the order-detail callbacks, so it stays until
        // the first poll started in onResume answers; the discount request does not hide it.
        showLoading();
        loadMinusAmount();
    }

    private void loadIntentData() {
        // Null when the extra is absent; that null is passed on to every request and to the
        // comment intent unchanged.
        orderId = getIntent().getStringExtra("order_id");
    }

    private void initViews() {

        distanceText = (TextView) findViewById(R.id.text_distance);
        distanceFeeText = (TextView) findViewById(R.id.text_distance_fee);
        holdTimeText = (TextView) findViewById(R.id.text_hold_time);
        holdFeeText = (TextView) findViewById(R.id.text_hold_fee);
        safeFeeText = (TextView) findViewById(R.id.text_safe_fee);
        driverSubsidyFeeText = (TextView) findViewById(R.id.text_driver_subsidy_fee);
        derateFeeText = (TextView) findViewById(R.id.text_derate_fee);
        balanceOffsetText = (TextView) findViewById(R.id.text_balance_offset);
        discountOffsetText = (TextView) findViewById(R.id.text_discount_offset);
        needFeeText = (TextView) findViewById(R.id.text_need_fee);
        payInstructionText = (TextView) findViewById(R.id.text_pay_instruction);
        tmpAdjustFeeText = (TextView) findViewById(R.id.text_tmp_adjust_fee);
        otherFeeText = (TextView) findViewById(R.id.text_other_fee);

        safeFeeLayout = (RelativeLayout) findViewById(R.id.relative_safe_fee);
        driverSubsidyFeeLayout = (RelativeLayout) findViewById(R.id.relative_driver_subsidy_fee);
        derateFeeLayout = (RelativeLayout) findViewById(R.id.relative_derate_fee);
        balanceOffsetLayout = (RelativeLayout) findViewById(R.id.relative_balance_offset);
        discountOffsetLayout = (RelativeLayout) findViewById(R.id.relative_discount_offset);
        tmpAdjustFeeLayout = (RelativeLayout) findViewById(R.id.relative_tmp_adjust_fee);
        otherFeeLayout = (RelativeLayout) findViewById(R.id.relative_other_fee);

        payButton = (Button) findViewById(R.id.btn_online_pay);

        titleBar = (TitleBarView) findViewById(R.id.titlebar_order_pay);
        payLayout = (LinearLayout) findViewById(R.id.linear_pay);

        driverHead = (CircleImageView) findViewById(R.id.circleImg_driver_head);
        driverName = (TextView) findViewById(R.id.text_driver_name);
        serverTimes = (TextView) findViewById(R.id.text_server_times);
        driverAge = (TextView) findViewById(R.id.text_driver_age);
        goldMedal = (ImageView) findViewById(R.id.img_goldmedal);
        driverRating = (RatingBar) findViewById(R.id.rating_driver);
        payWayGroup = (RadioGroup) findViewById(R.id.radio_group_payway);
        // Radio ids map to channel codes 1 and 2 here, in loadMinusAmount and in the pay button;
        // an id matching neither leaves the discount line as it was.
        payWayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_pay_alipay:
                        showDiscount(1);
                        break;
                    case R.id.radio_pay_wechat:
                        showDiscount(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initOptional() {

    }

    private void bindListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount argument passed to both pay calls is this local value, 0f.
                float amount = 0f;
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to
                // default, so a tap then does nothing.
                switch (payWayGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_pay_alipay:
                        startAlipayPay(OrderPayActivity.this, 1, amount, orderId);
                        break;
                    case R.id.radio_pay_wechat:
                        startWeChatPay(OrderPayActivity.this, 1, amount, orderId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fetches the order once per call; pollRunnable calls it every cycle, so responses can arrive
     * after the screen starts finishing, hence the isFinishing checks before touching views.
     */
    private void loadOrderDetail() {
        new OrderApi().getOrderDetail(this, 0, orderId,
                new OrderApi.OrderDetailListener() {
                    @Override
                    public void onSuccess(OrderDetailResponse result) {
                        if (!isFinishing()) {
                            hideLoading();
                            // A null result still clears the loading indicator but keeps the
                            // previous orderDetail on screen.
                            if (result != null) {
                                OrderDetailResponse response = result;
                                orderDetail = response;
                                showOrderDetail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Failure only clears the indicator; the next poll retries after 5000 ms.
                        if (!isFinishing()) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Requires orderDetail and its driver, bill and order parts to be non-null, since every line
     * reads through them.
     */
    private void showOrderDetail() {
        imageLoader.displayImage(orderDetail.getDriverInfo().getPhoto(), driverHead, displayOptions);
        if(orderDetail.getDriverInfo().getDriverLevel()==1) {
            goldMedal.setVisibility(View.VISIBLE);
        } else {
            goldMedal.setVisibility(View.GONE);
        }

        driverName.setText(orderDetail.getDriverInfo().getDriverName() + "  " + orderDetail.getDriverInfo().getUcode());
        serverTimes.setText(orderDetail.getDriverInfo().getDriveCount() + "次");
        driverAge.setText(orderDetail.getDriverInfo().getDrivedYears() + "年");
        // The grade is halved for the rating bar, so a grade of 9 shows 4.5 stars.
        driverRating.setRating(orderDetail.getDriverInfo().getGrade() / 2f);
        // Mileage is inserted with %s, so a mileage of 12.5 puts 12.5 inside the brackets of the
        // label.
        distanceText.setText(String.format("里程费：(%s公里)",orderDetail.getBillInfo().getMileage()));
        distanceFeeText.setText(orderDetail.getBillInfo().getMileageMoney() + getResources().getString(R.string.unit));
        holdTimeText.setText(String.format("%s(%s分钟)","等候费：",orderDetail.getBillInfo().getWaitTime()));
        holdFeeText.setText(orderDetail.getBillInfo().getWaitMoney() + getResources().getString(R.string.unit));

        // Each optional row below is shown only for an amount above zero; zero or negative hides
        // the row. Deductions get a leading minus sign, so a level money of 10 shows as -10
        // followed by the unit.
        if (orderDetail.getBillInfo().getInsurance() > 0) {
            safeFeeLayout.setVisibility(View.VISIBLE);
            safeFeeText.setText(orderDetail.getBillInfo().getInsurance() + getResources().getString(R.string.unit));
        } else {
            safeFeeLayout.setVisibility(View.GONE);
        }
        if (orderDetail.getBillInfo().getAdjustPrice() > 0) {
            tmpAdjustFeeLayout.setVisibility(View.VISIBLE);
            tmpAdjustFeeText.setText(orderDetail.getBillInfo().getAdjustPrice() + "元");
        } else {
            tmpAdjustFeeLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getBillInfo().getLevelMoney() > 0) {
            driverSubsidyFeeLayout.setVisibility(View.VISIBLE);
            driverSubsidyFeeText.setText("-" + orderDetail.getBillInfo().getLevelMoney() + getResources().getString(R.string.unit));
        } else {
            driverSubsidyFeeLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getBillInfo().getOtherMoney() > 0) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeeText.setText(orderDetail.getBillInfo().getOtherMoney() + "元");
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getBillInfo().getFree() > 0) {
            derateFeeLayout.setVisibility(View.VISIBLE);
            derateFeeText.setText("-" + orderDetail.getBillInfo().getFree() + getResources().getString(R.string.unit));
        } else {
            derateFeeLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getBillInfo().getBalanceAmount() > 0) {
            balanceOffsetLayout.setVisibility(View.VISIBLE);
            balanceOffsetText.setText("-" + orderDetail.getBillInfo().getBalanceAmount()
                    + getResources().getString(R.string.unit));
        } else {
            balanceOffsetLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getBillInfo().getPreferentialMoney() > 0) {
            discountOffsetText.setText("-" + orderDetail.getBillInfo().getPreferentialMoney() + "元");
            discountOffsetLayout.setVisibility(View.VISIBLE);
        } else {
            discountOffsetLayout.setVisibility(View.GONE);
        }

        // The amount due is written on every redraw; the state switch below only decides whether
        // the pay area stays and whether to leave for the comment screen.
        needFeeText.setText(orderDetail.getBillInfo().getCashAmount() + "元");
        // States other than 25, 26 and 30 leave the screen as drawn.
        switch (orderDetail.getOrderDetail().getState()) {
            case 25:
                // nothing left to pay: hide the payment area
                if(orderDetail.getBillInfo().getCashAmount()<=0) {
                    payLayout.setVisibility(View.GONE);
                }
                break;
            case 26:
            case 30:
                // open the comment page if the order has not been rated yet
                if(orderDetail.getOrderDetail().getIsComment()!=1) {
                    // The comment screen gets the same order_id key this activity reads; finishing
                    // here stops polling through onPause and onDestroy, and later responses are
                    // dropped by the isFinishing checks.
                    Intent intent = new Intent(this, OrderCommentActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Setting the flag before posting lets a resume after a pause restart the loop; the first
     * reload runs at once rather than after 5000 ms.
     */
    private void startPolling() {
        polling = true;
        handler.post(pollRunnable);
    }

    /**
     * Loaded once in onCreate, not polled; a failed request leaves minusAmount null, so
     * showDiscount never changes the instruction line.
     */
    private void loadMinusAmount() {
        new PayMinusAmountLoader().load(this, prefs, orderId,
                new ResponseResultCallBack() {
                    @Override
                    public void success(Object result) {
                        if (result != null) {
                            // The callback hands back Object, so the result is cast; only a model
                            // whose code is 1 is kept.
                            PayOnlineMinusAmountModel model = (PayOnlineMinusAmountModel) result;
                            if( model!=null && model.getCode()==1) {
                                minusAmount = model;
                                // A channel may already be checked when this response arrives,
                                // after showDiscount returned early on a null minusAmount, so the
                                // discount for the current choice is drawn again here.
                                switch (payWayGroup.getCheckedRadioButtonId()) {
                                    case R.id.radio_pay_alipay:
                                        showDiscount(1);
                                        break;
                                    case R.id.radio_pay_wechat:
                                        showDiscount(2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(ResponseError error) {

                    }
                });
    }

    /**
     * Channel 1 reads getDiscountAmount_3 and channel 2 reads getDiscountAmount_4; a zero amount
     * hides the instruction line, and any other amount shows it with that value, so 5 puts 5
     * before the currency.
     */
    private void showDiscount(int payType) {
        if (minusAmount != null) {
            switch (payType) {
                case 1:
                    if(minusAmount.getDiscountAmount_3()==0){
                        payInstructionText.setVisibility(View.GONE);
                    } else {
                        payInstructionText.setVisibility(View.VISIBLE);
                        payInstructionText.setText(
                                "立减" + minusAmount.getDiscountAmount_3() + "元");
                    }
                    break;
                case 2:
                    if(minusAmount.getDiscountAmount_4()==0){
                        payInstructionText.setVisibility(View.GONE);
                    } else {
                        payInstructionText.setVisibility(View.VISIBLE);
                        payInstructionText.setText(
                                "立减" + minusAmount.getDiscountAmount_4() + "元");
                    }
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    protected void onResume() {
        // Polling starts on every resume, including the first one after onCreate, which is what
        // first loads the order detail.
        startPolling();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending post stops the loop while the screen is hidden; polling stays true
        // so onResume can post again.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag so pollRunnable will not reload or repost if it runs again.
        polling = false;
    }
}
