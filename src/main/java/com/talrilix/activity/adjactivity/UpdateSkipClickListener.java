/*
 * Handles the skip button of the version dialog: it records the same per-version counter as the
 * update button, opens nothing, and closes the dialog.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.app.AlertDialog;
import android.view.View;

import com.talrilix.okhttp.model.ProgramVersionModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 版本更新弹框(暂不更新)
 */
class UpdateSkipClickListener implements View.OnClickListener {

    final MainPageActivity activity;

    private final ProgramVersionModel versionModel;
    private final int versionCode;
    private final AlertDialog dialog;

    UpdateSkipClickListener(MainPageActivity activity, int versionCode, ProgramVersionModel versionModel, AlertDialog dialog){
        this.activity = activity;

        this.versionCode = versionCode;
        this.versionModel = versionModel;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to NBSEventTrace first, as the update button does.
        NBSEventTrace.onClickEvent(v);
        // versionCode 0 with server version 15 writes 1 under "update_version_code15", overwriting
        // any earlier count.
        int count = versionCode + 1;
        activity.prefs.edit().putInt("update_version_code" + versionModel.getVerCode(), count).commit();
        dialog.dismiss();
    }
}
