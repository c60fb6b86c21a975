/*
 * Second login step. It shows the phone number passed in the "Phone" extra, lets the user request
 * an SMS code again, and submits the phone number with the typed four-character code as a
 * CheckCodeRequest that also carries the app version. onCreate reads the extra first and looks up
 * the views before attaching listeners, then posts ResendClickRunnable to the get-code button.
 * Each request is preceded by a network check, and replies arrive asynchronously at LoginCallback
 * or CheckCodeUiCallback, each constructed with this activity.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CheckCodeRequest;
import com.talrilix.business.UpPhoneRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.widget.GetValidateCodeButton;

public class UserLoginCheckActivity extends BaseActivity {
    /**
     * 标题文字
     */
    private TextView titleText;
    /**
     * 返回按钮
     */
    private Button backButton;
    /**
     * 短信验证码输入框
     */
    EditText codeEditText;
    /**
     * 提示语内容
     */
    private TextView tipsText;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * Set from the "Phone" intent extra in onCreate; it is null if the extra is absent.
     */
    String phone;
    /**
     * 重发
     */
    GetValidateCodeButton getCodeButton;

    Runnable resendTask = new CheckCodeRunnable(this);

    // 监听输入的短信验证码事件
    class CodeInputWatcher implements TextWatcher {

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
            String smsCodeInput = codeEditText.getText().toString();
            // Here only clickability and background change. The code counts as complete at exactly
            // four characters after trimming: "1234" enables submit, while "12345" and "123"
            // disable it.
            if (smsCodeInput.trim().length() == 4) {
                submitButton.setClickable(true);
                submitButton
                        .setBackgroundResource(R.drawable.button_post_selector);
            } else {
                submitButton.setClickable(false);
                submitButton
                        .setBackgroundResource(R.drawable.btn_unenable_shape);
            }
        }
    }

    Runnable countdownTask = new CheckCodeResultRunnable(this);

    Runnable timeoutTask = new CheckCodeSuccessRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_check_layout);
        // Must run first, because initTipsAndTitle appends phone to the tip text.
        readPhoneFromIntent();
        initViews();
        // initViews has to precede this step, since these listeners attach to buttons that it
        // looks up.
        initListeners();
        initTipsAndTitle();
        // post puts the runnable on the UI thread's message queue, so it runs after onCreate
        // returns rather than inline.
        getCodeButton.post(new ResendClickRunnable(this));
    }
    
    private void readPhoneFromIntent ()
    {
    	Intent intent = getIntent();
        phone = intent.getStringExtra("Phone");
    }
    
    private void initViews ()
    {
    	tipsText = (TextView) findViewById(R.id.tv_tips);
        codeEditText = (EditText) findViewById(R.id.checkdialog_input_code);
        submitButton = (Button) findViewById(R.id.btn_post);
        getCodeButton = (GetValidateCodeButton) findViewById(R.id.checkdialog_btn_code);
        showSoftInput(codeEditText);
        codeEditText.addTextChangedListener(new CodeInputWatcher());
    }
    
    private void initTipsAndTitle ()
    {
    	// The number is appended directly after the send_phone string, with no separator added.
    	tipsText.setText(getResString(R.string.send_phone) + phone);

        backButton = (Button) findViewById(R.id.integral_back_text);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getResString(R.string.verify_phone));
        backButton.setOnClickListener(new LoginCheckClickListener(this));
    }
    
    private void initListeners ()
    {
    	//登录事件监听
        submitButton.setOnClickListener(new LoginClickListener(this));
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    final void submitCode (String phone,String code)
    { // 判断是否连接网
        // Offline, only a toast is shown; the loading dialog is never opened on that path.
        if (BusinessHttpClient.isNetworkConnected(this)) {
        	showLoadingDialog();
            //进行登录接口的调用
            //得到版本号
            String versionName = "";
            // If the package lookup fails, the version sent is an empty string and the request
            // still goes out.
            try {
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            CheckCodeRequest request = new CheckCodeRequest();

            request.getRequestModel().setCellphone(phone);

            // The request carries the phone, a from value of 2, send type 3, the code and the
            // version; LoginCallback receives the reply.
            request.getRequestModel().setFrom(2);
            request.getRequestModel().setSendType(3);
            request.getRequestModel().setVerifyCode(code);
            request.getRequestModel().setVersion(versionName);
            BusinessHttpClient.getInstance().requestAsync(this,request,new LoginCallback(this));
        } else {
            showToast(getResources().getString(R.string.network_unusefull));
        }
    }

    void sendCode (String phone)
    { // 判断是否连接网络
        // Matches UserLoginActivity.sendSmsCode, the same UpPhoneRequest with send type 3, except
        // that replies go to CheckCodeUiCallback; offline, a confirm dialog is shown instead.
        if (BusinessHttpClient.isNetworkConnected(this)) {
        	UpPhoneRequest request = new UpPhoneRequest();
			request.getRequestModel().setCellphone(phone);

			request.getRequestModel().setSendType(3);
			BusinessHttpClient.getInstance().requestAsync(this,request,new CheckCodeUiCallback(this));
        } else {
            new LoginEmptyCallback(this).showConfirmDialog(
                    this,getResources().getString(R.string.network_unusefull));
        }
    }

    @Override
    protected boolean handleBack() {
    	// Requests tagged with this activity are cancelled before the activity finishes.
    	BusinessHttpClient.getInstance().cancelRequests(this);
    	finish();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows every touch that no view consumed.
        return true;
    }
}
