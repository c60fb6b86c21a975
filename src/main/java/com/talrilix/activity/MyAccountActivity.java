/*
 * Shows the account balance and lets the user recharge, by picking one of four preset amounts or
 * typing one. The chosen amount goes to the payment choice screen. onCreate binds views, sets
 * listeners, shows the cached balance and requests the preset options; onResume refreshes user
 * info and re-enables the deposit button. The two radio groups act as one four-option selector,
 * read together by getCheckedTabId and getSelectedTabIndex. Server replies arrive in listener and
 * Runnable classes that receive this activity; rechargerModels is read here but not assigned in
 * this class.
 */
package com.talrilix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.DepositRequest;
import com.talrilix.business.RechargerRequest;
import com.talrilix.business.ReflashInfoRequest;
import com.talrilix.business.model.RechargerModel;
import com.talrilix.net.BusinessHttpClient;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity {
	/**
	 * 充值明细
	 * */
	private RelativeLayout detailLayout;
	
	/**
	 * 充值栏
	 * */
	RadioGroup secondaryRadioGroup, primaryRadioGroup;
	/**
	 * Tabs 1 and 2 sit in primaryRadioGroup and tabs 3 and 4 in secondaryRadioGroup, which is the
	 * split getSelectedTabIndex relies on.
	 */
	RadioButton thirdTabButton, secondTabButton, firstTabButton, fourthTabButton;
	
	/**
	 * 余额
	 * */
	TextView balanceText;
	
	EditText amountEditText;
	
	/**
	 * 充值
	 * */
	private TextView submitText;
	
	/**
	 * 充值返回按钮
	 * */
	private Button backButton;                      //充值返回按钮
	
	private TextView depositButton;                 //立即充值

    TextView preferentialText;                           //优惠信息

    /**
     * The amount passed on as the coin extra, in whole units: a preset value of 5000 becomes 50.0.
     */
    double selectedAmount = 0d;

    /**
     * One listener instance is shared by all four tabs.
     */
    View.OnClickListener tabClickListener = new RadioGroupClickListener(this);              //标签监听


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccount_layout);
		initViews();                     //实例化页面上的控件；

		initListeners();

		showBalance();

        loadRechargeOptions();

        MobclickAgent.onEvent(this, "PersonalCenter");
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.integral_back_text);
		balanceText = (TextView) findViewById(R.id.user_money);
		submitText = (TextView) findViewById(R.id.submit_text);
		// 监听事件
		backButton.setOnClickListener(new SubmitClickListener4(MyAccountActivity.this));

		detailLayout = (RelativeLayout) findViewById(R.id.relative_detail);

		amountEditText = (EditText) findViewById(R.id.amount_et);
		primaryRadioGroup = (RadioGroup) findViewById(R.id.rg_in_view);
		secondaryRadioGroup = (RadioGroup) findViewById(R.id.rg_in_view1);
		firstTabButton = (RadioButton) findViewById(R.id.tab_rb_1);
		secondTabButton = (RadioButton) findViewById(R.id.tab_rb_2);
		thirdTabButton = (RadioButton) findViewById(R.id.tab_rb_3);
		fourthTabButton = (RadioButton) findViewById(R.id.tab_rb_4);
		depositButton = (TextView) findViewById(R.id.deposit_send);
		preferentialText = (TextView) findViewById(R.id.preferential_tv);

		firstTabButton.setOnClickListener(tabClickListener);
		secondTabButton.setOnClickListener(tabClickListener);
		thirdTabButton.setOnClickListener(tabClickListener);
		fourthTabButton.setOnClickListener(tabClickListener);

		amountEditText
				.setOnFocusChangeListener(new CheckGroupFocusListener(
						MyAccountActivity.this));
	}
	
	private void initListeners() {
		AccountClickListener accountClick = new AccountClickListener();
		detailLayout.setOnClickListener(accountClick);
		submitText.setOnClickListener(accountClick);
		depositButton.setOnClickListener(accountClick);
		primaryRadioGroup.setOnCheckedChangeListener(new RadioCheckListener());
	}
	
	class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// A clearCheck also reaches this method; the keyboard is left alone when neither group
			// has a checked tab.
			if (getCheckedTabId() > 0) {
				hideKeyboard(amountEditText);
			}
		}

	}

    /**
     * Checks the primary group first, then the secondary, else returns -1; RadioGroup reports -1
     * for no selection, so a value above 0 is a real view id.
     */
    public int getCheckedTabId() {

        if (primaryRadioGroup.getCheckedRadioButtonId() > 0) {
            return primaryRadioGroup.getCheckedRadioButtonId();
        } else if (secondaryRadioGroup.getCheckedRadioButtonId() > 0) {
            return secondaryRadioGroup.getCheckedRadioButtonId();
        }

        return -1;
    }


	/**
	 * Maps the checked tab to an index into rechargerModels: tab_rb_1 gives 0 and tab_rb_4 gives
	 * 3, or -1 when nothing is checked.
	 */
	private int getSelectedTabIndex() {
		int id = primaryRadioGroup.getCheckedRadioButtonId();
		if (id == R.id.tab_rb_1) return 0;
		if (id == R.id.tab_rb_2) return 1;

		id = secondaryRadioGroup.getCheckedRadioButtonId();
		if (id == R.id.tab_rb_3) return 2;
		if (id == R.id.tab_rb_4) return 3;

		return -1;

	}
	
	
	final void showBalance() {
		// Shows whatever string is cached under Money; nothing is fetched, and a missing key shows
		// empty text.
		balanceText.setText(preferences.getString("Money", ""));
	}

	/**
	 * 充值优惠券Dialog
	 */
	Dialog couponDialog;
	private void showCouponDialog() {
		// The dialog is shown before its window's content is set, because an AlertDialog installs
		// its own content when shown and would replace the custom layout.
		couponDialog = new AlertDialog.Builder(MyAccountActivity.this).create();
		couponDialog.setCanceledOnTouchOutside(false);
		couponDialog.show();
		Window window = couponDialog.getWindow();
		couponDialog.getWindow().setContentView(R.layout.coupon_dialog_layout);
		//更改输入法模式
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		//设置Dialog的宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The dialog width is 90% of the screen, e.g. 972 px on a 1080 px display, and the height
		// wraps its content.
		int leftAndRightPadding = (int) (screenWidth * 0.9);
		couponDialog.getWindow().setLayout(leftAndRightPadding, LayoutParams.WRAP_CONTENT);

		TextView title = (TextView) (couponDialog.getWindow().findViewById(R.id.title));
		title.setText(getResString(R.string.block_recharge));

		final EditText recommendEditText = (EditText) couponDialog.findViewById(R.id.input_recommendcode);
		recommendEditText.setHint(getResString(R.string.import_recharg));
		
		TextView submitButton = (TextView) (couponDialog.getWindow().findViewById(R.id.dialog_button_ok));
		submitButton.setText(getResString(R.string.recharg));
		// The listener is handed the code field itself and reads it when tapped.
		submitButton.setOnClickListener(new RechargeAmountClickListener(MyAccountActivity.this, recommendEditText));

		ImageView closeDialog = (ImageView) couponDialog.getWindow().findViewById(R.id.img_close);
		closeDialog.setOnClickListener(new DialogDismissClickListener(MyAccountActivity.this));
	}
	
	Runnable recheckNetworkTask = new AlipayRunnable(this);
	/**
	 * 提交充值返回验证
	 */
	void submitDeposit(String discountNo) {
		// When offline and not finishing, it shows the no-network dialog and sends nothing.
		if (!BusinessHttpClient.isNetworkConnected(this) && !MyAccountActivity.this.isFinishing()) {
			new AccountNoopCallbackA(this).showConfirmDialog(MyAccountActivity.this,
					MyAccountActivity.this.getResources().getString(
                            R.string.network_unusefull));
			return;
		}
		// Shows a loading message, then sends the deposit request asynchronously with the cached
		// phone and the entered discount code.
		MyAccountActivity.this.showLoadingDialog(getResString(R.string.exchange_no_close));
		DepositRequest request = new DepositRequest();
		request.getRequestModel().setCellphone(
				preferences.getString("CusPhone", ""));
		request.getRequestModel().setDisCountNo(discountNo);
		BusinessHttpClient.getInstance().requestAsync(MyAccountActivity.this,
				request, new AccountTaskListener(this));
	}

	Runnable clearInputTask = new PayResultRunnable2(this);
	Runnable refreshListTask = new DepositRunnable(this);
	Runnable enableButtonTask = new DepositLossRunnable(this);
	/**
	 * 获取充值
	 */
	private void loadRechargeOptions() {
		// When offline, the no-network dialog is shown and the preset options are not requested.
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new AccountNoopCallbackB(this).showConfirmDialog(
					MyAccountActivity.this,
					MyAccountActivity.this.getResources().getString(R.string.network_unusefull));
			return;
		}
		showLoadingDialog();
		RechargerRequest request = new RechargerRequest();
		BusinessHttpClient.getInstance().requestAsync(this, request, new AccountFinishCheckListener(this));
	}
	
	
	
	Runnable resetCheckTask = new RechargerLoader(this);
	Runnable closeDialogTask = new RechargeListRunnable(this);
	Runnable finishTask = new AccountInfoLoader(this);
	
	/**
	 * 充值选项
	 */
	List<RechargerModel> rechargerModels;

	int selectedIndex;

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the activity itself, meaning any touch not taken by a
		// child view.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the account info request repeats, for example
		// after the payment screen closes.
		requestUserInfo();
		// deposit_send disables the button on every click and enables it again when no payment
		// starts. It is also enabled here.
		depositButton.setClickable(true);
	}

	/**
	 * 刷新账户信息
	 */
	@Override
	protected void requestUserInfo() {
		// Does nothing when offline, unlike the other requests here, which show a dialog.
		if (BusinessHttpClient.isNetworkConnected(MyAccountActivity.this)) {
			ReflashInfoRequest infoRequest = new ReflashInfoRequest();
			// Identifies the user by the cached CustomerId and CusPhone; missing keys are sent as
			// empty strings.
			infoRequest.getRequestModel().setCustomerId(preferences.getString("CustomerId", ""));
			infoRequest.getRequestModel().setCellphone(preferences.getString("CusPhone", ""));
			BusinessHttpClient.getInstance().requestAsync(this, infoRequest,
					new AccountLoadListener(this));
		}
	}

    /**
     * 事件监听
     *
     */
    class AccountClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.submit_text:
                    showCouponDialog();
                    break;
                case R.id.relative_detail:
                    openActivity(MyPayActivity.class);
                    break;
                case R.id.amount_et:
                    amountEditText.setFocusable(true);
                    primaryRadioGroup.clearCheck();
                    secondaryRadioGroup.clearCheck();
                    showSoftInput(amountEditText);
                    break;
                case R.id.deposit_send:
                    // Every early return below that re-enables the button lets the user retry;
                    // otherwise the button stays off until the next onResume.
                    depositButton.setClickable(false);
                    if (getCheckedTabId() > 0) {
                        // The preset label is only checked for emptiness; the amount itself comes
                        // from rechargerModels.
                        String amountStr = ((RadioButton) findViewById(getCheckedTabId())).getText().toString();
                        if (amountStr.isEmpty()) {
                            depositButton.setClickable(true);
                            new AccountActionCallbackA(this).showConfirmDialog(MyAccountActivity.this,
                                    getResString(R.string.money_not_null));
                            return;
                        }

                        int selectIndex = getSelectedTabIndex();
                        // Needs all four options loaded and a tab checked; otherwise
                        // selectedAmount keeps its earlier value, which is 0 on first use.
                        if (rechargerModels != null && rechargerModels.size() >= 4 && selectIndex >= 0) {
                            // Preset amounts are stored in hundredths: 1000 becomes 10.0.
                            double amount = rechargerModels.get(selectIndex).getAmount() * 0.01;
                            selectedAmount = amount;
                        }
                    } else {
                        String amount = amountEditText.getText().toString().trim();
                        if (amount.isEmpty()) {
                            amountEditText.setError(getResources().getString(
                                    R.string.input_money));
                            amountEditText.setFocusable(true);
                            amountEditText.requestFocus();
                            depositButton.setClickable(true);
                            new AccountActionCallbackB(this).showConfirmDialog(MyAccountActivity.this,
                                    getResString(R.string.money_not_null));
                            return;
                        }

                        // A typed zero, negative or unreadable amount is rejected with an error on the field.
                        try {
                            // Double.valueOf ignores surrounding whitespace, so " 12.5 " gives
                            // 12.5, while "abc" falls to 0 and is rejected below.
                            selectedAmount = Double.valueOf(amountEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            selectedAmount = 0d;
                        }
                        if (selectedAmount <= 0) {
                            depositButton.setClickable(true);
                            amountEditText.setError(getResources().getString(
                                    R.string.money_not_zero));
                            amountEditText.setFocusable(true);
                            amountEditText.requestFocus();
                            return;
                        }
                    }

                    // Repeats the first pass's amount lookup; with the same inputs it yields the
                    // same selectedAmount.
                    if (getCheckedTabId() > 0) {

                        String amountStr = ((RadioButton) findViewById(getCheckedTabId())).getText().toString();
                        if (amountStr.isEmpty()) {
                            new AccountActionCallbackC(this).showConfirmDialog(MyAccountActivity.this,
                                    getResString(R.string.money_not_null));
                            return;
                        }

                        int selectIndex = getSelectedTabIndex();
                        if (rechargerModels != null && rechargerModels.size() >= 4 && selectIndex >= 0) {
                            double amount = rechargerModels.get(selectIndex).getAmount() * 0.01;
                            selectedAmount = amount;
                        }
                    } else {
                        String amount = amountEditText.getText().toString().trim();
                        if (amount.isEmpty()) {
                            new AccountActionCallbackD(this).showConfirmDialog(MyAccountActivity.this,
                                    getResString(R.string.money_not_null));
                            return;
                        }

                        selectedAmount = Double.valueOf(amountEditText.getText().toString());
                    }

                    // Only a positive amount opens SelectPayActivity, passing it as the double
                    // extra "coin"; the button stays disabled until onResume on return.
                    if (selectedAmount > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("coin", selectedAmount);
                        intent.setClass(MyAccountActivity.this, SelectPayActivity.class);
                        startActivity(intent);
                    } else {
                        depositButton.setClickable(true);
                    }
                    break;
            }
		}
	}
	
}
