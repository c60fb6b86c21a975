/*
 * Lets the user redeem a coupon code, typed in or read by the QR scanner, and then reloads the
 * app-wide list of unused discounts. Typing and scanning both fill the same input field, and the
 * exchange button trims it, rejects an empty value and passes it to exchange. On success the field
 * is cleared and a confirmation dialog appears. Only confirming that dialog calls
 * refreshDiscounts, which stores the new list in appConfig for other screens.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.DiscountApi;
import com.talrilix.api.ExchangeRequest;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.talrilix.widget.TitleBarView;
import com.karics.library.zxing.android.CaptureActivity;

public class ExchangeActivity extends AdjBaseActivity {

	private TitleBarView titleBar;
	private EditText inputCode; // 输入框
	private LinearLayout scanLayout; // 二维码布局
	private TextView exchangeButton; // 兑换按钮
	private ImageView clearButton; // 清除按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		bindViews();
		setListeners();
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar_exchange);
		inputCode = (EditText) findViewById(R.id.edit_input_code);
		scanLayout = (LinearLayout) findViewById(R.id.linear_erwei_code);
		exchangeButton = (TextView) findViewById(R.id.text_exchange);
		clearButton = (ImageView) findViewById(R.id.img_clear_content);
	}

	/*
	 * 增加监听
	 */
	private void setListeners() {
		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
			}
		});

		// 点击二维码
		scanLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 启动二维码扫描
				Intent intent = new Intent(ExchangeActivity.this,
						CaptureActivity.class);
				// Request code 0 identifies the scanner result in onActivityResult.
				startActivityForResult(intent, 0);
			}
		});

		// 兑换代驾券
		exchangeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String inputcode = inputCode.getText().toString().trim();
				// Whitespace-only input counts as empty after the trim.
				if (inputcode.equals("")) {
					ToastUtil.showToast(ExchangeActivity.this,"请输入编码");
					return;
				}
				exchange(inputcode);
			}
		});

		// 清除已输入内容
		clearButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				inputCode.setText("");
				// setText fires afterTextChanged, which makes the button visible, so hiding it has
				// to come after the field is cleared.
				clearButton.setVisibility(View.GONE);
			}
		});

		// 内容变化
		inputCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any change, including the field being cleared after a successful exchange, shows
				// the clear button. Only the clear button's own click hides it again.
				clearButton.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 兑换代驾券
	 */
	private void exchange(String code) {
		// The loading dialog is dismissed in both callbacks before the result dialog is shown.
		loadingDialog.show();
		new ExchangeRequest().request(this, this.prefs, code,
				new ResponseResultCallBack() {
					@Override
					public void success(Object result) {
						loadingDialog.dismiss();
						inputCode.setText("");

						AbstractConfirmDialog confirmDialog = new AbstractConfirmDialog() {
							@Override
							public void onConfirm() {
								// The discount list is reloaded only if the user confirms the
								// success dialog. Cancelling leaves appConfig as it was.
								refreshDiscounts();
							}

							@Override
							public void onCancel() {
							}
						};
						confirmDialog.showConfirmDialog(ExchangeActivity.this,
								getString(R.string.exchange_success));
					}

					@Override
					public void failed(ResponseError resultModel) {
						loadingDialog.dismiss();

						AbstractConfirmDialog confirmDialog = new AbstractConfirmDialog() {
							@Override
							public void onConfirm() {
							}

							@Override
							public void onCancel() {
							}
						};
						confirmDialog.showConfirmDialog(ExchangeActivity.this,
								resultModel.getErrorMsg());
					}
				});
	}

	/**
	 * 刷新优惠券
	 */
	private void refreshDiscounts() {
		new DiscountApi().loadUnusedDiscounts(ExchangeActivity.this.prefs,
				new DiscountApi.DiscountUnusedCallback() {
					@Override
					public void onSuccess(DiscountUnusedResponse list) {
						appConfig.setDiscountResponse(list);
					}

					// Failure is ignored, so appConfig keeps its previous discount response.
					@Override
					public void onFailure(String message) {
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode==0) {
			// The scanner puts the decoded text in "codedContent", and
			// setting it into the field also shows the clear button.
			if(resultCode==RESULT_OK) {
				if(intent!=null) {
					String text = intent.getStringExtra("codedContent");
					inputCode.setText(text);
				}
			}
		}
	}
}
