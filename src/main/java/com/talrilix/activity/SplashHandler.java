/*
 * Drives the splash screen in two steps. Message 0 decides whether to wait before leaving, and
 * message 1 opens MapDrvActivity and finishes the splash. Message 0 reads a start and end time
 * from SharedPreferences. When the start time is empty or the window test fails, it resets
 * AppCount to 0 and sends message 1 at once. In the other branch it either schedules a
 * SplashHoldTask on redirectTimer for HoldTime seconds or sends message 1 directly.
 */
package com.talrilix.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talrilix.util.DateUtil2;

import java.text.ParseException;
import java.util.Date;

class SplashHandler extends Handler {
	final SplashActivity splashActivity;

	SplashHandler(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String st = splashActivity.preferences.getString("starttime", "");
			String el = splashActivity.preferences.getString("endtime", "");

			// An empty starttime skips parsing entirely. endtime is not checked for emptiness, so
			// an empty or malformed endtime leaves endTime null after the caught ParseException.
			if (!"".equals(st)) {
				Date startTime = null;
				Date endTime = null;

				try {
					startTime = DateUtil2.dateFormat.parse(st);
					endTime = DateUtil2.dateFormat.parse(el);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				Long sys = System.currentTimeMillis();
				// Both dates must have parsed, so a parse failure leaves one null and takes the
				// reset branch.
				if (startTime != null && endTime != null
						&& sys < endTime.getTime() && sys > startTime.getTime() && 0 != 0) {
					// 在起止时间内
					Log.v("AppCount",
							"AppCount"
									+ splashActivity.preferences
											.getInt("AppCount", 0));
					Log.v("Interval",
							"Interval"
									+ splashActivity.preferences
											.getInt("Interval", 0));
					Log.v(
							"shshsh",
							"shshsh "
									+ ((splashActivity.preferences.getInt(
											"AppCount", 0) - 1) % (splashActivity.preferences
											.getInt("Interval", 3) + 1)));
					// With Interval 3 and AppCount 5, (5 - 1) % (3 + 1) is 0, so the hold runs.
					// AppCount 6 gives 1 and leaves at once. AppCount 0 gives -1, because Java's %
					// keeps the sign.
					if ((splashActivity.preferences.getInt("AppCount", 0) - 1)
							% (splashActivity.preferences.getInt("Interval", 3) + 1) == 0) {
						// 每隔 Interval 次停留 HoldTime 秒后再跳转
						splashActivity.redirectTimer
								.schedule(new SplashHoldTask(this),
										(splashActivity.preferences.getInt(
												"HoldTime", 2)) * 1000);
					} else {
						splashActivity.splashHandler.sendEmptyMessage(1);
					}
				} else {
					// 不在起止时间内
					SharedPreferences.Editor editor = splashActivity.preferences
							.edit();
					// The counter restarts from 0 before leaving the splash.
					editor.putInt("AppCount", 0);// AppCount清0
					editor.commit();
					splashActivity.splashHandler.sendEmptyMessage(1);
				}
			} else {
				SharedPreferences.Editor editor = splashActivity.preferences
						.edit();
				editor.putInt("AppCount", 0);// AppCount清0
				editor.commit();
				splashActivity.splashHandler.sendEmptyMessage(1);

			}

			break;
		// 完成初始化后 进行页面切换
		case 1: // 跳转到地图界面
			// The splash is finished right after the launch, so going back does not return to it.
			splashActivity.openActivity(MapDrvActivity.class);
			splashActivity.finish();
			break;
		default:
			break;
		}
	}
}
