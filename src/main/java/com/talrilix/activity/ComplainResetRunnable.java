/*
 * Resets the complaint form for a free-text reason. It clears the radio choice, sets complaintType
 * to 5, then scrolls the view to the bottom.
 */
package com.talrilix.activity;

import android.view.View;

class ComplainResetRunnable implements Runnable {
    final ComplainScrollClickListener parent;

    ComplainResetRunnable(ComplainScrollClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.complaintRadioGroup.clearCheck();
        // type used when no preset reason is selected
        parent.activity.complaintType = 5;
        parent.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
