/*
 * A payment panel with a countdown, three payment-choice checkboxes, a pay button and a back
 * button. show stores the amount, the countdown length, the order and the preferences, resets
 * elapsedMillis and starts countdownTask on the handler; hide clears running. The click listeners
 * and runnables are separate classes built with this view. requestPayment sends the payment
 * details asynchronously with a PayCallback, and payWithAlipay and payWithWechat hand a payment to
 * their own helpers.
 */
package com.talrilix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.PaywayInfoRequest;
import com.talrilix.business.PaywayInfoResponse;
import com.talrilix.business.WXPayResponse;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.alipay.sdk.g.b_2;
import com.soltetia.sak.pay.WeChatPay;

public class RewardPayView extends LinearLayout {
	TextView payTimeText;
	private TextView payMoneyText;
	private Button onlinePayButton;
	private Button backButton;

	CheckBox firstOption;
	CheckBox secondOption;
	CheckBox thirdOption;

	int money;
	int countdownMillis;

	private OrderDetailResponse orderDetail;
	private SharedPreferences prefs;
	private RewardOverTimeView overTimeView;

	int elapsedMillis = 0;

	Handler handler = new Handler();

	private int minutes = 0;
	private int seconds = 0;
	boolean running = false;

	String remainingText = "";

	int selectedPayment = 0;

	Runnable countdownTask = new CountdownRunnable(this);

	Activity activity;

	public RewardPayView(Context context) {
		super(context);
	}

	public RewardPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
		this.initViews();
	}

	public void show(int money, int countdownMillis,
			OrderDetailResponse orderDetail, RewardOverTimeView overTimeView,
			SharedPreferences prefs) {
		this.money = money;
		this.countdownMillis = countdownMillis;
		this.orderDetail = orderDetail;
		this.prefs = prefs;
		this.overTimeView = overTimeView;

		// Resetting elapsedMillis makes each show start from the full countdown passed in.
		elapsedMillis = 0;
		running = true;
		updateCountdown();
		handler.post(countdownTask);
	}

	public void hide() {
		this.setVisibility(View.GONE);
		running = false;
	}

	final void updateCountdown() {
		int millis = countdownMillis - elapsedMillis;
		minutes = millis / 60000;
		// 90000 ms left gives 1 minute and 30 seconds, shown as 1:30; 65000 ms gives 1:05.
		seconds = (millis - minutes * 60000) / 1000;
		if (seconds < 10) {
			remainingText = minutes + ":0" + seconds;
		} else {
			remainingText = minutes + ":" + seconds;
		}
	}

	private void initViews() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.activity_pay_reward, this);

		payMoneyText = (TextView) view.findViewById(R.id.text_pay_money);
		payTimeText = (TextView) view.findViewById(R.id.text_pay_time);
		onlinePayButton = (Button) view.findViewById(R.id.btn_online_pay);
		backButton = (Button) view.findViewById(R.id.btn_back);

		firstOption = (CheckBox) view.findViewById(R.id.checked1);
		secondOption = (CheckBox) view.findViewById(R.id.checked2);
		thirdOption = (CheckBox) view.findViewById(R.id.checked3);

		// Both texts are filled from the fields as they stand at inflation, before any show call.
		payMoneyText.setText(money + "");
		payTimeText.setText(remainingText);

		// Leaves at most one option checked from the layout's initial states, with the first
		// checked box winning over later ones.
		if (this.firstOption.isChecked()) {
			this.secondOption.setChecked(false);
			this.thirdOption.setChecked(false);
		} else if (this.secondOption.isChecked()) {
			this.firstOption.setChecked(false);
			this.thirdOption.setChecked(false);
		} else if (this.thirdOption.isChecked()) {
			this.firstOption.setChecked(false);
			this.secondOption.setChecked(false);
		}

		firstOption.setOnClickListener(new PayTypeOneClickListener(this));
		secondOption.setOnClickListener(new PayTypeTwoClickListener(this));
		thirdOption.setOnClickListener(new PayTypeThreeClickListener(this));

		onlinePayButton.setOnClickListener(new PayNowClickListener(this));

		backButton.setOnClickListener(new ConfirmPayClickListener(this));
	}

	Runnable timeoutTask = new PaywayInfoRunnable(this);

	Runnable overTimeTask = new PaywayErrorRunnable(this);

	void requestPayment(int payWay) {
		PaywayInfoRequest request = new PaywayInfoRequest();

		request.getD().setUcode(orderDetail.getDriverInfo().getUcode());
		// The customer id and phone come from the stored preferences and fall back to empty
		// strings when absent.
		request.getD().setCustomerId(prefs.getString("CustomerId", ""));
		request.getD().setCellPhone(prefs.getString("CusPhone", ""));

		request.getD().setRechargeTarget("1");
		request.getD().setTradeType(1);
		request.getD().setTradeFrom(8);
		request.getD().setPaymentType(payWay);
		// The amount is sent multiplied by 100, so 25 becomes 2500. This is int arithmetic, so an
		// amount above about 21 million overflows.
		request.getD().setRequestAmount(money * 100);
		request.getD().setOrderId(orderDetail.getOrderDetail().getOrderId());

		BusinessHttpClient.getInstance().requestAsync(activity, request,
				new PayCallback(this));
	}

	final void payWithAlipay(Double amount, String orderId) {

		b_2 aliPayHelper = new b_2(activity);

		// The Double is unboxed here, so a null amount throws NullPointerException.
		aliPayHelper.a(amount.doubleValue(), orderId, 2);
	}

	void payWithWechat(PaywayInfoResponse response) {
		WXPayResponse wechatPayInfo = new WXPayResponse();

		// Copies five fields from the server response into the object that WeChatPay is built
		// with.
		wechatPayInfo.setPartnerid(response.getPartnerid());
		wechatPayInfo.setPrepayid(response.getPrepayid());
		wechatPayInfo.setPackages(response.getPackages());
		wechatPayInfo.setNoncestr(response.getNoncestr());
		wechatPayInfo.setTimestamp(response.getTimestamp());

		WeChatPay weChatPay = new WeChatPay(activity, wechatPayInfo);
	}

}
