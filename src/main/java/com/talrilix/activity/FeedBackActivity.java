/*
 * Collects a feedback message and, on submit, sends it with device, app, location and customer
 * details in one asynchronous request. onCreate looks up views before binding listeners, since
 * binding uses those fields. Close, send and the title-bar submit text all share one
 * FeedBackClickListener. submitFeedback validates the text, builds a FeedBackRequest from the
 * text, system values and shared preferences, and hands it to sendFeedback. sendFeedback shows a
 * loading dialog before starting the request. Back cancels this activity's pending requests before
 * finishing.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.FeedBackRequest;
import com.talrilix.net.BusinessHttpClient;

/**
 * 意见反馈
 */

@SuppressLint("HandlerLeak")
public class FeedBackActivity extends BaseActivity {

	private Button closeButton;// 关闭按钮
	private TextView submitText;// 提交
	private TextView titleText;// 标题
	private EditText feedbackEdit;// 反馈内容
	private Button sendButton;// 发送

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		findViews();
		// clickListener is assigned by a field initializer, so it already exists when onCreate
		// calls this.
		bindClickListeners();
		initTitle();
		showSoftInput(feedbackEdit);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		// Title and submit text come from string resources; the submit text is hidden by default
		// in the layout unless made visible here.
		titleText.setText(getResString(R.string.feedback));
		submitText.setVisibility(View.VISIBLE);
		submitText.setText(getResString(R.string.submit));
		submitText.setOnClickListener(clickListener);

	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		closeButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
	}

	/**
	 * 绑定点击事件监听
	 */
	private View.OnClickListener clickListener = new FeedBackClickListener(this);

	/**
	 * 绑定控件
	 */
	private void findViews() {
		closeButton = (Button) findViewById(R.id.integral_back_text);
		submitText = (TextView) findViewById(R.id.submit_text);
		titleText = (TextView) findViewById(R.id.title_text);
		feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
		sendButton = (Button) findViewById(R.id.feedback_send);
	}

	/**
	 * 异步加载意见反馈数据提交
	 */
	final void submitFeedback() {
		// 空检验
		String content = feedbackEdit.getText().toString().trim();
		// The text was trimmed first, so whitespace-only input counts as empty: the field shows an
		// error, takes focus, and nothing is sent.
		if (content.isEmpty()) {
			feedbackEdit.setError(getResString(R.string.feedback_not_null));
			feedbackEdit.setFocusable(true);
			feedbackEdit.requestFocus();
		} else {
			preferences.getString("city_name", "");
			String appVeision;
			try {
				// A failed package lookup is logged and the version becomes an empty string, so
				// the request is still sent.
				appVeision = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				appVeision = "";
			}
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			// 手机型号
			String cellphoneType = Build.MODEL; // 手机型号
			// android版本
			String f = String.valueOf(Build.VERSION.SDK);
			String g = Build.VERSION.RELEASE;// android版本号
			// Build.VERSION.SDK and RELEASE are joined with "+", e.g. "19" and "4.4.2" give
			// "19+4.4.2".
			String cellphoneModel = f + "+" + g;

			FeedBackRequest request = new FeedBackRequest();
			request.getRequestModel().setAddress(preferences.getString("city_straddr", ""));
			request.getRequestModel().setAppVeision(appVeision);
			request.getRequestModel().setImei(imei);
			String lat = preferences.getString("lat", "");
			String lng = preferences.getString("lng", "");
			// Coordinates are stored in preferences as strings and set only when non-empty. A
			// non-numeric value would make Double.valueOf throw NumberFormatException.
			if (!lat.isEmpty()) {
				request.getRequestModel().setLat(Double.valueOf(lat));
			}
			if (!lng.isEmpty()) {
				request.getRequestModel().setLng(Double.valueOf(lng));
			}
			request.getRequestModel().setContent(content);
			request.getRequestModel().setCellphoneType(cellphoneType);
			// Phone, customer id and name come from preferences and default to "" when absent.
			request.getRequestModel().setCellphone(preferences.getString("CusPhone", ""));
			request.getRequestModel().setCustomerId(preferences.getString("CustomerId", ""));
			request.getRequestModel().setCustomerName(preferences.getString("CustomerName", ""));
			sendFeedback(request);
		}
	}

	/**
	 * 异步加载意见反馈数据
	 */

	private void sendFeedback(FeedBackRequest request) {
		showLoadingDialog();

		// This activity is passed as the request's context; handleBack uses the same object to
		// cancel it.
		BusinessHttpClient.getInstance().requestAsync(this, request, new FeedBackUploadCallback(this));
	}

	Handler handler = new FeedBackHandler(this);

	@Override
	protected boolean handleBack() {
		// Cancels requests tied to this activity so the upload callback is not left pending, then
		// finishes. Returns true, unlike the other pages here.
		BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Consumes every touch no view handled, without acting on it.
		return true;
	}

}
