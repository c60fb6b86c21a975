/*
 * Routes a person-center request's result onto the UI thread: success runs the activity's
 * loadTask, while an error and a cancel both run refreshTask.
 */
package com.talrilix.activity;

import com.talrilix.net.RequestCallback;

class PersonCenterRequestCallback implements RequestCallback {
    final PersonCenterActivity activity;

    PersonCenterRequestCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(this.activity.loadTask);
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(this.activity.refreshTask);
    }

    @Override
    public void onCancel() {
        this.activity.runOnUiThread(this.activity.refreshTask);
    }
}
