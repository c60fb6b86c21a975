/*
 * Broadcast receiver that, on every intent it receives, gets an instance from d with the context
 * and passes it a fixed app id string.
 */
package com.soltetia.sdk.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.b.b.h.d;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        d.a(context, null).a("YOUR_WECHAT_APP_ID");
    }
}
