/*
 * Shows the pay_result layout, gets an api object from a factory with this activity and an app id
 * string, and passes it each delivered intent with this activity as the callback. The response
 * callback logs the field a. Only when resp.a() returns 5 does it show a dialog: payment_success
 * for code 0, pay_lose for -1 and cancel_pay for -2; any other code shows nothing.
 */
package com.talrilix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrilix.R;

public class WXPayEntryActivity extends Activity implements com.tencent.a.b.g.b_2 {

	private com.tencent.a.b.g.a_2 api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.talrilix.R.layout.pay_result);

		api = com.tencent.a.b.g.c_2.a(this, "YOUR_WX_APP_ID");

		api.a(getIntent(), this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void a(com.tencent.a.b.d.a_2 req) {

	}

	// 第三方app发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void a(com.tencent.a.b.d.b_2 resp) {
		Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);
		if (resp.a() == 5) {
			if (resp.a == 0) {
				new WXPaySuccessTip(this).showConfirmDialog(this, this.getResources().getString(R.string.payment_success));
			} else if (resp.a == -1) {
				new WXPayFailTip(this).showConfirmDialog(this, this.getResources().getString(com.talrilix.R.string.pay_lose));
			} else if (resp.a == -2) {
				new WXPayCancelTip(this).showConfirmDialog(this, this.getResources().getString(com.talrilix.R.string.cancel_pay));
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return this newest intent before it is
		// forwarded.
		setIntent(intent);

		api.a(intent, this);

	}

}
