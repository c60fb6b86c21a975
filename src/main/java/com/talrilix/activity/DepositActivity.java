/*
 * Lets the user redeem a code for a deposit and lists their coupons. onCreate finds the views,
 * wires the click listeners, opens the keyboard on the code field, sets up a list that refreshes
 * when pulled from the top, and then starts a coupon load. The coupon load and the redemption both
 * read the customer's phone from preferences under "CusPhone". Each sends an asynchronous request
 * whose result goes to a callback object built with this activity. Every way out passes through
 * finish, which reports RESULT_OK to the caller.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.CouponAdapter;
import com.talrilix.business.CouponListNewRequest;
import com.talrilix.business.DepositRequest;
import com.talrilix.net.BusinessHttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DepositActivity extends BaseActivity {
	private TextView submitText;
	private Button backButton;
	private TextView sendButton;
	EditText codeInput;
	LinearLayout noCouponLayout;
	PullToRefreshListView pullRefreshList;
	ListView listView;
	CouponAdapter couponAdapter;

	private String activityName = "DepositActivity";
	private boolean exchanging = false;
	boolean loading = false;

	Runnable showCouponTask = new CouponListUpdater(this);
	Runnable hideLoadingTask = new CouponResponseRunnable(this);
	Runnable reloadTask = new DepositResponseRunnable(this);
	Runnable timeoutTask = new RechargeResponseRunnable(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.deposit_layout);
		// findViews must run before setListeners and showSoftInput, because both use the views it
		// assigns.
		findViews();
		initData();
		setListeners();
		showSoftInput(codeInput);
		initRefreshList();
		loadCoupons();
	}

	private void initRefreshList() {
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullRefreshList
				.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		pullRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
				getResString(R.string.refresh));
		pullRefreshList.getLoadingLayoutProxy().setPullLabel(
				getResString(R.string.pull_down_refresh));
		pullRefreshList.getLoadingLayoutProxy().setReleaseLabel(
				getResString(R.string.release_refresh));
		pullRefreshList.setOnRefreshListener(new DepositRefreshListener(this));
		listView = pullRefreshList.getRefreshableView();
	}

	protected void loadCoupons() {
		// The network-unavailable dialog and early return happen only when the device is offline
		// and the activity is not finishing; in any other case the loading dialog is shown and the
		// request is sent.
		if (!BusinessHttpClient.isNetworkConnected(this) && !isFinishing()) {
			DepositDialogCallbackThree depositDialogCallbackThree = new DepositDialogCallbackThree(
					DepositActivity.this);
			depositDialogCallbackThree.showConfirmDialog(DepositActivity.this,
					getResources().getString(R.string.network_unusefull));
			return;
		}

		showLoadingDialog(getResString(R.string.loading));

		CouponListNewRequest couponListNewRequest = new CouponListNewRequest();
		// A missing "CusPhone" entry sends an empty phone number rather than failing; show type 1
		// is passed to the request as is.
		couponListNewRequest.getD().setCellPhone(
				preferences.getString("CusPhone", ""));
		couponListNewRequest.getD().setShowType(1);
		BusinessHttpClient.getInstance().requestAsync(this,
				couponListNewRequest, new DepositResultCallback(this));
	}

	private void initData() {
	}

	private void setListeners() {
		submitText.setOnClickListener(new DepositRuleClickListener(this));
		sendButton.setOnClickListener(new DepositRecordClickListener(this));
		backButton.setOnClickListener(new DepositClickListener(this));
	}

	final void submitCode() {
		if (!BusinessHttpClient.isNetworkConnected(this) && !isFinishing()) {
			DepositDialogCallbackOne depositDialogCallbackOne = new DepositDialogCallbackOne(
					DepositActivity.this);
			depositDialogCallbackOne.showConfirmDialog(
					DepositActivity.this,
					getResources().getString(R.string.network_unusefull));
			return;
		}
		// A code that is empty or only whitespace is rejected: an error is put on the field and
		// focus is moved there. A code that passes is sent untrimmed by exchangeDeposit.
		if (codeInput.getText().toString().trim().equals("")) {
			codeInput.setError(getResString(R.string.fill_phone));
			codeInput.setFocusable(true);
			codeInput.requestFocus();
			return;
		}

		// exchangeDeposit checks the network again before it shows its own loading dialog.
		exchangeDeposit();
	}

	private void exchangeDeposit() {
		if (!BusinessHttpClient.isNetworkConnected(this) && !isFinishing()) {
			DepositDialogCallbackTwo depositDialogCallbackTwo = new DepositDialogCallbackTwo(
					DepositActivity.this);
			depositDialogCallbackTwo.showConfirmDialog(
					DepositActivity.this,
					getResources().getString(R.string.network_unusefull));
			return;
		}

		showLoadingDialog(getResString(R.string.exchange));

		DepositRequest depRequest = new DepositRequest();
		depRequest.getRequestModel().setCellphone(
				preferences.getString("CusPhone", ""));
		depRequest.getRequestModel().setDisCountNo(
				codeInput.getText().toString());
		// The request is started with this activity, which is the same key handleBack passes to
		// cancelRequests.
		BusinessHttpClient.getInstance().requestAsync(this, depRequest,
				new DepositResultHandler(this));
	}

	private void findViews() {
		backButton = (Button) findViewById(R.id.integral_back_text);
		submitText = (TextView) findViewById(R.id.submit_text);
		codeInput = (EditText) findViewById(R.id.input_code);
		sendButton = (TextView) findViewById(R.id.deposit_send);
		noCouponLayout = (LinearLayout) findViewById(R.id.nocoupon_layout);
	}

	@Override
	protected boolean handleBack() {
		// Requests started with this activity as their key are cancelled before finishing;
		// returning true marks the back press as handled.
		BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view takes are consumed here and do not reach the default handling.
		return true;
	}

	@Override
	public void finish() {
		// RESULT_OK is set before the superclass finishes, so the caller sees OK on every exit,
		// including back.
		setResult(RESULT_OK);
		super.finish();
	}
}
