/*
 * Handles the two buttons of the rating prompt: confirm opens the app's own store page, cancel
 * opens the feedback screen, and either choice marks the prompt as answered for this comment id in
 * the activity's preferences.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.activity.FeedBackActivity;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.widget.ToastUtil;

/**
 * 评论弹框逻辑
 */
class CommentDialogCallback extends AbstractConfirmDialog {

    /**
     * Suffix of the preference key, so each id has its own flag; for example, id 3 gives
     * "is_favourvate_commont3".
     */
    private final int commentId;

    final MainPageActivity activity;

    CommentDialogCallback(MainPageActivity activity, int commentId){
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void onConfirm() {
        try{
            Uri uri=Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtil.showToast(activity,activity.getResources().getString(R.string.not_install));
        }

        activity.prefs.edit().putBoolean("is_favourvate_commont" + commentId, true).commit();
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
        activity.prefs.edit().putBoolean("is_favourvate_commont" + commentId, true).commit();
    }

}
