/*
 * Covers an order from the moment it is called until it ends, with the backend's driver calls
 * moving the order forward. `callADriver` and `callFromHome` open the screen that follows the
 * order. The tests then call `backend.server` driver steps and use `tick` to run the main looper
 * until the screen reflects each step. `callFromHome` stores the home screen in `map`, which
 * `driverName` reads afterwards, so `driverName` works only after `callFromHome` or an explicit
 * `home` assignment. The static helpers are shared with other tests in the package.
 */
package com.talrilix.activity;

import static com.talrilix.activity.OrderingTest.dialogText;
import static com.talrilix.activity.OrderingTest.enterOrderMode;
import static com.talrilix.activity.OrderingTest.follow;
import static com.talrilix.activity.OrderingTest.home;
import static com.talrilix.activity.OrderingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.activity.adjactivity.OrderStateActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Waiting for a driver, following the live order, raising a bonus and cancelling, with
 * the driver stand-in of the replacement backend moving the order.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveOrderTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Deletes the order cache file after each test, so an order saved by one test is not reloaded
     * by the next.
     */
    @After
    public void removeOrderCache() {
        if (BidaApplication.orderCachePath != null) {
            new java.io.File(BidaApplication.orderCachePath).delete();
        }
    }

    /** Runs the main looper, its clock moving on half a second a turn, until the condition holds. */
    static boolean tick(Callable<Boolean> condition) throws Exception {
        // There are at most 400 turns of 500 ms of looper time, which is 200 s of simulated clock
        // and enough for the app's polling intervals. Each turn also sleeps 10 ms of real time, so
        // background network threads can post their results to the looper.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The order screen of a driver called from the home map's driver page; name gets the driver's name. */
    static OrderStateActivity callADriver(Backend backend, StringBuilder name) throws Exception {
        MapDrvActivity map = home(backend, true);
        int i = 0;
        // Picks the first driver whose level is 0. If no driver has level 0, the loop runs past
        // the end of the list and the test fails with an index error.
        while (map.driverList.get(i).getDriverLevel() != 0) {
            i++;
        }
        // `markers` is indexed in step with `driverList`, so the marker at `i` belongs to the
        // chosen driver.
        com.amap.api.maps.model.Marker marker = map.markers.get(i);
        // The marker click has to come first, because the info-window click is the step that opens
        // the driver page.
        map.aMap.getOnMarkerClickListener().onMarkerClick(marker);
        map.aMap.getOnInfoWindowClickListener().onInfoWindowClick(marker);
        DrvInfoActivity page = follow(map, DrvInfoActivity.class);
        name.append(page.driverInfo.getDriverName());
        page.findViewById(R.id.btn_choose).performClick();
        // Choosing the driver starts the order screen only after a server round trip, so the
        // looper is ticked until an intent appears.
        assertTrue(tick(() -> shadowOf(page).peekNextStartedActivity() != null));
        return follow(page, OrderStateActivity.class);
    }

    /** The bill screen the order screen opens once the driver stand-in has taken its order, driven km and finished. */
    static DrvPinlunActivity driveToTheBill(Backend backend, OrderStateActivity state, double km) throws Exception {
        String id = state.getIntent().getStringExtra("current_order_id");
        // Each driver step returns null when the backend accepts it, so a non-null value fails
        // here and shows the refusal.
        assertEquals(null, backend.server.driverAccepts(id, null));
        assertEquals(null, backend.server.driverArrives(id));
        assertEquals(null, backend.server.driverStarts(id));
        assertEquals(null, backend.server.driverFinishes(id, km, 0));
        assertTrue(tick(() -> shadowOf(state).peekNextStartedActivity() != null));
        return follow(state, DrvPinlunActivity.class);
    }

    @Test
    public void theOrderScreenFollowsTheDriverToTheEndAndTheFare() throws Exception {
        // Collects the driver's name from the driver page, so the order screen's name can be
        // compared with it later.
        final StringBuilder calledDriver = new StringBuilder();
        final OrderStateActivity state = callADriver(backend, calledDriver);
        final String id = state.getIntent().getStringExtra("current_order_id");
        final TextView driverState = (TextView) state.findViewById(R.id.text_driver_state);

        assertEquals(null, backend.server.driverAccepts(id, null));
        // The driver panel becomes visible before the status text changes, so the two conditions
        // are waited for one after the other.
        assertTrue(tick(() -> state.findViewById(R.id.linear_show_up_driver).isShown()));
        // the "searching" ticker may still run for a few seconds; the next poll sets the text
        assertTrue(tick(() -> "司机已接单，很高兴为您服务".equals(driverState.getText().toString())));
        assertEquals(calledDriver.toString(), ((TextView) state.findViewById(R.id.text_driver_name)).getText().toString());

        assertEquals(null, backend.server.driverArrives(id));
        assertTrue(tick(() -> driverState.getText().toString().startsWith("司机已到达")));
        assertEquals(null, backend.server.driverStarts(id));
        assertTrue(tick(() -> "已开始代驾".equals(driverState.getText().toString())));

        // The last argument becomes the waiting time; the bill below is expected to show it as 45
        // minutes.
        assertEquals(null, backend.server.driverFinishes(id, 25.0, 45));
        JsonObject order = backend.server.order(id);
        assertEquals(25, order.get("state").getAsInt());
        // 25 km: the start price covers 10 km, then 2 x 10 km at 20 yuan
        assertEquals(order.get("startMoney").getAsDouble() + 40, order.get("mileageMoney").getAsDouble()
                + order.get("startMoney").getAsDouble(), 0.001);
        assertTrue(tick(() -> shadowOf(state).peekNextStartedActivity() != null));
        DrvPinlunActivity bill = follow(state, DrvPinlunActivity.class);
        assertEquals(id, bill.getIntent().getStringExtra("OrderId"));
        // The fare is cut to whole yuan before searching the bill's texts; for example, 185.0
        // becomes "185".
        final String fare = String.valueOf((int) order.get("ssMoney").getAsDouble());
        assertTrue(tick(() -> texts(bill.getWindow().getDecorView()).contains(fare)));
        assertEquals("等候费(45分钟)", ((TextView) bill.findViewById(R.id.tv_waittime)).getText().toString());
        // No coupon was used, so the reduction row stays hidden.
        assertFalse(bill.findViewById(R.id.order_reduction).isShown());
    }

    /**
     * Set by `callFromHome` and by the two tests that open the home directly; `driverName` looks
     * drivers up in it.
     */
    private MapDrvActivity map;

    /** The waiting screen of an order called with the home map's call button. */
    private CurrentOrderNewActivity callFromHome() throws Exception {
        map = home(backend, true);
        enterOrderMode(map);
        // The empty loop drains every intent the home has already started, so the next started
        // intent is the one the call button opens.
        while (shadowOf(map).getNextStartedActivity() != null) {
            // screens the home opened by itself (the bell advertisement)
        }
        map.findViewById(R.id.txt_post_order_by_type).performClick();
        assertTrue(tick(() -> shadowOf(map).peekNextStartedActivity() != null));
        return follow(map, CurrentOrderNewActivity.class);
    }

    /**
     * Returns null when no driver on the home map has this code.
     */
    private String driverName(String ucode) {
        for (com.talrilix.okhttp.model.DriverSimpleInfoModel d : map.driverList) {
            if (d.getUcode().equals(ucode)) {
                return d.getDriverName();
            }
        }
        return null;
    }

    @Test
    public void theWaitingScreenCountsDownUntilADriverTakesTheOrder() throws Exception {
        final CurrentOrderNewActivity waiting = callFromHome();
        final TextView time = (TextView) waiting.findViewById(R.id.text_booking_time);
        // A value other than "0S" shows that the countdown has started ticking.
        assertTrue(tick(() -> !"0S".equals(time.getText().toString())));
        // The order exists on the server only after the app has posted it, so accepting it before
        // this point would fail.
        assertTrue(tick(() -> backend.server.order(waiting.orderId) != null));
        assertTrue(waiting.findViewById(R.id.linear_show_up_booking).isShown());

        assertEquals(null, backend.server.driverAccepts(waiting.orderId, null));
        // The backend assigns a driver, so the expected name is looked up from the code the server
        // stored for the order.
        final String name = driverName(backend.server.order(waiting.orderId).get("driverUcode").getAsString());
        final TextView shown = (TextView) waiting.findViewById(R.id.text_driver_name);
        assertTrue(tick(() -> name.equals(shown.getText().toString())));
        assertTrue(waiting.findViewById(R.id.linear_show_up_driver).isShown());
        assertEquals("司机已接单，很高兴为您服务", waiting.showDownText.getText().toString());
    }

    /** Raises the bonus of the waiting order to 20 yuan on the add-price screen. */
    private void raiseBonus(CurrentOrderNewActivity waiting) throws Exception {
        waiting.findViewById(R.id.relative_reward).performClick();
        final AddPriceActivity raise = follow(waiting, AddPriceActivity.class);
        ((com.talrilix.widget.WheelView) raise.findViewById(R.id.wheelview3)).setSelection(2);
        assertTrue(tick(() -> "20".equals(raise.priceInput)));
        raise.findViewById(R.id.text_sure).performClick();
        assertTrue(tick(raise::isFinishing));
        // Robolectric does not return results between separately built screens, so the add-price
        // screen's result code and intent are handed to the waiting screen here.
        shadowOf(waiting).receiveResult(shadowOf(waiting).getNextStartedActivityForResult().intent,
                shadowOf(raise).getResultCode(), shadowOf(raise).getResultIntent());
    }

    @Test
    public void aRaisedBonusIsTakenFromTheBalanceWhenTheDriverAcceptsAndGivenBackWhenTheDriverCancels() throws Exception {
        // One earlier home start is needed so the city's bonus settings are loaded when the order
        // is called.
        home(backend, false); // the home reads the city's bonus settings from its second start on
        final CurrentOrderNewActivity waiting = callFromHome();
        raiseBonus(waiting);
        assertEquals(20, backend.server.order(waiting.orderId).get("bonus").getAsInt());
        assertEquals("¥20", ((TextView) waiting.findViewById(R.id.text_reward_money)).getText().toString());

        // With 50 yuan topped up, accepting the order takes the 20-yuan bonus: 50 - 20 = 30, and
        // the driver's cancel brings the balance back to 50. The order is expected to be in state
        // 11 here.
        backend.server.recharge(OrderingTest.PHONE, 50);
        assertEquals(null, backend.server.driverAccepts(waiting.orderId, null));
        assertEquals(11, backend.server.order(waiting.orderId).get("state").getAsInt());
        assertEquals(30.0, backend.server.balance(OrderingTest.PHONE), 0.001);
        // the driver's cancel gives the bonus back
        assertEquals(null, backend.server.driverCancels(waiting.orderId, false));
        assertEquals(50.0, backend.server.balance(OrderingTest.PHONE), 0.001);
    }

    @Test
    public void anUnpaidBonusAsksForPaymentWhichTheWalletStandInLeavesUnpaid() throws Exception {
        // No recharge happens in this test, so acceptance leaves the order in state 14 instead of
        // 11, and the waiting screen opens the payment notice.
        home(backend, false);
        final CurrentOrderNewActivity waiting = callFromHome();
        raiseBonus(waiting);
        assertEquals(null, backend.server.driverAccepts(waiting.orderId, null));
        assertEquals(14, backend.server.order(waiting.orderId).get("state").getAsInt());
        assertTrue(tick(() -> shadowOf(waiting).peekNextStartedActivity() != null));
        PayNoticeActivity notice = follow(waiting, PayNoticeActivity.class);
        notice.findViewById(R.id.text_pay).performClick();
        PayRewardActivity pay = follow(notice, PayRewardActivity.class);
        assertEquals("20", ((TextView) pay.findViewById(R.id.text_pay_money)).getText().toString());
        ((android.widget.CheckBox) pay.findViewById(R.id.checked1)).setChecked(true);
        pay.findViewById(R.id.btn_online_pay).performClick();
        // the server opens a trade for the order; the Alipay stand-in answers unpaid
        assertTrue(tick(() -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The last order info passed to the payment library must begin with "T" followed by the
        // order id.
        assertTrue(com.alipay.sdk.g.b_2.getLastOrderInfo().startsWith("T" + waiting.orderId));
        // The failed payment changes nothing on the server: the bonus stays unpaid and the state
        // stays at 14.
        assertEquals(0, backend.server.order(waiting.orderId).get("bonusPaid").getAsInt());
        assertEquals(14, backend.server.order(waiting.orderId).get("state").getAsInt());
    }

    /** The cancel screen of an order a driver has taken, opened from its waiting screen. */
    private CancleOrderActivity openCancel(final CurrentOrderNewActivity waiting) throws Exception {
        // The cancel button is checked only once the driver panel is shown, so the order's details
        // have already been loaded.
        assertEquals(null, backend.server.driverAccepts(waiting.orderId, null));
        assertTrue(tick(() -> waiting.findViewById(R.id.linear_show_up_driver).isShown()));
        waiting.findViewById(R.id.text_booking_cancel).performClick();
        return follow(waiting, CancleOrderActivity.class);
    }

    @Test
    public void cancellingWithAReasonCancelsOnTheServerAndInTheApp() throws Exception {
        final CurrentOrderNewActivity waiting = callFromHome();
        CancleOrderActivity cancel = openCancel(waiting);
        ((android.widget.RadioButton) cancel.findViewById(R.id.radio2)).setChecked(true);
        cancel.findViewById(R.id.feedback_send).performClick();
        assertTrue(tick(() -> dialogText().contains("取消订单成功")));
        JsonObject order = backend.server.order(waiting.orderId);
        assertEquals(40, order.get("state").getAsInt());
        assertEquals(2, order.get("cancelReason").getAsInt());
        // The waiting screen changes its text only on a later poll, so the looper is ticked until
        // it shows the client-cancel string.
        assertTrue(tick(() -> waiting.getResString(R.string.client_order_cancel)
                .equals(waiting.showDownText.getText().toString())));
    }

    @Test
    public void cancelTappedBeforeTheOrderHasLoadedOpensNothing() throws Exception {
        map = home(backend, true);
        // an order whose details the server doesn't give, so they never arrive
        CurrentOrderNewActivity waiting = org.robolectric.Robolectric.buildActivity(CurrentOrderNewActivity.class,
                new android.content.Intent(map, CurrentOrderNewActivity.class).putExtra("OrderId", "8800009999")).setup().get();
        waiting.findViewById(R.id.text_booking_cancel).performClick();
        assertEquals(null, shadowOf(waiting).getNextStartedActivity());
    }

    @Test
    public void cancellingIsRefusedWithoutAReasonAndAfterTheDriveBegan() throws Exception {
        final CurrentOrderNewActivity waiting = callFromHome();
        CancleOrderActivity cancel = openCancel(waiting);
        cancel.findViewById(R.id.feedback_send).performClick();
        // Compares the first line of the dialog text with the message. If that first line is
        // blank, the whole trimmed text is compared instead.
        assertEquals("请选择取消订单原因!", dialogText().trim().split("\n")[0].trim().isEmpty()
                ? dialogText().trim() : dialogText().trim().split("\n")[0].trim());

        // After the driver arrives and starts, a cancel with a reason is refused. The order then
        // stays in state 21.
        assertEquals(null, backend.server.driverArrives(waiting.orderId));
        assertEquals(null, backend.server.driverStarts(waiting.orderId));
        ((android.widget.RadioButton) cancel.findViewById(R.id.radio1)).setChecked(true);
        cancel.findViewById(R.id.feedback_send).performClick();
        assertTrue(tick(() -> dialogText().contains("代驾已开始，无法取消订单")));
        assertEquals(21, backend.server.order(waiting.orderId).get("state").getAsInt());
    }

    @Test
    public void withTwoLiveOrdersTheWorkflowTabsShowBoth() throws Exception {
        map = home(backend, true);
        // The first order is posted and the wait screen is followed. The test waits until both the
        // server and the app's data hold exactly one order before the second order is posted.
        PostOrderActivity first = OrderingTest.confirmScreen();
        first.findViewById(R.id.feedback_send).performClick();
        final PostOrderWaitActivity wait = follow(first, PostOrderWaitActivity.class);
        assertTrue("the app keeps the first order", tick(() -> backend.server.orderIds().size() == 1
                && wait.appData.getOrders() != null && wait.appData.getOrders().size() == 1));

        final PostOrderActivity second = OrderingTest.confirmScreen();
        // The second post waits for the recommend code to load; tapping send earlier could take a
        // different path.
        assertTrue(tick(() -> second.recommendCode != null && !second.recommendCode.isEmpty()));
        second.findViewById(R.id.feedback_send).performClick();
        assertTrue(tick(() -> shadowOf(second).peekNextStartedActivity() != null));
        android.content.Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(WorkflowActivity.class.getName(), next.getComponent().getClassName());
        // The tab's screen has to be set on the shadow before `setup` runs. That way, the first
        // tab is in place when the workflow screen creates its tabs.
        org.robolectric.android.controller.ActivityController<WorkflowActivity> screen =
                org.robolectric.Robolectric.buildActivity(WorkflowActivity.class, next);
        // Robolectric starts no screens inside a TabActivity: the first tab's one is started here
        CurrentOrderProcedureActivity tab = org.robolectric.Robolectric.buildActivity(
                CurrentOrderProcedureActivity.class).setup().get();
        ((org.robolectric.shadows.ShadowActivityGroup) org.robolectric.shadow.api.Shadow.extract(screen.get()))
                .setCurrentActivity(tab);
        final WorkflowActivity flow = screen.setup().get();
        // The workflow screen must list the server's order ids in the same order, with one detail
        // and one status row for each order.
        assertEquals(backend.server.orderIds(), flow.orderIds);
        assertEquals(2, flow.orderDetails.size());
        assertEquals(backend.server.orderIds().get(1), flow.orderDetails.get(1).getOrderDetail().getOrderId());
        assertEquals(2, flow.driveStatus.getCount());

        // The newest order is the second id, which is the order the procedure tab follows.
        String taken = backend.server.orderIds().get(1);
        assertEquals(null, backend.server.driverAccepts(taken, null));
        final String name = driverName(backend.server.order(taken).get("driverUcode").getAsString());
        // the procedure tab follows the newest order
        assertTrue(tick(() -> name != null && texts(tab.getWindow().getDecorView()).contains(name)));
        assertTrue(tick(() -> texts(tab.getWindow().getDecorView()).contains(tab.getResString(R.string.Glad_at_your_service))));
        assertEquals(null, backend.server.driverArrives(taken));
        assertTrue(tick(() -> texts(tab.getWindow().getDecorView()).contains(tab.getResString(R.string.arrive))));
        assertEquals(null, backend.server.driverStarts(taken));
        assertTrue(tick(() -> texts(tab.getWindow().getDecorView()).contains(tab.getResString(R.string.start_DJ))));
    }

    @Test
    public void aDepartedDriverShowsTheArrivalTimeAndACancelByTheDriverOrDispatchShowsTheCancelledDialog() throws Exception {
        final CurrentOrderNewActivity waiting = callFromHome();
        assertTrue(tick(() -> backend.server.order(waiting.orderId) != null));
        // SH1010 stands 2.06 km from the pickup: 495 s at the app's 4 minutes a km
        assertEquals(null, backend.server.driverAccepts(waiting.orderId, "SH1010"));
        assertEquals(null, backend.server.driverDeparts(waiting.orderId));
        assertTrue(tick(() -> "司机正在赶来，预计8分钟".equals(waiting.showDownText.getText().toString())));
        // The cancel flag is false here and true on the second order below, the two kinds of
        // cancel the test name lists.
        assertEquals(null, backend.server.driverCancels(waiting.orderId, false));
        assertTrue(tick(() -> "司机已取消订单".equals(waiting.showDownText.getText().toString())));
        assertTrue(dialogText().contains("该订单已被取消"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(waiting.isFinishing());

        // A second order, called from the driver page, checks the same cancel dialog on the
        // order-state screen.
        final OrderStateActivity state = callADriver(backend, new StringBuilder());
        final String id = state.getIntent().getStringExtra("current_order_id");
        assertEquals(null, backend.server.driverAccepts(id, null));
        assertTrue(tick(() -> state.findViewById(R.id.linear_show_up_driver).isShown()));
        assertEquals(null, backend.server.driverCancels(id, true));
        final TextView driverState = (TextView) state.findViewById(R.id.text_driver_state);
        assertTrue(tick(() -> "订单已取消".equals(driverState.getText().toString())));
        assertTrue(dialogText().contains("该订单已被取消"));
    }
}
