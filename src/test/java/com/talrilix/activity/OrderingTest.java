/*
 * Drives the ordering screens end to end under Robolectric and checks the orders that reach the
 * Backend rule's server. A test starts with home(), which may log in, sets up the running-task
 * list and waits for driver markers. follow() then moves between screens by building the activity
 * whose intent was started last. texts() and dialogText() read what the user would see. Assertions
 * compare screen texts with the JSON the server stored, read through backend.server. Tests that
 * post from the home call enterOrderMode() first, and removeOrderCache() deletes the order cache
 * after each test.
 */
package com.talrilix.activity;

import static com.talrilix.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrilix.Backend;
import com.talrilix.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Prices, fare estimate, posting an order for yourself or someone else and calling a
 * chosen driver, from the home map against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * The account home() logs in with. Stored orders must carry it as customerPhone or
     * contactPhone, and PayAndRateTest imports it.
     */
    static final String PHONE = "13800005678";
    /**
     * JUnit builds a new test instance for each test, so every test gets its own Backend and
     * server state.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Posting writes the order model to the app's cache file. */
    @org.junit.After
    public void removeOrderCache() {
        // Guarded because the path can be null. File.delete just returns false if the file is
        // absent, so a test that never posted passes through.
        if (BidaApplication.orderCachePath != null) {
            new java.io.File(BidaApplication.orderCachePath).delete();
        }
    }

    /** The home map as Splash opens it, signed in (optional) and located, drivers shown. */
    static MapDrvActivity home(Backend backend, boolean signedIn) throws Exception {
        // Logging in before the activity is built means the map starts in the signed-in state.
        if (signedIn) {
            backend.logIn(PHONE);
        }
        // the device reports the home as the task's top screen
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(),
                MapDrvActivity.class);
        shadowOf((android.app.ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        // setup() runs create, start and resume, so the map begins loading right away.
        final MapDrvActivity map = Robolectric.buildActivity(MapDrvActivity.class, new Intent()).setup().get();
        // Drivers count as shown once the markers list is non-empty. A timeout makes waitFor
        // return false and fails here.
        assertTrue(waitFor(() -> map.markers != null && map.markers.size() > 0));
        return map;
    }

    /** The visible texts under a view, one a line. */
    static String texts(android.view.View view) {
        StringBuilder sb = new StringBuilder();
        // A hidden view returns before its children are visited, so everything under a GONE or
        // INVISIBLE parent is left out.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return "";
        }
        // Buttons and EditTexts are TextViews too, so their texts are included, each followed by a
        // newline.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Starts the activity the screen started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) throws Exception {
        // the home map opens its bell advertisement by itself once the ads arrive
        waitFor(() -> {
            // peek does not consume the intent. An ImageActivity intent is popped and false is
            // returned, so the wait goes on for the next screen. This skip does not apply when
            // ImageActivity itself is the screen asked for.
            Intent started = shadowOf(from).peekNextStartedActivity();
            if (started != null && type != ImageActivity.class
                    && ImageActivity.class.getName().equals(started.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        // Consuming the intent here makes a later follow() from the same screen see the next
        // start, not this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the intent that was actually started, so the extras the app
        // put in reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void priceListShowsTheServersTable() throws Exception {
        MapDrvActivity map = home(backend, false);
        map.findViewById(R.id.txt_left_menu).performClick();
        // Runs the posted drawer work so that leftDrawer's menu row can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        map.leftDrawer.findViewById(R.id.menu_prices_line).performClick();
        final PriceActivity prices = follow(map, PriceActivity.class);
        final TextView start = (TextView) prices.findViewById(R.id.StartKm);
        // The start-price header appears only after the server's table has loaded. Reading the
        // rows any earlier would find them empty.
        assertTrue(waitFor(() -> start.getText().toString().equals("起步价(10公里内)")));
        String shown = texts(prices.findViewById(R.id.mylinear_list));
        // Both time slots of the table must show with their prices, 39 and 99.
        assertTrue(shown, shown.contains("07:00 - 22:00") && shown.contains("39"));
        assertTrue(shown, shown.contains("00:00 - 07:00") && shown.contains("99"));
    }

    @Test
    public void aCategorysPriceRulesShow() throws Exception {
        MapDrvActivity map = home(backend, false);
        // The listener is called directly: first the banner at index 1 is selected, then a scroll
        // is reported. follow() expects OrderPriceActivity to have started after both calls.
        new DriverCategoryListener(map).onBannerSelected(1, "金牌司机");
        new DriverCategoryListener(map).onScrolled(40f);
        final OrderPriceActivity rules = follow(map, OrderPriceActivity.class);
        assertTrue(waitFor(() -> rules.mileageText.getText().toString().startsWith("里程费：超出10公里后")));
        assertEquals("等候费：司机到达后，免费等30分钟，超出后每30分钟收取20元,不足30分钟按30分钟计算。",
                rules.waitText.getText().toString());
        // Four rule rows for the category. The first row's driver type, 1, matches the banner
        // index chosen above.
        assertEquals(4, rules.listView.getAdapter().getCount());
        assertEquals(1, (int) rules.priceRules.get(0).getDriverType());
        assertTrue(texts(rules.listView.getAdapter().getView(0, null, rules.listView)).contains("59"));
    }

    /** The fare the estimate screen shows for a trip from the located start to the place. */
    private String estimateTo(MapDrvActivity map, String place) throws Exception {
        map.findViewById(R.id.relativ_about_fee).performClick();
        final AddressCheckActivity search = follow(map, AddressCheckActivity.class);
        ((EditText) search.findViewById(R.id.edit_search_content)).setText(place);
        final ListView list = (ListView) search.findViewById(R.id.list_addresses);
        // Results arrive asynchronously, so the test waits for a non-empty adapter before clicking
        // row 0.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        list.performItemClick(null, 0, 0);
        // The fee screen starts only after the chosen address is handled, which is why there is a
        // second wait.
        assertTrue(waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
        FeeAboutActivity fee = follow(search, FeeAboutActivity.class);
        // The end name must equal the query, which confirms that row 0 was the searched place.
        assertEquals(place, ((TextView) fee.findViewById(R.id.text_end_name)).getText().toString());
        // The caller parses this with Integer.parseInt, so a fare with decimals or a symbol would
        // throw NumberFormatException.
        return ((TextView) fee.findViewById(R.id.text_net_money)).getText().toString();
    }

    @Test
    public void theFareEstimateGrowsWithTheDistance() throws Exception {
        MapDrvActivity map = home(backend, false);
        // under 10 km the start price of the time slot; about 40 km adds 3 x 10 km at 20 yuan
        int near = Integer.parseInt(estimateTo(map, "港汇恒隆广场"));
        int far = Integer.parseInt(estimateTo(map, "浦东国际机场"));
        // The start price depends on the time slot, so near is bounded only from below, by the
        // lower price of 39. far is checked against near, which cancels the slot out.
        assertTrue(near >= 39);
        assertEquals(near + 60, far);
    }

    /** Taps the home's order button: the map enters order mode with the price hint. */
    static void enterOrderMode(MapDrvActivity map) throws Exception {
        // A raw DOWN and UP at (5,5), 10 ms apart. performClick would not reach touch handlers,
        // but dispatchTouchEvent does.
        map.myOrderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        map.myOrderView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // The map is in order mode once the hint text starts with the start-price label.
        assertTrue(waitFor(() -> map.timeNearText.getText().toString().startsWith("起步价")));
    }

    /** The id of the order the server stored last. */
    String lastOrderId() {
        // The last id in the server's list is taken as the newest order. With no orders, the test
        // fails with the message.
        java.util.List<String> ids = backend.server.orderIds();
        assertTrue("no order on the server", ids.size() > 0);
        return ids.get(ids.size() - 1);
    }

    @Test
    public void callingFromTheHomeWithACouponStoresTheOrderAndOpensTheWaitingScreen() throws Exception {
        final MapDrvActivity map = home(backend, true);
        // Both coupons of the account must be loaded before the selection screen can list them.
        assertTrue(waitFor(() -> map.couponList != null && map.couponList.size() == 2));
        enterOrderMode(map);
        map.recommendLayout.performClick();
        SelectCouponActivity coupons = follow(map, SelectCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.clist);
        // Row 1, the second coupon, is clicked with a freshly built row view from the adapter.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(coupons.isFinishing());
        // Robolectric does not deliver activity results by itself. receiveResult hands the coupon
        // screen's result to the map for the request it started.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Coupon index 1 matches the row clicked above, so its code is the one the order must
        // carry.
        String code = map.couponList.get(1).getDiscountCode();

        map.findViewById(R.id.txt_post_order_by_type).performClick();
        assertTrue(waitFor(() -> shadowOf(map).peekNextStartedActivity() != null));
        CurrentOrderNewActivity waiting = follow(map, CurrentOrderNewActivity.class);
        JsonObject order = backend.server.order(waiting.orderId);
        assertNotNull(order);
        // A fresh order for oneself from the home is stored with state 10 and orderType 1. The
        // test for someone else expects orderType 2.
        assertEquals(10, order.get("state").getAsInt());
        assertEquals(code, order.get("couponCode").getAsString());
        assertEquals(PHONE, order.get("customerPhone").getAsString());
        // The address comes from the city_straddr preference. With the "" default, a missing
        // preference passes only if the server stored "".
        assertEquals(map.preferences.getString("city_straddr", ""), order.get("address").getAsString());
        assertEquals(1, order.get("orderType").getAsInt());
        // The waiting screen's countdown text ends in S once it runs.
        assertTrue(waitFor(() -> "0S".equals(waiting.bookingTimeText.getText().toString())
                || waiting.bookingTimeText.getText().toString().endsWith("S")));
    }

    /** The device's address book, empty. */
    public static class NoContacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            // An empty cursor that still has the queried columns, so a contact lookup finds no
            // rows.
            return new android.database.MatrixCursor(new String[] {"_id", "display_name", "data1"});
        }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void callingForSomeoneElseStoresTheirPhone() throws Exception {
        // The provider is registered under the contacts authority before the map starts, so any
        // contacts query in this test gets the empty cursor.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(
                android.provider.ContactsContract.AUTHORITY, new NoContacts());
        final MapDrvActivity map = home(backend, true);
        enterOrderMode(map);
        map.findViewById(R.id.frame_replace_call).performClick();
        // Tapping the frame reveals the layout that leads to the contact screen.
        assertTrue(map.replaceCallLayout.isShown());
        map.replaceCallLayout.performClick();
        ReplaceCallActivity contact = follow(map, ReplaceCallActivity.class);
        ((EditText) contact.findViewById(R.id.edit_phone)).setText("139 0000 1111");
        contact.findViewById(R.id.text_sure).performClick();
        assertTrue(contact.isFinishing());
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent,
                shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        // The spaced input 139 0000 1111 comes back as 13900001111, so the spaces are removed on
        // the way to the map.
        assertEquals("13900001111", map.phoneText.getText().toString());

        map.findViewById(R.id.txt_post_order_by_type).performClick();
        assertTrue(waitFor(() -> shadowOf(map).peekNextStartedActivity() != null));
        CurrentOrderNewActivity waiting = follow(map, CurrentOrderNewActivity.class);
        JsonObject order = backend.server.order(waiting.orderId);
        assertEquals("13900001111", order.get("passengerPhone").getAsString());
        assertEquals(PHONE, order.get("customerPhone").getAsString());
        assertEquals(2, order.get("orderType").getAsInt());
        // The order type is also kept locally, under "ordertype" + the order id, with 0 when
        // absent.
        assertEquals(2, map.preferences.getInt("ordertype" + waiting.orderId, 0));

        // the wait runs out and the order is sent again, still for the other person
        waiting.progress = waiting.maxSeconds;
        assertTrue(waitFor(() -> dialogText().contains(waiting.getResString(R.string.again_order))));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        // The first id is kept so the test can wait until the screen switches to the re-posted
        // order.
        final String first = waiting.orderId;
        assertTrue(waitFor(() -> !first.equals(waiting.orderId)));
        assertEquals("13900001111", backend.server.order(waiting.orderId).get("passengerPhone").getAsString());
        // The new order id gets its own preference entry, again with type 2.
        assertEquals(2, map.preferences.getInt("ordertype" + waiting.orderId, 0));
    }

    @Test
    public void callingADriverFromTheDriverPageAppointsThatDriverWithACouponOfTheHome() throws Exception {
        final MapDrvActivity map = home(backend, true);
        assertTrue(waitFor(() -> map.couponList != null && map.couponList.size() == 2));
        // Finds the first driver whose level is 0. If there is none, get() throws
        // IndexOutOfBoundsException and the test errors.
        int i = 0;
        while (map.driverList.get(i).getDriverLevel() != 0) {
            i++;
        }
        // The same index is used in markers, on the assumption that markers follow driverList's
        // order.
        com.amap.api.maps.model.Marker marker = map.markers.get(i);
        // Both map listeners are called directly, marker click first and info-window click second,
        // as a user's taps would.
        map.aMap.getOnMarkerClickListener().onMarkerClick(marker);
        map.aMap.getOnInfoWindowClickListener().onInfoWindowClick(marker);
        DrvInfoActivity page = follow(map, DrvInfoActivity.class);
        String ucode = page.driverInfo.getUcode();
        page.findViewById(R.id.linear_recommendcode).performClick();
        SelectCouponActivity coupons = follow(page, SelectCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.clist);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The code is read from the home's coupon list, so the driver page must offer the same
        // coupons as the home.
        String code = map.couponList.get(1).getDiscountCode();
        page.findViewById(R.id.btn_choose).performClick();
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        com.talrilix.activity.adjactivity.OrderStateActivity state =
                follow(page, com.talrilix.activity.adjactivity.OrderStateActivity.class);
        String orderId = state.getIntent().getStringExtra("current_order_id");
        JsonObject order = backend.server.order(orderId);
        assertEquals(ucode, order.get("appointedUcode").getAsString());
        assertEquals(code, order.get("couponCode").getAsString());
        // A driver chosen from its page is stored with appointmentType 1 and that driver's ucode.
        assertEquals(1, order.get("appointmentType").getAsInt());
        assertEquals(10, order.get("state").getAsInt());
        // The driver page closes itself once the order is posted.
        assertTrue(page.isFinishing());
    }

    /** The confirm-order screen as the H5 pages open it: no appointed driver. */
    static PostOrderActivity confirmScreen() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostOrderActivity.class)
                .putExtra("DrvModel", (java.io.Serializable) null);
        return Robolectric.buildActivity(PostOrderActivity.class, intent).setup().get();
    }

    /** The texts of the dialog shown last, or "". */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns "" when no dialog was shown or the last one was dismissed, so waits on its text
        // keep polling.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    @Test
    public void postingFromTheConfirmScreenWithACouponOpensTheWaitingScreen() throws Exception {
        // Called only for its login and start-up; the map itself is not used.
        home(backend, true);
        final PostOrderActivity confirm = confirmScreen();
        // The coupon label fills in after the coupons load. recommendCode then holds its code.
        assertTrue(waitFor(() -> "￥10优惠券".equals(confirm.recommendCodeText.getText().toString())));
        String code = confirm.recommendCode;
        confirm.findViewById(R.id.feedback_send).performClick();
        assertTrue(confirm.isFinishing());
        PostOrderWaitActivity waiting = follow(confirm, PostOrderWaitActivity.class);
        // Exactly one order, so lastOrderId() below is the one just posted.
        assertTrue(waitFor(() -> backend.server.orderIds().size() == 1));
        JsonObject order = backend.server.order(lastOrderId());
        assertEquals(code, order.get("couponCode").getAsString());
        assertEquals(PHONE, order.get("contactPhone").getAsString());
        assertEquals(confirm.addressText.getText().toString(), order.get("address").getAsString());
        // The waiting screen learns the id asynchronously, so the test waits for it to match the
        // server's.
        assertTrue(waitFor(() -> lastOrderId().equals(waiting.distributeOrderId)));
    }

    @Test
    public void anEmptyContactPhoneIsRefusedByTheClient() throws Exception {
        home(backend, true);
        PostOrderActivity confirm = confirmScreen();
        ((TextView) confirm.findViewById(R.id.et_phone)).setText("");
        confirm.findViewById(R.id.feedback_send).performClick();
        assertEquals("请输入正确的手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(confirm).getNextStartedActivity() == null);
        // No screen started and no order stored: the check happens before any request.
        assertTrue(backend.server.orderIds().isEmpty());
    }

    @Test
    public void anUnknownCouponCodeShowsTheServersRefusal() throws Exception {
        home(backend, true);
        backend.server.spendCoupons(PHONE);
        final PostOrderActivity confirm = confirmScreen();
        assertTrue(waitFor(() -> confirm.coupons != null && confirm.coupons.isEmpty()));
        confirm.findViewById(R.id.linear_recommendcode).performClick();
        ((EditText) confirm.couponDialog.findViewById(R.id.input_recommendcode)).setText("YH999999");
        confirm.couponDialog.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(waitFor(() -> dialogText().contains("优惠码无效或已使用")));
        // The refused code must not fill the coupon label.
        assertEquals("", confirm.recommendCodeText.getText().toString());
    }
}
