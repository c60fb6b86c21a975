/*
 * Shows the title and alert text of a JPush notification, read from the launching intent's extras,
 * in a full-screen text view.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView contentView = new TextView(this);
		
		if (getIntent()!=null){
			Bundle bundle = getIntent().getExtras();
			
			contentView.setText("Title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) 
					+ "\nContent : " + bundle.getString(JPushInterface.EXTRA_ALERT));
			
		}
		
		// addContentView is used without setContentView, so the text view is the only content on
		// the screen.
		addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	
	}

	
}
