/*
 * Shows a cancelled order's driver details and the reason it was cancelled, with a link to
 * complain about the driver. onCreate binds views, reads the order id, installs listeners and
 * shows a loading indicator before fetching the order detail, and onResume fetches it again. Each
 * non-null response replaces orderDetailResponse and redraws the views, while a null or failed
 * response shows a dialog whose confirm closes the screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.TitleBarView;

//已取消订单信息
public class OrderHasCancelActivity extends AdjBaseActivity {

    private TitleBarView titleBar;
    private CircleImageView driverHeadImage;    //司机头像
    private RatingBar driverRating;  //星级显示
    private TextView driverNameText, serverTimesText, driverAgeText;    //基本信息
    private ImageView goldMedalImage;   //黄金标志
    private TextView cancelWayText; //订单为什么取消
    private TextView complainText;  //投诉
    /**
     * Assigned only from a non-null response in loadOrderDetail; showOrderInfo reads it without a
     * null check, so it is drawn only after that assignment.
     */
    private OrderDetailResponse orderDetailResponse;    //订单信息返回
    private String orderId; //订单号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_has_cancel);
        bindViews();
        readOrderId();
        setListeners();
        // The loading indicator is shown only here; the reload in onResume does not show it, but
        // every response calls hideLoading.
        showLoading();
        loadOrderDetail();
    }

    private void bindViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar_order_has_cancel);
        driverHeadImage = (CircleImageView) findViewById(R.id.circleImg_driver_head);
        driverNameText = (TextView) findViewById(R.id.text_driver_name);
        driverAgeText = (TextView) findViewById(R.id.text_driver_age);
        serverTimesText = (TextView) findViewById(R.id.text_server_times);
        driverRating = (RatingBar) findViewById(R.id.rating_driver);
        goldMedalImage = (ImageView) findViewById(R.id.img_goldmedal);
        cancelWayText = (TextView) findViewById(R.id.text_cancel_way);
        complainText = (TextView) findViewById(R.id.text_complain);
    }

    private void readOrderId() {
        orderId = getIntent().getStringExtra("order_id");
    }

    private void setListeners() {
        //标题栏事件
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onBackClick() {
                OrderHasCancelActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //投诉司机
        complainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderHasCancelActivity.this, DriverComplainActivity.class);
                intent.putExtra("orderdetailresponse", orderDetailResponse);
                startActivity(intent);
            }
        });
    }

    //显示订单信息
    private void showOrderInfo() {
        //订单已投诉
        if (orderDetailResponse.getOrderDetail().getIsComplaint() == 1) {
            // An isComplaint of 1 hides the link and any other value shows it; unlike the comment
            // screen, canComplain is not consulted.
            complainText.setVisibility(View.GONE);
        } else {    //订单未投诉
            complainText.setVisibility(View.VISIBLE);
        }

        // A driver level of 1 shows the gold medal, and the grade is halved for the five-star bar,
        // e.g. grade 7 shows 3.5 stars.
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

        //订单取消原因
        switch (orderDetailResponse.getOrderDetail().getState()) {
            // State codes 40, 41 and 45 each pick a cancellation text; any other state has no case
            // and leaves the text unchanged.
            case 40:    //客户取消
                cancelWayText.setText("客户已取消服务");
                break;
            case 41:    //司机取消
                cancelWayText.setText("司机已取消服务");
                break;
            case 45:    //系统取消
                cancelWayText.setText("系统已取消服务");
                break;
        }
    }

    //加载订单信息
    private void loadOrderDetail() {
        if (orderId != null) {
            new OrderApi().getOrderDetail(OrderHasCancelActivity.this, 0, orderId, new OrderApi.OrderDetailListener() {
                @Override
                public void onSuccess(OrderDetailResponse object) {
                    // Responses that arrive while the screen is finishing are dropped, so no
                    // dialog opens on a closing screen.
                    if (!OrderHasCancelActivity.this.isFinishing()) {
                        hideLoading();
                        OrderDetailResponse response = object;
                        if (response != null) {
                            orderDetailResponse = response;
                            showOrderInfo();
                        } else {
                            // A null body is treated as a failed load; confirming closes the
                            // screen, while network errors use showDialog with the returned
                            // message.
                            new AbstractConfirmDialog() {
                                @Override
                                public void onConfirm() {
                                    OrderHasCancelActivity.this.finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }.showConfirmDialog(OrderHasCancelActivity.this, "获取数据失败");
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (!OrderHasCancelActivity.this.isFinishing()) {
                        hideLoading();
                        new AbstractConfirmDialog() {
                            @Override
                            public void onConfirm() {
                                OrderHasCancelActivity.this.finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }.showDialog(OrderHasCancelActivity.this, false, error);
                    }
                }
            });
        }
    }


    @Override
    protected void onResume() {
        // Reloads on each resume, so the complaint link follows the server's isComplaint after
        // returning from the complaint screen.
        super.onResume();
        //重新读取订单信息
        loadOrderDetail();
    }
}
