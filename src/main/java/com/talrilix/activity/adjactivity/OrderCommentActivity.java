/*
 * Rating screen for one order, named by the "order_id" extra, that switches between two panels.
 * One is an order-info panel built from the fetched OrderDetailResponse. The other is a comment
 * form whose tip, four tag checkboxes and hint use praise or complaint wording depending on
 * isPositive. The detail is requested from both onCreate and onResume. showOrderInfo and
 * submitComment read orderDetail without checks, so it must be set before either runs. Listeners
 * and callbacks each receive this activity, and submitComment packs the checked tags into one
 * number that it sends with the score.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.request.CommentService;
import com.talrilix.request.OrderDetailService;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.TitleBarView;

public class OrderCommentActivity extends AdjBaseActivity {
    LinearLayout commentLayout;
    TitleBarView titleBar;
    private TextView tipText;
    CheckBox attitudeCheck;
    CheckBox skillCheck;
    CheckBox speedCheck;
    CheckBox appearanceCheck;
    EditText contentEdit;
    private RatingBar ratingBar;
    private Button submitButton;
    private LinearLayout orderInfoLayout;
    private TextView driverNameText;
    private TextView serveTimesText;
    private TextView driverAgeText;
    private TextView payAmountText;
    private TextView discountText;
    private TextView distanceText;
    private TextView distanceFeeText;
    private TextView holdTimeText;
    private TextView holdFeeText;
    private TextView rewardFeeText;
    private TextView driverSubsidyFeeText;
    private TextView derateFeeText;
    private TextView orderStateText;
    private CircleImageView driverHeadImage;
    private RatingBar driverRatingBar;
    private RatingBar orderRatingBar;
    private ImageView goldMedalImage;
    private RelativeLayout rewardFeeLayout;
    private RelativeLayout driverSubsidyLayout;
    private RelativeLayout derateLayout;
    private String orderId;
    /**
     * Never assigned inside this class. Whatever sets it must do so before showOrderInfo,
     * submitComment or a back press on the form.
     */
    OrderDetailResponse orderDetail;
    /**
     * Chooses the praise (true) or complaint (false) wording in showCommentForm and the tag digits
     * in submitComment. It starts true and no method here changes it.
     */
    boolean isPositive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        initViews();
        initOrderInfoViews();
        readOrderId();
        // Preloads the praise wording and a 5-star score, matching the initial true value of
        // isPositive.
        setDefaultComments();
        setListeners();
        // onResume always follows onCreate, so the first display sends two detail requests: one
        // from here and one from onResume.
        loadOrderDetail();
    }

    private void initViews() {
        commentLayout = (LinearLayout) findViewById(R.id.linear_comment_content);
        titleBar = (TitleBarView) findViewById(R.id.titlebar_order_comment);
        tipText = (TextView) findViewById(R.id.text_comment_tip);
        attitudeCheck = (CheckBox) findViewById(R.id.check_comment_1);
        skillCheck = (CheckBox) findViewById(R.id.check_comment_2);
        speedCheck = (CheckBox) findViewById(R.id.check_comment_3);
        appearanceCheck = (CheckBox) findViewById(R.id.check_comment_4);
        contentEdit = (EditText) findViewById(R.id.edit_comment_content);
        ratingBar = (RatingBar) findViewById(R.id.rating_comment_comment);
        submitButton = (Button) findViewById(R.id.btn_comment_submit);
    }

    private void initOrderInfoViews() {
        orderInfoLayout = (LinearLayout) findViewById(R.id.linear_orderinfo_content);
        driverNameText = (TextView) findViewById(R.id.text_driver_name);
        serveTimesText = (TextView) findViewById(R.id.text_server_times);
        driverAgeText = (TextView) findViewById(R.id.text_driver_age);
        payAmountText = (TextView) findViewById(R.id.text_pay_moeny);
        discountText = (TextView) findViewById(R.id.text_discount);
        distanceText = (TextView) findViewById(R.id.text_distance);
        distanceFeeText = (TextView) findViewById(R.id.text_distance_fee);
        holdTimeText = (TextView) findViewById(R.id.text_hold_time);
        holdFeeText = (TextView) findViewById(R.id.text_hold_fee);
        rewardFeeText = (TextView) findViewById(R.id.text_reward_fee);
        driverSubsidyFeeText = (TextView) findViewById(R.id.text_driver_subsidy_fee);
        driverHeadImage = (CircleImageView) findViewById(R.id.circleImg_driver_head);
        driverRatingBar = (RatingBar) findViewById(R.id.rating_driver);
        orderRatingBar = (RatingBar) findViewById(R.id.rating_orderinfo);
        derateFeeText = (TextView) findViewById(R.id.text_derate_fee);
        rewardFeeLayout = (RelativeLayout) findViewById(R.id.relative_reward_fee);
        driverSubsidyLayout = (RelativeLayout) findViewById(R.id.relative_driver_subsidy_fee);
        derateLayout = (RelativeLayout) findViewById(R.id.relative_derate_fee);
        goldMedalImage = (ImageView) findViewById(R.id.img_goldmedal);
        orderStateText = (TextView) findViewById(R.id.text_orderinfo_comment_state);
    }

    private void readOrderId() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
    }

    private void setDefaultComments() {
        tipText.setText("看来您对师傅还满意，小爱在此替师傅谢谢您。");
        attitudeCheck.setText("服务态度很棒");
        skillCheck.setText("驾驶技术很棒");
        speedCheck.setText("接驾简直神速");
        appearanceCheck.setText("着装仪表整洁");
        ratingBar.setRating(5);
    }

    private void setListeners() {
        titleBar.setOnTitleBarClickListener(new OrderCommentTitleListener(this));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        // ratingBar is the form's score. orderRatingBar sits in the info panel and becomes
        // indicator-only once the order has been commented.
        orderRatingBar.setOnRatingBarChangeListener(new OrderRatingChangeListener(this));
        submitButton.setOnClickListener(new CommentSubmitListener(this));
    }

    /**
     * Switches to the form and copies the score into ratingBar. The wording follows the current
     * value of isPositive, not the score, so isPositive must already hold the wanted mode.
     */
    final void showCommentForm(final float score) {
        commentLayout.setVisibility(View.VISIBLE);
        orderInfoLayout.setVisibility(View.GONE);
        ratingBar.setRating(score);
        // The praise texts are the same as those in setDefaultComments.
        if (isPositive) {
            tipText.setText("看来您对师傅还满意，小爱在此替师傅谢谢您。");
            attitudeCheck.setText("服务态度很棒");
            skillCheck.setText("驾驶技术很棒");
            speedCheck.setText("接驾简直神速");
            appearanceCheck.setText("着装仪表整洁");
            contentEdit.setHint("既然都好评了，表扬一下师傅吧！");
        } else {
            tipText.setText("把您的不满告诉我们，我们会尽快改进。");
            attitudeCheck.setText("服务态度不好");
            skillCheck.setText("驾驶技术较差");
            speedCheck.setText("到达时间太长");
            appearanceCheck.setText("着装仪表不整洁");
            contentEdit.setHint("其他意见（可不填）");
        }
    }

    final void showOrderInfo() {
        commentLayout.setVisibility(View.GONE);
        orderInfoLayout.setVisibility(View.VISIBLE);
        imageLoader.a(orderDetail.getDriverInfo().getPhoto(), driverHeadImage,
                imageOptions);
        // Only level 1 shows the gold medal, and every other level hides it.
        if (orderDetail.getDriverInfo().getDriverLevel() == 1) {
            goldMedalImage.setVisibility(View.VISIBLE);
        } else {
            goldMedalImage.setVisibility(View.GONE);
        }
        driverNameText.setText(orderDetail.getDriverInfo().getDriverName()
                + "  " + orderDetail.getDriverInfo().getUcode());
        serveTimesText.setText(orderDetail.getDriverInfo().getDriveCount()
                + "次");
        driverAgeText.setText(orderDetail.getDriverInfo().getDriveYears()
                + "年");
        // The grade is halved for the star display. Dividing by a float keeps the half, so a grade
        // of 9 shows 4.5 stars.
        driverRatingBar.setRating((float) (orderDetail.getDriverInfo()
                .getGrade() / (float) 2));

        // For a positive discount, type 0 appends the unit string, type 1 the km string, and type
        // 2 places the value between the hit and discount strings. Any other type leaves the text
        // unchanged but still turns it red.
        if (orderDetail.getBillInfo().getDiscountValue() > 0) {
            if (orderDetail.getBillInfo().getDiscountType() == 0) {
                discountText.setText(getResources()
                        .getString(R.string.usecoupons)
                        + "    -"
                        + orderDetail.getBillInfo().getDiscountValue()
                        + getResources().getString(R.string.unit));
            } else if (orderDetail.getBillInfo().getDiscountType() == 1) {
                discountText.setText(getResources()
                        .getString(R.string.usecoupons)
                        + "    -"
                        + orderDetail.getBillInfo().getDiscountValue()
                        + getResources().getString(R.string.km));
            } else if (orderDetail.getBillInfo().getDiscountType() == 2) {
                discountText.setText(getResources()
                        .getString(R.string.usecoupons)
                        + "    "
                        + getResources().getString(R.string.hit)
                        + orderDetail.getBillInfo().getDiscountValue()
                        + getResources().getString(R.string.discount));
            }
            discountText.setTextColor(getResources().getColor(R.color.red));
        } else {
            // Only the unused-coupon case adds the left and right icons and the muted colour.
            discountText.setText(getResources()
                    .getString(R.string.usecoupons) + "    未使用");
            discountText.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.promotion_smallpic), null,
                    getResources().getDrawable(R.drawable.menu_start), null);
            discountText.setTextColor(getResources().getColor(
                    R.color.un_counpon_color));
        }
        // %s formats whatever getMileage returns, so a mileage of 12.5 gives "里程费(12.5公里)".
        distanceText.setText(String.format("里程费(%s公里)",
                orderDetail.getBillInfo().getMileage()));
        distanceFeeText.setText(orderDetail.getBillInfo().getMileageMoney()
                + getResources().getString(R.string.unit));
        holdTimeText.setText(String.format("%s(%s分钟)",
                getResources().getString(R.string.await), orderDetail
                        .getBillInfo().getWaitTime()));
        holdFeeText.setText(orderDetail.getBillInfo().getWaitMoney()
                + getResources().getString(R.string.unit));

        // Each optional fee row appears only for a strictly positive amount, and zero or below
        // hides it. The subsidy and relief rows get a leading minus, while the reward row has no
        // sign.
        if (orderDetail.getBillInfo().getOtherMoney() > 0) {
            rewardFeeLayout.setVisibility(View.VISIBLE);
            rewardFeeText.setText(""
                    + orderDetail.getBillInfo().getOtherMoney());
        } else {
            rewardFeeLayout.setVisibility(View.GONE);
        }
        if (orderDetail.getBillInfo().getLevelMoney() > 0) {
            driverSubsidyLayout.setVisibility(View.VISIBLE);
            driverSubsidyFeeText.setText("-"
                    + orderDetail.getBillInfo().getLevelMoney());
        } else {
            driverSubsidyLayout.setVisibility(View.GONE);
        }
        if (orderDetail.getBillInfo().getFree() > 0) {
            derateLayout.setVisibility(View.VISIBLE);
            derateFeeText.setText("-" + orderDetail.getBillInfo().getFree());
        } else {
            derateLayout.setVisibility(View.GONE);
        }
        payAmountText.setText("¥"
                + orderDetail.getBillInfo().getCashAmount());
        // An isComment value of 1 makes the stars indicator-only, so the saved evaluation cannot
        // be changed. Any other value keeps them editable and shows the prompt.
        if (orderDetail.getOrderDetail().getIsComment() == 1) {
            orderStateText.setText("已评价");
            orderRatingBar.setIsIndicator(true);
        } else {
            orderStateText.setText("请评价师傅");
            orderRatingBar.setIsIndicator(false);
        }
        orderRatingBar.setRating(orderDetail.getOrderDetail().getEvaluate());
    }

    private void loadOrderDetail() {
        // Without an order id, no request is sent and no loading dialog is shown.
        if (orderId != null) {
            showLoadingDialog();
            OrderDetailService service = new OrderDetailService();
            service.fetchOrderDetail(this, 0, orderId,
                    new OrderDetailCallback(this));
        }
    }

    final void submitComment() {
        String content = contentEdit.getText().toString();
        // The cast truncates half stars, so 3.5 becomes 3.
        int score = (int) ratingBar.getRating();
        // Each checked tag appends its digit: 5-8 for praise, 1-4 for complaints
        String commentTag = "";
        // Checkbox order fixes the digit order, so the digits always ascend.
        if (isPositive) {
            if (attitudeCheck.isChecked()) {
                commentTag += "" + 5;
            }
            if (skillCheck.isChecked()) {
                commentTag += "" + 6;
            }
            if (speedCheck.isChecked()) {
                commentTag += "" + 7;
            }
            if (appearanceCheck.isChecked()) {
                commentTag += "" + 8;
            }
        } else {
            if (attitudeCheck.isChecked()) {
                commentTag += "" + 1;
            }
            if (skillCheck.isChecked()) {
                commentTag += "" + 2;
            }
            if (speedCheck.isChecked()) {
                commentTag += "" + 3;
            }
            if (appearanceCheck.isChecked()) {
                commentTag += "" + 4;
            }
        }
        int imp = 0;

        if (commentTag.length() > 0) {
            // Example: praise with attitude and speed checked gives "57", which becomes 57. A
            // complaint with all four checked gives 1234. There are at most four digits, so
            // parseInt stays within int range, and with nothing checked imp stays 0.
            imp = Integer.parseInt(commentTag);
        }
        showLoadingDialog();
        CommentService service = new CommentService();
        // The truncated score also goes to the callback, together with the driver code taken from
        // orderDetail.
        service.submit(preferences, content, score, imp, orderId,
                orderDetail.getDriverInfo().getUcode(),
                new CommentSubmitCallback(this, score));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so the info panel reflects the server each time the
        // screen returns to the foreground.
        loadOrderDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the comment form returns to the order info instead of leaving. showOrderInfo
        // needs orderDetail to be loaded.
        if (keyCode == KeyEvent.KEYCODE_BACK && commentLayout.isShown()) {
            showOrderInfo();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
