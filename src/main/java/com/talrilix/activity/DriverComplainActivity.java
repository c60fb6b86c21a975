/*
 * Collects a complaint about an order's driver, given as one of four preset reasons, as free text,
 * or both, and posts it with CommentRequest. The order arrives as a serialized OrderDetailResponse
 * extra. A send tap first checks that something was given, then submitComplaint checks the
 * network, and postComplaint sends the request. On success the activity returns RESULT_OK and
 * closes. selectedReason is written by the radios and the text field and read on the send path.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.CommentRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.DeviceInfo;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.umeng.analytics.MobclickAgent;

public class DriverComplainActivity extends AdjBaseActivity {

    /**
     * Shared by the back image, the send button and the submit text, and picks its action from the
     * clicked view's id.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_title_bar_back:
                    finish();
                    break;
                case R.id.feedback_send:

                    // The input is trimmed, so text made only of spaces counts as empty. The
                    // dialog appears only when the text is empty and no radio is checked. For
                    // example, radio 2 with no text passes and sends reason 2 with empty content.
                    complaintReason = otherReasonInput.getText().toString().trim();
                    if (complaintReason.isEmpty() && reasonGroup.getCheckedRadioButtonId() == -1) {
                        new AbstractConfirmDialog() {

                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        }.showConfirmDialog(DriverComplainActivity.this, getResources().getString(R.string.complaint_cause));
                    } else {

                        Log.d(logTag, complaintReason);
                        // otherReasonEdit and otherReasonInput are both bound to et_other_reason,
                        // so this hides the keyboard for the same field the text came from.
                        new DeviceInfo(DriverComplainActivity.this).hideKeyboard(otherReasonEdit);
                        submitComplaint();

                    }
                    break;
                default:
                    break;
            }
        }
    };

    private TextView titleText;
    private TextView submitText;
    private ImageView backButton;
    private EditText otherReasonEdit;
    private Button sendButton;
    private RadioGroup reasonGroup;
    private RadioButton reasonRadio1;
    private RadioButton reasonRadio2;
    private RadioButton reasonRadio3;
    private RadioButton reasonRadio4;
    private EditText otherReasonInput;
    private ScrollView contentScroll;
    /**
     * Set from the trimmed text field on each send tap and passed as the complaint content.
     */
    private String complaintReason = "";
    private String logTag = "CancleOrderActivity";
    /**
     * Reason code sent with the complaint: 1 to 4 for the radios, or 5 after the text field is
     * tapped. It stays 0 until one of those happens.
     */
    private int selectedReason;
    /**
     * Created during field initialisation on the thread that builds the activity, so the runnables
     * posted through it run on the main thread.
     */
    private Handler handler = new Handler();
    private OrderDetailResponse orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drv_complain_layout);
        findViews();
        setTitleText();
        bindListeners();
        // Read after the views are bound. If the extra is missing, this stays null and
        // submitComplaint then sends nothing.
        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("orderdetailresponse");
    }

    private void setTitleText() {
        titleText.setText(getResources().getString(R.string.complaint));
    }

    private void bindListeners() {
        backButton.setOnClickListener(buttonClickListener);
        sendButton.setOnClickListener(buttonClickListener);
        submitText.setOnClickListener(buttonClickListener);

        otherReasonInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Runs 100 ms after the tap. clearCheck fires onCheckedChanged with -1,
                        // which falls to default and leaves the code untouched, so the 5 set next
                        // stands. The page then scrolls to its bottom.
                        reasonGroup.clearCheck();
                        selectedReason = 5;
                        contentScroll.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);
            }
        });
        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                Log.d(logTag, "----->" + reasonGroup.getCheckedRadioButtonId());
                // Choosing a radio after tapping the text field replaces 5 with that radio's
                // number, while any typed text is still sent as content.
                switch (checkedId) {
                    case R.id.radio1:
                        selectedReason = 1;
                        break;
                    case R.id.radio2:
                        selectedReason = 2;
                        break;
                    case R.id.radio3:
                        selectedReason = 3;
                        break;
                    case R.id.radio4:
                        selectedReason = 4;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.img_title_bar_back);
        submitText = (TextView) findViewById(R.id.submit_text);
        titleText = (TextView) findViewById(R.id.title_text);
        otherReasonEdit = (EditText) findViewById(R.id.et_other_reason);
        sendButton = (Button) findViewById(R.id.feedback_send);
        otherReasonInput = (EditText) findViewById(R.id.et_other_reason);
        reasonGroup = (RadioGroup) findViewById(R.id.radio_group_main);
        reasonRadio1 = (RadioButton) findViewById(R.id.radio1);
        reasonRadio2 = (RadioButton) findViewById(R.id.radio2);
        reasonRadio3 = (RadioButton) findViewById(R.id.radio3);
        reasonRadio4 = (RadioButton) findViewById(R.id.radio4);
        contentScroll = (ScrollView) findViewById(R.id.scrollView);
    }


    private void submitComplaint() {
        // With no connection, a notice dialog shows and the keyboard is hidden without sending
        // anything.
        if (!BusinessHttpClient.isNetworkConnected(this) && !isFinishing()) {
            new AbstractConfirmDialog() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }.showConfirmDialog(this, getResources().getString(R.string.network_unusefull));
            new DeviceInfo(this).hideKeyboard(otherReasonEdit);
        } else if (orderDetail != null) {
            MobclickAgent.onEvent(this, "complain");
            // orderDetail.getOrderDetail() must be non-null here to supply the order id.
            postComplaint(orderDetail.getOrderDetail().getOrderId(), selectedReason, complaintReason);
        }
    }



    private void postComplaint(String orderId, int reason, String content) {
        // Each callback below hides this loading indicator first, whether the request succeeded or
        // failed.
        showLoading();
        CommentRequest request = new CommentRequest();
        request.send(this, prefs, orderId, reason, content, new ResponseResultCallBack() {
            @Override
            public void success(Object data) {
                hideLoading();
                ToastUtil.showToast(DriverComplainActivity.this, getResources().getString(R.string.submit_success));
                // An empty Intent with RESULT_OK tells the caller that the complaint went through.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void failed(ResponseError error) {
                hideLoading();
                // On failure the page stays open and keeps its input, so the user can send again.
                ToastUtil.showToast(DriverComplainActivity.this, error.getErrorMsg());
            }
        });
    }
}
