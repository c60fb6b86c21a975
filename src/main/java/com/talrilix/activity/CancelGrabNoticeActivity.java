/*
 * Shows a notice with a back link; pressing the hardware back key sends a broadcast and closes the
 * screen without the default exit animation.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrilix.R;

public class CancelGrabNoticeActivity extends BaseActivity {

	private TextView noticeText;
	private TextView backText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_money_notice);
		noticeText = (TextView) findViewById(R.id.text_notice);
		backText = (TextView) findViewById(R.id.text_back);
		backText.setOnClickListener(new CancelGrabClickListener(
				CancelGrabNoticeActivity.this));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back key down it sends a broadcast and finishes, returning false; any other key or
		// action goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// The broadcast Intent carries no action, component or extras.
			Intent intent = new Intent();
			final Intent gd = intent;
			this.sendBroadcast(gd);
			this.finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		// Enter animation 0 with R.anim.activity_no_anim_finish replaces the default close
		// transition.
		overridePendingTransition(0, R.anim.activity_no_anim_finish);
	}

	@Override
	protected boolean handleBack() {
		return false;
	}
}
