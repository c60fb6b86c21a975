/*
 * Coupon picker for an existing order. It shows the coupons from the launching intent, and
 * requestUseCoupon sends the chosen coupon code to the server asynchronously, together with the
 * order id, the stored phone and a mapped city id. A broadcast receiver for cancelCouponAction is
 * registered in setupList and unregistered in onDestroy, so these two calls must stay paired. The
 * request result goes to CouponRequestCallback, which is given this activity and the chosen id. A
 * touch that reaches the activity while no coupon is stored shows one reused prompt.
 */
package com.talrilix.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talrilix.R;
import com.talrilix.adapter.CouponAdapter2;
import com.talrilix.business.UseDiscontRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.ChannelUtil;

import java.util.List;

public class SelectCouponPostActivity extends BaseActivity {

	int selectedId = -1;
	int lastId = -1;
	private RelativeLayout rootLayout;
	private Button notUsedButton, okButton;
	/**
	 * Static, so one value is shared by every instance of the class; onDestroy sets it to false.
	 */
	public static boolean isActive = false;
	/**
	 * The receiver filters on this exact action string, so any broadcast meant for this screen
	 * must use it.
	 */
	public static String cancelCouponAction = "ACTION_CANCLE_FOR_COUPON";
	String orderId;
	String couponCode;

	ListView couponList;
	com.talrilix.adapter.CouponAdapter2 couponAdapter;
	Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_coupon_layout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		bindViews();
		setupList();
	}

	/**
	 * Created once when the field is initialised. unregisterReceiver in onDestroy needs the same
	 * instance that setupList registered, and a new instance would not match.
	 */
	private BroadcastReceiver cancelReceiver = new CouponCancelReceiver(this);

	private void setupList() {
		// 在广播中去掉优惠券绑定
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(cancelCouponAction);
		// Registered before the extras checks and the early return. This way the unconditional
		// unregisterReceiver in onDestroy always has a matching registration.
		this.registerReceiver(cancelReceiver, intentFilter);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			List l = (List) bundle
					.getSerializable("list");
			orderId = bundle.getString("orderid");

			// An empty order id returns early, which leaves the list with no adapter and no item
			// listener.
			if (orderId.isEmpty()) {
				return;
			}
			selectedId = appData.getSelectedCoupon();

			couponAdapter = new CouponAdapter2(SelectCouponPostActivity.this,
					l, selectedId);
			couponList.setAdapter(couponAdapter);

			// This listener gets the raw coupon list rather than the adapter, unlike the item
			// listener in SelectCouponActivity.
			couponList
					.setOnItemClickListener(new PostCouponItemClickListener(
							this, l));
		}
	}

	private void bindViews() {
		couponList = (ListView) findViewById(R.id.clist);
		rootLayout = (RelativeLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new SelectCouponPostClickListener(this));
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new SelectCouponPostConfirmClickListener(
				this));
		notUsedButton = (Button) findViewById(R.id.btn_notused);
		notUsedButton.setOnClickListener(new NoCouponClickListener(this));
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

	/**
	 * 发起使用优惠券请求
	 * 
	 * @param id
	 * @param couponCode
	 * @param orderId
	 */
	void requestUseCoupon(int id, String couponCode, String orderId) {
		// Stored before the network check, so the field holds the last code attempted even when no
		// request is sent.
		this.couponCode = couponCode;

		if (!BusinessHttpClient
				.isNetworkConnected(SelectCouponPostActivity.this)) {
			// When offline, only a toast is shown; no loading dialog appears and no request is
			// sent.
			showToast(getResources().getString(R.string.network_unusefull));
		} else {
			UseDiscontRequest req = new UseDiscontRequest();
			showLoadingDialog();
			req.getD().setCellPhone(
					preferences.getString("CusPhone", ""));
			req.getD().setOrderId(orderId);
			req.getD().setDiscountCode(couponCode);
			// The city id is derived from the stored city and district codes; a missing preference
			// is passed as an empty string.
			req.getD().setCityId(
					ChannelUtil.mapChannelCode(
							preferences.getString("city_code",
									""),
							preferences.getString("district_code",
									"")));
			// The callback receives the id given to this method together with the activity.
			BusinessHttpClient.getInstance().requestAsync(
					SelectCouponPostActivity.this, req,
					new CouponRequestCallback(this, id));
		}

	}

	Runnable dismissTask = new UseDiscountResultHandler(this);
	Runnable retryTask = new UseDiscountErrorHandler(this);

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Same reuse rule as the other coupon screen: the dialog is built once, shown again only
		// when hidden, and every touch is consumed.
		if (appData.getSelectedCoupon() < 0) {
			if (dialog == null) {
				dialog = new CouponDialogCallback(this).showDialogWithTexts(
						SelectCouponPostActivity.this, true, "",
						getResString(R.string.ok),
						getResString(R.string.cancel),
						getResString(R.string.noselect_discount));
			} else if (!dialog.isShowing()) {
				dialog.show();
			}
		}
		return true;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActive = false;
		// Pairs with the registration in setupList, which runs on every onCreate before any early
		// return.
		this.unregisterReceiver(cancelReceiver);
	}
}
