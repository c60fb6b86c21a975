/*
 * Shows a dialog pinned to the bottom of the screen with three buttons and passes each click to an
 * OnPickListener: take a photo, pick a photo, or, for any other view, cancel.
 */
package com.talrilix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.talrilix.R;

/**
 * Bottom sheet for a new head photo: take one, pick one from the gallery, or cancel.
 */
public class HeadPickDialog extends Dialog implements View.OnClickListener {

    public interface OnPickListener {
        void onTakePhoto();

        void onPickPhoto();

        void onCancel();
    }

    private OnPickListener listener;

    public HeadPickDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_head_pick);
        // Set on the window once the content is in place, which places the sheet at the bottom of
        // the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, any button just closes the dialog; with one set, the dialog stays
        // open and closing it is left to the listener.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.btn_take_photo) {
            listener.onTakePhoto();
        } else if (v.getId() == R.id.btn_pick_photo) {
            listener.onPickPhoto();
        } else {
            listener.onCancel();
        }
    }
}
