/*
 * Base screen that locks the activity to portrait and fills shared fields for subclasses: the
 * application's user profile and preferences, an image loader and its display options, and one
 * reusable loading dialog. onCreate sets every one of these fields, so a subclass must call
 * super.onCreate before it touches preferences, imageOptions or loadingDialog. The helper methods
 * below work only through those fields.
 */
package com.talrilix.activity.adjactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.talrilix.activity.BidaApplication;
import com.talrilix.activity.UserLoginActivity;
import com.talrilix.data.UserProfile;
import com.talrilix.util.LoadingDialogFactory;
import com.b.a.b.d_2;
import com.b.a.b.e_2;

public class AdjBaseActivity extends Activity {
    protected SharedPreferences preferences = null;
    protected UserProfile userProfile;
    protected d_2 imageLoader = d_2.a();
    protected com.b.a.b.c_2 imageOptions;
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        userProfile = ((BidaApplication) getApplicationContext()).d();
        preferences = ((BidaApplication) getApplicationContext()).b();
        e_2 config = e_2.a(this);
        imageLoader.a(config);
        imageOptions = new com.b.a.b.c_2.a_2()
                .a(true).b(true).c(false).a();
        loadingDialog = LoadingDialogFactory.create(this);
    }

    protected void showMessage(final String msg) {
        // A finishing activity shows no message, because a dialog on a closing window cannot be
        // displayed reliably.
        if (!this.isFinishing()) {
            new MessageDialog(this).show(this, msg);
        }
    }

    /**
     * Opens the login screen when no customer phone is stored.
     *
     * @return true if the user had to be sent to the login screen
     */
    protected boolean checkLogin() {
        // Only a missing "CusPhone" entry counts as logged out. Any stored value, even an empty
        // one, counts as logged in, and the caller then gets false.
        if (preferences.getString("CusPhone", null) == null) {
            Intent intent = new Intent(this, UserLoginActivity.class);
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }


    protected void showLoadingDialog() {
        // The isShowing checks make both helpers no-ops when the dialog is already in the wanted
        // state, so repeated calls neither stack dialogs nor cancel one twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
