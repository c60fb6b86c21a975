/*
 * Follows a chain of up to five screens. Each hop builds an activity from the intent the previous
 * one started and polls for about 3 s for the next started activity. It then prints the visible
 * texts and map markers, and it stops at a screen that starts nothing or starts an intent without
 * a component. The backend started here is stopped in finally even when a hop throws.
 */
package com.talrilix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.talrilix.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Starts the app as Android would: the replacement backend, then the application (Robolectric
 * creates BidaApplication from the manifest), then the launcher activity. It lets timers and the
 * main looper run, follows each activity a screen starts and prints what every screen shows.
 * Not part of the default test run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("talrilix.server", server.url());
        System.out.println("backend at " + server.url());
        try {
            Intent next = new Intent(Intent.ACTION_MAIN);
            Class<? extends Activity> screen = SplashActivity.class;
            for (int hop = 0; hop < 5 && screen != null; hop++) {
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                Intent started = null;
                // Sleeping before each idle lets the backend answer. 300 rounds of 10 ms is the
                // wait per screen.
                for (int i = 0; i < 300 && started == null; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                    // getNextStartedActivity consumes the intent, so each started activity is seen
                    // once.
                    started = shadowOf(activity).getNextStartedActivity();
                }
                print(activity);
                // An implicit intent has no component to turn into a class to build, so the chain
                // ends there.
                if (started == null || started.getComponent() == null) {
                    break;
                }
                System.out.println("-> starts " + started.getComponent().getClassName());
                // asSubclass throws ClassCastException if the named class is not an Activity.
                screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                // The started intent is passed on, so the next screen receives the extras it was
                // given.
                next = started;
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree, since its children cannot show either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Map markers are not views, so they are read from the map and listed with their title and
        // position.
        if (view instanceof MapView) {
            for (Marker marker : ((MapView) view).getMap().getMapScreenMarkers()) {
                texts.append("   [marker ").append(marker.getTitle()).append(" at ")
                        .append(marker.getPosition().latitude).append(',')
                        .append(marker.getPosition().longitude).append("]\n");
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Each text goes on one line: newlines inside it become spaces, and texts that are
                // only whitespace are dropped.
                texts.append("   ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        // Recurses depth-first in child order, so the texts print in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
