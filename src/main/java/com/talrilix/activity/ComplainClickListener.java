/*
 * Click handler for the back and send controls of DrvComplainActivity. Any other view id returns
 * at once without doing anything.
 */
package com.talrilix.activity;

import android.util.Log;
import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ComplainClickListener implements View.OnClickListener {
    final DrvComplainActivity activity;

    ComplainClickListener(DrvComplainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.integral_back_text) {
            activity.handleBack();
            return;
        } else if (id != R.id.feedback_send) {
            return;
        } else {
            // The trimmed free-text reason is stored on the activity before the check below reads
            // it.
            activity.complaintContent = activity.otherReasonEdit.getText().toString().trim();
            // Sending is refused only when the text is empty and no radio option is checked (-1).
            // Either one on its own is enough to go on and submit.
            if (activity.complaintContent.isEmpty() && activity.complaintRadioGroup.getCheckedRadioButtonId() == -1) {
                new ComplainCauseCallback(this).showConfirmDialog(activity, activity.getResString(R.string.complaint_cause));
                return;
            }
            Log.d(activity.logTag, activity.complaintContent);
            // The keyboard is hidden before the request is sent.
            activity.hideKeyboard(activity.reasonEdit);
            activity.submitComplaint();
            return;
        }
    }
}
