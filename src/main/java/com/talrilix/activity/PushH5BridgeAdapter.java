package com.talrilix.activity;

import android.content.Intent;
import java.io.Serializable;

import com.talrilix.jsbridge.BridgeCallback;
import com.talrilix.jsbridge.BridgeHandler;

/**
 * createOrder: opens the order screen; a signed-out user logs in first, and the login's RESULT_OK
 * opens it in the host's onActivityResult.
 */
class PushH5BridgeAdapter implements BridgeHandler {
    final PushH5Activity activity;

    PushH5BridgeAdapter(PushH5Activity activity) {
        this.activity = activity;
    }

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
