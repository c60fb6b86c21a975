/*
 * Launches the welcome screen twice against the backend. The first launch must fetch the welcome
 * ad and store it in ObjectCache. The second launch shows that cached picture, counts its skip
 * button down from three seconds and then finishes into the home screen.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.util.ObjectCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The welcome screen: the ad cached by the last launch, the skip countdown, then the home.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheCachedAdCountsDownAndOpensTheHome() throws Exception {
        BidaApplication app = (BidaApplication) RuntimeEnvironment.getApplication();
        // Any screen started here must be declared in the manifest, including the home screen the
        // welcome screen opens.
        shadowOf(app).checkActivities(true);
        // City code 021 is the one served city, so the server returns welcome ads for it; any
        // other city gets an empty list.
        app.getPrefs().edit().putString("city_code", "021").commit();
        final WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue("the first launch caches the welcome ad",
                waitFor(() -> ObjectCache.getObject(first, "welcome_advertisement_model") != null));

        // A second launch finds the ad cached by the first and shows it.
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Button skip = (Button) welcome.findViewById(R.id.btn_enter);
        final ImageView ad = (ImageView) welcome.findViewById(R.id.img_ad);
        assertEquals("跳过3S", skip.getText().toString());
        assertTrue("the cached ad's picture", waitFor(() -> ad.getDrawable() != null));
        // The button text ticks down one second at a time, so reaching 跳过2S shows the countdown is
        // running.
        assertTrue(waitFor(() -> "跳过2S".equals(skip.getText().toString())));
        assertTrue(waitFor(welcome::isFinishing));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // When the countdown ends, the screen finishes and starts the home screen.
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
