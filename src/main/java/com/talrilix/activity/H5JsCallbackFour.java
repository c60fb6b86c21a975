package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;
import com.talrilix.jsbridge.BridgeCallback;
import org.json.JSONException;
import org.json.JSONObject;

//js回调
class H5JsCallbackFour implements BridgeHandler {
    /**
     * Holds its H5NewActivity host.
     */
    H5JsCallbackFour(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

    /**
     * shareAction: data is {"title", "content", "icon"}; those given become the share fields
     * and the share sheet opens for this page.
     */
    @Override
    public void handler(String data, BridgeCallback callback) {
        try {
            JSONObject share = new JSONObject(data);
            activity.shareTitle = share.optString("title", activity.shareTitle);
            activity.shareContent = share.optString("content", activity.shareContent);
            activity.shareIcon = share.optString("icon", activity.shareIcon);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.submitButton.performClick();
    }
}
