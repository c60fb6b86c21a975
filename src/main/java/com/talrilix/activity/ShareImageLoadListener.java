/*
 * When the image loader finishes, it stores the loaded bitmap as H5ShareActivity's share icon.
 * Until then the field keeps its previous value.
 */
package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.View;

//分享
class ShareImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    ShareImageLoadListener(H5ShareActivity host) {
        activity = host;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.shareIcon = loadedImage;
    }

    final H5ShareActivity activity;

}
