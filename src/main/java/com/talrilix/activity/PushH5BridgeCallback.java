/*
 * Lets the page fill in the share fields and then fires the share button's click, so the button's
 * own handling runs with the updated values.
 */
package com.talrilix.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.talrilix.jsbridge.BridgeCallback;
import com.talrilix.jsbridge.BridgeHandler;

/**
 * shareAction: data is {"title", "content", "icon"}; those given become the share fields and
 * the share sheet opens for this page.
 */
class PushH5BridgeCallback implements BridgeHandler {
    final PushH5Activity activity;

    PushH5BridgeCallback(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, BridgeCallback callback) {
        try {
            JSONObject share = new JSONObject(data);
            // optString keeps the current value for any missing key, so {"title":"A"} changes only
            // the title.
            activity.shareTitle = share.optString("title", activity.shareTitle);
            activity.shareContent = share.optString("content", activity.shareContent);
            activity.shareIcon = share.optString("icon", activity.shareIcon);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Without an explicit share address, the page's own url is used.
        if (activity.shareUrl == null) {
            activity.shareUrl = activity.url;
        }
        activity.shareButton.performClick();
    }
}
