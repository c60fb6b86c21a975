/*
 * Receives image-loader callbacks for a driver photo and puts the loaded bitmap into the
 * CircleImageView given at construction. The other three callbacks only write a debug log with the
 * image URI under the driver_image tag.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.talrilix.widget.CircleImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CircleDriverImageListener implements ImageLoadingListener {

    final MainPageActivity activity;
    private final CircleImageView driverImage;

    CircleDriverImageListener(MainPageActivity activity, CircleImageView driverImage) {
        this.activity = activity;
        this.driverImage = driverImage;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Log.d("driver_image", "driver_image_start:" + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.d("driver_image", "driver_image_failed:" + imageUri);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap goes to the stored view, not to the callback's view argument, so the target
        // is fixed when the listener is created; on failure or cancellation the view keeps its
        // current image.
        driverImage.setImageBitmap(loadedImage);
        Log.d("driver_image", "driver_image_complete:" + imageUri);
    }


    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.d("driver_image", "driver_image_cancelled:" + imageUri);
    }
}
