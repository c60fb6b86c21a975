/*
 * Shows the business-cooperation screen with a title, a call row and an email row. One click
 * listener serves both rows and picks the action by view id. The call row opens a confirm dialog
 * with the number, and the email row hands a mailto address to a mail app. Back and the title-bar
 * button close the screen.
 */
package com.talrilix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;

public class BusinessCooperationActivity extends BaseActivity {

	private Button backButton;
	private TextView titleText;
	private RelativeLayout callLayout;
	private RelativeLayout emailLayout;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businesscooperation_layout);
		initViews();
		bindListeners();
		// Must follow initViews, which looks up titleText.
		setTitleText();
	}

	private void initViews() {
		versionText = (TextView) findViewById(R.id.app_version);
		callLayout = (RelativeLayout) findViewById(R.id.relative_call);
		emailLayout = (RelativeLayout) findViewById(R.id.relative_email);
		backButton = (Button) findViewById(R.id.integral_back_text);
		titleText = (TextView) findViewById(R.id.title_text);
	}

	private void setTitleText() {
		titleText.setText(getResources().getString(R.string.more));
	}

	private void bindListeners() {
		backButton.setOnClickListener(new CooperationClickListener(this));
		// One instance is shared by both rows; onClick tells them apart by view id.
		ContactClickListener contactListener = new ContactClickListener();
		callLayout.setOnClickListener(contactListener);
		emailLayout.setOnClickListener(contactListener);
	}

	class ContactClickListener implements View.OnClickListener {
		// The call dialog (CallPhoneCallback) starts the call through this activity.
		final BusinessCooperationActivity activity = BusinessCooperationActivity.this;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.relative_call:

				CallPhoneCallback callHandler = new CallPhoneCallback(this);

				// Dialog texts come from string resources; the last argument is the number shown
				// and dialled.
				callHandler.showDialogWithTexts(
						BusinessCooperationActivity.this, true, getResString(R.string.call_title), getResString(R.string.call), getResString(R.string.cancel), "021-00000000");
				break;
			case R.id.relative_email:
				// ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
				Uri uri = Uri.parse("mailto:contact@mail.example");
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No mail app installed; nothing to open.
				}
				break;
			}
		}

	}

	@Override
	protected boolean handleBack() {
		// Returning true after finish tells the caller that back has been handled here.
		finish();
		return true;
	}

}
