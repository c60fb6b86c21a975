package com.talrilix.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.talrilix.activity.BidaApplication;

/**
 * Mobile data takes priority. When it is connected pushFlag is set and aliasFlag cleared; when
 * only Wi-Fi is connected aliasFlag is set and pushFlag cleared. Both are cleared when neither is
 * connected.
 */
public class NetListener extends BroadcastReceiver {

	private NetworkInfo.State wifis = null; // WIFI连接器
	private NetworkInfo.State mobiles = null; // 数据连接器
	private BidaApplication application = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The application object must be a BidaApplication or this cast throws.
		application = (BidaApplication) context.getApplicationContext();

		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// 获取WIFI网络连接的信息
			NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A null NetworkInfo, as for a type the device lacks, counts as not connected.
			wifis = wifiInfo != null ? wifiInfo.getState() : null;
			// 获取移动数据连接的信息
			NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			mobiles = mobileInfo != null ? mobileInfo.getState() : null;

			// 3 G 上且CONNECTED
			if (mobiles != null && NetworkInfo.State.CONNECTED == mobiles) {
				application.pushFlag = true;
				application.aliasFlag = false;
				Log.v("3G可以用", "3G可以用");
			} else if (wifis != null && NetworkInfo.State.CONNECTED == wifis) {
				application.aliasFlag = true;
				application.pushFlag = false;
				Log.v("wifi可用", "wifi可用");
			} else {
				Log.v("都不可用", "都不可用");
				application.pushFlag = false;
				application.aliasFlag = false;
			}

		}
		// 解析出传递过来的数据
		else if ("com.talrilix.yuyuefeedback".equals(intent.getAction())) {
			Log.v("yuyuefeedback", "yuyuefeedback");
			String messageString = intent.getStringExtra("message");
			// Null or empty messages are skipped; a message is only logged.
			if(messageString != null && !"".equals(messageString)){
				Log.v("messageString可用", messageString);
			}
		}
	}

}
