package com.talrilix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

/**
 * Only the overload that receives a Bitmap acts; it marks that slot's photo as loaded.
 */
class PhotoLoadListener implements a_2 {
    private final int position;
    final RefreshRunnable owner;

    PhotoLoadListener(RefreshRunnable owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        this.owner.activity.progress.markLoaded(this.position);
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
