/*
 * Shows a payment-timeout notice whose back text is handled by PayOverTimeCloseClick. The back key
 * broadcasts an Intent with no action and finishes, and finish swaps in the
 * activity_no_anim_finish exit animation.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrilix.R;

/**
 * 支付超时Activity
 */
public class PayOverTimeActivity extends BaseActivity {

	/**
	 * 返回
	 */
	private TextView textBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_overtime_activity);
		textBack = (TextView) findViewById(R.id.text_back);

		// 点击事件
		textBack.setOnClickListener(new PayOverTimeCloseClick(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean b = false;
		// 点击回退
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Only the key-down of back is handled here. False is returned without calling super,
			// so the default back handling is skipped.
			sendBroadcast(new Intent());
			finish();
		} else {
			b = super.onKeyDown(keyCode, event);

		}
		return b;
	}

	/**
	 * finish时取消渐隐映射动画
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.activity_no_anim_finish);
	}

	@Override
	protected boolean handleBack() {
		return false;
	}
}
