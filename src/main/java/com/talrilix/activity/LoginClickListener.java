/*
 * Records the click trace, then passes the stored phone and the code field's current text to
 * submitCode. The text is forwarded as typed, with no trimming or empty check.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener implements View.OnClickListener {
    final UserLoginCheckActivity activity;

    LoginClickListener(UserLoginCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.submitCode(this.activity.phone, this.activity.codeEditText.getText().toString());
    }
}
