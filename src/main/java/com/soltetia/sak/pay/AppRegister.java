/*
 * On every received broadcast, passes the fixed app id string to the object that c_2.a returns for
 * the context.
 */
package com.soltetia.sak.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.a.b.g.c_2;

/**
 * @类说明：将应用注册到微信
 */
public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		c_2.a(context, null).a("YOUR_WECHAT_APP_ID");
	}
}
