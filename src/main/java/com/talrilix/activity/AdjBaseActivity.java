/*
 * Base for the app's pages: onCreate registers the page with the application object, locks it to
 * portrait, takes the order holder and preferences from the application, sets up the global image
 * loader if needed and creates a loading dialog. Subclasses rely on prefs, appConfig,
 * displayOptions and loadingDialog, which are only set once super.onCreate has run. onResume and
 * onPause forward each lifecycle step to MobclickAgent and JPushInterface.
 */
package com.talrilix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;

import cn.jpush.android.api.JPushInterface;

import com.talrilix.cache.OrderState;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 基础页面，执行页面的基础初始化，包括共享数据、图片加载配置、加载对话框等
 *
 */
public class AdjBaseActivity extends SwipeBackActivity {

	public SharedPreferences prefs = null;	// 用于接收配置文件信息

	protected ImageLoader imageLoader = ImageLoader.getInstance();		// 图片加载器
	public OrderState appConfig;
	protected DisplayImageOptions displayOptions;				// 图片显示配置信息
	protected Dialog loadingDialog; 		// 进度对话框
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		((BidaApplication) getApplicationContext()).addActivity(this);
		
		// 锁定页面为纵屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// 获取共享内存信息
		appConfig = ((BidaApplication) getApplicationContext()).getPostOrderHolder();
		// Read from the application object, which the cast assumes is a BidaApplication.
		prefs = ((BidaApplication) getApplicationContext()).getPrefs();
		// The loader is a process-wide singleton, so only the first page to get here configures
		// it, with the library defaults.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration imageloader = ImageLoaderConfiguration.createDefault(this);
			imageLoader.init(imageloader);
		}
		// 获取图片缓存配置信息
		displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(false).build();
		
		// 加载动画初始化
		loadingDialog = LoadingDialog.createLoadingDialog(this);
	}

	/**
	 * 检查是否登录，未登录就跳转到登录页面
	 */
	public boolean redirectToLoginIfNeeded() {
        //手机号未登陆时重定向至登录界面
		if (prefs.getString("CusPhone", null) == null) {
			// A missing CusPhone preference counts as logged out; the login page opens for result
			// with request code 4001, and true tells the caller a redirect was made.
			Intent intent = new Intent(this, UserLoginActivity.class);
	        startActivityForResult(intent, 4001);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	
	protected void showLoading() {
		// Both guards check isShowing, so repeated calls never show the dialog twice or cancel one
		// that is not up.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	public void hideLoading() {
		if (loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}
	
	/**
	 * Shows msg in a one-button dialog whose buttons do nothing else. A dialog on a finishing
	 * activity has no window to attach to, so the message is dropped instead.
	 */
	public void showMessage(final String msg) {
		if (!this.isFinishing()) {
			new AbstractConfirmDialog() {
				@Override
				public void onConfirm() {
				}

				@Override
				public void onCancel() {
				}
			}.showConfirmDialog(this, msg);
		}
	}

	@Override
	protected void onResume() {
		// Each page reports every resume and pause to both SDKs.
		super.onResume();
		// 友盟公用统计代码
		MobclickAgent.onResume(this);
		// JPush服务代码
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟公用统计代码
		MobclickAgent.onPause(this);
		// JPush服务代码
		JPushInterface.onPause(this);
	}

}
