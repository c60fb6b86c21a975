package com.talrilix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the page is handed to the system, which opens the URL in a browser or
 * download app.
 */
class H5DownloadListener implements DownloadListener {
	final H5Activity activity;

	H5DownloadListener(H5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no installed app handles this URL; the download is not started
		}
	}
}
