/*
 * Shows the pay_result layout, gets an api object from a factory with this activity and an app id
 * string, and passes it each delivered intent with this activity as the callback. For a non-null
 * response, a picks a dialog: payment_success for the pay-response subtype when its a() is true,
 * pay_lose for that subtype otherwise, and pay_lose through another callback class for any other
 * response type.
 */
package com.talrilix.qqapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrilix.R;

/**
 *
 * qq支付结果回调
 * 
 */
public class QQPayCallBackActivity extends Activity implements com.tencent.b.a.a.b_2 {

	private com.tencent.b.a.a.a_2 api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = com.tencent.b.a.a.c_2.a(this, "YOUR_QQ_APP_ID");
		api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents that arrive at an already running instance are forwarded here too, so they also
		// reach the callback.
		api.a(intent, this);
	}

	@Override
	public void a(com.tencent.b.a.b.a.b_2 baseResp) {
		if (baseResp != null) {
			if (baseResp instanceof com.tencent.b.a.b.b.b_2) {
				com.tencent.b.a.b.b.b_2 payResp = (com.tencent.b.a.b.b.b_2) baseResp;
				if (payResp.a()) {
					new OrderStateCloseCallback(this).showConfirmDialog(this, this.getResources().getString(R.string.payment_success));
				} else {
					new QQPayBackCallback(this).showConfirmDialog(this, this.getResources().getString(R.string.pay_lose));
				}
			} else {
				new QQPayFinishCallback(this).showConfirmDialog(this, this.getResources().getString(R.string.pay_lose));
			}
		}
	}
}
