/*
 * Tests the home screen that uses the AMap view. It opens the screen against the replacement
 * backend and checks the located start point, the nearby-driver markers, the fare estimate for a
 * chosen destination, and coupon selection. Screens started from the home are built from their
 * intents. Their results are handed back with `receiveResult`, so each chooser's outcome reaches
 * the home in the order a user would produce it. The order is posted only after login, and the
 * test then checks the server's stored copy.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.activity.adjactivity.AddressChooseActivity;
import com.talrilix.activity.adjactivity.OrderStateActivity;
import com.talrilix.okhttp.model.AdjPoiInfoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The later-version home screen against the replacement backend and the location setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {
    /**
     * The phone number used for SMS login, for the test that starts already logged in, and as the
     * owner of posted orders.
     */
    private static final String PHONE = "13800005678";
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void declaredScreensOnly() {
        // Makes starting any screen the manifest does not declare fail, so each followed intent
        // must name a real activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static MainPageActivity open() {
        return Robolectric.buildActivity(MainPageActivity.class, new Intent()).setup().get();
    }

    private static List<String> markerTitles(MainPageActivity home) {
        // Titles are read from the map's on-screen markers, so only markers added to the map
        // count.
        AMap map = ((MapView) home.findViewById(R.id.map_main_page)).getMap();
        List<String> titles = new ArrayList<String>();
        for (Marker marker : map.getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void showsTheLocatedStartAndTheNearbyDrivers() throws Exception {
        final MainPageActivity home = open();
        final TextView start = (TextView) home.findViewById(R.id.text_overlayout_start);
        assertTrue(waitFor(() -> "上海电影广场".equals(start.getText().toString())));
        // The screen is expected to place markers titled "-1" and "0" next to the drivers loaded
        // from the server.
        assertTrue("drivers from the server", waitFor(() -> !home.driverList.isEmpty()
                && markerTitles(home).contains("-1") && markerTitles(home).contains("0")));
        assertEquals("上海电影广场", home.postOrderModel.getStartPoi().getPoiName());
    }

    /** Picks the first match of 人民广场 as the destination; returns the fare text view. */
    private static TextView chooseDestination(MainPageActivity home) throws Exception {
        final TextView start = (TextView) home.findViewById(R.id.text_overlayout_start);
        // The destination is chosen only after the start has been located; the fare estimate needs
        // both points.
        assertTrue(waitFor(() -> start.getText().length() > 0));
        home.findViewById(R.id.linear_overlayout_end).performClick();
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(AddressChooseActivity.class.getName(), choose.getComponent().getClassName());

        AddressChooseActivity chooser = Robolectric.buildActivity(AddressChooseActivity.class, choose).setup().get();
        ((EditText) chooser.findViewById(R.id.edit_chooseaddress_city)).setText("人民广场");
        final ListView found = (ListView) chooser.findViewById(R.id.list_chooseaddress_addrs);
        assertTrue(waitFor(() -> found.getAdapter().getCount() > 0));
        // Picking the first result finishes the chooser with result code 2001 and the chosen place
        // as a serializable extra. The home only sees it after `receiveResult`.
        shadowOf(found).performItemClick(0);
        assertEquals(2001, shadowOf(chooser).getResultCode());
        AdjPoiInfoModel end = (AdjPoiInfoModel) shadowOf(chooser).getResultIntent().getSerializableExtra("address_choose_poi");
        shadowOf(home).receiveResult(choose, 2001, shadowOf(chooser).getResultIntent());
        assertEquals(end.getPoiName(), ((TextView) home.findViewById(R.id.text_overlayout_end)).getText().toString());
        final TextView fare = (TextView) home.findViewById(R.id.text_estimate_price);
        assertTrue("the server's fare estimate", waitFor(() -> fare.getText().length() > 0));
        return fare;
    }

    /** Picks the first coupon from the home's coupon row; returns its code. */
    static String chooseFirstCoupon(MainPageActivity home) {
        home.findViewById(R.id.text_ishas_discount).performClick();
        Intent choose = shadowOf(home).getNextStartedActivity();
        DiscountChooseActivity chooser = Robolectric.buildActivity(DiscountChooseActivity.class, choose).setup().get();
        shadowOf((ListView) chooser.findViewById(R.id.list_discount)).performItemClick(0);
        // The selected code is read from the home's config before the result is delivered. The
        // coupon screen writes the selection there rather than into the result intent.
        String code = home.appConfig.getSelectedDiscount().getDiscountCode();
        shadowOf(home).receiveResult(choose, 3002, null);
        return code;
    }

    @Test
    public void destinationFromTheChooserGivesAFareAndTheOrderIsPostedAfterLogin() throws Exception {
        final MainPageActivity home = open();
        chooseDestination(home);

        // While logged out, the call button opens login instead of posting.
        home.findViewById(R.id.text_now_post_order).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals("logged out, calling leads to login", UserLoginActivity.class.getName(),
                login.getComponent().getClassName());
        final UserLoginActivity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.checkdialog_input_phone)).setText(PHONE);
        loginScreen.findViewById(R.id.checkdialog_btn_code).performClick();
        // The SMS code is sent through the backend, so the test waits until the server holds one
        // for this phone and then types it in.
        assertTrue(waitFor(() -> backend.server.smsCode(PHONE) != null));
        ((EditText) loginScreen.findViewById(R.id.checkdialog_input_code)).setText(backend.server.smsCode(PHONE));
        loginScreen.findViewById(R.id.btn_post).performClick();
        assertTrue(waitFor(loginScreen::isFinishing));
        // Handing back the login result is what makes the home reload the coupons, which the next
        // assertion waits for.
        shadowOf(home).receiveResult(login, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
        assertTrue("a login reloads the coupons", waitFor(() -> home.appConfig.getDiscountResponse() != null));

        // Once logged in, the same button shows a confirm dialog, and confirming it posts the
        // order.
        home.findViewById(R.id.text_now_post_order).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_ok).performClick();
        final Intent[] next = new Intent[1];
        // Intents are taken one at a time until one opens the order-state screen. Earlier intents,
        // such as screens the home opens by itself, are skipped.
        assertTrue(waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && OrderStateActivity.class.getName().equals(next[0].getComponent().getClassName())));
        assertFalse("the order id the server gave", next[0].getStringExtra("current_order_id").isEmpty());
        // The order screen is expected to receive call type 20.
        assertEquals(20, next[0].getIntExtra("call_order_type", 0));
    }

    @Test
    public void aChosenCouponLowersTheEstimateAndTheOrderKeepsCouponAndDestination() throws Exception {
        // Logging in before the home opens makes the coupons load on start, which the test waits
        // for.
        backend.logIn(PHONE);
        final MainPageActivity home = open();
        assertTrue(waitFor(() -> home.appConfig.getDiscountResponse() != null));
        final TextView fare = chooseDestination(home);
        final double full = Double.parseDouble(fare.getText().toString());
        String end = home.postOrderModel.getEndPoi().getAddress();

        home.findViewById(R.id.linear_fee_about).performClick();
        Intent estimate = shadowOf(home).getNextStartedActivity();
        FeeAboutActivity about = Robolectric.buildActivity(FeeAboutActivity.class, estimate).setup().get();
        // The fee screen shows the estimate cut to whole yuan; for example, 85.5 is shown as "85".
        assertEquals(String.valueOf((int) full), ((TextView) about.findViewById(R.id.text_net_money)).getText().toString());

        String code = chooseFirstCoupon(home);
        // The comparison is exact, so the new estimate must be exactly 10 less than the one read
        // before the coupon was chosen.
        assertTrue("the server took the 10 yuan coupon off",
                waitFor(() -> Double.parseDouble(fare.getText().toString()) == full - 10));

        home.findViewById(R.id.text_now_post_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        final Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null
                && OrderStateActivity.class.getName().equals(next[0].getComponent().getClassName())));
        // The server's stored order must keep the coupon code and the destination address chosen
        // on the home.
        com.google.gson.JsonObject order = backend.server.order(next[0].getStringExtra("current_order_id"));
        assertEquals(code, order.get("couponCode").getAsString());
        assertEquals(end, order.get("endAddress").getAsString());
    }
}
