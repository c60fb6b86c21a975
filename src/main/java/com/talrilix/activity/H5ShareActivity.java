/*
 * A share sheet that sends a title, text and link to WeChat chat, WeChat Moments or SMS. Share
 * data comes from the Intent in one of two forms. When "type" is false or missing, it is a
 * push-notification bundle whose JSON extra holds the URL and text. Otherwise the plain "title",
 * "extras" and "url" extras are used. A share image is fetched when given, and the app icon stands
 * in if none is ready at share time. ShareSDK results go to a Handler as message codes, and any
 * unhandled touch or back closes the page.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talrilix.R;
import com.talrilix.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class H5ShareActivity extends BaseActivity {

	/**
	 * Universal Image Loader's process-wide singleton.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String shareText, shareTitle, shareUrl;

	/**
	 * Sent as the share imageData; shareToPlatform falls back to the app icon while it is null.
	 */
	Bitmap shareIcon;
	private String shareImage;
	private LinearLayout rootLayout;
	private Button cancelButton;
	private TextView hintText;
	private String notificationTitle;

	class ShareMenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Reports the click to the NetworkBench instrumentation agent before dispatching.
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			case R.id.menu_wechat_line:
				// 1 and 2 select WeChat chat and WeChat Moments in shareToPlatform; SMS does not
				// use ShareSDK.
				shareToPlatform(1);
				break;
			case R.id.menu_wechat_frend_line:
				shareToPlatform(2);
				break;
			case R.id.menu_sms_line:
				sendSms();
				break;
			default:
				break;
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_layout);
		// Full width with content height, so the window is only as tall as the sheet.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Initialized here and stopped in onDestroy, so sharing works only while this activity
		// lives.
		ShareSDK.initSDK(getApplicationContext());
		MobclickAgent.onEvent(this, "shareh5");
		// Must run before loadShareImage, which reads the shareImage field set here.
		parseIntent();

		initViews();
		loadShareImage();
	}

	/*
	 * 拉取分享图片
	 */
	private void loadShareImage() {
		// Only the push path sets shareImage (from the "img" extra), so plain-extras launches skip
		// loading.
		if (shareImage != null) {
			ImageLoaderConfiguration options = ImageLoaderConfiguration.createDefault(this);
			imageLoader.init(options);
			imageLoader.loadImage(shareImage, new ShareImageLoadListener(this));
		}
	}

	/*
	 * 解析分享的参数
	 */
	private void parseIntent() {
		Intent intent = getIntent();
		// A missing "type" extra counts as false, so such launches take the push path. A null
		// Intent sets nothing.
		if (null != intent && !intent.getBooleanExtra("type", false)) {
			Bundle bundle = getIntent().getExtras();
			notificationTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			shareTitle = bundle.getString(JPushInterface.EXTRA_ALERT);
			JSONObject json;
			try {
				// Parses the push JSON. Invalid JSON throws JSONException, which is caught and
				// leaves URL, text and shareImage unset; the image is read after parsing inside
				// the same try.
				json = NBSJSONObjectInstrumentation.init(bundle.getString(JPushInterface.EXTRA_EXTRA));
				if (json.has("ActivityUrl")) {
					// The cast is unchecked: a non-string "ActivityUrl" or "extras" throws
					// ClassCastException, which the catch does not handle.
					shareUrl = (String) json.get("ActivityUrl");
				}

				if (json.has("extras")) {
					shareText = (String) json.get("extras");
				}
				shareImage = intent.getStringExtra("img");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			if (null != intent) {
				shareTitle = intent.getStringExtra("title");
				shareText = intent.getStringExtra("extras");
				shareUrl = intent.getStringExtra("url");
			}
		}
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new ShareNoopClickListener(this));
		cancelButton = (Button) findViewById(R.id.btn_cancle);
		cancelButton.setOnClickListener(new ShareBackClickListener(this));

		// 67 dp converted to pixels, e.g. 134 px at density 2.0. Bounds must be set because
		// setCompoundDrawables uses them as given, unlike the WithIntrinsicBounds variant.
		int iconSize = DensityUtil.dip2px(getApplicationContext(), 67.0F);
		Drawable smsIcon = getResources().getDrawable(R.drawable.tuijian_sms_pic);
		smsIcon.setBounds(0, 0, iconSize, iconSize);
		Drawable wechatIcon = getResources().getDrawable(R.drawable.tuijian_wechat_pic);
		wechatIcon.setBounds(0, 0, iconSize, iconSize);
		Drawable wechatMomentsIcon = getResources().getDrawable(R.drawable.tuijian_wechat_frend_pic);
		wechatMomentsIcon.setBounds(0, 0, iconSize, iconSize);

		TextView smsLine = (TextView) findViewById(R.id.menu_sms_line);
		TextView wechatLine = (TextView) findViewById(R.id.menu_wechat_line);
		TextView wechatMomentsLine = (TextView) findViewById(R.id.menu_wechat_frend_line);
		ShareMenuClickListener menuClickListener = new ShareMenuClickListener();
		smsLine.setOnClickListener(menuClickListener);
		wechatLine.setOnClickListener(menuClickListener);
		wechatMomentsLine.setOnClickListener(menuClickListener);
		smsLine.setCompoundDrawables(null, smsIcon, null, null);
		wechatLine.setCompoundDrawables(null, wechatIcon, null, null);
		wechatMomentsLine.setCompoundDrawables(null, wechatMomentsIcon, null, null);

		hintText = (TextView) findViewById(R.id.tv_text);
		hintText.setText(getResString(R.string.you_share_rose_get_fun));
	}

	/**
	 * Created during construction on the main thread; ShareActionListener posts results here.
	 */
	private Handler handler = new ShareResultHandler(this);

	/** ShareSDK 分享响应监听器 */
	class ShareActionListener implements PlatformActionListener {

		@Override
		public void onCancel(Platform arg0, int arg1) {
			// Result codes: 1 completed, 2 error, 3 cancelled.
			handler.sendEmptyMessage(3);
		}

		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			// For errors, arg2 carries the platform's action code and obj carries the Throwable.
			Message message = new Message();
			message.what = 2;
			message.arg2 = arg1;
			message.obj = arg2;
			handler.sendMessage(message);
		}

	}

	private void sendSms() {
		// "smsto:" with no number opens the SMS app with the recipient left for the user to pick.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
		// The body is text, two spaces, then the URL. A null field appears as the word "null"
		// through string concatenation.
		intent.putExtra("sms_body", shareText + "  " + shareUrl);
		startActivity(intent);
	}

	private void shareToPlatform(int type) {
		// Uses the app icon when no loaded image is set; a type other than 1 or 2 only does this
		// and shares nothing.
		if (shareIcon == null)
			shareIcon = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon);
		if (type == 1) {
			Platform weChat = ShareSDK.getPlatform(getApplicationContext(), Wechat.NAME);
			weChat.setPlatformActionListener(new ShareActionListener());
			cn.sharesdk.wechat.friends.Wechat.ShareParams shareParams = new cn.sharesdk.wechat.friends.Wechat.ShareParams();
			shareParams.title = shareTitle;
			shareParams.text = shareText;
			shareParams.imageData = shareIcon;
			shareParams.url = shareUrl;
			shareParams.shareType = 4;
			weChat.share(shareParams);
		} else if (type == 2) {
			Platform wechatMoments = ShareSDK.getPlatform(getApplicationContext(), WechatMoments.NAME);
			wechatMoments.setPlatformActionListener(new ShareActionListener());
			WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
			shareParams.title = shareTitle;
			shareParams.text = shareText;
			shareParams.imageData = shareIcon;
			shareParams.url = shareUrl;
			shareParams.shareType = 4;
			wechatMoments.share(shareParams);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		// Stopped before super.onDestroy, matching the initSDK call in onCreate.
		ShareSDK.stopSDK(getApplicationContext());
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch no view consumed closes the sheet.
		handleBack();
		return true;
	}

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

}
