/*
 * Sets Wi-Fi and mobile states on the shadow ConnectivityManager, sends the system's connectivity
 * broadcast and runs the main looper. The receiver declared in the manifest then sets the
 * application's pushFlag and aliasFlag. Three combinations are checked: Wi-Fi alone, both networks
 * up, and neither.
 */
package com.talrilix.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.talrilix.activity.BidaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The system's connectivity broadcast reaches the receiver the manifest declares, which notes on
 * the application which network is up: mobile data first, then Wi-Fi, else neither.
 */
@RunWith(RobolectricTestRunner.class)
public class NetListenerTest {

    /**
     * The flags are read straight from the application object, since the receiver writes them
     * there.
     */
    private final BidaApplication app = (BidaApplication) RuntimeEnvironment.getApplication();

    private void networkChanges(boolean wifi, boolean mobile) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
        // Both types are always set, so each call replaces the whole network picture rather than
        // keeping the previous one.
        shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so running it idle makes the receiver
        // finish before the assertions read the flags.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo info(int type, boolean connected) {
        // The arguments are detailed state, type, subtype 0, available true and the matching
        // coarse state, so connected and disconnected differ in both state fields.
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void connectivityChangeSetsTheNetworkFlags() {
        // Wi-Fi alone sets aliasFlag and clears pushFlag.
        networkChanges(true, false);
        assertEquals(Boolean.TRUE, app.aliasFlag);
        assertEquals("Wi-Fi alone clears the mobile flag", Boolean.FALSE, app.pushFlag);

        networkChanges(true, true);
        assertEquals("mobile data is noted first", Boolean.TRUE, app.pushFlag);

        // With neither network up, the receiver clears both flags.
        networkChanges(false, false);
        assertEquals(Boolean.FALSE, app.pushFlag);
        assertEquals(Boolean.FALSE, app.aliasFlag);
    }
}
