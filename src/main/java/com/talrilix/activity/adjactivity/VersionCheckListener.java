/*
 * Shows the update dialog on the main page when the version check returns a model and the activity
 * is not finishing; a null model or a failure shows nothing.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.AppApi;
import com.talrilix.okhttp.model.ProgramVersionModel;

class VersionCheckListener implements AppApi.ProgramVersionCallback {

    final MainPageActivity activity;

    VersionCheckListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProgramVersionModel m) {
        if (!activity.isFinishing()) {
            if (m != null) {
                activity.showUpdateDialog(m);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
