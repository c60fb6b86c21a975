/*
 * Click handler for price rows that only reports the click to NBSEventTrace and otherwise does
 * nothing.
 */
package com.talrilix.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoopClickListener implements View.OnClickListener{
    final MyLinearLayoutForListAdapter adapter;

    NoopClickListener(MyLinearLayoutForListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
