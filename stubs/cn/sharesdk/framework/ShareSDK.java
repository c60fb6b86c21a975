/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk, not served by Maven Central; the real one needs the
 * vendor's servers and the WeChat app). initSDK/stopSDK only mark the SDK as started; the
 * platforms are WeChat friends (Wechat) and WeChat Moments (WechatMoments). A share completes at
 * once when its parameters are valid and reports an error otherwise (see Platform.share).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static boolean started;

    public static void initSDK(Context context) {
        started = true;
    }

    public static void stopSDK(Context context) {
        started = false;
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }

    /** A new platform object for the name, or null for a name the SDK does not know. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }
}
