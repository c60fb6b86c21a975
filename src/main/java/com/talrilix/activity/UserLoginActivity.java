/*
 * Phone-number login screen. The user enters a phone number, a four-character SMS code and an
 * optional recommender code, which can also be filled from an activity result, and submits them
 * through UserApi.login. onCreate looks up the views, attaches text watchers that keep the
 * get-code and submit buttons active only for valid input, registers a receiver for SMS-sent
 * results and fires an uplink request. Replies arrive asynchronously through callback objects that
 * are each constructed with this activity. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrilix.R;
import com.talrilix.api.AppApi;
import com.talrilix.api.UserApi;
import com.talrilix.business.GetUserAddrRequest;
import com.talrilix.business.UpPhoneRequest;
import com.talrilix.business.UplinkRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.StringUtil;
import com.talrilix.widget.GetValidateCodeButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录
 */
public class UserLoginActivity extends BaseActivity {

    /**
     * 标题文字
     */
    private TextView titleText;
    /**
     * 返回按钮
     */
    private Button backButton;
    private TextView submitText;
    /**
     * 登录手机号
     */
    EditText phoneEditText;
    /**
     * 输入验证码
     */
    EditText codeEditText;

    /**
     * 登录推荐人码
     */
    private EditText recommendEditText;
    /**
     * 获取验证码的Button
     */
    GetValidateCodeButton getCodeButton;
    /**
     * Enabled, clickable and given the active background only while the phone number is valid and
     * the code is four characters; LoginInputWatcher keeps this state.
     */
    private Button submitButton;
    /**
     * 短信提示文字
     */
    TextView smsTipText;
    /**
     * 代驾协议
     */
    private TextView protocolText;
    /**
     * 扫一扫
     */
    private ImageView qrCodeImage;
    /**
     * 重发验证码的间隔时间
     */
    private long resendIntervalMillis = 30 * 1000;
    /**
     * Wall-clock time of the last SMS that MySMSReceiver saw reported as RESULT_OK; it stays at
     * the long default of 0 until then.
     */
    private long sentTimeMillis;
    /**
     * Registered in onCreate for sentSmsAction broadcasts and unregistered in onDestroy; the two
     * calls must stay paired, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private MySMSReceiver smsReceiver;
    /**
     * Action the receiver filters on; a send result reaches MySMSReceiver only if the SMS was sent
     * with a PendingIntent carrying this same action.
     */
    String sentSmsAction = "SENT_SMS_ACTION";

    /**
     * Constructed along with the activity on the main thread, so it is bound to the UI thread's
     * looper.
     */
    private Handler handler = new Handler();
    String pendingPhone = "";
    String smsSenderNumber = "1069000000001";
    String smsSenderNumberAlt = "1069000000002";
    String smsSenderNumberBackup = "1069000000002";
    Runnable resetButtonTask = new RegisterSuccessRunnable(this);
    Runnable countdownTask = new LoadOperatorRunnable(this);
    Runnable timeoutTask = new LoadUserAddrRunnable(this);

    /**
     * 发送上行请求
     */
    private void requestUplinkInfo(){
        UplinkRequest request = new UplinkRequest();

        request.getRequestModel().setParamValue("0");
        // Asynchronous: the reply arrives later through ShowLoginUiCallback, which is given this
        // activity.
        BusinessHttpClient.getInstance().requestAsync(this, request, new ShowLoginUiCallback(this));
    }

    /**
     * 发送短信服务接收器
     */
    public class MySMSReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultCode returns the result that the SMS framework set on the sent-intent
            // broadcast.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    Toast.makeText(UserLoginActivity.this,
                            getResString(R.string.note_success),
                            Toast.LENGTH_SHORT).show();
                    // Only a successful send stamps the time; a failed send leaves the previous
                    // value in place.
                    sentTimeMillis = System.currentTimeMillis();
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    // A generic failure opens a dialog with the note_lose text. Other SmsManager
                    // error codes, such as no service or radio off, fall to the default branch and
                    // give no feedback.
                    new SmsReceiverDialogCallback(this).showDialog(UserLoginActivity.this,
                            true, getResString(R.string.note_lose));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps a plain click listener as a ClickableSpan so that a range of text can act as a link;
     * the TextView must use LinkMovementMethod for the span to receive taps.
     */
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        ClickableLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
        	NBSEventTrace.onClickEvent(v);
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base class sets the link colour and an underline; the two lines below keep the
            // colour and turn the underline off.
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);// 设置ClickableSpan的字体颜色
            ds.setUnderlineText(false); // 设置ClickableSpan的文字无下划线
        }
    }

    /**
     * Builds the "没收到验证码？用短信登录" tip in which only the trailing part is green and clickable;
     * tapping it runs SmsLoginClickListener with this activity.
     */
    private SpannableString buildSmsLinkText ()
    {
    	SmsLoginClickListener clickListener = new SmsLoginClickListener(this);
    	
    	String textContent = "没收到验证码？用短信登录";
    	SpannableString tipText = new SpannableString(textContent);
    	//setSpan的起始点包括在内，结束时不包括在内
    	int smsLinkTextStartIdx = 7;
    	int smsLinkTextEndIdx = tipText.length();
    	tipText.setSpan(new ClickableLinkSpan(clickListener),smsLinkTextStartIdx, smsLinkTextEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	tipText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_protocol_color)),smsLinkTextStartIdx, smsLinkTextEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	return tipText;
    }
    
    /**
     * Builds the agreement notice in which only the bracketed title is green and opens
     * ProtocolClickListener.
     */
    private SpannableString buildProtocolText ()
    {
    	ProtocolClickListener clickListener = new ProtocolClickListener(this);
    	
    	String textContent = "登录即表示同意畅途行《代驾协议》";
    	SpannableString tipText = new SpannableString(textContent);
    	//setSpan的起始点包括在内，结束时不包括在内
    	int smsLinkTextStartIdx = 10;
    	int smsLinkTextEndIdx = tipText.length();
    	tipText.setSpan(new ClickableLinkSpan(clickListener),smsLinkTextStartIdx, smsLinkTextEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	tipText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_protocol_color)),smsLinkTextStartIdx, smsLinkTextEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    	return tipText;
    }

    /**
     * One class serves both the phone field and the code field, and the editText argument tells
     * which field fired. Phone formatting and the get-code button state change only on phone
     * edits, while the submit state is recomputed on every edit of either field.
     */
    class LoginInputWatcher implements TextWatcher {
        private EditText editText;

        public LoginInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The phone text is read before any reformatting; the checks below strip spaces first,
            // so they see the same digits either way.
            String phoneInput = phoneEditText.getText().toString();
            if (editText == phoneEditText) {
                // setText makes this watcher run again. Because setText is called only when
                // formatting changes the length, a number that is already formatted is not set a
                // second time.
                if (phoneInput.length() != StringUtil.formatPhone(phoneInput)
                        .length()) {
                    editText.setText(StringUtil.formatPhone(phoneInput));
                    // 设置EditText光标位置 为文本末端
                    editText.setSelection(editText.getText().toString().length());
                }
                // The get-code button becomes clickable and active-looking only when
                // StringUtil.isPhoneNumber accepts the number with its spaces removed.
                if (StringUtil.isPhoneNumber(phoneInput.replaceAll(" ", ""))) {
                    getCodeButton.setClickable(true);
                    getCodeButton
                            .setBackgroundResource(R.drawable.button_post_selector);

                } else {
                    getCodeButton.setClickable(false);
                    getCodeButton
                            .setBackgroundResource(R.drawable.btn_unenable_shape);
                }

            }
            String smsCodeInput = codeEditText.getText().toString();
            // Submit needs a valid phone number and a code of exactly four characters after
            // trimming. For example, " 1234 " trims to 4 characters and passes, while "123" does
            // not.
            if (StringUtil.isPhoneNumber(phoneInput.replaceAll(" ", ""))
                    && smsCodeInput.trim().length() == 4) {
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                submitButton
                        .setBackgroundResource(R.drawable.button_post_selector);
            } else {
                submitButton.setEnabled(false);
                submitButton.setClickable(false);
                submitButton
                        .setBackgroundResource(R.drawable.btn_unenable_shape);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_login_layout);

        // Views must be looked up before any listeners are attached, so initInputViews has to run
        // before setSubmitListeners, which uses getCodeButton and submitButton.
        initInputViews();
        setSubmitListeners();
        initTitleBar();
        smsReceiver = new MySMSReceiver();
        registerReceiver(smsReceiver, new IntentFilter(sentSmsAction));
        // Fired once per creation; the reply comes back asynchronously.
        requestUplinkInfo();
        //友盟的数据统计
        MobclickAgent.onEvent(this,"loginpage");
        StatService.trackCustomEvent(this, "login_appear");
    }
    
    private void initInputViews ()
    {
    	phoneEditText = (EditText) findViewById(R.id.checkdialog_input_phone);
        getCodeButton = (GetValidateCodeButton) findViewById(R.id.checkdialog_btn_code);
        codeEditText = (EditText) findViewById(R.id.checkdialog_input_code);
        recommendEditText = (EditText) findViewById(R.id.checkdialog_input_recommend);
        submitButton = (Button) findViewById(R.id.btn_post);
        showSoftInput(phoneEditText);

        smsTipText = (TextView) findViewById(R.id.smstext);
        smsTipText.setText(buildSmsLinkText());
        smsTipText.setMovementMethod(LinkMovementMethod.getInstance());

        protocolText = (TextView) findViewById(R.id.protocoltext);
        protocolText.setText(buildProtocolText());
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        
        //手机号码输入框的监听事件
        phoneEditText.addTextChangedListener(new LoginInputWatcher(phoneEditText));
        // The code field gets its own watcher keyed to itself, so code edits re-evaluate only the
        // submit button.
        codeEditText.addTextChangedListener(new LoginInputWatcher(codeEditText));
        qrCodeImage = (ImageView) findViewById(R.id.img_erwei_code);
        //扫一扫点击事件
        qrCodeImage.setOnClickListener(new ScanQrClickListener(this));
        
    }
    
    /**
     * Reads versionName from this package's PackageInfo and returns an empty string if the package
     * lookup throws NameNotFoundException.
     */
    public String getAppVersion ()
    {
    	String versionName ="";
    	try 
		{
    		PackageManager packageManager = getPackageManager();
    		PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(),0);
    		versionName = packageInfo.versionName;
		} 
    	catch (NameNotFoundException e) {
		    e.printStackTrace();		
		}
		return versionName;
    }
    
    private void initTitleBar ()
    {
    	//标题栏部分
        backButton = (Button) findViewById(R.id.integral_back_text);
        submitText = (TextView) findViewById(R.id.submit_text);
        titleText = (TextView) findViewById(R.id.title_text);

        titleText.setText(getResString(R.string.login));
        // 返回按钮点击事件
        backButton.setOnClickListener(new LoginButtonClickListener(this));
    }
    
    private void setSubmitListeners ()
    {
    	getCodeButton.setOnClickListener(new SubmitClickListener(this));
        submitButton.setOnClickListener(new LoginModeClickListener(this));
    }

    final void submitLogin ()
    {
        // Removes the spaces that the phone formatter inserted, so "123 4567 8901" is sent as
        // "12345678901"; the code and the recommender code are only trimmed.
        String phone = phoneEditText.getText().toString().replaceAll(" ", "");
        String tuiId = recommendEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        // The loading dialog appears before the asynchronous call; LoginResponseCallback,
        // constructed with this activity, receives the result.
        showLoadingDialog();
        UserApi api = new UserApi ();
    	api.login(this, preferences, phone, code, tuiId,new LoginResponseCallback(this));
    }

    final void fetchAppConfig ()
    {
    	AppApi api = new AppApi ();
    	api.uploadBlackBox(this,preferences);
    }

    void sendSmsCode (String phone)
    {
    	// Without a network connection, only a confirm dialog is shown and no request is sent.
    	if (!BusinessHttpClient.isNetworkConnected(this)) {
    		new LoginSceneDialogCallback(this)
    		.showConfirmDialog(
    				this,getResources().getString(R.string.network_unusefull));
    	} else {
    		UpPhoneRequest request = new UpPhoneRequest();
			request.getRequestModel().setCellphone(phone);

			// Send type 3 is the same value that UserLoginCheckActivity uses for its code
			// requests; the reply goes to SendCodeCallback.
			request.getRequestModel().setSendType(3);
			BusinessHttpClient.getInstance().requestAsync(
					this,request,new SendCodeCallback(this));
    	}
    }

    /**
     * 返回按钮监听事件
     */
    @Override
    protected boolean handleBack() {
    	// Outstanding requests tagged with this activity are cancelled before the activity
    	// finishes.
    	BusinessHttpClient.getInstance().cancelRequests(this);
        this.finish();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every touch that no view consumed, so the activity swallows those
        // events instead of passing them on to default handling.
        return true;
    }

    /**
     * 获取运营商名称，区分中国移动、联通、电信
     *
     * @return 运营商名称
     */
    public String getOperatorName() {
        TelephonyManager iPhoneManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = getResString(R.string.unknown);
        // 获取当前插入的SIM卡的IMSI
        String imsi = iPhoneManager.getSubscriberId();
        // A null or empty IMSI gives the unknown string. A prefix that matches none of the
        // branches also keeps the initial unknown value.
        if (org.apache.commons.lang.StringUtils.isEmpty(imsi)) {
            operator = getResString(R.string.unknown);
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")
                || imsi.startsWith("46007")) {
            operator = getResString(R.string.yidong);
        } else if (imsi.startsWith("46001")) {
            operator = getResString(R.string.liantong);
        } else if (imsi.startsWith("46003")) {
            operator = getResString(R.string.dianxin);
        }

        return operator;
    }

    /**
     * 生成随机6个数字
     *
     * @return 随机数字串
     */
    public String randomDigits() {
        // Math.random() renders as "0." followed by digits, so substring(2, 8) takes the six
        // characters after the decimal point; for example, 0.7350412981 gives "735041".
        return String.valueOf(Math.random()).substring(2, 8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    /**
     * 读取用户常用地址信息
     */
    final void loadUserAddress ()
    {
		GetUserAddrRequest request = new GetUserAddrRequest();
		// CustomerId falls back to an empty string if it was never stored; the reply goes to
		// LoginUiCallback.
		request.getD().setCustomerId(preferences.getString("CustomerId",""));
		BusinessHttpClient.getInstance().requestAsync(
				this,request,new LoginUiCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled, and a null Intent is skipped; the
        // "codedContent" extra then replaces the recommender field's text.
        if(requestCode == 0&&resultCode==RESULT_OK){
            if(data!=null) {
                String qrCodeContent = data.getStringExtra("codedContent");
                recommendEditText.setText(qrCodeContent);
            }
        }
    }
}
