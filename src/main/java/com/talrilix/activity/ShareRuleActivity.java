/*
 * Shows a rules text screen. On creation it sets up a title bar with a back button and looks up
 * contentView. It then either shows a confirm dialog when there is no network, or shows a loading
 * dialog and sends a ShareRuleRequest asynchronously. The reply is handed to a ShareRuleCallback
 * built around this activity.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.ShareRuleRequest;
import com.talrilix.net.BusinessHttpClient;

/**
 * 返回优惠券规则
 */
public class ShareRuleActivity extends BaseActivity {

	TextView	contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_rule_layout);

		initTitleBar();
		contentView = (TextView) findViewById(R.id.tv_content);

		// Runs only after contentView is assigned, so the view exists before any reply is
		// requested.
		loadShareRules();
	}

	private void initTitleBar() {
		Button btnBack = (Button) this.findViewById(R.id.integral_back_text);
		TextView titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText(getResString(R.string.detailed_rules));
		btnBack.setOnClickListener(new ShareRuleClickListener(this));

	}

	Runnable	loadRunnable	= new ShareRuleRunnable(this);

	/**
	 * 加载规则文本
	 */
	private void loadShareRules() {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new ShareRuleDialogListener(this).showConfirmDialog(this,
					getResources().getString(R.string.network_unusefull));
		} else {
			showLoadingDialog();
			ShareRuleRequest rulesRequest = new ShareRuleRequest();
			BusinessHttpClient.getInstance().requestAsync(this, rulesRequest, new ShareRuleCallback(this));
		}
	}

	Runnable	retryRunnable	= new ShareRuleResultRunnable(this);

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

}
