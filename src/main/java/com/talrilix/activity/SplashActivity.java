/*
 * Launch screen that goes full-screen with no title bar, then schedules a SplashDelayTask on a
 * Timer one second after each resume. When a "CusPhone" preference is stored, a message with what
 * 1 is also posted to timeoutHandler 20 seconds after creation. A one-time flag read from the
 * application's prefs makes the first resume clear the activity's preferences before the task is
 * scheduled.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.talrilix.R;
import com.talrilix.net.BusinessHttpClient;

import java.util.Timer;

/**
 * 应用程序的启动界面
 *
 */
public class SplashActivity extends BaseActivity {

	String phoneNumber;

	Timer redirectTimer = new Timer();

    @SuppressLint("HandlerLeak")
    Handler splashHandler= new SplashHandler(this);

	private Handler timeoutHandler = new SplashBlackBoxHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("oncreat", "+onCreate");
		// The window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_layout);
		cn.fraudmetrix.android.a_2.a(this, true);
		// With the empty default, the 20-second message is posted only when a phone number has
		// been saved.
		if(!preferences.getString("CusPhone","").equals("")){
			timeoutHandler.sendEmptyMessageDelayed(1, 20000);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (((BidaApplication)getApplication()).prefs.getBoolean("isNeedCleanNo2", true)) {
			// Every key in preferences is removed first, then isNeedCleanNo2 is written as false
			// in a second commit. The check itself reads the application's prefs, defaulting to
			// true when the key is absent.
			preferences.edit().clear().commit();
			preferences.edit().putBoolean("isNeedCleanNo2", false).commit();
		}

		// Each onResume schedules another task on the same Timer, so resuming twice schedules two
		// tasks.
		redirectTimer.schedule(new SplashDelayTask(this), 1000);
	}

	@Override
	protected boolean handleBack() {
        // Requests started with this activity are cancelled before the screen closes.
        BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch event that reaches the activity.
		return true;
	}

}
