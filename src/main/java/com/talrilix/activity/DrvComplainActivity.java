/*
 * Lets the user file a complaint about the driver of an order. The order comes from the launching
 * intent under "OrderDetailModel". The complaint type and text sit in package fields, defaulting
 * to 0 and empty, and submitComplaint reads them as they stand. Submitting checks the network and
 * returns early when no order was passed. Otherwise it logs two analytics events and sends an
 * asynchronous request with the customer id, order id and ucode; a callback object built with this
 * activity handles the result.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.DrvComplainRequest;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.talrilix.net.BusinessHttpClient;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class DrvComplainActivity extends BaseActivity {
	EditText reasonEdit;
	private TextView titleText;
	private TextView submitText;
	private Button backButton;
	private Button feedbackButton;
	RadioGroup complaintRadioGroup;
	private RadioButton complaintRadio1;
	private RadioButton complaintRadio2;
	private RadioButton complaintRadio3;
	private RadioButton complaintRadio4;

	EditText otherReasonEdit;
	ScrollView scrollView;
	int complaintType;
	private OrderListClientDetailResponseEn orderDetail;
	String complaintContent = "";
	String logTag = "CancleOrderActivity";
	
	Handler handler = new DrvComplainHandler(this);

	private View.OnClickListener clickListener = new ComplainClickListener(
			this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.drv_complain_layout);

		// findViews runs before setListeners, which attaches listeners to the views it assigns.
		// The order is read from the intent afterwards and stays null if the extra is missing.
		findViews();
		initTitle();
		setListeners();

		Intent intent = getIntent();
		orderDetail = (OrderListClientDetailResponseEn) intent
				.getSerializableExtra("OrderDetailModel");
	}

	private void initTitle() {
		titleText.setText(getResString(R.string.complaint));
	}

	private void setListeners() {
		backButton.setOnClickListener(clickListener);
		feedbackButton.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
		otherReasonEdit.setOnClickListener(new ComplainScrollClickListener(this));
		complaintRadioGroup
				.setOnCheckedChangeListener(new ComplainRadioListener(this));
	}

	private void findViews() {
		backButton = (Button) findViewById(R.id.integral_back_text);
		submitText = (TextView) findViewById(R.id.submit_text);
		titleText = (TextView) findViewById(R.id.title_text);
		reasonEdit = (EditText) findViewById(R.id.et_other_reason);
		feedbackButton = (Button) findViewById(R.id.feedback_send);
		// reasonEdit and otherReasonEdit are found by the same id, so both name the one view.
		otherReasonEdit = (EditText) findViewById(R.id.et_other_reason);
		complaintRadioGroup = (RadioGroup) findViewById(R.id.radio_group_main);
		complaintRadio1 = (RadioButton) findViewById(R.id.radio1);
		complaintRadio2 = (RadioButton) findViewById(R.id.radio2);
		complaintRadio3 = (RadioButton) findViewById(R.id.radio3);
		complaintRadio4 = (RadioButton) findViewById(R.id.radio4);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	/**
	 * 提交投诉
	 */
	final void submitComplaint() {
		// 判断当前网络
		if (!BusinessHttpClient.getInstance().isNetworkConnected(this)
				&& !isFinishing()) {
			// When offline and not finishing, the network-unavailable dialog is shown, the
			// keyboard is hidden from the reason field, and nothing is sent.
			ComplainDialogCallback dialogCallback = new ComplainDialogCallback(
					this);
			dialogCallback.showConfirmDialog(DrvComplainActivity.this,
					getResources().getString(R.string.network_unusefull));
			hideKeyboard(reasonEdit);
			return;
		}
		// Without an order from the intent there is nothing to attach the complaint to, so the
		// method returns without any message.
		if (orderDetail == null) {
			return;
		}
		
		// Both analytics events are recorded before the request is built, so they are counted even
		// if the send later fails.
		MobclickAgent.onEvent(this, "complain");
		StatService.trackCustomEvent(this, "ordering_tap_complaint");
		
		DrvComplainRequest complainRequest = new DrvComplainRequest();
		complainRequest.getRequestModel().setComplaintContent(complaintContent);
		complainRequest.getRequestModel().setComplaintType(complaintType);
		complainRequest.getRequestModel().setCustomerId(
				preferences.getString("CustomerId", ""));
		complainRequest.getRequestModel().setOrderId(orderDetail.getOrderId());
		complainRequest.getRequestModel().setUcode(orderDetail.getUcode());

		sendComplaint(complainRequest);
	}

	/**
	 * 向司机投诉
	 */
	private void sendComplaint(DrvComplainRequest request) {
		// The loading dialog is shown before the asynchronous call; ComplainResultCallback
		// receives the outcome.
		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new ComplainResultCallback(this));
	}

	@Override
	protected boolean handleBack() {
		// Requests started for this activity, such as a pending complaint, are cancelled before
		// closing.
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
