/*
 * Handles the three choices of HeadPickDialog for a new head photo, and each choice dismisses the
 * dialog first. The camera and gallery routes use different request codes, so PersonInfoActivity
 * can tell their results apart.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talrilix.dialog.HeadPickDialog;

import java.io.File;

/**
 * The head photo's source: the camera writes talrilix_head.jpg (request 2), the gallery hands
 * back a picture (request 1); both then go to the crop (PersonInfoActivity.onActivityResult).
 */
class HeadPickCallback implements HeadPickDialog.OnPickListener {

    final PersonInfoActivity activity;
    private final HeadPickDialog dialog;

    HeadPickCallback(PersonInfoActivity activity, HeadPickDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onTakePhoto() {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "talrilix_head.jpg")));
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onPickPhoto() {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // This limits the picker to images in external media storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
