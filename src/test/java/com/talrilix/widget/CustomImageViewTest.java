/*
 * Opens the popup activity the order screens use and checks three things: its static visible flag,
 * a floating window and a loaded picture. It then checks both ways to close it, the close button
 * on one instance and a touch on a second instance.
 */
package com.talrilix.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talrilix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lucky-driver popup the order screens open: a floating window with its picture, closed by
 * its button or a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomImageViewTest {

    /**
     * Starting through the application, with the flag a non-activity context needs, makes
     * Robolectric check the manifest declaration. The activity is then built from the intent that
     * was actually started.
     */
    private static CustomImageView open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        app.startActivity(new Intent(app, CustomImageView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return Robolectric.buildActivity(CustomImageView.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void popupShowsItsPictureAndClosesByButtonOrTap() {
        CustomImageView popup = open();
        // The popup keeps a static flag set while it is shown, which other screens can read.
        assertTrue(CustomImageView.visible);
        // A floating window comes from the dialog theme given to the activity, not from the
        // layout.
        assertTrue("declared as a floating dialog", popup.getWindow().isFloating());
        assertNotNull(((ImageView) popup.findViewById(R.id.image_view)).getDrawable());
        popup.findViewById(R.id.btn_close).performClick();
        assertTrue(popup.isFinishing());

        CustomImageView tapped = open();
        long now = SystemClock.uptimeMillis();
        // Checked first, so finishing can only come from the touch that follows.
        assertFalse(tapped.isFinishing());
        // A single ACTION_DOWN at point (5, 5), with no meta keys, is enough to close the popup;
        // no ACTION_UP follows.
        tapped.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(tapped.isFinishing());
    }
}
