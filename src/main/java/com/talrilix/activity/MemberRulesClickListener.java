/*
 * Opens the member-rules web page in H5Activity by passing a fixed address in the "url" extra,
 * after reporting the click to the NBS event tracer.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MemberRulesClickListener implements View.OnClickListener {
    final PersonCenterActivity activity;

    MemberRulesClickListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.activity, H5Activity.class);
        intent.putExtra("url", "http://wap.chauffeur.example/member/member-rules.html");
        this.activity.startActivity(intent);
    }
}
