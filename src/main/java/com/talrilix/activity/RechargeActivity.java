/*
 * Recharge screen: it shows the stored phone number and balance, lets the user pick an amount on
 * another screen, and sends a PayRequest for that amount. The selection comes back through
 * onActivityResult as a position into the app's pay list. The amount text set from that entry is
 * what requestRecharge later parses. The request runs asynchronously with RechargeCallback
 * handling the reply, and going back cancels pending requests for this activity before closing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.PayRequest;
import com.talrilix.net.BusinessHttpClient;

public class RechargeActivity extends BaseActivity {
	private Button backButton;
	private TextView titleText;
	private TextView amountText;
	private LinearLayout depositLayout;
	private RelativeLayout amountLayout;
	private TextView userIdText;
	private TextView userMoneyText;
	/**
	 * Index of the chosen entry in the pay list; it stays 0 until a selection returns.
	 */
	int position = 0;
	/** The amount of the last recharge request, in yuan; the Alipay payment takes it. */
	double amount;
	Runnable payListTask = new RechargePayRunnable(this);
	Runnable payTask = new RechargeResultRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_layout);
		findViews();
		fillUserInfo();
		bindListeners();
		initTitle();
	}

	private void findViews() {

		backButton = (Button) findViewById(R.id.integral_back_text);
		titleText = (TextView) findViewById(R.id.title_text);
		amountText = (TextView) findViewById(R.id.amount_text);
		depositLayout = (LinearLayout) findViewById(R.id.deposit_send);
		amountLayout = (RelativeLayout) findViewById(R.id.relative_amount);
		userIdText = (TextView) findViewById(R.id.user_id);
		userMoneyText = (TextView) findViewById(R.id.user_money);
	}

	private void fillUserInfo() {
		userIdText.setText(preferences.getString("CusPhone", ""));
		// An empty Money preference shows only the unit.
		userMoneyText.setText(preferences.getString("Money", "")
				+ getResString(R.string.unit));
	}

	private void initTitle() {
		titleText.setText("充值");
	}

	private void bindListeners() {
		OnClickListener backListener = new RechargeBackClickListener(this);
		backButton.setOnClickListener(backListener);
		OnClickListener amountListener = new RechargeMoneySelectClickListener(
				this);
		amountLayout.setOnClickListener(amountListener);
		OnClickListener depositListener = new RechargeClickListener(this);
		depositLayout.setOnClickListener(depositListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// A missing position extra falls back to 0. For example, a list with amounts 50 and
			// 100 and position 1 shows 100 followed by the unit. The text is left unchanged when
			// the list is null or empty.
			position = data.getIntExtra("position", 0);
			if (appData.getPaylistModels() != null
					&& appData.getPaylistModels().size() > 0) {
				amountText.setText(appData
						.getPaylistModels().get(position).getAmount()
						+ getResString(R.string.unit));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void requestRecharge() {
		// Without a network, a dialog is shown and nothing is parsed or sent.
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new RechargeDialog(this).showConfirmDialog(this,
					getResources().getString(R.string.network_unusefull));
		} else {
			showLoadingDialog();
			PayRequest request = new PayRequest();
			// The unit suffix is stripped and the rest is parsed, so amountText must hold a number
			// followed by the unit; "100" plus the unit gives 100.0.
			amount = Double.parseDouble((amountText.getText().toString()
					.replaceAll(getResString(R.string.unit), "")));
			request.getRequestModel().setAmount(amount);
			request.getRequestModel().setCustomerId(
					preferences.getString("CustomerId", ""));
			BusinessHttpClient.getInstance().requestAsync(this, request,
					new RechargeCallback(this));
		}
	}

	@Override
	protected boolean handleBack() {
		// Pending requests made with this activity are cancelled before it finishes.
		BusinessHttpClient.getInstance().cancelRequests(RechargeActivity.this);
		RechargeActivity.this.finish();
		return true;
	}
}
