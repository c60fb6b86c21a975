/*
 * Runs the nearby-driver list screen through Robolectric's full activity lifecycle, with a
 * location fix already stored in the app preferences. It waits for the backend's drivers to fill
 * the pull-to-refresh list. It then taps one driver and builds the driver page from the intent the
 * list started. Finally it checks that the same driver's code and name reach that page.
 */
package com.talrilix.activity;

import static com.talrilix.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The nearby-driver list (/v2/Driver/GetNearDriverList.ashx), started as Android starts
 * it, and a picked driver's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DrvListTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listShowsTheServersNearDriversAndAPickOpensThatDriversPage() throws Exception {
        // With activity checking on, starting a screen the manifest does not declare fails, so the
        // intent checked below must name a declared activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // the sound the screen prepares: Robolectric's player needs to know the clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // the location fix the home map stores
        ((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs().edit()
                .putString("lat", "31.188").putString("lng", "121.436").commit();

        final DrvListActivity screen = Robolectric.buildActivity(DrvListActivity.class).setup().get();
        // The refreshable view is the inner ListView, whose adapter includes the header row, so
        // its count is one more than the number of drivers.
        final ListView list = screen.driverListView.getRefreshableView();
        // the header row, then the 12 drivers within 5 km, nearest first
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 13));
        // Driver entries start at adapter position 1 because position 0 is the header.
        assertEquals("李志强", ((DriverSimpleInfoModel) list.getAdapter().getItem(1)).getDriverName());
        assertEquals("王建国", ((DriverSimpleInfoModel) list.getAdapter().getItem(2)).getDriverName());

        // Position 2 and id 2 pick the second driver, whose name is asserted just above; the
        // driver page built from the next started intent must show that same name.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DrvInfoActivity.class.getName(), next.getComponent().getClassName());
        DrvInfoActivity page = Robolectric.buildActivity(DrvInfoActivity.class, next).setup().get();
        assertEquals("SH1001", page.driverInfo.getUcode());
        assertEquals("王建国", ((TextView) page.findViewById(R.id.txtname)).getText().toString());
    }
}
