/*
 * Lets the user cancel an order by picking one of three reasons or typing a remark. The reason
 * list is read as JSON from the "CancleReason" preference, and fewer than three reasons leave the
 * form unbound with an error dialog shown. On send, a reason must be checked and the network must
 * be up. Then a CancleOrderRequest with the order id, order type "1" and the reason is sent
 * asynchronously, with CancelOrderServerCallback handling the reply.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CancleOrderRequest;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PinglunModel;
import com.talrilix.net.BusinessHttpClient;
import com.google.gson.Gson;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

public class CancleOrderActivity extends BaseActivity {
	private String tag = "CancleOrderActivity";

	private RadioGroup reasonGroup;
	private RadioButton reasonOne;
	private RadioButton reasonTwo;
	private RadioButton reasonThree;
	EditText remarkEdit;

	private Button sendButton;
	private String lastReason = "";
	/**
	 * -1 sends reason type 14 together with the remark text; any other value is used as an index
	 * into reasons.
	 */
	int selectedReason = -1;
	/**
	 * Replaced in initData by the "OrderId" intent extra, which may be null if it is missing.
	 */
	String orderId = "";
	LinkedHashMap<String, OrderInfo> orderMap;
	private List<PinglunModel> reasons;

	Runnable firstRunnable = new CancelOrderRefreshTask(this);
	Runnable secondRunnable = new CancelOrderTask(this);
	Runnable thirdRunnable = new CancelOrderResultTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cancle_order_layout);
		// initData loads reasons before initReasonViews uses them, and initReasonViews finds
		// sendButton before bindSend checks it.
		initData();
		initTitleBar();
		initReasonViews();
		bindSend();
	}

	private void initData() {

		orderId = getIntent().getStringExtra("OrderId");
		orderMap = appData.getOrders();
		reasons = loadReasons();
		// The dialog is shown but onCreate carries on; the reason views and the send button are
		// then left unbound.
		if (reasons == null || reasons.size() < 3) {
			new CancelFinishCallback(this).showConfirmDialog(this, "数据异常!");
		}

	}

	private List<PinglunModel> loadReasons() {
		List<PinglunModel> result = null;
		Gson gson = new Gson();
		String reasonStr = preferences.getString("CancleReason", "");
		Type listType = new PinglunTypeToken(this).getType();
		// Gson returns null for the empty default string, which the callers treat as invalid data;
		// text that is not valid JSON makes Gson throw JsonSyntaxException.
		result = gson.fromJson(reasonStr, listType);
		return result;
	}

	private void initReasonViews() {
		// Same check as initData, so the view lookups below run only with at least three reasons.
		if (reasons == null || reasons.size() < 3) {
			return;
		}
		sendButton = (Button) findViewById(R.id.feedback_send);
		remarkEdit = (EditText) findViewById(R.id.et_content4);
		reasonGroup = (RadioGroup) findViewById(R.id.radio_group_main);
		reasonOne = (RadioButton) findViewById(R.id.radio1);
		reasonTwo = (RadioButton) findViewById(R.id.radio2);
		reasonThree = (RadioButton) findViewById(R.id.radio3);

		// Only the first three reasons are shown; any further entries are ignored.
		reasonOne.setText(reasons.get(0).getContent());
		reasonTwo.setText(reasons.get(1).getContent());
		reasonThree.setText(reasons.get(2).getContent());
		reasonGroup.setOnCheckedChangeListener(new CancelTypeChangeListener(
				CancleOrderActivity.this));
	}

	private void bindSend() {
		// The send button is only looked up when the cancel reasons are valid
		if (sendButton == null) {
			return;
		}
		sendButton.setOnClickListener(new SubmitClickListener2(this));

	}

	private void initTitleBar() {
		Button btnBack = (Button) findViewById(R.id.integral_back_text);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("取消订单");

		btnBack.setOnClickListener(new CancelClickListener(
				CancleOrderActivity.this));
	}

	final void submitCancel() {
		// -1 from getCheckedRadioButtonId means no radio button is checked.
		if (reasonGroup.getCheckedRadioButtonId() == -1) {
			new EmptyCallback(this).showConfirmDialog(this, "请选择取消订单原因!");
		} else if (!BusinessHttpClient.isNetworkConnected(this)) {

			new EmptyCallbackA(this).showConfirmDialog(this,
					getResources().getString(R.string.network_unusefull));
		} else {
			doCancel();
		}
	}

	private void doCancel() {
		showLoadingDialog();
		MobclickAgent.onEvent(this, "cancle_order");
		StatService.trackCustomEvent(this, "cancle_order");
		CancleOrderRequest request = new CancleOrderRequest();
		request.getRequestModel().setOrderId(orderId);
		request.getRequestModel().setOrderType("1");

		// Example: with selectedReason -1 the request carries type 14 and the remark; with
		// selectedReason 1 it carries reasons.get(1).getId() and no remark.
		if (selectedReason == -1) {
			request.getRequestModel().setReasonType(14);
			request.getRequestModel().setRemark(remarkEdit.getText().toString());
		} else {
			request.getRequestModel().setReasonType(
					reasons.get(selectedReason).getId());
		}

		BusinessHttpClient.getInstance().requestAsync(this, request,
				new CancelOrderServerCallback(this));

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returning true consumes any touch that no child view handled.
		return true;
	}

	@Override
	protected boolean handleBack() {
		this.finish();
		return true;
	}

}
