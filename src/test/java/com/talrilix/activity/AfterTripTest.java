/*
 * Runs the steps after a trip on orders set up directly on the server of the Backend rule.
 * finishedOrder drives an order through accept, arrive, start and finish, expecting null from each
 * step, and returns the fare the server stored as ssMoney. Each screen is opened with only an
 * order_id extra. follow, borrowed from OrderingTest, builds whatever screen the previous one
 * started. Each screen's effect is then checked against server data: the balance, the order state
 * (25 after finishing, 26 once paid), and the commented and complained flags.
 */
package com.talrilix.activity;

import static com.talrilix.Backend.waitFor;
import static com.talrilix.activity.LiveOrderTest.tick;
import static com.talrilix.activity.OrderingTest.dialogText;
import static com.talrilix.activity.OrderingTest.follow;
import static com.talrilix.activity.OrderingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.api.OrderApi;
import com.talrilix.okhttp.model.OrderCancelGrabModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * After the trip in the later version: the bill and its payment (from the balance, or
 * through the pay app stand-in that leaves it unpaid), the comment, the fee detail, a cancelled
 * order and the complaint about its driver.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterTripTest {
    private static final String PHONE = "13800007788";
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void declaredScreensOnly() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** A signed-in customer's order, taken by a driver and driven 25 km (state 25); its fare. */
    private double finishedOrder(String id) throws Exception {
        backend.server.placeOrder(PHONE, id);
        assertNull(backend.server.driverAccepts(id, null));
        assertNull(backend.server.driverArrives(id));
        assertNull(backend.server.driverStarts(id));
        assertNull(backend.server.driverFinishes(id, 25.0, 45));
        // The fare is read once the trip is finished, so it is the amount the later screens must
        // charge and show.
        return backend.server.order(id).get("ssMoney").getAsDouble();
    }

    private static <T extends Activity> T open(Class<T> type, String orderId) {
        return Robolectric.buildActivity(type, new Intent().putExtra("order_id", orderId)).setup().get();
    }

    /** The pay screen of a finished order the balance covers; it goes on to the comment. */
    private OrderCommentActivity paidFromTheBalance(String id) throws Exception {
        backend.logIn(PHONE);
        // A balance of 300 covers a 25 km fare, so the whole bill is paid from the balance.
        backend.server.recharge(PHONE, 300);
        double fare = finishedOrder(id);
        OrderPayActivity pay = open(OrderPayActivity.class, id);
        // The pay screen pays by itself once the order loads. The check waits until it has started
        // its next screen.
        assertTrue(tick(() -> shadowOf(pay).peekNextStartedActivity() != null));
        // The balance drops by exactly the fare and the state moves from 25 to 26. For example, a
        // fare of 80 leaves 220.
        assertEquals(300 - fare, backend.server.balance(PHONE), 0.001);
        assertEquals(26, backend.server.order(id).get("state").getAsInt());
        assertTrue(pay.isFinishing());
        return follow(pay, OrderCommentActivity.class);
    }

    @Test
    public void theBillIsPaidFromTheBalanceAndTheCommentScreenFollows() throws Exception {
        OrderCommentActivity comment = paidFromTheBalance("V2PAY1");
        assertEquals("V2PAY1", comment.getIntent().getStringExtra("order_id"));
        final TextView paid = (TextView) comment.findViewById(R.id.text_pay_moeny);
        // 0.0 to pay online confirms that the balance covered the whole bill.
        assertTrue("nothing was left to pay online", waitFor(() -> "0.0".equals(paid.getText().toString())));
    }

    @Test
    public void theRestIsPaidThroughThePayAppWhichLeavesTheOrderUnpaid() throws Exception {
        backend.logIn(PHONE);
        final double fare = finishedOrder("V2PAY2");
        OrderPayActivity pay = open(OrderPayActivity.class, "V2PAY2");
        final TextView due = (TextView) pay.findViewById(R.id.text_need_fee);
        // The amount is the double's own toString followed by the currency sign, so the screen
        // must show the fare unformatted.
        assertTrue(waitFor(() -> (fare + "元").equals(due.getText().toString())));
        assertTrue(texts(pay.findViewById(R.id.relative_distance_fee)).contains("25.0公里"));
        // The waiting-fee label carries the 45 minutes given to driverFinishes.
        assertEquals("等候费：(45分钟)", ((TextView) pay.findViewById(R.id.text_hold_time)).getText().toString());
        assertFalse(pay.findViewById(R.id.relative_derate_fee).isShown());

        ((RadioButton) pay.findViewById(R.id.radio_pay_alipay)).setChecked(true);
        pay.findViewById(R.id.btn_online_pay).performClick();
        assertTrue("the pay app stand-in answers unpaid", waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(com.alipay.sdk.g.b_2.getLastOrderInfo().contains("代驾费 V2PAY2"));
        // The order stays at state 25 and the pay screen stays open, so the bill can still be paid
        // after the failed attempt.
        assertEquals(25, backend.server.order("V2PAY2").get("state").getAsInt());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theCommentStoresTheStarsTagsAndText() throws Exception {
        final OrderCommentActivity comment = paidFromTheBalance("V2PAY3");
        final RatingBar stars = (RatingBar) comment.findViewById(R.id.rating_orderinfo);
        // the comment goes out only once the order (its driver) has loaded
        assertTrue(waitFor(() -> texts(comment.findViewById(R.id.linear_orderinfo_content)).contains("匿名评价师傅")
                && ((TextView) comment.findViewById(R.id.text_driver_name)).getText().toString().contains("SH")));
        // The test expects these four key presses to produce the rating of 4 that is checked later
        // as evaluate.
        for (int star = 0; star < 4; star++) { // the user moves the rating to four stars
            stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        // Rating the order opens the comment panel with its tags and text field.
        assertTrue(comment.findViewById(R.id.linear_comment_content).isShown());
        CheckBox tag = (CheckBox) comment.findViewById(R.id.check_comment_2);
        assertEquals("驾驶技术很棒", tag.getText().toString());
        tag.setChecked(true);
        ((EditText) comment.findViewById(R.id.edit_comment_content)).setText("开得很稳");
        comment.findViewById(R.id.btn_comment_submit).performClick();

        // The server sets commented once the submit lands. The stars and text are then read from
        // the same order.
        assertTrue(waitFor(() -> backend.server.order("V2PAY3").get("commented").getAsBoolean()));
        JsonObject order = backend.server.order("V2PAY3");
        assertEquals(4, order.get("evaluate").getAsInt());
        assertEquals("开得很稳", order.get("comment").getAsString());
        assertTrue(waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast())));
        // the rated order shows its read-only stars, not the comment panel again
        assertTrue(waitFor(() -> comment.findViewById(R.id.linear_orderinfo_content).isShown()));
        // After a successful comment the panel closes and only the read-only stars remain.
        assertFalse(comment.findViewById(R.id.linear_comment_content).isShown());
    }

    @Test
    public void theStarsOfAnOrderThatFailedToLoadOpenTheCommentAndBackReturns() throws Exception {
        backend.logIn(PHONE);
        final OrderCommentActivity comment = open(OrderCommentActivity.class, "V2NONE");
        // V2NONE was never placed, so the order cannot load and a LoadingDialog stays up. Its
        // cancel button dismisses it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.talrilix.widget.LoadingDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
        ((RatingBar) comment.findViewById(R.id.rating_orderinfo)).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(comment.findViewById(R.id.linear_comment_content).isShown());
        // Back while the comment panel is open returns to the read-only view instead of leaving
        // the screen.
        comment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(comment.findViewById(R.id.linear_orderinfo_content).isShown());
    }

    @Test
    public void theFeeDetailShowsTheBill() throws Exception {
        OrderCommentActivity comment = paidFromTheBalance("V2PAY4");
        double fare = backend.server.order("V2PAY4").get("ssMoney").getAsDouble();
        // Waiting for the driver name ensures the order has loaded before the fee detail is opened
        // from it.
        assertTrue(waitFor(() -> ((TextView) comment.findViewById(R.id.text_driver_name)).length() > 0));
        comment.findViewById(R.id.linear_fee_detail).performClick();
        FeeDetailActivity fees = follow(comment, FeeDetailActivity.class);
        // The balance offset is the whole fare with a minus sign, because the balance paid all of
        // it.
        assertEquals("-" + fare + "元", ((TextView) fees.findViewById(R.id.text_balance_offset)).getText().toString());
        assertEquals("里程费：(25.0公里)", ((TextView) fees.findViewById(R.id.text_distance)).getText().toString());
        assertEquals("等候费：(45分钟)", ((TextView) fees.findViewById(R.id.text_hold_time)).getText().toString());
    }

    @Test
    public void aCancelledOrderShowsWhoCancelledAndItsDriverCanBeComplainedAbout() throws Exception {
        backend.logIn(PHONE);
        backend.server.placeOrder(PHONE, "V2CANCEL");
        assertNull(backend.server.driverAccepts("V2CANCEL", null));
        // A one-slot flag for the anonymous listener. onFailure leaves it false, so waitFor would
        // then fail.
        final boolean[] cancelled = new boolean[1];
        // The order is cancelled through the app's own OrderApi, as the customer side does.
        new OrderApi().cancelGrabOrder("V2CANCEL", new OrderApi.CancelGrabListener() {
            public void onSuccess(OrderCancelGrabModel model) {
                cancelled[0] = true;
            }

            public void onFailure(String msg) {
            }
        });
        assertTrue(waitFor(() -> cancelled[0]));

        OrderHasCancelActivity view = open(OrderHasCancelActivity.class, "V2CANCEL");
        final TextView way = (TextView) view.findViewById(R.id.text_cancel_way);
        assertTrue(waitFor(() -> "客户已取消服务".equals(way.getText().toString())));
        assertTrue(view.findViewById(R.id.text_complain).isShown());
        view.findViewById(R.id.text_complain).performClick();
        DriverComplainActivity complain = follow(view, DriverComplainActivity.class);

        complain.findViewById(R.id.feedback_send).performClick();
        // Sending without a reason shows the complaint_cause prompt, and nothing reaches the
        // server.
        assertTrue("no reason given", dialogText().contains(complain.getString(R.string.complaint_cause)));
        assertFalse(backend.server.order("V2CANCEL").get("complained").getAsBoolean());

        ((RadioButton) complain.findViewById(R.id.radio2)).setChecked(true);
        complain.findViewById(R.id.feedback_send).performClick();
        assertTrue(waitFor(complain::isFinishing));
        // Once a reason is checked, the screen finishes with RESULT_OK and the server marks the
        // order complained.
        assertEquals(Activity.RESULT_OK, shadowOf(complain).getResultCode());
        assertTrue(backend.server.order("V2CANCEL").get("complained").getAsBoolean());
    }
}
