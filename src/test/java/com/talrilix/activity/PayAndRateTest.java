/*
 * Tests the bill screen (DrvPinlunActivity) after a 25 km drive, and paying, rating and
 * complaining from it. billOf25Km() uses LiveOrderTest's callADriver and driveToTheBill, can top
 * up the balance first, and records orderId for the checks. Each test then acts on the bill and
 * reads the order, balance, trades and complaints from backend.server. Static pay results set on
 * payment classes are cleared in cleanUp() so they do not carry over, and checkDeclaredScreens()
 * makes an undeclared activity start fail.
 */
package com.talrilix.activity;

import static com.talrilix.activity.LiveOrderTest.callADriver;
import static com.talrilix.activity.LiveOrderTest.driveToTheBill;
import static com.talrilix.activity.LiveOrderTest.tick;
import static com.talrilix.activity.OrderingTest.PHONE;
import static com.talrilix.activity.OrderingTest.dialogText;
import static com.talrilix.activity.OrderingTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The bill of an order the driver stand-in finished, paying it (balance, online pay
 * stand-ins), rating the driver and complaining, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndRateTest {
    /**
     * A new Backend for each test instance, so balances, trades and orders start empty.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Starting an undeclared screen fails, as on a device. */
    @org.junit.Before
    public void checkDeclaredScreens() {
        // With checkActivities(true), Robolectric throws when an activity missing from the
        // manifest is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void cleanUp() {
        // Static results set by a test on these classes are reset, so the next test starts without
        // them.
        com.tencent.a.b.g.c_2.reset();
        com.qqwallet.pay.helper.PayHelper.setPayResult(null);
        if (BidaApplication.orderCachePath != null) {
            new java.io.File(BidaApplication.orderCachePath).delete();
        }
    }

    /**
     * Set by billOf25Km() and read by every assertion about the order.
     */
    private String orderId;

    /** The bill of a 25 km drive, with the given yuan put on the balance before it ends. */
    private DrvPinlunActivity billOf25Km(int balance) throws Exception {
        com.talrilix.activity.adjactivity.OrderStateActivity state = callADriver(backend, new StringBuilder());
        orderId = state.getIntent().getStringExtra("current_order_id");
        // Zero or a negative amount leaves the balance untouched, so the whole fare is due online.
        if (balance > 0) {
            backend.server.recharge(PHONE, balance);
        }
        final DrvPinlunActivity bill = driveToTheBill(backend, state, 25);
        // The order detail loads asynchronously; the bill is returned only once it is there.
        assertTrue(tick(() -> bill.orderDetail != null));
        return bill;
    }

    @Test
    public void aBalanceThatCoversTheBillPaysItAndTheRatingFollows() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(500);
        JsonObject order = backend.server.order(orderId);
        // A fully covered fare leaves the order in state 26, where a partly paid one stays at 25.
        assertEquals(26, order.get("state").getAsInt());
        double fare = order.get("ssMoney").getAsDouble();
        assertEquals(fare, order.get("balanceAmount").getAsDouble(), 0.001);
        // The balance falls by exactly the fare; for example, a 79 yuan fare leaves 421.
        assertEquals(500 - fare, backend.server.balance(PHONE), 0.001);
        assertTrue(tick(() -> bill.ratingBar.isShown()));
        assertFalse(bill.payLayout.isShown());
        // The text is Java's double-to-string plus 元, so a mileage fee of 30 shows as 30.0元.
        assertEquals(order.get("mileageMoney").getAsDouble() + "元",
                ((TextView) bill.findViewById(R.id.tv_juli_price_content)).getText().toString());
    }

    @Test
    public void aBalanceTooSmallPaysPartAndTheBillAsksForTheRest() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(10);
        JsonObject order = backend.server.order(orderId);
        assertEquals(25, order.get("state").getAsInt());
        assertEquals(0, backend.server.balance(PHONE), 0.001);
        // Kept as a float because the screen shows the float's text. With ssMoney 79 the rest is
        // 69.0, shown as ¥69.0.
        float rest = (float) (order.get("ssMoney").getAsDouble() - 10);
        assertEquals(rest, order.get("cashAmount").getAsDouble(), 0.001);
        assertTrue(tick(() -> bill.payLayout.isShown()));
        assertEquals("¥" + rest, ((TextView) bill.findViewById(R.id.tv_money_content)).getText().toString());
        assertEquals("立即支付" + rest + "元", ((TextView) bill.findViewById(R.id.btn_online_pay)).getText().toString());
    }

    @Test
    public void payingByAlipayOrWeChatOpensAPayOrderAndEndsUnpaid() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(0);
        // cashAmount in fen, rounded; for example, 69.0 yuan becomes 6900.
        long fen = Math.round(backend.server.order(orderId).get("cashAmount").getAsDouble() * 100);
        bill.optionBox1.performClick();
        bill.findViewById(R.id.btn_online_pay).performClick();
        assertTrue(tick(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // The order info handed over for payment must carry the trade number, T followed by the
        // order id.
        assertTrue(com.alipay.sdk.g.b_2.getLastOrderInfo().contains("T" + orderId));

        bill.optionBox2.performClick();
        // The pay options exclude each other: checking the second unchecks the first.
        assertFalse(bill.optionBox1.isChecked());
        bill.findViewById(R.id.btn_online_pay).performClick();
        assertTrue(tick(() -> "请安装最新版本微信".equals(ShadowToast.getTextOfLatestToast())));
        // Each attempt is stored as channel, order id, amount in fen and status. The two tries are
        // channels 1 and 2, and neither is paid.
        assertEquals(java.util.Arrays.asList("1 " + orderId + " " + fen + " unpaid", "2 " + orderId + " " + fen + " unpaid"),
                backend.server.trades(PHONE));
        assertEquals(25, backend.server.order(orderId).get("state").getAsInt());
    }

    @Test
    public void aQqPaymentAsksForTheAmountDueToTheFen() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(0);
        // 4.18f is a little under 4.18, and times 100 it gives 417.99998. Expecting 418 fen
        // requires rounding, since truncation would give 417.
        bill.orderDetail.setCashAmount(4.18f); // an amount due with fen, as a rate coupon leaves it
        com.qqwallet.pay.helper.PayHelper.setPayResult(false);
        bill.optionBox3.performClick();
        bill.findViewById(R.id.btn_online_pay).performClick();
        // The third option stores its trade as channel 4.
        assertTrue(tick(() -> backend.server.trades(PHONE).contains("4 " + orderId + " 418 unpaid")));
    }

    @Test
    public void aPaidWeChatResultReachesThePayEntryScreenAsTheSuccessTip() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(0);
        // With 0 set as the pay result, the bill goes on to start WXPayEntryActivity.
        com.tencent.a.b.g.c_2.setPayResult(0);
        bill.optionBox2.performClick();
        bill.findViewById(R.id.btn_online_pay).performClick();
        assertTrue(tick(() -> shadowOf(bill).peekNextStartedActivity() != null));
        WXPayEntryActivity result = follow(bill, WXPayEntryActivity.class);
        assertTrue(dialogText().contains("支付成功"));
        ((com.talrilix.widget.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void theBankCardPageOpensFromThePayDetailAndItsLinkBackClosesIt() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(0);
        bill.optionBox4.performClick();
        bill.findViewById(R.id.btn_online_pay).performClick();
        assertTrue(tick(() -> shadowOf(bill).peekNextStartedActivity() != null));
        H5ZSYHPayActivity bank = follow(bill, H5ZSYHPayActivity.class);
        String page = bank.getIntent().getStringExtra("url");
        // The bank page's URL is built from the server's URL, with the trade T+orderId as its
        // first parameter.
        assertTrue(page, page.startsWith(backend.server.url() + "/h5/cmbpay?trade=T" + orderId));
        assertEquals(page, shadowOf(bank.webView).getLastLoadedUrl());
        // The WebViewClient is called directly with the back-to-merchant URL, which must close the
        // page. The order stays at state 25, unpaid.
        shadowOf(bank.webView).getWebViewClient().shouldOverrideUrlLoading(bank.webView,
                backend.server.url() + "/h5/cmbpay/goback/merchant");
        assertTrue(bank.isFinishing());
        assertEquals(25, backend.server.order(orderId).get("state").getAsInt());
    }

    @Test
    public void ratingStoresStarsImpressionsAndTextAndCompletesTheOrder() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(500);
        assertTrue(tick(() -> bill.ratingBar.isShown()));
        bill.ratingBar.setRating(3);
        ((CheckBox) bill.findViewById(R.id.orderBy11)).setChecked(true);
        ((CheckBox) bill.findViewById(R.id.orderBy21)).setChecked(true);
        bill.inputEdit.setText("路线熟悉，开得很稳");
        bill.findViewById(R.id.deposit_send).performClick();
        // Submitting the rating moves the order to state 30.
        assertTrue(tick(() -> backend.server.order(orderId).get("state").getAsInt() == 30));
        JsonObject order = backend.server.order(orderId);
        assertEquals(3, order.get("evaluate").getAsInt());
        assertEquals(13, order.get("impressGrade").getAsInt());
        assertEquals("路线熟悉，开得很稳", order.get("comment").getAsString());
        assertTrue(tick(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // After submitting, the stored rating of 3 stars is shown on evaluateRatingBar.
        assertTrue(tick(() -> bill.evaluateRatingBar.isShown() && bill.evaluateRatingBar.getRating() == 3));
        assertTrue(bill.ratingBar.isShown());
        assertEquals(3, bill.ratingBar.getRating(), 0);
    }

    @Test
    public void aRatingWithoutStarsIsRefused() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(500);
        assertTrue(tick(() -> bill.ratingBar.isShown()));
        bill.ratingBar.setRating(2);
        // The bar is set to 2 and then back to 0, so it ends at zero stars after a change.
        bill.ratingBar.setRating(0);
        bill.findViewById(R.id.deposit_send).performClick();
        assertTrue(tick(() -> dialogText().contains("请为司机评分")));
        // Refused on the client: the order is not marked commented and stays at 26.
        assertFalse(backend.server.order(orderId).get("commented").getAsBoolean());
        assertEquals(26, backend.server.order(orderId).get("state").getAsInt());
    }

    @Test
    public void aComplaintNeedsAReasonAndReachesTheServer() throws Exception {
        final DrvPinlunActivity bill = billOf25Km(0);
        bill.complainText.performClick();
        final DrvComplainActivity complain = follow(bill, DrvComplainActivity.class);
        complain.findViewById(R.id.feedback_send).performClick();
        // Sending without a reason shows the complaint_cause prompt.
        assertTrue(dialogText().contains(complain.getResString(R.string.complaint_cause)));

        ((RadioButton) complain.findViewById(R.id.radio2)).setChecked(true);
        ((EditText) complain.findViewById(R.id.et_other_reason)).setText("司机绕路");
        complain.findViewById(R.id.feedback_send).performClick();
        assertTrue(tick(() -> dialogText().contains("提交成功")));
        // The server records the complaint as the chosen reason's number and the typed text.
        assertEquals(java.util.Collections.singletonList("2 司机绕路"), backend.server.complaints(orderId));
        assertTrue(backend.server.order(orderId).get("complained").getAsBoolean());
    }

    @Test
    public void weChatsRegisterBroadcastRegistersTheApp() throws Exception {
        // Cleared first so that the id read below can only come from this broadcast.
        com.tencent.a.b.g.c_2.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Idling the main looper delivers the broadcast to the app's receiver before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("YOUR_WECHAT_APP_ID", com.tencent.a.b.g.c_2.getRegisteredAppId());
    }
}
