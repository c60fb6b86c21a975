/*
 * UI-thread message dispatcher for the map screen. Codes 2, 5 and 7 show the no-network notice,
 * the no-driver notice and the reward dialog. Code 9 requests the city banner and code 4 requests
 * the driver list; any other code does nothing.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class MapDrvHandler extends Handler {
	final MapDrvActivity activity;

	MapDrvHandler(MapDrvActivity paramMapDrvActivity) {
		this.activity = paramMapDrvActivity;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 2:
			MapDrvActivity localMapDrvActivity2 = this.activity;

			MapDrvActivity localMapDrvActivity3 = this.activity;
			boolean bool = true;
			// The tip's flag is false only while the left menu reads 取消.
			if (localMapDrvActivity3.leftMenuText.getText().toString()
					.equals("取消")) {
				bool = false;
			}

			localMapDrvActivity2.myOrderView.setTipText(null, bool);
			MobclickAgent.onEvent(this.activity, "no_network");
			StatService.trackCustomEvent(this.activity,"err_no_net");
			this.activity.showErrorDialog(this.activity
					.getResString(R.string.work_isopen));
			return;
		case 9:
			this.activity.requestCityBanner();
			return;
		case 5:
			MapDrvActivity localMapDrvActivity1 = this.activity;
			// The flag sent with the no-driver tip is true when the viewed city matches the seek
			// city; the city-open check runs after it.
			localMapDrvActivity1.myOrderView.setTipText(
					"附近司机都在服务中",
					this.activity.preferences.getString("city_code", "").equals(
							this.activity.preferences.getString(
									"real_city_code_for_seek", "")));

			MobclickAgent.onEvent(this.activity, "no_driver");
			StatService.trackCustomEvent(this.activity,"err_no_driver");

			this.activity.requestIsOpenCity();

			return;
		case 7:
			MobclickAgent.onEvent(this.activity, "rewards");
			// The reward dialog is built once and kept in bubbleWidget; later messages show it
			// again only when it is not already visible.
			if (this.activity.bubbleWidget == null) {
				this.activity.bubbleWidget = new RewardDialogCallback(this)
						.showDialogWithTexts(this.activity, true, "", this.activity.getResString(R.string.go_trial),
										this.activity.getResString(R.string.forget_it), this.activity.getResString(R.string.award));
			} else if (!this.activity.bubbleWidget.isShowing()) {
				this.activity.bubbleWidget.show();
			}
			return;
		// Case 4 falls out of the switch into the driver request below, which runs only once a
		// real latitude is stored.
		case 4:
		}
		if (!"0".equals(this.activity.preferences.getString("reallat", "0")))
			this.activity.requestDriverList(this.activity.driverType);
	}
}
