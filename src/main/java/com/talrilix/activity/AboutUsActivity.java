/*
 * Shows the about screen: it sets the title and the installed app version, and wires the back
 * button plus two rows that start a phone call or open the web home page. The layout is set before
 * initViews because every view lookup there depends on it, and initTitle in turn needs titleText
 * and submitText already found.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class AboutUsActivity extends BaseActivity {
	private Button backButton;
	private TextView titleText;
	private TextView submitText;
	private RelativeLayout phoneLayout;
	private RelativeLayout webLayout;
	private TextView versionText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus_layout);
		initViews();
	}

	private void initViews(){
		backButton = (Button) findViewById(R.id.integral_back_text);
		titleText = (TextView) findViewById(R.id.title_text);
		submitText = (TextView) findViewById(R.id.submit_text);
		versionText = (TextView) findViewById(R.id.app_version);
		PackageManager manager = this.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			// Shows for example "v2.3"; if the lookup of this app's own package fails, the trace
			// is printed and the text keeps its layout default.
			versionText.setText("v"+info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		backButton.setOnClickListener(new AboutUsClickListener(this));
		initTitle();
		phoneLayout = (RelativeLayout) findViewById(R.id.relative_phone);
		webLayout = (RelativeLayout) findViewById(R.id.relative_web);
		ClickHandler clickHandler = new ClickHandler();
		phoneLayout.setOnClickListener(clickHandler);
		webLayout.setOnClickListener(clickHandler);
	}
	private void initTitle(){
		submitText.setVisibility(View.GONE);
		titleText.setText(getResources().getString(R.string.point_of_departure));
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected boolean handleBack() {
		// Back closes this screen and returns true, while the other two screens here return false
		// from handleBack.
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every touch that reaches the activity marks it as consumed.
		return true;
	}
	/**
	 * One instance serves both rows and picks the action by the clicked view's id; any other id
	 * does nothing.
	 */
	class ClickHandler implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			case R.id.relative_phone:
				// ACTION_CALL starts the call directly rather than opening the dialer, so the app
				// needs the call-phone permission for it.
				Intent intentCall = new Intent(Intent.ACTION_CALL,Uri.parse("tel:02155501234"));
				startActivity(intentCall);
				break;
			case R.id.relative_web:
				// The prefix turns the resource text into an http URI that ACTION_VIEW hands to a
				// browser.
				Uri uri = Uri.parse("http://"+getResources().getString(R.string.web_home));
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
