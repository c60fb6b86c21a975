/*
 * Robolectric tests for the account screens reached from the signed-in home's drawer: the order
 * list with paging, opening and deleting, the balance and spending records, and recharge cards.
 * They also cover coupon codes, paying for a recharge, choosing a coupon while posting an order,
 * and the standalone recharge screen. Each test seeds the Backend rule's server directly, through
 * orders, state changes and recharges, and then compares the screens with the server's own
 * records. Helpers shared with OrderingTest build the home, follow a started intent into its
 * activity and gather texts. checkDeclaredScreens runs before each test, and removeOrderCache
 * deletes the order cache file after each.
 */
package com.talrilix.activity;

import static com.talrilix.Backend.waitFor;
import static com.talrilix.activity.OrderingTest.PHONE;
import static com.talrilix.activity.OrderingTest.dialogText;
import static com.talrilix.activity.OrderingTest.follow;
import static com.talrilix.activity.OrderingTest.home;
import static com.talrilix.activity.OrderingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.widget.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders, my spending records, the account's balance, recharge and redeem codes, and
 * the coupons, from the home map's drawer against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    @Rule
    public final Backend backend = new Backend();

    /** Starting an undeclared screen fails, as on a device. */
    @Before
    public void checkDeclaredScreens() {
        // With checks on, a start that no activity resolves throws, so every screen followed must
        // be declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void removeOrderCache() {
        // orderCachePath is null when nothing was cached; deleting the file keeps one test's
        // cached order out of the next.
        if (BidaApplication.orderCachePath != null) {
            new java.io.File(BidaApplication.orderCachePath).delete();
        }
    }

    /** The screen a drawer entry of the signed-in home opens. */
    private <T extends android.app.Activity> T fromTheDrawer(int entry, Class<T> screen) throws Exception {
        MapDrvActivity map = home(backend, true);
        // The empty loop pops every intent the home already started, so follow reads the one the
        // drawer entry starts.
        while (shadowOf(map).getNextStartedActivity() != null) {
            // screens the home opened by itself (the bell advertisement)
        }
        map.findViewById(R.id.txt_left_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        map.leftDrawer.findViewById(entry).performClick();
        return follow(map, screen);
    }

    /** Clicks the list's row of the adapter's item (the pull-down header is row 0). */
    private static void clickItem(ListView list, int item) {
        // Position and id are item + 1 because the header takes row 0; for example item 2 clicks
        // row 3.
        list.performItemClick(null, item + 1, item + 1);
    }

    /**
     * The latest dialog is cast to LoadingDialog before its ok button is tapped, so any other kind
     * of dialog fails the cast.
     */
    private static void confirm() {
        ((LoadingDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_button_ok).performClick();
    }

    @Test
    public void myOrdersListsTheOrdersByStateLoadsPageTwoOpensOneAndDeletesFinishedOnes() throws Exception {
        home(backend, true);
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            // Ids are "77" plus five zero-padded digits, for example i = 1 gives 7700001.
            ids.add(String.format("77%05d", i));
            backend.server.placeOrder(PHONE, ids.get(i - 1));
            // The first nine orders are cancelled and the tenth accepted, leaving the eleventh
            // only submitted; each server call must return null.
            if (i <= 9) {
                assertEquals(null, backend.server.cancelOrder(ids.get(i - 1)));
            }
        }
        assertEquals(null, backend.server.driverAccepts(ids.get(9), null));

        final MyOrderActivity list = fromTheDrawer(R.id.menu_myorder_line, MyOrderActivity.class);
        // The first page holds ten orders, newest first, so the eleventh order sits at index 0.
        assertTrue(waitFor(() -> list.orders.size() == 10));
        assertEquals(ids.get(10), list.orders.get(0).getOrderid());
        // Each row's texts are gathered by building its view with a null convertView; the top
        // three must show the submitted, accepted and cancelled states in that order.
        String[] shown = {texts(list.orderAdapter.getView(0, null, list.listView)),
            texts(list.orderAdapter.getView(1, null, list.listView)), texts(list.orderAdapter.getView(2, null, list.listView))};
        assertTrue(shown[0], shown[0].contains(list.getResString(R.string.order_submit)));
        assertTrue(shown[1], shown[1].contains(list.getResString(R.string.driver_order)));
        assertTrue(shown[2], shown[2].contains(list.getResString(R.string.client_order_cancel)));

        // Pulling up from the end loads the second page, whose one order, the first placed, lands
        // at index 10.
        list.pullToRefreshList.pullUpFromEnd();
        assertTrue(waitFor(() -> list.orders.size() == 11));
        assertEquals(ids.get(0), list.orders.get(10).getOrderid());

        // Item 1 is the accepted order, which opens the live OrderStateActivity with its id.
        clickItem(list.listView, 1);
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals(com.talrilix.activity.adjactivity.OrderStateActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(ids.get(9), live.getStringExtra("current_order_id"));
        // Item 2, a cancelled order, opens DrvPinlunActivity with its id under OrderId, and that
        // screen must show the server_cancel state.
        clickItem(list.listView, 2);
        Intent cancelled = shadowOf(list).getNextStartedActivity();
        assertEquals(DrvPinlunActivity.class.getName(), cancelled.getComponent().getClassName());
        assertEquals(ids.get(8), cancelled.getStringExtra("OrderId"));
        final DrvPinlunActivity bill = org.robolectric.Robolectric.buildActivity(DrvPinlunActivity.class, cancelled).setup().get();
        assertTrue(waitFor(() -> bill.getResString(R.string.server_cancel).equals(bill.orderStateText.getText().toString())));
        assertTrue(bill.orderStateText.isShown());

        // submitText puts the list into the editing mode that list.editing reports below.
        list.submitText.performClick();
        // The submitted order at item 0 is still in service, so selecting it only gives a toast
        // and leaves isChoose false.
        clickItem(list.listView, 0);
        assertTrue(waitFor(() -> "服务中的订单不能删除".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(list.orders.get(0).isChoose());
        // Item 2 is selected, deleted and confirmed; the server must mark it deleted, the list
        // must drop to ten, and editing must end.
        clickItem(list.listView, 2);
        list.deleteLayout.performClick();
        confirm();
        assertTrue(waitFor(() -> backend.server.order(ids.get(8)).get("deleted").getAsBoolean()
                && list.orders.size() == 10 && !list.editing));
        for (com.talrilix.business.model.MyorderModel m : list.orders) {
            assertFalse(ids.get(8).equals(m.getOrderid()));
        }
    }

    @Test
    public void theSpendingRecordsShowTheBalancePaymentOfATrip() throws Exception {
        home(backend, true);
        // The customer is credited 500 before one trip goes through accept, arrive, start and
        // finish.
        backend.server.recharge(PHONE, 500);
        backend.server.placeOrder(PHONE, "7800001");
        assertEquals(null, backend.server.driverAccepts("7800001", null));
        assertEquals(null, backend.server.driverArrives("7800001"));
        assertEquals(null, backend.server.driverStarts("7800001"));
        assertEquals(null, backend.server.driverFinishes("7800001", 25, 0));
        // The fare is read from the order's balanceAmount rather than worked out from the finish
        // arguments.
        double fare = backend.server.order("7800001").get("balanceAmount").getAsDouble();
        assertEquals(26, backend.server.order("7800001").get("state").getAsInt());

        final MyAccountActivity account = fromTheDrawer(R.id.linear_menu_top, MyAccountActivity.class);
        // The length check keeps the parse away from an empty text; the balance must equal 500
        // minus the fare.
        assertTrue(waitFor(() -> account.balanceText.getText().length() > 0
                && Double.parseDouble(account.balanceText.getText().toString()) == 500 - fare));
        account.findViewById(R.id.relative_detail).performClick();
        final MyPayActivity records = follow(account, MyPayActivity.class);
        // Two records are expected: the trip's spending at row 0 with the address and "- " fare,
        // and the recharge at row 1 as "+ 500.0".
        assertTrue(waitFor(() -> records.payList.size() == 2));
        String spent = texts(records.payAdapter.getView(0, null, records.listView));
        assertTrue(spent, spent.contains("上海电影广场") && spent.contains("- " + fare));
        String income = texts(records.payAdapter.getView(1, null, records.listView));
        assertTrue(income, income.contains("+ 500.0"));

        // the server's refusal of the records is shown in its own words
        records.finish();
        // An unknown CustomerId makes the server refuse the records, and its message must appear
        // in a dialog.
        account.preferences.edit().putString("CustomerId", "999999").commit();
        account.findViewById(R.id.relative_detail).performClick();
        follow(account, MyPayActivity.class);
        assertTrue(waitFor(() -> dialogText().contains("用户不存在，请重新登录")));
        // offline the screen says so, and its wait does not stay up
        shadowOf((ConnectivityManager) account.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // With the mobile network disconnected, opening the records shows the network toast at
        // once and holds no dialog with id 3.
        account.findViewById(R.id.relative_detail).performClick();
        MyPayActivity offline = follow(account, MyPayActivity.class);
        assertEquals(account.getResString(R.string.network_unusefull), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(offline).getDialogById(3));
    }

    @Test
    public void aRechargeCardAddsItsValueOnceAndAnEmptyCardNumberIsRefused() throws Exception {
        final MyAccountActivity account = fromTheDrawer(R.id.linear_menu_top, MyAccountActivity.class);
        account.findViewById(R.id.submit_text).performClick();
        EditText number = (EditText) account.couponDialog.findViewById(R.id.input_recommendcode);
        // Confirming with an empty code only sets an error on the input.
        account.couponDialog.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals(account.getResString(R.string.recharg_not_null), number.getError().toString());

        number.setText("CZK100A8");
        account.couponDialog.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(waitFor(() -> dialogText().contains(account.getResString(R.string.exchange_success))));
        // The card adds 100 to the server balance; the third argument is the tolerance for
        // comparing doubles.
        assertEquals(100, backend.server.balance(PHONE), 0.001);

        account.findViewById(R.id.submit_text).performClick();
        ((EditText) account.couponDialog.findViewById(R.id.input_recommendcode)).setText("CZK100A8");
        account.couponDialog.findViewById(R.id.dialog_button_ok).performClick();
        // The same code a second time gives the already-used message and leaves the balance at
        // 100.
        assertTrue(waitFor(() -> dialogText().contains("该兑换码已被使用")));
        assertEquals(100, backend.server.balance(PHONE), 0.001);
    }

    @Test
    public void aCouponCodeOnTheCouponScreenAddsTheCouponAndAnEmptyCodeIsRefused() throws Exception {
        final DepositActivity coupons = fromTheDrawer(R.id.menu_discount_pay_line, DepositActivity.class);
        // The adapter holds one row more than the coupons, so 2 + 1 means two coupons.
        assertTrue(waitFor(() -> coupons.listView.getAdapter() != null && coupons.listView.getAdapter().getCount() == 2 + 1));
        coupons.findViewById(R.id.deposit_send).performClick();
        assertEquals(coupons.getResString(R.string.fill_phone), coupons.codeInput.getError().toString());

        coupons.codeInput.setText("DJQ20X7K");
        coupons.findViewById(R.id.deposit_send).performClick();
        // After redeeming, the success dialog must show and the count must rise to 3 + 1.
        assertTrue(waitFor(() -> dialogText().contains(coupons.getResString(R.string.exchange_success))
                && coupons.listView.getAdapter().getCount() == 3 + 1));
        assertTrue(texts(coupons.listView).contains("20元代驾券"));
    }

    @Test
    public void rechargingAnOfferPaysThroughAlipayAndEndsUnpaid() throws Exception {
        final MyAccountActivity account = fromTheDrawer(R.id.linear_menu_top, MyAccountActivity.class);
        // The second tab's label comes from the server's offers, so it is waited for before the
        // click.
        assertTrue(waitFor(() -> "充200送10".equals(account.secondTabButton.getText().toString())));
        account.secondTabButton.performClick();
        account.findViewById(R.id.deposit_send).performClick();
        final SelectPayActivity pay = follow(account, SelectPayActivity.class);
        // The chosen offer reaches SelectPayActivity as a coin value of 200.
        assertEquals(200.0, pay.coin, 0.001);
        pay.findViewById(R.id.btn_zhifubao).performClick();
        assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // The server records one unpaid recharge trade of 20000, a hundred times the 200 offered,
        // and the balance stays at 0.
        assertEquals(java.util.Collections.singletonList("1 recharge 20000 unpaid"), backend.server.trades(PHONE));
        assertEquals(0, backend.server.balance(PHONE), 0.001);
    }

    @Test
    public void anUnreadableTypedAmountIsRefusedAndAPayTapRefusedOfflineCanBeRetried() throws Exception {
        final MyAccountActivity account = fromTheDrawer(R.id.linear_menu_top, MyAccountActivity.class);
        assertTrue(waitFor(() -> account.amountEditText.isShown()));
        account.amountEditText.performClick();
        // A lone "." cannot be read as an amount, so the money_not_zero error is set and the
        // button stays clickable.
        account.amountEditText.setText(".");
        View deposit = account.findViewById(R.id.deposit_send);
        deposit.performClick();
        assertEquals(account.getString(R.string.money_not_zero), String.valueOf(account.amountEditText.getError()));
        assertTrue("the deposit button works again", deposit.isClickable());

        account.amountEditText.setText("100");
        deposit.performClick();
        // A readable 100 goes through to SelectPayActivity.
        final SelectPayActivity pay = follow(account, SelectPayActivity.class);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        View alipay = pay.findViewById(R.id.btn_zhifubao);
        // Offline, the pay tap shows the network message in a dialog, and the button stays
        // clickable for a retry.
        alipay.performClick();
        assertTrue(dialogText().contains(pay.getString(R.string.network_unusefull)));
        assertTrue("the pay button works again", alipay.isClickable());
    }

    @Test
    public void aCouponChosenFromTheListReturnsToThePostingScreen() throws Exception {
        home(backend, true);
        final PostOrderActivity confirm = OrderingTest.confirmScreen();
        // confirmScreen builds the posting screen, whose coupon list must reach two entries.
        assertTrue(waitFor(() -> confirm.coupons != null && confirm.coupons.size() == 2));
        confirm.findViewById(R.id.linear_recommendcode).performClick();
        SelectCouponActivity choose = follow(confirm, SelectCouponActivity.class);
        ((ListView) choose.findViewById(R.id.clist)).performItemClick(null, 1, 1);
        assertTrue(choose.isFinishing());
        // Robolectric does not pass results between separately built activities, so the chooser's
        // result is handed to the posting screen through receiveResult, matched to its
        // startActivityForResult intent.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The posting screen keeps the chosen coupon's code and shows its money followed by "元".
        assertEquals(confirm.coupons.get(1).getYouhuima(), confirm.recommendCode);
        assertEquals(confirm.coupons.get(1).getMoney() + "元", ((TextView) confirm.recommendCodeText).getText().toString());
    }
    @Test
    public void theRechargeScreenTakesAnAmountFromTheListAndEndsUnpaid() throws Exception {
        backend.logIn(PHONE);
        final RechargeActivity recharge = org.robolectric.Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
        // The recharge screen, built directly after login, shows the phone in user_id.
        assertEquals(PHONE, ((TextView) recharge.findViewById(R.id.user_id)).getText().toString());
        recharge.findViewById(R.id.relative_amount).performClick();
        final SelectMoneyActivity amounts = follow(recharge, SelectMoneyActivity.class);
        assertTrue(waitFor(() -> amounts.listView.getAdapter().getCount() == 4));
        // The list offers four amounts; row 2, once its result is received, shows as 500.
        amounts.listView.performItemClick(null, 2, 2);
        assertTrue(amounts.isFinishing());
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent,
                shadowOf(amounts).getResultCode(), shadowOf(amounts).getResultIntent());
        assertEquals("500元", ((TextView) recharge.findViewById(R.id.amount_text)).getText().toString());

        recharge.findViewById(R.id.deposit_send).performClick();
        assertTrue(waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // Paying fails with a toast and records one unpaid trade of 50000, a hundred times the 500
        // chosen.
        assertEquals(java.util.Collections.singletonList("1 recharge 50000 unpaid"), backend.server.trades(PHONE));
    }
}
