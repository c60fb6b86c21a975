/*
 * Cancels the AlertDialog it was built with when the view is clicked, after passing the click to
 * NBSEventTrace. Using cancel rather than dismiss means any cancel listener set on the dialog also
 * runs.
 */
package com.talrilix.activity;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogCancelClickListener implements android.view.View.OnClickListener {
    private final AlertDialog dialog;
    final DrvListActivity activity;

    DialogCancelClickListener(DrvListActivity drvlistactivity, AlertDialog alertdialog) {
        activity = drvlistactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.cancel();
    }
}
