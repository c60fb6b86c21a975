/*
 * Shows the amount and remaining time for a reward payment and lets the user pick one of three
 * payment options before paying online. onCreate reads the amount, the remaining milliseconds and
 * the order detail from the intent, formats the time into timeText, binds the views and posts
 * countdownTask on the handler. requestPayWay builds a pay-way request from the order's driver,
 * the stored customer ID and phone, and the amount, then sends it asynchronously to
 * PayRewardCallback. startAlipay and startWxPay pass payment details on to the payment helpers.
 * The countdown and click classes are each constructed with this activity and share its
 * package-private fields.
 */
package com.talrilix.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.PaywayInfoRequest;
import com.talrilix.business.PaywayInfoResponse;
import com.talrilix.business.WXPayResponse;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.alipay.sdk.g.b_2;
import com.qqwallet.pay.helper.PayHelper;
import com.soltetia.sak.pay.WeChatPay;

public class PayRewardActivity extends BaseActivity {
	PayHelper payHelper;
	int payMoney;
	TextView payTimeView;
	CheckBox payOption1Box;
	CheckBox payOption3Box;
	CheckBox payOption2Box;
	private TextView payMoneyView;
	private Button backButton;
	int leftTime;
	private int seconds;
	int elapsedTime = 0;
	private int minutes = 0;
	private OrderDetailResponse orderDetail;
	private Button onlinePayButton;
	Handler handler = new Handler();
	String timeText = "";
	Runnable countdownTask = new PayRewardCountdownTask(this);
	Runnable payWayTask = new PayRewardPaywayTask(this);
	int pollCount = 0;
	Runnable timeRefreshTask = new PayRewardFetchTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_reward);
		// Extras must be read first, because updateCountdown needs leftTime and initViews shows
		// payMoney and timeText.
		readIntentExtras();
		updateCountdown();
		initViews();
		// The handler was created on the thread that built the activity, so countdownTask runs on
		// the main thread once setup is done.
		handler.post(countdownTask);
		initReceiver();
	}

	private void readIntentExtras() {
		// Both values default to 0 when missing, which shows an amount of 0 and a time of "0:00".
		payMoney = getIntent().getIntExtra("pay_money", 0);
		leftTime = getIntent().getIntExtra("lest_time", 0);
		// orderDetail stays null when the extra is absent, and requestPayWay dereferences it.
		orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("order_detail_response");
		payHelper = new PayHelper(this);
	}

	private void initViews() {
		payMoneyView = (TextView) findViewById(R.id.text_pay_money);
		payTimeView = (TextView) findViewById(R.id.text_pay_time);
		onlinePayButton = (Button) findViewById(R.id.btn_online_pay);
		backButton = (Button) findViewById(R.id.btn_back);
		payOption1Box = (CheckBox) findViewById(R.id.checked1);
		payOption2Box = (CheckBox) findViewById(R.id.checked2);
		payOption3Box = (CheckBox) findViewById(R.id.checked3);
		payMoneyView.setText(new StringBuilder(String.valueOf(payMoney)).toString());
		payTimeView.setText(timeText);
		// At most one option is left checked at start, with the first option taking priority over
		// the second and the second over the third; for example, if the layout checks options 2
		// and 3, option 3 is cleared.
		if (payOption1Box.isChecked()) {
			payOption2Box.setChecked(false);
			payOption3Box.setChecked(false);
		} else if (payOption2Box.isChecked()) {
			payOption1Box.setChecked(false);
			payOption3Box.setChecked(false);
		} else if (payOption3Box.isChecked()) {
			payOption1Box.setChecked(false);
			payOption2Box.setChecked(false);
		}
		payOption1Box.setOnClickListener(new PayRewardSelectFirstClick(this));
		payOption2Box.setOnClickListener(new PayRewardSelectSecondClick(this));
		payOption3Box.setOnClickListener(new PayRewardSelectThirdClick(this));
		onlinePayButton.setOnClickListener(new PayRewardSubmitClick(this));
		backButton.setOnClickListener(new PayRewardCloseClick(this));
	}

	/** Formats the remaining time (milliseconds) as m:ss. */
	final void updateCountdown() {
		// Example: leftTime 125000 and elapsedTime 20000 leave 105000, so minutes is 1 and seconds
		// is (105000 - 60000) / 1000 = 45, giving "1:45"; seconds below 10 get a leading zero, as
		// in "1:05".
		int remaining = leftTime - elapsedTime;
		minutes = remaining / 60000;
		seconds = (remaining - minutes * 60000) / 1000;
		if (seconds < 10)
			timeText = new StringBuilder(String.valueOf(minutes)).append(":0").append(seconds).toString();
		else
			timeText = new StringBuilder(String.valueOf(minutes)).append(":").append(seconds).toString();
	}

	void requestPayWay(int paymentType) {
		// The loading dialog is shown before the asynchronous call, and PayRewardCallback receives
		// the response.
		showLoadingDialog();
		PaywayInfoRequest request = new PaywayInfoRequest();
		request.getD().setUcode(orderDetail.getDriverInfo().getUcode());
		request.getD().setCustomerId(preferences.getString("CustomerId", ""));
		request.getD().setCellPhone(preferences.getString("CusPhone", ""));
		request.getD().setRechargeTarget("1");
		request.getD().setTradeType(1);
		request.getD().setTradeFrom(8);
		request.getD().setPaymentType(paymentType);
		// The request amount is payMoney times 100, so a payMoney of 25 is sent as 2500.
		request.getD().setRequestAmount(payMoney * 100);
		request.getD().setOrderId(orderDetail.getOrderDetail().getOrderId());
		BusinessHttpClient.getInstance().requestAsync(this, request, new PayRewardCallback(this));
	}

	void startAlipay(Double amount, String orderId) {
		b_2 helper = new b_2(this);
		// amount is unboxed here, so a null amount throws NullPointerException.
		helper.a(amount.doubleValue(), orderId, 2);
	}

	void startWxPay(PaywayInfoResponse response) {
		// Five fields of the pay-way response are copied into a WXPayResponse; the WeChatPay
		// object is built with it and is not kept.
		WXPayResponse wxResponse = new WXPayResponse();
		wxResponse.setPartnerid(response.getPartnerid());
		wxResponse.setPrepayid(response.getPrepayid());
		wxResponse.setPackages(response.getPackages());
		wxResponse.setNoncestr(response.getNoncestr());
		wxResponse.setTimestamp(response.getTimestamp());
		new WeChatPay(this, wxResponse);
	}

	private void initReceiver() {
		IntentFilter filter = new IntentFilter();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean handleBack() {
		// Returns false, so back is not consumed here.
		return false;
	}

}
