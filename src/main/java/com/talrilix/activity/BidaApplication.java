/*
 * Sets up app-wide services and state when the process starts. onCreate installs the crash
 * handler, initialises xUtils, prepares the login store and the "prefs_cache" preferences, and
 * restores a saved post-order model from a cache file. It then starts JPush and the stats library
 * and registers the push alias. The preferences must be loaded before pushAliasIfNeeded runs,
 * since that method reads them. Screens reach the shared order holder, the login store and the
 * app-wide screen list through this object.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talrilix.business.model.PostOrderModel;
import com.talrilix.cache.LoginInfoStore;
import com.talrilix.cache.OrderState;
import com.talrilix.cache.ResponseCache;
import com.talrilix.core.AppManager;
import com.talrilix.util.CrashHandler;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;

import org.xutils.x;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BidaApplication extends Application {
    public static boolean debugEnabled = true;
    /**
     * Static and set only in onCreate, so getAppCacheDir returns null before the application has
     * been created.
     */
    private static File appCacheDir;
    private OrderState postOrderHolder;
    private LoginInfoStore loginInfoStore;
    private int currentState;

    public int getCurrentState() {
	return currentState;
    }

    public void setCurrentState(int currentState) {
	this.currentState = currentState;
    }

    /**
     * Filled in by onCreate from the package name and read as the saved post-order file.
     */
    public static String orderCachePath;

    boolean initialized = true;
    /**
     * Passed to configureStats; when it is true the stats library runs in debug mode.
     */
    boolean statDebug = true;

    public SharedPreferences prefs = null;

    public SharedPreferences getPrefs() {
	return prefs;
    }

    @Override
    public void onCreate() {
	CrashHandler crashHandler = CrashHandler.getInstance();
	crashHandler.init(this);

	// xUtils' HTTP client (api/*) needs the application before its first request.
	x.Ext.init(this);
	appCacheDir = this.getCacheDir();
	postOrderHolder = new OrderState();
	loginInfoStore = new LoginInfoStore();
	// Login data is kept in a file named login_Info in the app cache directory.
	loginInfoStore.setFilePath(getCacheDir() + "/login_Info");
	prefs = getSharedPreferences("prefs_cache", Context.MODE_PRIVATE);
	// commit writes the flag synchronously before startup goes on.
	prefs.edit().putBoolean("appcreated", true).commit();
	orderCachePath = String.format("/data/data/%s/cache/postOrderModel_info", getPackageName());
	// The cast needs the stored object to be a PostOrderModel or null.
	this.postOrderHolder.setPostOrder((PostOrderModel) ResponseCache.readObjectFile(orderCachePath));

	// 推送
	JPushInterface.setDebugMode(false);
	JPushInterface.init(this);
	configureStats(statDebug);
	// Runs after prefs is assigned, because it reads "IsAlias" and "CusPhone" from it.
	pushAliasIfNeeded();
	sdk.core.agent.SdkAgent.init(this);
	sdk.core.agent.SdkAgent.setDebugMode(false);
	super.onCreate();
    }

    public static File getAppCacheDir() {
	return appCacheDir;
    }

    public OrderState getPostOrderHolder() {
	return postOrderHolder;
    }

    public LoginInfoStore getLoginInfoStore() {
	return loginInfoStore;
    }

    /**
     * The session is no longer valid (the login data is already removed): tells the user and
     * offers to log in again.
     */
    public void handleTokenFail() {
	Intent intent = new Intent(this, LoginInvalidDialogActivity.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	startActivity(intent);
    }

    /**
     * Keeps the screen in the app's list, so that leaving the app finishes it.
     */
    public void addActivity(Activity activity) {
	AppManager.getInstance().add(activity);
    }

    /** Finishes every screen of the app. */
    public void exit() {
	AppManager.getInstance().exit();
    }

    private void configureStats(boolean debugEnabled) {
	// Both branches turn on automatic exception capture and instant sending; only the debug switch
	// differs.
	if (debugEnabled) {
	    StatConfig.setDebugEnable(true);
	    // 自动捕获全部类型异常并发送
	    StatConfig.setAutoExceptionCaught(true);
	    // 设置发送策略为立即发送
	    StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
	} else {
	    StatConfig.setDebugEnable(false);
	    // 自动捕获全部类型异常并发送
	    StatConfig.setAutoExceptionCaught(true);
	    // 设置发送策略为立即发送
	    StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
	}
    }

    public void pushAliasIfNeeded() {
	// An alias already marked as set ends the method. Otherwise a non-empty CusPhone that passes
	// isValidAlias is posted to aliasHandler as message 1001 with the phone number as its object.
	if (prefs.getBoolean("IsAlias", false)) {
	    Log.i("JPush", "已设置别名");
	    return;
	} else if (!TextUtils.isEmpty(prefs.getString("CusPhone", ""))) {
	    if (isValidAlias(prefs.getString("CusPhone", ""))) {

		aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, prefs.getString("CusPhone", "")));
	    } else {
		Log.i("JPush", "CusPhone格式不对");
		return;

	    }
	} else {
	    Log.i("JPush", "CusPhone空");
	    return;
	}

    }

    public static boolean isValidAlias(String alias) {
	// Matches only CJK characters in the range 一 to 龥, digits, ASCII letters, underscore and
	// hyphen. For example "13800000000" passes, while "138 0000" fails because of the space. {0,}
	// would accept an empty string, but callers check for empty first.
	Pattern p = Pattern.compile("^[一-龥0-9a-zA-Z_-]{0,}$");
	Matcher m = p.matcher(alias);
	return m.matches();
    }

    public Boolean aliasFlag;
    public Boolean pushFlag;

    /**
     * Field initializers run before onCreate, so the callback and the handler below already exist
     * when pushAliasIfNeeded posts its message.
     */
    final TagAliasCallback aliasCallback = new JPushTagAliasCallback(this);

    final Handler aliasHandler = new JPushAliasHandler(this);

}
