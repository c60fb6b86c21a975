/*
 * Handles the update button of the version dialog: it opens the app's store page, or a fixed
 * download page in a browser when no store app exists, then records a counter for this server
 * version and closes the dialog.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talrilix.okhttp.model.ProgramVersionModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 版本更新弹框(前往更新)
 */
class UpdateMarketClickListener implements View.OnClickListener {

    final MainPageActivity activity;

    /**
     * getVerCode is appended to the preference key, so each server version has its own counter.
     */
    private final ProgramVersionModel versionModel;
    private final int versionCode;
    private final AlertDialog dialog;

    UpdateMarketClickListener(MainPageActivity activity, int versionCode, ProgramVersionModel versionModel, AlertDialog dialog){
        this.activity = activity;

        this.versionCode = versionCode;
        this.versionModel = versionModel;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try{
            Uri uri=Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            // 没有应用市场时用浏览器打开下载页
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://wap.mobile-app.example/"));
            activity.startActivity(intent);
        }

        // Stores one more than the passed versionCode: with versionCode 2 and server version 15,
        // the key "update_version_code15" gets 3, the same write UpdateSkipClickListener makes.
        int count = versionCode + 1;
        activity.prefs.edit().putInt("update_version_code" + versionModel.getVerCode(), count).commit();
        // The dialog is dismissed whether the store or the browser was opened.
        dialog.dismiss();
    }
}
