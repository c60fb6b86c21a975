/*
 * Shares the user's RecommendCode. It builds two promo texts from that code, shows the stored
 * coupon count and description, and offers three share menus. The SMS menu opens the messaging app
 * with friendShareText. The two WeChat menus share shareText through ShareSDK, whose listener
 * turns cancel, complete and error into messages 3, 1 and 2 on shareHandler. reportShareResult
 * sends shareWay, shareText and CustomerId to the server. ShareSDK is initialised in onCreate and
 * stopped in onDestroy.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talrilix.R;
import com.talrilix.business.ShareCallCackRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;

public class TuiJianActivity extends BaseActivity{

	private String shareText;// 分享内容
	private String recommendCode;// 优惠码
	private String friendShareText;//朋友分享短信内容
	/**
	 * Stays -1 until a channel is picked; it is then 1 for WeChat friends, 2 for moments and 3 for
	 * SMS.
	 */
	private int shareWay = -1;

	private boolean isSharing = false;// 正在分享
	private String smsSendAction = "SMS_SEND_ACTIOIN";
	private String smsDeliveredAction = "SMS_DELIVERED_ACTION";

	private Handler shareHandler = new TuiJianHandler(this);

	private Uri smsUri = Uri.parse("content://sms/");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_tuijian_layout);
		// Must be initialised before shareByType calls getPlatform; onDestroy makes the matching
		// stopSDK call.
		ShareSDK.initSDK(getApplicationContext());
		initTitleBar();
		// The texts and recommendCode must be set before initViews, which displays the code.
		initShareText();
		initViews();
	}

	private void initShareText() {
		// With the empty default, both texts are built with a blank code.
		recommendCode = preferences.getString("RecommendCode", "");
		shareText = "乐行发券啦！使用我的优惠码 " + recommendCode + "，可在乐行APP中兑换8元优惠券。点此体验 http://wap.lexing.example";
		friendShareText = "小伙伴们，发福利啦！叫代驾时输入我的优惠码 "+recommendCode+" ，即可免费代驾10公里（38元）。快来体验吧 http://wap.lexing.example";
	}

	private void initViews() {
		TextView countText = (TextView) this.findViewById(R.id.tv_count);
		// Html.fromHtml renders the count in the given colour; the count is 0 when none is stored.
		String t = "您已获得 <font color='#ff8e27'>" + preferences.getInt("RecomendCount", 0) + "</font> 张分享优惠券";

		countText.setText(Html.fromHtml(t));

		TextView praiseText = (TextView) this.findViewById(R.id.tv_text);
		String praise = preferences.getString("_sharedDescription", "");
		praiseText.setText(praise);

		TextView codeText = (TextView) this.findViewById(R.id.tv_RecommendCode);
		codeText.setText(insertSpaces(recommendCode));
		// Converts 67dp to pixels so the icons keep the same size on any density. setBounds is
		// required because setCompoundDrawables uses each drawable's bounds as they are.
		int iconSize = DensityUtil.dip2px(getApplicationContext(), 67.0F);
		// 分享菜单
		Drawable smsPic = getResources().getDrawable(R.drawable.tuijian_sms_pic);
		smsPic.setBounds(0, 0, iconSize, iconSize);
		Drawable wxPic = getResources().getDrawable(R.drawable.tuijian_wechat_pic);
		wxPic.setBounds(0, 0, iconSize, iconSize);
		Drawable friendPic = getResources().getDrawable(R.drawable.tuijian_wechat_frend_pic);
		friendPic.setBounds(0, 0, iconSize, iconSize);

		TextView smsMenu = (TextView) this.findViewById(R.id.menu_sms_line);
		TextView wxMenu = (TextView) this.findViewById(R.id.menu_wechat_line);
		TextView friendMenu = (TextView) this.findViewById(R.id.menu_wechat_frend_line);
		ShareMenuClickListener shareMenuClickListener = new ShareMenuClickListener();
		smsMenu.setOnClickListener(shareMenuClickListener);
		wxMenu.setOnClickListener(shareMenuClickListener);
		friendMenu.setOnClickListener(shareMenuClickListener);

		smsMenu.setCompoundDrawables(null, smsPic, null, null);
		wxMenu.setCompoundDrawables(null, wxPic, null, null);
		friendMenu.setCompoundDrawables(null, friendPic, null, null);
	}

	/**
	 * Puts one space between each pair of characters. Each earlier insert shifts later characters
	 * right by one, hence the index 2*i-1. For "AB12" (len 4) inserts land at 1, 3 and 5, giving
	 * "A B 1 2". An empty or one-character code is returned unchanged.
	 */
	private String insertSpaces(String code) {
		// 在字母后面插入空格
		StringBuffer sb = new StringBuffer(code);
		int len = sb.length();
		for (int i = 1; i < len; i++) {
			sb.insert(2 * i - 1, " ");
		}
		return sb.toString();
	}

	private void sendSms() {
		// The SMS channel records shareWay 3 before handing off to the messaging app. No ShareSDK
		// listener reports back for this channel.
		shareWay = 3;
		 // An "smsto:" URI with no number lets the user pick recipients; the text goes in the
		 // "sms_body" extra.
		 Uri smsToUri = Uri.parse("smsto:");
	     Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
	     mIntent.putExtra("sms_body", friendShareText);
	     startActivity(mIntent);
	}

	/**
	 * Any type other than 1 or 2 does nothing and leaves shareWay as it was.
	 */
	private void shareByType(int type) {
		if (type == 1) { // 分享到微信好友
			shareWay = 1;
			Platform wechat = ShareSDK.getPlatform(this.getApplicationContext(), Wechat.NAME);
			wechat.setPlatformActionListener(new SharePlatformListener());
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = "代驾就找乐行!";
			sp.text = shareText;
			sp.shareType = 1;
			wechat.share(sp);
		} else if (type == 2) { // 分享到微信朋友圈
			shareWay = 2;
			Platform momentsPlatform = ShareSDK.getPlatform(this.getApplicationContext(), WechatMoments.NAME);
			momentsPlatform.setPlatformActionListener(new SharePlatformListener());
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.title = "代驾就找乐行!";
			sp.text = shareText;
			sp.shareType = 1;
			momentsPlatform.share(sp);
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Stopped before super.onDestroy, pairing with initSDK in onCreate.
		ShareSDK.stopSDK(getApplicationContext());
		super.onDestroy();
	}

	private void initTitleBar() {
		Button btnBack = (Button) this.findViewById(R.id.integral_back_text);
		TextView textSubmit = (TextView) this.findViewById(R.id.submit_text);

		TextView title = (TextView) this.findViewById(R.id.title_text);
		title.setText("分享返优惠券");
		btnBack.setOnClickListener(new TuiJianClickListener(this));
	}

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch event that reaches the activity.
		return true;
	}

	/**
	 * 上报分享结果
	 */
	final void reportShareResult() {
		// ShareType is always 1, while shareWay is whatever the last menu set, so it is -1 if no
		// menu was chosen yet.
		ShareCallCackRequest callCackRequest = new ShareCallCackRequest();
		callCackRequest.getD().setCustomerId(preferences.getString("CustomerId", ""));
		callCackRequest.getD().setShareContent(shareText);
		callCackRequest.getD().setShareType(1);
		callCackRequest.getD().setShareWay(shareWay);

		BusinessHttpClient.getInstance().requestAsync(this, callCackRequest, new TuiJianCallback(this));
	}

	class ShareMenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
			// Routes each of the three menu views, by id, to its channel; other ids fall through
			// to default and do nothing.
			switch (v.getId()) {
				case R.id.menu_sms_line:
					sendSms();
					break;
				case R.id.menu_wechat_line:
					shareByType(1);
					break;
				case R.id.menu_wechat_frend_line:
					shareByType(2);
					break;
				default:
					break;
			}
		}
	}

	class SharePlatformListener implements PlatformActionListener {

		/**
		 * The callbacks do no work themselves; they only post messages to shareHandler, which
		 * handles them.
		 */
		@Override
		public void onCancel(Platform platform, int action) {
			shareHandler.sendEmptyMessage(3);
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			shareHandler.sendEmptyMessage(1);

		}

		@Override
		public void onError(Platform platform, int action, Throwable res) {
			// Error messages carry the action in arg2 and the throwable in obj, leaving arg1 at 0.
			Message msg = new Message();
			msg.what = 2;
			msg.arg2 = action;
			msg.obj = res;
			shareHandler.sendMessage(msg);
		}
	}
}
