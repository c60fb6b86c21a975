/*
 * Opens ShareNewActivity with the four share fields the page screen holds, so whatever values they
 * have at click time are the ones passed on.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PushH5ShareNewClickListener implements View.OnClickListener {
    final PushH5Activity activity;

    PushH5ShareNewClickListener(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The intent is built from the application context, but the start still goes through the
        // activity, so no new-task flag is needed.
        Intent intent = new Intent(this.activity.getApplicationContext(), ShareNewActivity.class);
        intent.putExtra("share_url", this.activity.shareUrl);
        intent.putExtra("share_title", this.activity.shareTitle);
        intent.putExtra("share_content", this.activity.shareContent);
        intent.putExtra("share_icon", this.activity.shareIcon);
        this.activity.startActivity(intent);

    }
}
