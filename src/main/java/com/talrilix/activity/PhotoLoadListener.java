/*
 * Image-loader callback tied to one order slot. When a driver photo finishes loading, the slot at
 * the stored position is highlighted in driveStatus. Start, failure and cancellation do nothing,
 * so a failed load leaves the slot unhighlighted.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadListener implements ImageLoadingListener {
    private final int position;
    final RefreshRunnable owner;

    PhotoLoadListener(RefreshRunnable owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.owner.activity.driveStatus.highlightStep(this.position);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
