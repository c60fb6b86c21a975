/*
 * Share panel whose title, content, link and icon all come from the launching intent, sent by SMS,
 * to WeChat friends or to WeChat Moments. readIntentExtras must run before any share, because it
 * stores those extras in fields and builds the SMS text from them once. ShareSDK is started in
 * onCreate and stopped in onDestroy. ShareNewResultListener turns share results into messages for
 * ShareNewHandler: 1 for complete, 2 for error and 3 for cancel. Touches outside the panel close
 * it.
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

public class ShareNewActivity extends BaseActivity {
	private Button cancelButton;
	private LinearLayout rootLayout;
	private String shareUrl;
	private String shareTitle;
	private String shareContent;
	private String shareIcon;
	private String smsText;



	private Handler shareHandler = new ShareNewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_layout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		ShareSDK.initSDK(this.getApplicationContext());
		MobclickAgent.onEvent(this, "share");
		StatService.trackCustomEvent(this, "share");

		readIntentExtras();
		initViews();
	}

	private void readIntentExtras() {
		Intent intent = this.getIntent();
		// A missing extra is stored as null.
		this.shareUrl = intent.getStringExtra("share_url");
		this.shareTitle = intent.getStringExtra("share_title");
		this.shareContent = intent.getStringExtra("share_content");
		this.shareIcon = intent.getStringExtra("share_icon");
		// The text is title, colon, content, space, url. Title "A", content "B" and url "C" give
		// "A:B C", and a null content gives "A:null C".
		smsText = this.shareTitle + ":" + this.shareContent + " "
				+ this.shareUrl;
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new ShareNewClickListener(this));
		cancelButton = (Button) findViewById(R.id.btn_cancle);
		cancelButton.setOnClickListener(new ShareNewSubmitClickListener(this));

		// 67 dp in pixels, used as both the width and the height of each icon.
		int deviceWidth = DensityUtil.dip2px(getApplicationContext(), 67.0f);
		Drawable smsDrawable = this.getResources().getDrawable(
				R.drawable.tuijian_sms_pic);
		// Bounds must be set here because setCompoundDrawables draws each icon at its current
		// bounds.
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
		ShareNewMenuClickListener m = new ShareNewMenuClickListener();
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
		// With no number in the URI, the recipient is left for the user to choose, and only the
		// body is filled in.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", smsText);
		startActivity(intent);
	}

	private void shareByPlatform(int share) {
		// 1 shares to WeChat friends and 2 to Moments; other values are ignored.
		if (share == 1) {
			Platform wechat = ShareSDK.getPlatform(
					this.getApplicationContext(), Wechat.NAME);
			wechat.setPlatformActionListener(new ShareNewResultListener());
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = this.shareTitle;
			sp.text = this.shareContent;
			sp.url = this.shareUrl;
			// The icon string from the intent is passed unchanged as the image URL.
			sp.imageUrl = this.shareIcon;
			// Both branches send the same title, content, url, image and shareType and differ only
			// in the platform.
			sp.shareType = 4;
			wechat.share(sp);

		} else if (share == 2) {
			Platform wechatMoments = ShareSDK.getPlatform(
					this.getApplicationContext(), WechatMoments.NAME);
			wechatMoments
					.setPlatformActionListener(new ShareNewResultListener());
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.title = this.shareTitle;
			sp.text = this.shareContent;
			sp.url = this.shareUrl;
			sp.imageUrl = this.shareIcon;
			sp.shareType = 4;
			wechatMoments.share(sp);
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
		// Any touch that no child view consumes closes the panel.
		this.handleBack();
		return true;
	}

	class ShareNewMenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Reports the click to the tracing agent first, then branches on the view id.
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

	class ShareNewResultListener implements PlatformActionListener {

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

}
