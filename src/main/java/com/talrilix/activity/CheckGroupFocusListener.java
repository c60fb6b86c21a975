/*
 * When the watched view gains focus, clears the selection in both of the activity's radio groups;
 * losing focus changes nothing.
 */
package com.talrilix.activity;

import android.view.View;

class CheckGroupFocusListener implements View.OnFocusChangeListener {
    final MyAccountActivity activity;

     CheckGroupFocusListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.primaryRadioGroup.clearCheck();
            activity.secondaryRadioGroup.clearCheck();
        }
    }
}
