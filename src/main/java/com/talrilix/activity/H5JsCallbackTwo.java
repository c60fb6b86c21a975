package com.talrilix.activity;

import com.talrilix.jsbridge.BridgeHandler;
import android.content.Intent;
import com.talrilix.jsbridge.BridgeCallback;
import java.io.Serializable;

//js回调
class H5JsCallbackTwo implements BridgeHandler {
    /**
     * Holds its H5NewActivity host.
     */
    H5JsCallbackTwo(H5NewActivity host) {
        activity = host;
    }

    final H5NewActivity activity;

    /**
     * createOrder: opens the order screen; a signed-out user logs in first, and the login's
     * RESULT_OK opens it in the host's onActivityResult.
     */
    @Override
    public void handler(String data, BridgeCallback callback) {
        if (activity.isNotLoggedIn()) {
            activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), 0);
        } else {
            Intent intent = new Intent(activity, PostOrderActivity.class);
            intent.putExtra("DrvModel", (Serializable) null);
            activity.startActivity(intent);
        }
    }
}
