/*
 * Share panel that sends an invitation carrying the user's stored recommend code by SMS, to WeChat
 * friends or to WeChat Moments. Two texts are built once in onCreate from that code: one for the
 * WeChat platforms and one for SMS. ShareSDK is initialised in onCreate and stopped in onDestroy.
 * ShareResultListener turns platform results into messages for ShareHandler: 1 for complete, 2 for
 * error with its code and throwable, and 3 for cancel. Touches outside the panel close it.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talrilix.R;
import com.talrilix.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareActivity extends BaseActivity {

	private Button cancelButton;
	private LinearLayout rootLayout;
	private String shareText, inviteText;
	private String recommendCode;

	/**
	 * Receives the result messages posted by ShareResultListener; what it does with them is
	 * defined in ShareHandler.
	 */
	private Handler shareHandler = new ShareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_layout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Initialised with the application context before any platform lookup in shareByPlatform;
		// onDestroy stops it with the same context.
		ShareSDK.initSDK(this.getApplicationContext());
		// Both analytics services record a "share" event each time the panel opens.
		MobclickAgent.onEvent(this, "share");
		StatService.trackCustomEvent(this, "share");

		buildShareTexts();
		initViews();
	}

	private void buildShareTexts() {
		// Empty when no code is stored, and both texts then contain an empty code.
		recommendCode = preferences.getString("RecommendCode","");
		// shareText is sent to the WeChat platforms, and inviteText goes into the SMS body.
		shareText = "安途发券啦！使用我的优惠码 " + recommendCode + "，可在安途APP中兑换8元优惠券。点此体验 http://wap.antu.example";
		inviteText = "小伙伴们，发福利啦！叫代驾时输入我的优惠码 "
				+ recommendCode
				+ " ，即可免费代驾10公里（38元）。快来体验吧 http://wap.antu.example";
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new ShareClickListener(this));
		cancelButton = (Button) findViewById(R.id.btn_cancle);
		cancelButton.setOnClickListener(new ShareSubmitClickListener(this));

		// 67 dp converted to pixels, used as both the width and the height of each icon despite
		// the variable name.
		int deviceWidth = DensityUtil.dip2px(getApplicationContext(), 67.0f);
		Drawable smsDrawable = this.getResources().getDrawable(
				R.drawable.tuijian_sms_pic);
		// setCompoundDrawables draws a drawable at its current bounds, so each icon needs its
		// square bounds set before that call.
		smsDrawable.setBounds(0, 0, deviceWidth, deviceWidth);
		Drawable wechatDrawable = this.getResources().getDrawable(
				R.drawable.tuijian_wechat_pic);
		wechatDrawable.setBounds(0, 0, deviceWidth, deviceWidth);
		Drawable wechatFriendDrawable = this.getResources().getDrawable(
				R.drawable.tuijian_wechat_frend_pic);
		wechatFriendDrawable.setBounds(0, 0, deviceWidth, deviceWidth);

		// 短信分享
		TextView smsMenuLineText = (TextView) findViewById(R.id.menu_sms_line);
		// 微信分享
		TextView WeChatMenuLineText = (TextView) findViewById(R.id.menu_wechat_line);
		// 朋友圈分享
		TextView WeChatFrendMenuLineText = (TextView) findViewById(R.id.menu_wechat_frend_line);

		// One listener serves all three entries and branches on the view id.
		ShareMenuClickListener m = new ShareMenuClickListener();
		smsMenuLineText.setOnClickListener(m);
		WeChatMenuLineText.setOnClickListener(m);
		WeChatFrendMenuLineText.setOnClickListener(m);

		smsMenuLineText.setCompoundDrawables(null, smsDrawable, null, null);
		WeChatMenuLineText.setCompoundDrawables(null, wechatDrawable, null,
				null);
		WeChatFrendMenuLineText.setCompoundDrawables(null, wechatFriendDrawable,
				null, null);
	}

	private void sendSms() {
		// An smsto: URI with no number opens a messaging activity with the body filled in and the
		// recipient left empty.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", inviteText);
		startActivity(intent);
	}

	private void shareByPlatform(int share) {
		// 1 shares to WeChat friends and 2 to Moments; any other value does nothing.
		if(share == 1) {
			Platform wechat = ShareSDK.getPlatform(this.getApplicationContext(), Wechat.NAME);
			wechat.setPlatformActionListener(new ShareResultListener());
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = "代驾就找安途!";
			sp.text = shareText;
			// Both branches send the same title, text and shareType and differ only in the
			// platform.
			sp.shareType = 1;
			wechat.share(sp);
			
		}else if(share == 2){
			Platform wechatMoments = ShareSDK.getPlatform(this.getApplicationContext(), WechatMoments.NAME); 
			wechatMoments.setPlatformActionListener(new ShareResultListener());
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams(); 
			sp.title = "代驾就找安途!";
			sp.text = shareText;
			sp.shareType = 1;
			wechatMoments.share(sp);
		}
	}

	class ShareMenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			switch (view.getId()) {
			case R.id.menu_wechat_line: {
				shareByPlatform(1);
				break;
			}
			case R.id.menu_wechat_frend_line: {
				shareByPlatform(2);
				break;
			}
			case R.id.menu_sms_line: {
				sendSms();
				break;
			}
			}
		}
	}

	// 执行分享回调


	class ShareResultListener implements PlatformActionListener {

		@Override
		public void onCancel(Platform platform, int arg1) {
			// A cancelled share becomes message 3, and a completed one becomes message 1.
			shareHandler.sendEmptyMessage(3);
		}

		@Override
		public void onComplete(Platform platform, int arg1,
				HashMap<String, Object> arg2) {
			shareHandler.sendEmptyMessage(1);

		}

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			// Message 2 carries the platform's action code in arg2 and the throwable in obj; arg1
			// stays 0.
			Message msg = new Message();
			msg.what = 2;
			msg.arg2 = arg1;
			msg.obj = arg2;
			shareHandler.sendMessage(msg);
		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Stopped before super.onDestroy, to pair with initSDK in onCreate.
		ShareSDK.stopSDK(this.getApplicationContext());
		super.onDestroy();
	}

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the panel, so a tap outside the menu
		// dismisses it.
		this.handleBack();
		return true;
	}
}
