/*
 * Opens ShareNewActivity with the page url and the share title, content and icon that
 * H5NewActivity holds at click time. Values set by the page before the click are therefore what
 * get shared.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class H5ShareClickListener implements View.OnClickListener {
    H5ShareClickListener(H5NewActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The intent is built from the application context, but it is still started through the
        // activity.
        Intent intent = new Intent(
                activity.getApplicationContext(), ShareNewActivity.class);
        intent.putExtra("share_url", activity.url);
        intent.putExtra("share_title", activity.shareTitle);
        intent.putExtra("share_content", activity.shareContent);
        intent.putExtra("share_icon", activity.shareIcon);
        activity.startActivity(intent);
    }

    final H5NewActivity activity;

}
