/*
 * Settings screen showing the saved home and company addresses. It reads them from ObjectCache
 * under "home_suggest_model" and "company_suggest_model". Each row shows the address title when a
 * UserAddrModel is cached, or an empty-state text otherwise. refreshAddresses re-reads the cache
 * and updates both rows; it runs from initViews and again on every resume, so changes made on
 * other screens show on return.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.util.ObjectCache;

/**
 * 用户地址设置
 */
public class UserAddressActivity extends BaseActivity {


	private LinearLayout homeEnter;
	private LinearLayout companyEnter;

	private TextView homeEmptyText;
	private TextView companyEmptyText;

	private LinearLayout homeAddrLayout;
	private TextView homeAddrText;

	private LinearLayout  companyAddrLayout;
	private TextView companyAddrText;


	private UserAddrModel homeModel;

	private UserAddrModel companyModel;

	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_address);
		loadSavedAddresses();
		initViews();
	}

	private void loadSavedAddresses() {
		// The instanceof test also rejects null and objects of other types, leaving the field as
		// it was.
		if (ObjectCache.getObject(this, "home_suggest_model") instanceof UserAddrModel) {
			homeModel = (UserAddrModel)ObjectCache.getObject(this, "home_suggest_model");
		}
		if (ObjectCache.getObject(this, "company_suggest_model") instanceof UserAddrModel) {
			companyModel = (UserAddrModel)ObjectCache.getObject(this, "company_suggest_model");
		}
	}

	private void initViews() {
		homeEnter = (LinearLayout)findViewById(R.id.linear_home_enter);
		companyEnter=(LinearLayout)findViewById(R.id.linear_companey_enter);

		homeEmptyText = (TextView)this.findViewById(R.id.text_home);
		companyEmptyText=(TextView)this.findViewById(R.id.text_company);

		homeAddrLayout=(LinearLayout)this.findViewById(R.id.linear_home);
		companyAddrLayout=(LinearLayout)this.findViewById(R.id.linear_company);

		 homeAddrText=(TextView)this.findViewById(R.id.text_home_addr);
		companyAddrText=(TextView)this.findViewById(R.id.text_company_addr);

		backButton = (Button) this.findViewById(R.id.btn_back);

		// The views must be looked up first, because refreshing sets their text and visibility.
		refreshAddresses();

		homeEnter.setOnClickListener(new HomeAddrClickListener(this));
		companyEnter.setOnClickListener(new CompanyAddrClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	private void refreshAddresses() {

		// A model is only ever overwritten here, never cleared, so if a cache entry disappears the
		// previous model stays displayed.
		if (ObjectCache.getObject(this, "home_suggest_model") instanceof UserAddrModel) {
			homeModel = (UserAddrModel) ObjectCache.getObject(this, "home_suggest_model");
		}
		if (ObjectCache.getObject(this, "company_suggest_model") instanceof UserAddrModel) {
			companyModel = (UserAddrModel)ObjectCache.getObject(this, "company_suggest_model");
		}

		// The empty text and the address layout are toggled opposite each other, so exactly one of
		// them is visible.
		if (homeModel==null) {
			homeEmptyText.setVisibility(View.VISIBLE);
			homeAddrLayout.setVisibility(View.GONE);
		}else {
			homeAddrText.setText(homeModel.getTitle());
			homeEmptyText.setVisibility(View.GONE);
			homeAddrLayout.setVisibility(View.VISIBLE);
		}

		if (companyModel==null) {
			companyEmptyText.setVisibility(View.VISIBLE);
			companyAddrLayout.setVisibility(View.GONE);
		}else {
			companyAddrText.setText(companyModel.getTitle());
			companyEmptyText.setVisibility(View.GONE);
			companyAddrLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on the first resume right after onCreate, so the first display refreshes
		// twice.
		refreshAddresses();
	}
	@Override
	protected boolean handleBack() {
		return false;
	}
}
