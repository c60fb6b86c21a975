/*
 * Reads facts about the installed app and the device through the Context given at construction.
 * The two version getters share one PackageManager lookup of this app's own package. When that
 * lookup fails they fall back to 0 and null. The other getters ask a system service, Build or the
 * manifest again on every call, so nothing is cached between calls.
 */
package com.talrilix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Facts about the installed app and the device that requests carry.
 */
public class SystemUtil {
    private final Context context;

    public SystemUtil(Context context) {
        this.context = context;
    }

    /**
     * Looks up this app's own package with no extra flags. When the package manager reports the
     * name as unknown, it returns null instead of throwing, and the version getters turn that null
     * into their defaults.
     */
    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // 0 stands for an unknown version code.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public String getDeviceId2() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /** "WIFI", "MOBILE" and so on, or "" without a connection. */
    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that becomes the empty
        // string.
        return info == null ? "" : info.getTypeName();
    }

    public String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** A meta-data value of the application's manifest entry, or def when it has none. */
    public String getMetaData(String key, String def) {
        try {
            // GET_META_DATA is needed for metaData to be filled in. Without it the bundle stays
            // null and def would always be returned.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf keeps values that are not strings usable. For example, an integer
                // 7 written in the manifest comes back as "7".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the default
        }
        return def;
    }
}
