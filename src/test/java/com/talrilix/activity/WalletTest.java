/*
 * Drives the wallet screens against the server that the Backend rule runs. wallet() logs a
 * customer in, credits 200 yuan on the server, opens the home screen and follows its wallet menu
 * item, then waits until the balance text shows the server's amount. The recharge, coupon-list and
 * redeem tests all start from that helper, so their screens have loaded server data before any
 * click. The last test takes an order through every driver step on the server, loads its usable
 * coupons through DiscountApi and hands them to the chooser screen. It then checks both the
 * server's order and the result the chooser sends back.
 */
package com.talrilix.activity;

import static com.talrilix.Backend.waitFor;
import static com.talrilix.activity.OrderingTest.dialogText;
import static com.talrilix.activity.OrderingTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.activity.adjactivity.DiscountChooseAcitivty;
import com.talrilix.activity.adjactivity.ShareGiftH5Activity;
import com.talrilix.api.DiscountApi;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.okhttp.response.DiscountUsedAndUnusedResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The later version's wallet: balance and coupon count, recharge through the pay app
 * stand-in, my coupons with redeeming a code, and a coupon put on an unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The customer's phone is an eleven-digit number starting with 1. It serves as the login and
     * as the key for every server call in these tests.
     */
    private static final String PHONE = "13800004433";
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own Backend and
     * starts from the server's initial data.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void declaredScreensOnly() {
        // With this set, Robolectric fails any start of an activity that the manifest does not
        // declare. Every screen these tests follow must therefore be a real declared one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The wallet as the later home's menu opens it, for a customer with 200 yuan. */
    private MyWalletActivity wallet() throws Exception {
        backend.logIn(PHONE);
        backend.server.recharge(PHONE, 200);
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class, new Intent()).setup().get();
        // Empties Robolectric's queue of started intents, so the next intent in it is the one the
        // wallet menu click starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home opened by itself (the bell advertisement)
        }
        home.findViewById(R.id.menuitem_wallet).performClick();
        final MyWalletActivity wallet = follow(home, MyWalletActivity.class);
        // The balance arrives asynchronously; 200 shows as "200.0" because the amount is a double.
        // Returning only after this point means callers work on a loaded wallet.
        assertTrue(waitFor(() -> "200.0".equals(((TextView) wallet.findViewById(R.id.text_account_amount)).getText().toString())));
        return wallet;
    }

    @Test
    public void theWalletShowsTheServersBalanceAndCoupons() throws Exception {
        MyWalletActivity wallet = wallet();
        // The coupon row shows the server's unused-coupon count with the suffix 张. This customer
        // starts with two coupons in the server's data.
        assertEquals("2张", ((TextView) wallet.findViewById(R.id.walletitem_discount)
                .findViewById(R.id.text_walletitem_content)).getText().toString());
    }

    /**
     * Opens the recharge screen through the wallet's recharge button, starting from a loaded
     * wallet holding 200 yuan.
     */
    private MyBalanceActivity balance() throws Exception {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.btn_recharge).performClick();
        return follow(wallet, MyBalanceActivity.class);
    }

    @Test
    public void aListedAmountIsRechargedThroughThePayAppWhichLeavesItUnpaid() throws Exception {
        MyBalanceActivity recharge = balance();
        ((RadioButton) recharge.findViewById(R.id.radio_recharage_amount_1000)).setChecked(true);
        // Checking the 1000 option must leave the 500 option unchecked, so only one amount can be
        // chosen.
        assertTrue(!((RadioButton) recharge.findViewById(R.id.radio_recharage_amount_500)).isChecked());
        recharge.findViewById(R.id.btn_pay_now).performClick();
        // The payment SDK answers "not paid" here, and the client reports that with the toast
        // 支付失败.
        assertTrue("the pay app stand-in answers unpaid", waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // The order string last given to com.alipay.sdk.g.b_2 carries the chosen amount as
        // total_fee=1000.0 and the recharge subject.
        assertTrue(com.alipay.sdk.g.b_2.getLastOrderInfo().contains("total_fee=1000.0&subject=余额充值"));
        // An unpaid recharge must not change the server's balance, which stays at the 200 credited
        // in wallet(). The 0.001 tolerance is needed because the balance is compared as a double.
        assertEquals(200, backend.server.balance(PHONE), 0.001);
    }

    @Test
    public void anAmountUnderTheMinimumIsRefusedByTheClient() throws Exception {
        MyBalanceActivity recharge = balance();
        EditText other = (EditText) recharge.findViewById(R.id.edit_other_amount);
        // The field is clicked before text is entered, as a user would do, so the screen treats
        // the typed value as the chosen amount.
        other.performClick();
        other.setText("30");
        ShadowToast.reset();
        recharge.findViewById(R.id.btn_pay_now).performClick();
        // getError returns a CharSequence, so String.valueOf turns it into text that can be
        // compared. Thirty is under the minimum of fifty, so the error sits on the field itself.
        assertEquals("充值金额需不小于50元", String.valueOf(other.getError()));
        // Expects the wait to pass without any toast appearing: the client refuses the amount and
        // starts no payment.
        assertTrue(!waitFor(() -> ShadowToast.getTextOfLatestToast() != null));

        // a lone decimal point reads as no amount
        other.setError(null);
        other.setText(".");
        recharge.findViewById(R.id.btn_pay_now).performClick();
        assertEquals("充值金额需不小于50元", String.valueOf(other.getError()));
    }

    @Test
    public void myCouponsListTheServersAndARedeemedCodeJoinsThem() throws Exception {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.walletitem_discount).performClick();
        // The intent is captured and the screen is built by hand, so the controller can pause and
        // resume it later.
        Intent open = shadowOf(wallet).getNextStartedActivity();
        ActivityController<MyDiscountActivity> controller = Robolectric.buildActivity(MyDiscountActivity.class, open).setup();
        final MyDiscountActivity coupons = controller.get();
        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper, whose adapter
        // counts header rows as well as coupons.
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) coupons
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // the pull-to-refresh list's header rows come first
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2));

        coupons.findViewById(R.id.linear_use_rule).performClick();
        // Only the started intents are checked for these two buttons; neither screen is created.
        assertEquals(H5NewActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        coupons.findViewById(R.id.btn_invite_friend).performClick();
        assertEquals(ShareGiftH5Activity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        // The title bar's right-hand text opens the redeem-code screen.
        coupons.findViewById(R.id.text_title_bar_right).performClick();
        final ExchangeActivity exchange = follow(coupons, ExchangeActivity.class);
        exchange.findViewById(R.id.text_exchange).performClick();
        // Redeeming with an empty field is refused on the client with the toast 请输入编码.
        assertTrue(waitFor(() -> "请输入编码".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) exchange.findViewById(R.id.edit_input_code)).setText("DJQ20X7K");
        exchange.findViewById(R.id.text_exchange).performClick();
        // The success message sits in a dialog, and it must be dismissed before the list is
        // checked again.
        assertTrue(waitFor(() -> dialogText().contains(exchange.getString(R.string.exchange_success))));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();

        // Pausing and resuming the screen makes it reload the list, which now includes the
        // redeemed coupon.
        controller.pause().resume();
        assertTrue(waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 3));
        // The screen also stores the new count in its preferences under DiscountCount, moving it
        // from two to three.
        assertEquals(3, coupons.prefs.getInt("DiscountCount", 0));
    }

    @Test
    public void aCouponIsPutOnAnUnpaidOrder() throws Exception {
        backend.logIn(PHONE);
        backend.server.placeOrder(PHONE, "V2COUPON");
        // Each server step returns null when it succeeds. The order goes through accept, arrive,
        // start and finish, with 25.0 as the finishing amount, which leaves it finished but
        // unpaid.
        assertNull(backend.server.driverAccepts("V2COUPON", null));
        assertNull(backend.server.driverArrives("V2COUPON"));
        assertNull(backend.server.driverStarts("V2COUPON"));
        assertNull(backend.server.driverFinishes("V2COUPON", 25.0, 0));
        final double fare = backend.server.order("V2COUPON").get("ssMoney").getAsDouble();
        // The callback can only assign through a final reference, so a one-element array carries
        // the response out of it.
        final DiscountUsedAndUnusedResponse[] visible = new DiscountUsedAndUnusedResponse[1];
        new DiscountApi().loadUsedAndUnusedDiscounts(((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs(),
                "V2COUPON", new DiscountApi.DiscountUsedAndUnusedCallback() {
                    public void onSuccess(DiscountUsedAndUnusedResponse response) {
                        visible[0] = response;
                    }

                    public void onFailure(String message) {
                    }
                });
        assertTrue(waitFor(() -> visible[0] != null));

        // These extras, the coupon response and the order id, are what the chooser screen reads to
        // list coupons and to apply one.
        Intent open = new Intent().putExtra("discount_used_and_unused_response", visible[0]).putExtra("order_id", "V2COUPON");
        final DiscountChooseAcitivty choose = Robolectric.buildActivity(DiscountChooseAcitivty.class, open).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.list_discount);
        final DiscountModel coupon = (DiscountModel) list.getAdapter().getItem(0);
        shadowOf(list).performItemClick(0);
        assertTrue(waitFor(() -> coupon.getDiscountCode().equals(String.valueOf(
                backend.server.order("V2COUPON").get("couponCode")).replace("\"", ""))));
        assertTrue(backend.server.order("V2COUPON").get("ssMoney").getAsDouble() < fare);

        // the applied coupon goes back once the client has the server's answer
        assertTrue(waitFor(() -> {
            // Confirming is repeated until the chooser has the server's answer and has set a
            // result holding the chosen coupon.
            choose.findViewById(R.id.text_sure_right).performClick();
            return shadowOf(choose).getResultIntent().hasExtra("choose_discount");
        }));
        // The chooser answers with result code 401 together with the coupon under choose_discount.
        assertEquals(401, shadowOf(choose).getResultCode());
        assertEquals(coupon.getDiscountCode(), ((DiscountModel) shadowOf(choose).getResultIntent()
                .getSerializableExtra("choose_discount")).getDiscountCode());
    }
}
