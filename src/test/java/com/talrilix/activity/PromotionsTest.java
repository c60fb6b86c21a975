/*
 * Robolectric tests follow promotions from the home map screen to the pages they open, against the
 * Backend rule's server. The activity-centre test checks the server's list, opens one entry in
 * H5NewActivity and feeds it the page's real title. The bell test fakes a running task so a second
 * map start counts as a later start and opens the ads screen. nextStarted and fetch are package
 * helpers that SharingTest also uses.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.business.model.ImageWebModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Promotions as the home map opens them: the activity centre's list and the pages behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    @Rule
    public final Backend backend = new Backend();

    /** The next started activity of the given class, skipping others the screen started. */
    static Intent nextStarted(android.app.Activity from, Class<?> screen) {
        // Started intents are consumed in order and any that do not target the wanted class are
        // discarded, so a later call cannot see them; null means none matched.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    static String fetch(String url) throws Exception {
        // Reads the whole response body as UTF-8 and closes the stream even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void activityCentreListsTheServersActivitiesAndOneOpensItsPage() throws Exception {
        final MapDrvActivity map = Robolectric.buildActivity(MapDrvActivity.class, new Intent()).setup().get();
        // The map stores district_code only after locating itself, and the activity centre is
        // opened only once it is there.
        assertTrue(waitFor(() -> !map.preferences.getString("district_code", "").isEmpty()));
        map.findViewById(R.id.relative_active_center).performClick();
        Intent started = nextStarted(map, ActiveCenterActivity.class);
        assertNotNull(started);

        final ActiveCenterActivity centre = Robolectric.buildActivity(ActiveCenterActivity.class, started).setup().get();
        final ListView list = (ListView) centre.findViewById(R.id.list_active);
        // The server's list yields exactly three rows; the banner shown above them holds one
        // entry.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals(1, centre.bannerList.size());
        // Row 1 is the invite activity, whose link points at the server's active_invite page with
        // query parameters.
        ImageWebModel invite = (ImageWebModel) list.getAdapter().getItem(1);
        assertTrue(invite.getLinkUrl().startsWith(backend.server.url() + "/h5/active_invite.html?"));

        // performItemClick with a null view still reaches the list's item click listener, which
        // starts H5NewActivity with the row's link and is_share set to 1.
        list.performItemClick(null, 1, 1);
        Intent page = nextStarted(centre, H5NewActivity.class);
        assertEquals(invite.getLinkUrl(), page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("is_share", 0));

        H5NewActivity h5 = Robolectric.buildActivity(H5NewActivity.class, page).setup().get();
        assertEquals(invite.getLinkUrl(), shadowOf(h5.webView).getLastLoadedUrl());
        String html = fetch(invite.getLinkUrl());
        // The title is cut out of the served HTML; the offset of 7 skips the characters of the
        // opening title tag.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // Robolectric's WebView loads nothing, so the title callback is invoked by hand with the
        // page's real title to check that it reaches the title bar.
        shadowOf(h5.webView).getWebChromeClient().onReceivedTitle(h5.webView, title);
        assertEquals("推荐有礼 邀请好友得优惠券", ((TextView) h5.findViewById(R.id.title_text_h5)).getText().toString());
    }

    @Test
    public void bellAdOnALaterStartOpensTheAdsPage() throws Exception {
        final MapDrvActivity first = Robolectric.buildActivity(MapDrvActivity.class, new Intent()).setup().get();
        // The first start must store city_code before the later start is simulated.
        assertTrue("the first start stores the city", waitFor(() -> !first.preferences.getString("city_code", "").isEmpty()));
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(first, MapDrvActivity.class);
        // The running tasks report the map as the top activity, which the next map start reads to
        // treat itself as a later start.
        shadowOf((ActivityManager) first.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

        final MapDrvActivity map = Robolectric.buildActivity(MapDrvActivity.class, new Intent()).setup().get();
        // A one-element array lets the lambda keep the intent it found, since lambdas may only
        // capture effectively final locals.
        final Intent[] bell = new Intent[1];
        assertTrue(waitFor(() -> (bell[0] = nextStarted(map, ImageActivity.class)) != null));

        ImageActivity ads = Robolectric.buildActivity(ImageActivity.class, bell[0]).setup().get();
        ViewGroup pager = (ViewGroup) ads.findViewById(R.id.viewPager);
        // Clicking the pager's first page opens the ad's page in H5NewActivity with sharing turned
        // on.
        pager.getChildAt(0).performClick();
        Intent page = nextStarted(ads, H5NewActivity.class);
        assertEquals(backend.server.url() + "/h5/ad_newuser.html", page.getStringExtra("url"));
        assertEquals(1, page.getIntExtra("is_share", 0));
    }
}
