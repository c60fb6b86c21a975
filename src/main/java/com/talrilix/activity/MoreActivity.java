/*
 * Builds the "more" screen, a list of rows that lead to other parts of the app. The rows open help
 * or business web pages, the store details page, a call dialog, feedback, saved addresses, an
 * update check or an exit confirmation. onCreate binds the views and shows the version name, then
 * attaches listeners, then sets the title; setClickListeners needs bindViews to have run first.
 * One MoreClickListener instance serves all eight rows by switching on the view id. The back
 * button, the update reply and the dialogs use separate helper classes that receive this activity.
 */
package com.talrilix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CheckupRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.SystemUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 更多界面
 *
 * */
public class MoreActivity extends BaseActivity {

    private TextView titleView;

    private LinearLayout helpLayout;         //帮助中心布局

    private LinearLayout favourableLayout;            //好评布局

    private LinearLayout callLayout;            //拨打客服电话布局

    private LinearLayout problemBackLayout;            //问题反馈布局

    private LinearLayout businessLayout;            //代驾员入驻布局

    private LinearLayout updateLayout;            //版本更新布局

    private LinearLayout addressLayout;            //常用地址布局

    private Button backButton;            //返回按钮

    private LinearLayout exitLayout;           //退出按钮布局

    private TextView versionText;          //当前版本号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_layout);

        // 初始化视图组件
        bindViews();

        // 设置事件监听
        setClickListeners();

        //设置标题
        setupTitle();

    }

    /**
     * 初始化视图组件
     */
    private void bindViews() {
        helpLayout = (LinearLayout) findViewById(R.id.layout_help);
        favourableLayout = (LinearLayout) findViewById(R.id.layout_favourable);
        callLayout = (LinearLayout) findViewById(R.id.layout_call);
        problemBackLayout = (LinearLayout) findViewById(R.id.layout_problem_back);
        updateLayout = (LinearLayout) findViewById(R.id.layout_update);
        businessLayout = (LinearLayout) findViewById(R.id.layout_business);
        addressLayout = (LinearLayout) findViewById(R.id.layout_address);
        backButton = (Button) findViewById(R.id.integral_back_text);
        titleView = (TextView) findViewById(R.id.title_text);
        exitLayout = (LinearLayout) findViewById(R.id.btn_exit);
        versionText = (TextView) findViewById(R.id.text_version_code);
        // If SystemUtil returns null, the layout's default version text stays.
        String versionName = new SystemUtil(MoreActivity.this).getVersionName();
        if (versionName != null) {
            // The version name is shown after a fixed label.
            versionText.setText("示例客户端" + versionName);
        }
    }

    /**
     * 设置标题
     */
    private void setupTitle() {
        titleView.setText(getResString(R.string.more));
    }

    /**
     * 监听设置
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new MoreBackClickListener(MoreActivity.this));
        // One shared listener handles all eight rows; the back button has its own.
        MoreClickListener moreClick = new MoreClickListener();
        helpLayout.setOnClickListener(moreClick);
        favourableLayout.setOnClickListener(moreClick);
        updateLayout.setOnClickListener(moreClick);
        callLayout.setOnClickListener(moreClick);
        problemBackLayout.setOnClickListener(moreClick);
        businessLayout.setOnClickListener(moreClick);
        addressLayout.setOnClickListener(moreClick);
        exitLayout.setOnClickListener(moreClick);
    }

    Runnable pendingTask = new MoreUpdateCheckTask(this);

    /**
     * 更新方法
     */
    private void checkForUpdate() {
        CheckupRequest request = new CheckupRequest();
        // The value "2" is sent unchanged with the check-up request, and the reply is handled
        // asynchronously by MoreRetryListener.
        request.getRequestModel().setParamValue("2");
        BusinessHttpClient.getInstance().requestAsync(this, request, new MoreRetryListener(this));
    }

    /**
     * 获得当前应用的版本号
     */
    final int getVersionCode() {
        // Looks up this app's own package and returns 0 when the lookup fails.
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same lookup as getVersionCode but returns versionName, or an empty string on failure; the
     * business page URL uses it.
     */
    public String getVersionName() {
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机自带的事件
     */
    @Override
    protected boolean handleBack() {
        finish();
        return true;
    }

    /**
     * 事件监听
     *
     */
    class MoreClickListener implements View.OnClickListener {
        final MoreActivity activity = MoreActivity.this;

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.layout_help:
                    Intent intenthelp = new Intent(MoreActivity.this, H5Activity.class);
                    // The URL is read from preferences under callProtocolUrl; a missing key sends
                    // an empty URL to H5Activity.
                    intenthelp.putExtra("url", preferences.getString("callProtocolUrl", ""));
                    startActivity(intenthelp);
                    break;
                case R.id.layout_favourable:
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showToast(getResString(R.string.not_install));
                    }
                    break;
                case R.id.layout_call:
                    // The task is built with this listener; its dialog shows the title, the call
                    // and cancel texts, and the service number from resources.
                    CallServiceTask callServiceTask = new CallServiceTask(this);
                    callServiceTask.showDialogWithTexts(MoreActivity.this,
                            true, getResString(R.string.call_title),
                            getResString(R.string.call),
                            getResString(R.string.cancel),
                            MoreActivity.this.getResources()
                                    .getString(R.string.customer_service_number));
                    break;
                case R.id.layout_problem_back:
                    Intent intent = new Intent(MoreActivity.this, RequestBackActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_business:
                    Intent intentBusiness = new Intent(MoreActivity.this, H5Activity.class);
                    // With businessUrl B and version name V the URL is B?version=V; a missing key
                    // gives just ?version=V.
                    intentBusiness.putExtra("url", preferences.getString("businessUrl", "") + "?version=" + getVersionName());
                    startActivity(intentBusiness);
                    break;
                case R.id.layout_update:
                    // Only sends the request; the outcome arrives later through MoreRetryListener.
                    checkForUpdate();
                    break;
                case R.id.layout_address:
                    Intent intentAddress = new Intent(MoreActivity.this, UserAddressActivity.class);
                    startActivity(intentAddress);
                    break;
                case R.id.btn_exit:
                    // Exit goes through a confirmation dialog owned by ClearCacheTask.
                    ClearCacheTask clearTask = new ClearCacheTask(this);
                    clearTask.showDialog(MoreActivity.this, true, getResString(R.string.sure_exit));
                    break;
            }
        }
    }

}
