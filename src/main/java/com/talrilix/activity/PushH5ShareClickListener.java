/*
 * Opens H5ShareActivity with every extra this screen was started with, plus the activity's
 * imageUrl as "img".
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PushH5ShareClickListener implements View.OnClickListener {
    final PushH5Activity activity;

    PushH5ShareClickListener(PushH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(this.activity, H5ShareActivity.class);
        // The img extra is put after the copied extras, so it overrides any img passed in.
        intent.putExtras(this.activity.getIntent().getExtras());
        intent.putExtra("img", this.activity.imageUrl);
        this.activity.startActivity(intent);

    }
}
