/*
 * Intercepts link loads in H5Activity's web view. Phone links open the dialer, mail links open a
 * mail app, and the app's main-navigation link opens MapDrvActivity. Everything else loads
 * normally through the base client.
 */
package com.talrilix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrilix.R;

class H5WebViewClient extends WebViewClient {
    H5WebViewClient(H5Activity host) {
        activity = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView web, String url) {
        boolean flag = true;
        // Any url that contains tel: is sent to the dialer, not only those that start with it, and
        // this test runs before the mailto check.
        if (url.contains("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
        }
        else if (url.startsWith("mailto:")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.showToast(activity.getResString(R.string.not_Email));
            }
        } else if (url.contains("bida://talrilix/navigation/main")) {
            Intent intent = new Intent(activity, MapDrvActivity.class);

            activity.startActivity(intent);
        } else {
            // Only this branch lets the web view load the url itself; the handled branches return
            // true, which stops the load.
            return super.shouldOverrideUrlLoading(web, url);
        }
        return flag;
    }

    final H5Activity activity;

}
