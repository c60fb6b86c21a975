/*
 * Robolectric tests that build the home map activity with an empty intent and check what it shows
 * and what it starts. They cover the pickup address text, one marker per entry of driverList, a
 * category change that reloads drivers of a single level, and a marker tap that leads to
 * DrvInfoActivity. They also cover the order button and drawer entries leading to their screens,
 * and a toast for a location set through a system property. Each test starts from openFromSplash
 * and asserts conditions through Backend.waitFor before reading the activity's fields such as
 * markers, driverList and preferences.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



/**
 * The home map as Splash opens it, against the replacement backend and the location setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDrvActivityTest {
    /**
     * JUnit creates a new test instance for every test method, so each test runs inside its own
     * Backend rule.
     */
    @Rule
    public final Backend backend = new Backend();

    private static MapDrvActivity openFromSplash() {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen; the empty Intent carries no extras.
        return Robolectric.buildActivity(MapDrvActivity.class, new Intent()).setup().get();
    }

    @Test
    public void showsThePickupAddressAndTheNearbyDrivers() throws Exception {
        final MapDrvActivity map = openFromSplash();
        final TextView address = (TextView) map.findViewById(R.id.tv_address);
        // The address is asserted through waitFor rather than read once, so a text filled in after
        // setup still passes.
        assertTrue(waitFor(() -> "上海电影广场".equals(address.getText().toString())));
        assertTrue("driver markers from the server",
                waitFor(() -> map.markers != null && map.markers.size() > 0));
        assertFalse(map.driverList.isEmpty());
        // Equal sizes tie the markers to the drivers one to one: a driver left off or drawn twice
        // would break the match.
        assertEquals(map.driverList.size(), map.markers.size());
        // The boolean "is_post_app_activate" in the activity's preferences is the evidence of the
        // activate request; false is the default while the key is absent.
        assertTrue("the app-activate call reached the server",
                waitFor(() -> map.preferences.getBoolean("is_post_app_activate", false)));
    }

    @Test
    public void changingTheCategoryRefreshesTheDrivers() throws Exception {
        final MapDrvActivity map = openFromSplash();
        assertTrue(waitFor(() -> map.markers != null && map.markers.size() > 0));
        // The count before the change is kept so the wait below can tell the new list from the old
        // one.
        final int normal = map.driverList.size();

        // The listener is called directly with index 1, as a banner selection would; the same 1 is
        // then expected as the level of every driver returned.
        new DriverCategoryListener(map).onBannerSelected(1, "金牌司机");
        // Both conditions must hold at once: the list must differ in size, and the markers must
        // have been redrawn to match it.
        assertTrue(waitFor(() -> map.driverList.size() != normal && map.markers.size() == map.driverList.size()));
        for (com.talrilix.okhttp.model.DriverSimpleInfoModel driver : map.driverList) {
            assertEquals(1, driver.getDriverLevel());
        }
    }

    @Test
    public void tappingADriverOpensThatDriversPage() throws Exception {
        final MapDrvActivity map = openFromSplash();
        assertTrue(waitFor(() -> map.markers != null && map.markers.size() > 0));
        // The first marker is the one whose driver is compared with driverList.get(0) below.
        Marker marker = map.markers.get(0);
        map.aMap.getOnMarkerClickListener().onMarkerClick(marker);
        map.aMap.getOnInfoWindowClickListener().onInfoWindowClick(marker);

        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(DrvInfoActivity.class.getName(), started.getComponent().getClassName());
        // The driver travels in the intent as a Serializable under "driver_simple_info_model".
        DriverSimpleInfoModel driver = (DriverSimpleInfoModel) started.getSerializableExtra("driver_simple_info_model");
        assertEquals(map.driverList.get(0).getUcode(), driver.getUcode());

        // The intent the map started builds the driver page, which must show the name carried in
        // that extra.
        DrvInfoActivity page = Robolectric.buildActivity(DrvInfoActivity.class, started).setup().get();
        assertEquals(driver.getDriverName(), ((TextView) page.findViewById(R.id.txtname)).getText().toString());
    }

    @Test
    public void callingADriverShowsThePriceAndWhenLoggedOutLeadsToLogin() throws Exception {
        final MapDrvActivity map = openFromSplash();
        assertTrue(waitFor(() -> map.markers != null && map.markers.size() > 0));
        // A down at time 0 and an up at time 10 ms, both at (5, 5), form a tap on the order view
        // through its touch handling rather than performClick.
        map.myOrderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        map.myOrderView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue("the price hint of the chosen category", waitFor(() ->
                map.timeNearText.getText().toString().startsWith("起步价")));
        // This test never calls backend.logIn, so posting the order is expected to start
        // UserLoginActivity.
        map.findViewById(R.id.txt_post_order_by_type).performClick();

        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        final MapDrvActivity map = openFromSplash();
        map.findViewById(R.id.txt_left_menu).performClick();
        // Idling the main looper runs the work queued by opening the drawer before its entries are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // Before any login values are stored, the order entry leads to the login screen.
        map.leftDrawer.findViewById(R.id.menu_myorder_line).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // commit() writes CusPhone and CustomerId before the next click, so the drawer then acts
        // as for a logged-in customer.
        map.preferences.edit().putString("CusPhone", "13800001234").putString("CustomerId", "100001").commit();
        int[] entries = {R.id.menu_myorder_line, R.id.menu_more_line, R.id.menu_prices_line,
                R.id.menu_discount_pay_line, R.id.linear_menu_top};
        Class<?>[] screens = {MyOrderActivity.class, MoreActivity.class, PriceActivity.class,
                DepositActivity.class, MyAccountActivity.class};
        // entries and screens are paired by index; for example index 4, the drawer top, must open
        // MyAccountActivity.
        for (int i = 0; i < entries.length; i++) {
            map.leftDrawer.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cityTheServerDoesNotServeShowsNotOpen() throws Exception {
        // The property is set before the activity is built, so the location it gives is in place
        // when startup runs.
        System.setProperty("talrilix.location", "30.2590,120.1300");
        final MapDrvActivity map = openFromSplash();
        // The expected text comes from the app's own resources, so it matches whatever the
        // not_dredge string holds.
        final String notOpen = map.getResString(R.string.not_dredge);
        assertTrue(waitFor(() -> notOpen.equals(ShadowToast.getTextOfLatestToast())));
        // Either a null or an empty marker list passes, since no drivers are expected for this
        // location.
        assertTrue(map.markers == null || map.markers.isEmpty());
    }
}
