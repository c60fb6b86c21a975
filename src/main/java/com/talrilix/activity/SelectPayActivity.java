/*
 * Payment-method panel for an amount passed as the "coin" extra. It displays the amount and sends
 * either a WeChat or an Alipay payment request for it with the stored customer id. Each button is
 * disabled when tapped and enabled again when its request is not sent, or when the activity
 * resumes. Responses go to callback classes given this activity, and touches outside the panel
 * close it.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.PayRequest;
import com.talrilix.business.WXPayRequest;
import com.talrilix.net.BusinessHttpClient;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SelectPayActivity extends BaseActivity {

	private Button weixinButton, alipayButton;
	private TextView moneyText;
	Double coin;
	private RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_pay_layout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Defaults to 0.0 when the extra is missing, and both pay methods refuse that amount.
		coin = this.getIntent().getDoubleExtra("coin", 0.0d);
		initViews();
		setupClicks();
	}

	private void initViews() {
		weixinButton = (Button) findViewById(R.id.btn_weixin);
		alipayButton = (Button) findViewById(R.id.btn_zhifubao);
		moneyText = (TextView) findViewById(R.id.text_money);
		rootLayout = (RelativeLayout) findViewById(R.id.linearLayout_root);
		// The amount is joined in as Double.toString, so 50 shows as "50.0" followed by the unit
		// string. Html.fromHtml renders it in the orange font tag.
		moneyText.setText(Html.fromHtml(getResString(R.string.money_page)
				+ "<font color=#FF6000>" + coin + getResString(R.string.unit)
				+ "</font>"));
		rootLayout.setOnClickListener(new SelectPayClickListener(this));
	}

	private void setupClicks() {
		PayButtonClickListener listener = new PayButtonClickListener();
		weixinButton.setOnClickListener(listener);
		alipayButton.setOnClickListener(listener);
	}

	class PayButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			// Both buttons share this one listener, which branches on the view id.
			switch (view.getId()) {
			case R.id.btn_weixin: {
				// Disabled before paying to block repeated taps. It is enabled again when the
				// request is not sent (offline or zero amount), and by onResume.
				weixinButton.setClickable(false);
				payWithWechat();
				break;
			}
			case R.id.btn_zhifubao: {
				alipayButton.setClickable(false);
				payWithAlipay();
				break;
			}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the panel through handleBack.
		this.handleBack();
		return true;
	}

	/**
	 * 微信支付
	 */
	private void payWithWechat() {
		if (!BusinessHttpClient.isNetworkConnected(SelectPayActivity.this)) {
			new SelectPayDialogCallback(this).showConfirmDialog(this, getResources()
					.getString(R.string.network_unusefull));
			weixinButton.setClickable(true);
		} else if (coin <= 0.0) {
			showToast(getResString(R.string.money_not_zero));
			weixinButton.setClickable(true);
		} else {
			// On this path the button stays disabled; only onResume enables it again.
			showLoadingDialog();
			WXPayRequest req = new WXPayRequest();
			// The WeChat request fills its model through getD, while the Alipay request uses
			// getRequestModel.
			req.getD().setAmount(coin);
			req.getD().setCustomerId(
					preferences.getString("CustomerId", ""));
			BusinessHttpClient.getInstance().requestAsync(this, req,
					new SelectPayCallback(this));
		}
	}

	Runnable wechatTask = new WxPayResultRunnable(this);
	Runnable alipayTask = new WxPayErrorRunnable(this);

	/**
	 * 支付宝支付
	 */
	private void payWithAlipay() {
		if (!BusinessHttpClient.isNetworkConnected(SelectPayActivity.this)) {
			// Uses a different dialog helper class from the WeChat path but shows the same offline
			// message.
			new SelectPayDialogListener(this).showConfirmDialog(this, getResources()
					.getString(R.string.network_unusefull));
			alipayButton.setClickable(true);
		} else if (coin <= 0.0) {

			showToast(getResString(R.string.money_not_zero));
			alipayButton.setClickable(true);
		} else {
			showLoadingDialog();
			PayRequest req = new PayRequest();
			req.getRequestModel().setAmount(coin);
			req.getRequestModel().setCustomerId(
					preferences.getString("CustomerId", ""));
			BusinessHttpClient.getInstance().requestAsync(this, req,
					new SelectPayRefreshCallback(this));
		}
	}

	Runnable cancelTask = new AlipayResultRunnable(this);
	Runnable closeTask = new AlipayErrorRunnable(this);

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs on every resume, including the first, so both buttons accept taps again after the
		// user leaves this activity and comes back.
		weixinButton.setClickable(true);
		alipayButton.setClickable(true);
	}
}
