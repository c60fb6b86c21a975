/*
 * Order payment screen: onCreate reads a serialized order from the intent's "info" extra, fills
 * the fee texts and wires listeners that live in separate package classes and reach back into its
 * package-private fields. The pay button calls startPay, which checks the network, picks the
 * amount, shows a loading dialog and sends a PayRequest asynchronously. PayCallback then posts
 * successRunnable or failureRunnable to the UI thread. On success PayRunnable hands the server's
 * parameter value and the stored amount to b_2, so amount must be set before the request goes out.
 */
package com.talrilix.activity.pay;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.activity.BaseActivity;
import com.talrilix.business.PayRequest;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.talrilix.net.BusinessHttpClient;

public class OnLinePayActivity extends BaseActivity {
	    /**
	     * Two payment choices kept mutually exclusive by the select listeners; the pay button
	     * reads them to choose between startPay and an error dialog.
	     */
	    CheckBox firstCheckBox;
	    CheckBox secondCheckBox;
    
		/**
		 * Built once at field initialisation and reused for every request; PayCallback posts them
		 * so the dialog work runs on the UI thread.
		 */
		Runnable successRunnable = new PayRunnable(this);
		Runnable failureRunnable = new PayResultRunnable(this);
	
	ImageView arrowImage;
	LinearLayout feeLayout;
	private LinearLayout rootLayout;
	private OrderListClientDetailResponseEn orderDetail;
	private TextView otherFeeText;
	private TextView daijiaFeeText;
	private TextView distanceText;
	private TextView moneyText;
	private TextView waitTimeText;
	private TextView tipText;
	private TextView discountText;
	private Button sendButton;
	
	/**
	 * Tracks whether feeLayout is shown; starts false and only FeeToggleClickListener changes it.
	 */
	boolean feeExpanded;

	RotateAnimation expandAnimation;

	RotateAnimation collapseAnimation;

	/**
	 * Set by startPay after the network check and read later by PayRunnable; null until startPay
	 * first gets past that check.
	 */
	Double amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_pay_layout);
		// Animations must exist before bindListeners attaches the arrow toggle that uses them, and
		// the order must be loaded before bindFeeTexts reads it.
		initAnimations();
		loadOrderFromIntent();
		initTitleBar();
		initViews();
		bindFeeTexts();
		setupLayoutTransition();
		bindListeners();
	}

	private void loadOrderFromIntent() {
		// getExtras() is taken as non-null, and the cast expects the caller to put an
		// OrderListClientDetailResponseEn under "info".
		orderDetail = (OrderListClientDetailResponseEn) getIntent().getExtras().getSerializable("info");
		if (orderDetail == null) {
			return;
		}
	}

	private void initAnimations() {
		// Turns the arrow from 0 to -180 degrees about its centre (0.5 of its own width and
		// height) in 250 ms; collapse runs the reverse, -180 to 0, in 200 ms.
		expandAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		expandAnimation.setInterpolator(new LinearInterpolator());
		expandAnimation.setDuration(250);
		expandAnimation.setFillAfter(true);
		collapseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		collapseAnimation.setInterpolator(new LinearInterpolator());
		collapseAnimation.setDuration(200);
		collapseAnimation.setFillAfter(true);
	}

	private void initTitleBar() {
		Button backButton = (Button) findViewById(R.id.integral_back_text);
		TextView submitText = (TextView) findViewById(R.id.submit_text);
		// The shared title bar's submit text is hidden on this screen.
		submitText.setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_text)).setText(getResString(R.string.order_pay));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	private void initViews() {
		daijiaFeeText = (TextView) findViewById(R.id.drvpinlun_tv_daijia_fee);
		otherFeeText = (TextView) findViewById(R.id.drvpinlun_tv_other_fee);
		distanceText = (TextView) findViewById(R.id.tv_juli_content);
		moneyText = (TextView) findViewById(R.id.tv_money_content);
		waitTimeText = (TextView) findViewById(R.id.tv_waittime);
		tipText = (TextView) findViewById(R.id.tv_tip);
		discountText = (TextView) findViewById(R.id.tv_discountmoney);
		sendButton = (Button) findViewById(R.id.deposit_send);
		arrowImage = (ImageView) findViewById(R.id.arror);
		feeLayout = (LinearLayout) findViewById(R.id.linear_fee_content);
		rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		firstCheckBox = (CheckBox) findViewById(R.id.checked);
		secondCheckBox=(CheckBox) findViewById(R.id.checked2);
		
		// the two payment options are mutually exclusive
		if(firstCheckBox.isChecked()){
			secondCheckBox.setChecked(false);
		}else{
			secondCheckBox.setChecked(true);
		}
		
		firstCheckBox.setOnClickListener(new SelectFirstPayListener(this));
		secondCheckBox.setOnClickListener(new SelectSecondPayListener(this));
	}

	private void bindFeeTexts() {
		// Each line joins a label resource, the raw value and a unit resource; distance uses the
		// literal "KM" suffix instead.
		daijiaFeeText.setText(getResString(R.string.mileage_cost) + orderDetail.getMileageMoney() + getResString(R.string.unit));
		otherFeeText.setText(getResString(R.string.await_cost) + orderDetail.getWaitMoney() + getResString(R.string.unit));
		distanceText.setText(getResString(R.string.mileage) + orderDetail.getLichen() + "KM");
		waitTimeText.setText(getResString(R.string.await) + orderDetail.getWaitTime() + getResString(R.string.meter));

		// Tip and discount rows are made visible only for positive values; otherwise they keep the
		// visibility the layout gives them.
		if (orderDetail.getOtherMoney() > 0) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(getResString(R.string.tip) + orderDetail.getOtherMoney() + getResString(R.string.unit));
		}
		if (orderDetail.getDiscountMoney() > 0) {
			discountText.setVisibility(View.VISIBLE);
			discountText.setText(getResString(R.string.favorable) + orderDetail.getDiscountMoney() + getResString(R.string.unit));
		}

		// Displayed total is the cash amount when positive, else getSSMoney(); startPay uses the
		// same rule, so cash 0 and SS 58 shows ¥58 and charges 58.0.
		if (orderDetail.getCashAmount() > 0) {
			moneyText.setText("¥" + orderDetail.getCashAmount());
		} else {
			moneyText.setText("¥" + orderDetail.getSSMoney());
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setupLayoutTransition() {
		// LayoutTransition exists from API 11, so older devices get no animated layout change when
		// the fee panel appears or hides.
		if (Build.VERSION.SDK_INT >= 11) {
			LayoutTransition layoutTransition = new LayoutTransition();
			rootLayout.setLayoutTransition(layoutTransition);
		}
	}

	private void bindListeners() {
		arrowImage.setOnClickListener(new FeeToggleClickListener(this));
		sendButton.setOnClickListener(new PayButtonClickListener(this));

	}

	final void startPay() {
		// With no connection only the dialog is shown; nothing is sent and amount keeps its
		// earlier value.
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new NetworkErrorDialog(this).showConfirmDialog(this, getResources().getString(R.string.network_unusefull));
			return;
		}
		if (orderDetail.getCashAmount() > 0) {
			amount = (double) orderDetail.getCashAmount();
		} else {
			amount = (double) orderDetail.getSSMoney();
		}
		// A zero or negative total stops here silently, before any loading dialog or request.
		if (amount <= 0) {
			return;
		}
		Log.d("","---"+amount);
		// The loading dialog is dismissed by whichever runnable PayCallback posts.
		showLoadingDialog();
		PayRequest request = new PayRequest();
		request.getRequestModel().setAmount(amount);
		// The customer id comes from preferences and is empty when none is stored.
		request.getRequestModel().setCustomerId(preferences.getString("CustomerId", ""));
		request.getRequestModel().setOrderId(orderDetail.getOrderId());
		request.getRequestModel().setSubRechargeType(1);
		// Results arrive through PayCallback, which posts runnables rather than touching views
		// directly.
		BusinessHttpClient.getInstance().requestAsync(this, request, new PayCallback(this));
	}
	
	/**
	 * Shows the dialog whose confirm returns RESULT_OK to the caller and closes the screen.
	 */
	public void showPaymentSuccess() {
		new PaySuccessDialog(this).showConfirmDialog(this, getResString(R.string.payment_success));
	}

	@Override
	protected boolean handleBack() {
		// Requests for this activity are cancelled before finishing so no callback is handled for
		// a closed screen; returning true marks the back press as handled.
		BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;
	}
}
