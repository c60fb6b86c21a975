/*
 * Although named like a view, this is an activity showing custom_image_layout with a close button.
 * The static visible flag is true from onCreate until onDestroy, and any ACTION_DOWN touch that
 * reaches the activity finishes it.
 */
package com.talrilix.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.talrilix.R;

public class CustomImageView extends Activity {

    public static boolean visible = false;

    private Button closeButton;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_image_layout);
        visible = true;
        // Views must be bound first, because setListeners dereferences closeButton.
        bindViews();
        setListeners();
    }

    private void bindViews() {
        imageView = (ImageView) findViewById(R.id.image_view);
        closeButton = (Button) findViewById(R.id.btn_close);
    }

    private void setListeners() {
        closeButton.setOnClickListener(new CustomImageCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        visible = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed arrive here, and the event still goes on to
        // super after finish().
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.onTouchEvent(event);
    }
}
