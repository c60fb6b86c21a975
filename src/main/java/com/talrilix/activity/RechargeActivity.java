package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.PayListResponse;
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
	int position = 0;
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
		userIdText.setText(PreferenceStore.getString("CusPhone", ""));
		userMoneyText.setText(PreferenceStore.getString("Money", "")
				+ getStringById(R.string.unit));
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
			position = data.getIntExtra("position", 0);
			if (OrderCache.getPayList() != null
					&& OrderCache.getPayList().size() > 0) {
				amountText.setText(((PayListResponse.PaylistModel) OrderCache
						.getPayList().get(position)).getAmount()
						+ getStringById(R.string.unit));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void requestRecharge() {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new RechargeDialog(this).showConfirmDialog(this,
					getResources().getString(R.string.network_unusefull));
		} else {
			showProgress();
			PayRequest request = new PayRequest();
			request.getRequestModel().setAmount(
					Double.parseDouble((amountText.getText().toString()
							.replaceAll(getStringById(R.string.unit), ""))));
			request.getRequestModel().setCustomerId(
					PreferenceStore.getString("CustomerId", ""));
			BusinessHttpClient.getInstance().requestAsync(this, request,
					new RechargeCallback(this));
		}
	}

	@Override
	protected boolean handleBack() {
		BusinessHttpClient.getInstance().cancelRequests(RechargeActivity.this);
		RechargeActivity.this.finish();
		return true;
	}
}
