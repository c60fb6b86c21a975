/*
 * Validates the typed phone number. A valid number goes back to the caller as the phone extra with
 * RESULT_OK, and the screen finishes. Otherwise the field gets an error and takes focus so the
 * user can correct it.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrilix.R;
import com.talrilix.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputPhoneConfirmListener implements View.OnClickListener {
    InputPhoneConfirmListener(InputPhoneActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Spaces are stripped only for the check, so "12 34" is tested as "1234", while the
        // returned extra keeps the raw text with its spaces.
        String s = activity.phoneEditText.getText().toString().replaceAll(
                " ", "");
        boolean isPhone = StringUtil.isPhoneNumber(s);

        if (!isPhone) {
            activity.phoneEditText.setError(activity
                    .getResString(R.string.correct_phone));
            // The field is made focusable before requestFocus so the cursor lands on the rejected
            // input.
            activity.phoneEditText.setFocusable(true);
            activity.phoneEditText.requestFocus();
        } else {
            Intent intent = new Intent();
            intent.putExtra("phone", activity.phoneEditText.getText()
                    .toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    final InputPhoneActivity activity;

}
