/*
 * Shows a finished order's driver and bill details and lets the user rate the driver anonymously,
 * switching one screen between an order-info panel and a comment panel. onCreate binds views,
 * reads the order id from the intent, fills praise defaults, installs listeners and then fetches
 * the order detail, which is fetched again on every resume and cached in orderDetailResponse.
 * Tapping the editable order stars, or moving the comment stars, opens the comment panel, and the
 * star value decides whether praise or complaint labels are shown. Submitting sends the rating,
 * checked reasons and text, then marks the cached detail as commented and redraws the order-info
 * panel.
 */
package com.talrilix.activity;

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
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.CommentRequest;
import com.talrilix.api.OrderApi;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.TitleBarView;

public class OrderCommentActivity extends AdjBaseActivity {
    private LinearLayout commentContainer;  //评论信息控件
    private TitleBarView titleBar;  //顶部
    private TextView commentTipText;    //评价提示
    //评论
    private CheckBox checkComment1, checkComment2, checkComment3, checkComment4;
    private EditText commentEdit;   //评论输入框
    private RatingBar commentRating;   //评分星级
    private Button submitButton;    //提交评论按钮
    //显示订单信息
    private LinearLayout orderInfoContainer;    //订单信息控件容器
    private LinearLayout feeDetailContainer;    //查看费用明细
    private TextView driverNameText, serverTimesText, driverAgeText, payMoneyText;  //司机的基本信息
    private ImageView goldMedalImage;   //黄金标志
    private CircleImageView driverHeadImage;    //司机头像
    private RatingBar driverRating, orderRating; //星级显示 司机和订单
    private TextView commentStateText, commentContentText;  //评价内容
    private TextView complainText;  //投诉司机
    private TextView invoiceText;   //发票说明
    /**
     * Starts true to match the five-star default set in initCommentDefaults; the comment-star
     * listener recomputes it on every change and compares it with the old value to decide whether
     * to clear the form.
     */
    private boolean isPositiveRating = true;    //是否正面评论
    /**
     * Null until the first successful load; showOrderInfo and submitComment both check it before
     * reading it.
     */
    private OrderDetailResponse orderDetailResponse;    //订单信息返回
    private String orderId; //订单号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        bindCommentViews();
        bindOrderInfoViews();
        // Must run before loadOrderDetail, which skips the request entirely when the id is null.
        readOrderId();
        // Runs before setListeners, so setting five stars here does not reach the comment-star
        // listener.
        initCommentDefaults();
        setListeners();
        loadOrderDetail();
    }

    private void bindCommentViews() {
        commentContainer = (LinearLayout) findViewById(R.id.linear_comment_content);
        titleBar = (TitleBarView) findViewById(R.id.titlebar_order_comment);
        commentTipText = (TextView) findViewById(R.id.text_comment_tip);
        checkComment1 = (CheckBox) findViewById(R.id.check_comment_1);
        checkComment2 = (CheckBox) findViewById(R.id.check_comment_2);
        checkComment3 = (CheckBox) findViewById(R.id.check_comment_3);
        checkComment4 = (CheckBox) findViewById(R.id.check_comment_4);
        commentEdit = (EditText) findViewById(R.id.edit_comment_content);
        commentRating = (RatingBar) findViewById(R.id.rating_comment_comment);
        submitButton = (Button) findViewById(R.id.btn_comment_submit);
        commentContentText = (TextView) findViewById(R.id.text_comment_content);
        complainText = (TextView) findViewById(R.id.text_complain);
        invoiceText = (TextView) findViewById(R.id.text_invoice_instruction);
    }

    private void bindOrderInfoViews() {
        orderInfoContainer = (LinearLayout) findViewById(R.id.linear_orderinfo_content);
        feeDetailContainer = (LinearLayout) findViewById(R.id.linear_fee_detail);
        driverNameText = (TextView) findViewById(R.id.text_driver_name);
        serverTimesText = (TextView) findViewById(R.id.text_server_times);
        driverAgeText = (TextView) findViewById(R.id.text_driver_age);
        payMoneyText = (TextView) findViewById(R.id.text_pay_moeny);
        driverHeadImage = (CircleImageView) findViewById(R.id.circleImg_driver_head);
        driverRating = (RatingBar) findViewById(R.id.rating_driver);
        orderRating = (RatingBar) findViewById(R.id.rating_orderinfo);
        goldMedalImage = (ImageView) findViewById(R.id.img_goldmedal);
        commentStateText = (TextView) findViewById(R.id.text_orderinfo_comment_state);
    }

    private void readOrderId() {
        orderId = getIntent().getStringExtra("order_id");
    }

    private void initCommentDefaults() {
        commentTipText.setText("看来您对师傅还满意，小爱在此替师傅谢谢您。");
        checkComment1.setText("服务态度很棒");
        checkComment2.setText("驾驶技术很棒");
        checkComment3.setText("接驾简直神速");
        checkComment4.setText("着装仪表整洁");
        commentRating.setRating(5f);
    }

    private void setListeners() {
        //标题栏事件
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onBackClick() {
                // Back from the comment panel returns to the order info instead of leaving;
                // onKeyDown does the same for the hardware back key.
                if (commentContainer.isShown()) {   //评论内容的显示
                    showOrderInfo();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });

        commentRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                boolean beforePositive = isPositiveRating;  //正面评论
                // Above 3 counts as praise, 3 and below as complaint: 4 stars gives true, 3 stars
                // gives false.
                if (rating > 3f) {  //以3做为分割线
                    isPositiveRating = true;
                } else {
                    isPositiveRating = false;
                }

                // The checkbox labels change meaning between praise and complaint, so checked
                // boxes and typed text are cleared only when the side flips, e.g. moving from 5 to
                // 4 keeps them but moving from 4 to 2 clears them.
                if (beforePositive != isPositiveRating) {   //切换表扬和吐槽内容
                    checkComment1.setChecked(false);
                    checkComment2.setChecked(false);
                    checkComment3.setChecked(false);
                    checkComment4.setChecked(false);
                    commentEdit.setText("");
                }
                updateCommentPanel(rating);
            }
        });

        orderRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // showOrderInfo sets these stars in code, so only user taps open the comment
                // panel, and dragging back to zero does not.
                if (fromUser && rating != 0) {
                    updateCommentPanel(rating);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        feeDetailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCommentActivity.this, FeeDetailActivity.class);
                intent.putExtra("order_detail_info", orderDetailResponse);
                startActivity(intent);
            }
        });

        //投诉司机
        complainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCommentActivity.this, DriverComplainActivity.class);
                intent.putExtra("orderdetailresponse", orderDetailResponse);
                startActivity(intent);
            }
        });

        invoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCommentActivity.this, H5NewActivity.class);
                // The URL is read from shared preferences, with a built-in fallback when the key
                // is absent.
                intent.putExtra("url", prefs.getString("invoiceInstructionUrl", "https://service.example/users/invoices/instruction"));
                startActivity(intent);
            }
        });
    }

    /**
     * Shared by both star listeners: switches to the comment panel with the given rating and sets
     * the tip, checkbox labels and hint for the current praise or complaint side.
     */
    private void updateCommentPanel(float rating) {
        titleBar.setBarTitle("匿名评价");
        commentContainer.setVisibility(View.VISIBLE);
        orderInfoContainer.setVisibility(View.GONE);
        // The rating is set before the branch below because, when called from the order stars,
        // this change fires the comment-star listener, which updates isPositiveRating before the
        // texts are chosen.
        commentRating.setRating(rating);
        if (isPositiveRating) { //表扬
            commentTipText.setText("看来您对师傅还满意，小爱在此替师傅谢谢您。");
            checkComment1.setText("服务态度很棒");
            checkComment2.setText("驾驶技术很棒");
            checkComment3.setText("接驾简直神速");
            checkComment4.setText("着装仪表整洁");
            commentEdit.setHint("既然都好评了，表扬一下师傅吧！");

        } else {        //吐槽
            commentTipText.setText("把您的不满告诉我们，我们会尽快改进。");
            checkComment1.setText("服务态度不好");
            checkComment2.setText("驾驶技术较差");
            checkComment3.setText("到达时间太长");
            checkComment4.setText("着装仪表不整洁");
            commentEdit.setHint("其他意见（可不填）");
        }
    }

    //显示订单信息
    private void showOrderInfo() {
        // The order details are filled in only once orderDetailResponse has loaded.
        commentContainer.setVisibility(View.GONE);
        // The panels are switched before the null check, so leaving the comment panel works even
        // while the detail is still missing.
        orderInfoContainer.setVisibility(View.VISIBLE);
        if (orderDetailResponse == null) {
            return;
        }
        // In the driver block, a level of 1 shows the gold medal, and the grade is halved for the
        // five-star bar, e.g. grade 9 shows 4.5 stars; appending strings turns the numbers into
        // text for setText.
        imageLoader.displayImage(orderDetailResponse.getDriverInfo().getPhoto(), driverHeadImage, displayOptions);
        //司机等级
        if (orderDetailResponse.getDriverInfo().getDriverLevel()==1) {  //金牌司机
            goldMedalImage.setVisibility(View.VISIBLE);
        } else {        //普通司机
            goldMedalImage.setVisibility(View.GONE);
        }
        //司机名字
        driverNameText.setText(orderDetailResponse.getDriverInfo().getDriverName() + "  " + orderDetailResponse.getDriverInfo().getUcode());
        //服务次数
        serverTimesText.setText(orderDetailResponse.getDriverInfo().getDriveCount() + "次");
        //司机从业年龄
        driverAgeText.setText(orderDetailResponse.getDriverInfo().getDrivedYears() + "年");
        //司机评分
        driverRating.setRating(orderDetailResponse.getDriverInfo().getGrade() / 2.0F);
        //支付金额
        payMoneyText.setText(orderDetailResponse.getBillInfo().getCashAmount() + "");
        //订单评价
        if (orderDetailResponse.getOrderDetail().getIsComment() == 1) {
            // An isComment of 1 means the order is already rated: the saved comment is shown and
            // the stars become read-only, so a tap cannot reopen the comment panel.
            commentStateText.setText("已评价");
            orderRating.setIsIndicator(true);
            commentContentText.setText(orderDetailResponse.getOrderDetail().getComment());
            titleBar.setBarTitle("服务完成");
        } else {
            commentStateText.setText("匿名评价师傅");
            // Editable stars here are the entry point to the comment panel through the order-star
            // listener.
            orderRating.setIsIndicator(false);
            titleBar.setBarTitle("服务完成");
        }
        // Set after setIsIndicator; this is a change made in code, which the order-star listener
        // ignores.
        orderRating.setRating(orderDetailResponse.getOrderDetail().getEvaluate());
    }

    //加载订单信息
    private void loadOrderDetail() {
        // Without an order id nothing is requested and no loading indicator appears.
        if (orderId != null) {
            showLoading();
            new OrderApi().getOrderDetail(OrderCommentActivity.this, 0, orderId, new OrderApi.OrderDetailListener() {
                @Override
                public void onSuccess(OrderDetailResponse object) {
                    // Callbacks can arrive after the screen starts closing, so views and dialogs
                    // are touched only while it is not finishing.
                    if (!OrderCommentActivity.this.isFinishing()) {
                        hideLoading();
                        OrderDetailResponse response = object;
                        if (response != null) {
                            // Cached for the fee, complaint and submit actions and for later
                            // redraws of the order panel.
                            orderDetailResponse = response;
                            // After drawing, the complaint link is hidden when the order was
                            // already complained about (isComplaint 1) or complaints are not
                            // allowed (canComplain 0), and shown otherwise; this is rechecked on
                            // every reload.
                            showOrderInfo();
                            //订单已投诉或不可投诉
                            if (orderDetailResponse.getOrderDetail().getIsComplaint() == 1 || orderDetailResponse.getOrderDetail().getCanComplain()==0) {
                                complainText.setVisibility(View.GONE);
                            } else {    //订单未投诉
                                complainText.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A null body counts as a failed load: confirming the dialog closes
                            // the screen, and cancelling does nothing.
                            new AbstractConfirmDialog() {
                                @Override
                                public void onConfirm() {
                                    OrderCommentActivity.this.finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }.showDialog(OrderCommentActivity.this, false, "获取数据失败");
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (!OrderCommentActivity.this.isFinishing()) {
                        hideLoading();
                        // Network failures show the returned message in the same close-on-confirm
                        // dialog.
                        new AbstractConfirmDialog() {
                            @Override
                            public void onConfirm() {
                                OrderCommentActivity.this.finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }.showDialog(OrderCommentActivity.this, false, error);
                    }
                }
            });


        }
    }

    //提交评论
    private void submitComment() {
        final String commentText = commentEdit.getText().toString();
        // The cast drops fractional stars, e.g. 4.5 is sent as 4; final because the success
        // callback stores it.
        final int rating = (int) commentRating.getRating();
        String reasonStr = "";
        String reasonCustomerStr = "";
        // Each checked box adds one reason code in box order: praise boxes map to 5–8 and
        // complaint boxes to 1–4; reasonStr joins the digits, and reasonCustomerStr joins them
        // with trailing commas.
        if (isPositiveRating) {
            if (checkComment1.isChecked()) {
                reasonStr += "5";
                reasonCustomerStr += "5" + ",";
            }
            if (checkComment2.isChecked()) {
                reasonStr += "6";
                reasonCustomerStr += "6" + ",";
            }
            if (checkComment3.isChecked()) {
                reasonStr += "7";
                reasonCustomerStr += "7" + ",";
            }
            if (checkComment4.isChecked()) {
                reasonStr += "8";
                reasonCustomerStr += "8" + ",";
            }

        } else {
            if (checkComment1.isChecked()) {
                reasonStr += "1";
                reasonCustomerStr += "1" + ",";
            }
            if (checkComment2.isChecked()) {
                reasonStr += "2";
                reasonCustomerStr += "2" + ",";
            }
            if (checkComment3.isChecked()) {
                reasonStr += "3";
                reasonCustomerStr += "3" + ",";
            }
            if (checkComment4.isChecked()) {
                reasonStr += "4";
                reasonCustomerStr += "4" + ",";
            }
        }
        // With at most four single digits, the parsed value always fits in an int, e.g. praise
        // boxes 1 and 3 give "57", lableId 57 and "5,7,"; with no box checked, lableId stays 0 and
        // the list is empty.
        int lableId = 0;
        if (reasonStr.length() > 0) {
            lableId = Integer.parseInt(reasonStr);
        }

        final String finalReasonCustomerStr = reasonCustomerStr;
        // The request needs the driver's ucode, so before the detail and driver info have loaded,
        // the tap sends nothing.
        if (orderDetailResponse != null && orderDetailResponse.getDriverInfo() != null) {
            showLoading();
            CommentRequest request = new CommentRequest();
            request.sendComment(OrderCommentActivity.this, prefs, commentText, rating, lableId, finalReasonCustomerStr, orderId, orderDetailResponse.getDriverInfo().getUcode(), new ResponseResultCallBack() {
                @Override
                public void success(Object object) {
                    if (!OrderCommentActivity.this.isFinishing()) {
                        hideLoading();
                        // On success the cached detail is updated locally and redrawn, so the
                        // order stars turn read-only and show the new comment without waiting for
                        // a reload.
                        orderDetailResponse.getOrderDetail().setEvaluate(rating);
                        orderDetailResponse.getOrderDetail().setIsComment(1);
                        orderDetailResponse.getOrderDetail().setComment(commentText);
                        showOrderInfo();
                        ToastUtil.showToast(OrderCommentActivity.this, "评论成功！");
                    }
                }

                @Override
                public void failed(ResponseError e) {
                    if (!OrderCommentActivity.this.isFinishing()) {
                        hideLoading();
                        // On failure only a toast is shown; the comment panel stays open with the
                        // input kept.
                        ToastUtil.showToast(OrderCommentActivity.this, e.getErrorMsg());
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including right after onCreate, so the comment and complaint
        // state follow the server after returning from another screen.
        super.onResume();
        //重新读取订单信息
        loadOrderDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the comment panel is shown; otherwise default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && commentContainer.isShown()) {
            showOrderInfo();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
