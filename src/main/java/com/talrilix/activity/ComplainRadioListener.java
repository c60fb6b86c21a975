/*
 * Maps the checked complaint radio button to a numeric complaintType on DrvComplainActivity. It
 * also logs the group's currently checked id.
 */
package com.talrilix.activity;

import android.util.Log;
import android.widget.RadioGroup;

import com.talrilix.R;

class ComplainRadioListener implements RadioGroup.OnCheckedChangeListener {
    final DrvComplainActivity activity;

    ComplainRadioListener(DrvComplainActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d(activity.logTag,

                "----->" + activity.complaintRadioGroup.getCheckedRadioButtonId());

        // radio1 to radio4 give types 1 to 4. Any other id, including -1 after clearCheck, leaves
        // complaintType unchanged, so the value 5 set by ComplainResetRunnable survives.
        switch (checkedId) {
            case R.id.radio1:
                activity.complaintType = 1;
                break;
            case R.id.radio2:
                activity.complaintType = 2;
                break;
            case R.id.radio3:
                activity.complaintType = 3;
                break;
            case R.id.radio4:
                activity.complaintType = 4;
                break;
        }

    }
}
