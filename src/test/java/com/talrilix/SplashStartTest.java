/*
 * Checks start-up in order: the application's own writes to the prefs_cache file, SplashActivity's
 * one-time clean of that file, and the screen Splash starts after its delay. waitForStart both
 * sleeps and idles the main looper, up to 300 rounds of 10 ms, and returns null if no start was
 * seen. The second test launches Splash twice to check two things. Prefs written between the
 * launches must survive. Once the looper is moved 20 s ahead, a black box for the signed-in phone
 * must reach the server.
 */
package com.talrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talrilix.activity.BidaApplication;
import com.talrilix.activity.MapDrvActivity;
import com.talrilix.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the application's own state, Splash's one-time clean of the prefs, and the screen it
 * opens after its delay.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @Rule
    public final Backend backend = new Backend();

    private static Intent waitForStart(SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // The real sleep gives work on other threads time to post to the main looper before
            // idle runs what was posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(splash).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void applicationThenSplashOpensTheMapOnce() throws Exception {
        BidaApplication app = (BidaApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("prefs_cache", Context.MODE_PRIVATE);
        // The flag is already set before any activity is built, so the application itself wrote
        // it.
        assertTrue(prefs.getBoolean("appcreated", false));
        assertTrue(app.getPrefs() != null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup runs Splash's onCreate, which has by now cleared its one-time flag and emptied the
        // file, removing the earlier appcreated entry.
        assertFalse(prefs.getBoolean("isNeedCleanNo2", true));
        assertFalse("the one-time clean removes what was there", prefs.contains("appcreated"));

        Intent started = waitForStart(splash);
        assertNotNull("Splash opens a screen after its delay", started);
        assertEquals(MapDrvActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The -1 default would mean AppCount was never written. Reading 0 shows Splash wrote it
        // after the clean.
        assertEquals(0, prefs.getInt("AppCount", -1));
    }

    @Test
    public void secondLaunchKeepsPrefsWrittenAfterTheCleanAndUploadsTheBlackBox() throws Exception {
        BidaApplication app = (BidaApplication) RuntimeEnvironment.getApplication();
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForStart(first);
        // commit writes synchronously, so the phone is stored before the second Splash is built.
        app.getPrefs().edit().putString("CusPhone", "13800001234").commit();

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(waitForStart(second));
        // The phone written after the first clean is still there, so the second launch did not
        // clean again.
        assertEquals("13800001234", app.getPrefs().getString("CusPhone", ""));

        // A logged-in start sends the device black box 20 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // idleFor only releases the delayed job. The loop then polls the server for up to 300
        // times 10 ms until the upload is recorded.
        for (int i = 0; i < 300 && backend.server.blackBox("13800001234") == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(backend.server.blackBox("13800001234"));
    }
}
