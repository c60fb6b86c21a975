/*
 * Confirm dialog for rating the app: confirm opens this package's store listing, or shows a toast
 * when no store app can handle it, while cancel opens the feedback screen.
 */
package com.talrilix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;

class FavouriteCommentTask extends AbstractConfirmDialog {

	private final int commentId;
	final MapDrvActivity activity;

	FavouriteCommentTask(MapDrvActivity activity, int commentId) {
		this.activity = activity;
		this.commentId = commentId;
	}

	@Override
	public void onConfirm() {
		Uri uri;
		try {
			uri = Uri.parse("market://details?id=" + activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			activity.showToast(activity.getResString(R.string.not_install));
		}
		// Both choices set the same per-comment flag, e.g. commentId 3 writes
		// is_favourvate_commont3 = true, and it is written even when the store could not be
		// opened.
		activity.preferences.edit()
				.putBoolean("is_favourvate_commont" + commentId, true)
				.commit();
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent(activity, FeedBackActivity.class);
		activity.startActivity(intent);
		activity.preferences.edit()
				.putBoolean("is_favourvate_commont" + commentId, true)
				.commit();
	}
}
