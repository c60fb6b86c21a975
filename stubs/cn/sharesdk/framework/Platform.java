/*
 * Stand-in for ShareSDK's Platform (see ShareSDK). share() answers on the calling thread: a text
 * share (type 1) needs a text; a web page share (type 4) needs a title and a url. Valid
 * parameters give onComplete, anything else onError with an IllegalArgumentException.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {

    /** The action code ShareSDK reports for a share. */
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;

    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The parameters of the last share() call (for tests). */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        String problem = check(params);
        if (listener == null) {
            return;
        }
        if (problem == null) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("platform", getName());
            listener.onComplete(this, ACTION_SHARE, res);
        } else {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException(problem));
        }
    }

    private static String check(ShareParams params) {
        if (params == null) {
            return "no share params";
        }
        if (params.shareType == SHARE_TEXT) {
            return isEmpty(params.text) ? "text share without text" : null;
        }
        if (params.shareType == SHARE_WEBPAGE) {
            if (isEmpty(params.title)) {
                return "web page share without title";
            }
            return isEmpty(params.url) ? "web page share without url" : null;
        }
        return "unsupported share type " + params.shareType;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static class ShareParams {
        public String title;
        public String text;
        public String url;
        public String imageUrl;
        public Bitmap imageData;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
