/*
 * Shows the coupon list passed in the launching intent as a panel that is as wide as the window
 * and as tall as its content, with the stored coupon id marked as selected through the adapter.
 * Clicks go to listener classes that are given this activity. cancelCoupon clears the stored
 * selection to -1, returns -1 as the "id" extra with RESULT_OK and closes the screen. A touch that
 * reaches the activity while no coupon is stored opens a prompt dialog, which is reused on later
 * touches.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talrilix.R;
import com.talrilix.adapter.CouponAdapter2;
import com.talrilix.widget.LoadingDialog;

import java.util.List;

public class SelectCouponActivity extends BaseActivity {

	/**
	 * Stays -1 until setupList copies the stored selection into it; in this file -1 means no
	 * coupon.
	 */
	int selectedId = -1;
	private RelativeLayout rootLayout;
	private Button notUsedButton, okButton;

	ListView couponList;
	private LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_coupon_layout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		bindViews();
		setupList();
	}

	private void setupList() {
		// A raw List is cast from the serialized "list" extra, and its element type is not checked
		// here.
		List l = (List) this.getIntent()
				.getSerializableExtra("list");

		// Read before the adapter is built, so the adapter starts with the stored coupon as its
		// selected id.
		selectedId = appData.getSelectedCoupon();

		CouponAdapter2 adpt = new CouponAdapter2(SelectCouponActivity.this, l,
				selectedId);
		couponList.setAdapter(adpt);

		// The item listener gets the same adapter instance that the list displays.
		couponList
				.setOnItemClickListener(new CouponItemClickListener(this, adpt));
	}

	private void bindViews() {
		couponList = (ListView) findViewById(R.id.clist);
		rootLayout = (RelativeLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new SelectCouponClickListener2(this));
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new SelectCouponConfirmClickListener(this));
		notUsedButton = (Button) findViewById(R.id.btn_notused);
		notUsedButton.setOnClickListener(new ClearCouponClickListener(this));
	}

	/**
	 * 取消优惠券
	 */
	protected void cancelCoupon() {
		appData.setSelectedCoupon(-1);
		Intent intent = new Intent();
		intent.putExtra("id", -1);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The dialog is built once and kept in the field. Later touches only show it again when it
		// is hidden, so dialogs never stack. The method returns true for every touch, whether or
		// not a coupon is stored.
		if (appData.getSelectedCoupon() < 0) {
			if (dialog == null) {
				dialog = new SelectCouponRetryCallback(this)
						.showDialogWithTexts(SelectCouponActivity.this, true,
								"", getResString(R.string.ok),
								getResString(R.string.cancel),
								getResString(R.string.noselect_discount));
			} else if (!dialog.isShowing()) {
				dialog.show();
			}
		}
		return true;
	}
}
