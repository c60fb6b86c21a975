/*
 * Tests the driver screens reached from MainPageActivity. home signs in, adds 100 to the balance
 * and waits until the driver list, the balance in prefs and the discount data have all loaded.
 * plainDriver picks the first driver of level 0. forDriver searches a view tree for the view with
 * a given id whose tag is a given driver, so the test can press the order button on that driver's
 * gallery page. Orders placed from these pages are checked on the server for the appointed ucode
 * and the coupon code chosen beforehand. The last test rates an order and looks for its comment on
 * both driver pages.
 */
package com.talrilix.activity;

import static com.talrilix.Backend.waitFor;
import static com.talrilix.activity.OrderingTest.follow;
import static com.talrilix.activity.OrderingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.activity.adjactivity.OrderStateActivity;
import com.talrilix.activity.adjactivity.ViewPagerGalleryActivity;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The later version's driver pages: the gallery of nearby drivers from the home map,
 * the driver page with a coupon picked before ordering, and the comments drivers earned.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverPagesTest {
    private static final String PHONE = "13800006655";
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void declaredScreensOnly() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The later home, signed in with a balance of 100 yuan, its drivers shown. */
    private MainPageActivity home() throws Exception {
        backend.logIn(PHONE);
        backend.server.recharge(PHONE, 100);
        final MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class, new Intent()).setup().get();
        // Money is stored as a string, so Double.valueOf turns it into 100.0 before the
        // comparison.
        assertTrue(waitFor(() -> !home.driverList.isEmpty() && Double.valueOf(home.prefs.getString("Money", "0")) == 100
                && home.appConfig.getDiscountResponse() != null));
        // Drains every intent the home started by itself, so later reads see only what the test
        // triggers.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home opened by itself (the bell advertisement)
        }
        return home;
    }

    private static int plainDriver(MainPageActivity home) {
        int i = 0;
        // Assumes some driver has level 0. Otherwise get throws IndexOutOfBoundsException.
        while (home.driverList.get(i).getDriverLevel() != 0) {
            i++;
        }
        return i;
    }

    /** The view with the id whose tag is the driver with the ucode, or null. */
    private static View forDriver(View view, int id, String ucode) {
        // Searches depth-first and returns the first match. Every view with this id must carry a
        // DriverSimpleInfoModel tag, or the cast fails.
        if (view.getId() == id && ucode.equals(((DriverSimpleInfoModel) view.getTag()).getUcode())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = forDriver(((ViewGroup) view).getChildAt(i), id, ucode);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theGallerySwipesThroughNearbyDriversAndCallsOneWithTheHomesCoupon() throws Exception {
        MainPageActivity home = home();
        String code = MainPageActivityTest.chooseFirstCoupon(home);
        int index = plainDriver(home);
        AMap map = ((MapView) home.findViewById(R.id.map_main_page)).getMap();
        Marker tapped = null;
        // Each marker's title is its driver's index in driverList. If no title matches, tapped
        // stays null.
        for (Marker m : map.getMapScreenMarkers()) {
            if (String.valueOf(index).equals(m.getTitle())) {
                tapped = m;
            }
        }
        map.getOnMarkerClickListener().onMarkerClick(tapped);
        final ViewPagerGalleryActivity gallery = follow(home, ViewPagerGalleryActivity.class);
        final DriverSimpleInfoModel driver = home.driverList.get(index);

        ViewPager pager = (ViewPager) gallery.findViewById(R.id.viewpager_gallery);
        ViewGroup dots = (ViewGroup) gallery.findViewById(R.id.linear_gallery_points);
        assertTrue("the tapped driver and the others nearby", pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1, false);
        // Comparing the background's resource id checks the dot at the page just shown.
        assertEquals(shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId(), R.drawable.vallery_page_point);
        pager.setCurrentItem(0, false);

        // Gallery pages may fill in later, so the test waits until a button tagged with this
        // driver exists.
        assertTrue(waitFor(() -> forDriver(pager, R.id.text_now_post_order, driver.getUcode()) != null));
        assertTrue(texts(pager).contains(driver.getDriverName()));
        forDriver(pager, R.id.text_now_post_order, driver.getUcode()).performClick();

        assertTrue(waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null));
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(OrderStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("call_order_type", 0));
        String id = next.getStringExtra("current_order_id");
        // The order named by current_order_id was placed for the tapped driver, with the coupon
        // chosen on the home.
        assertEquals(driver.getUcode(), backend.server.order(id).get("appointedUcode").getAsString());
        assertEquals(code, backend.server.order(id).get("couponCode").getAsString());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aCouponPickedOnTheDriverPageGoesWithItsOrder() throws Exception {
        MainPageActivity home = home();
        DriverSimpleInfoModel driver = home.driverList.get(plainDriver(home));
        Intent open = new Intent(home, DriverInfoActivity.class).putExtra("driver_simple_info_model", driver)
                .putExtra("main_post_order_model", home.postOrderModel);
        final DriverInfoActivity page = Robolectric.buildActivity(DriverInfoActivity.class, open).setup().get();
        assertEquals(driver.getDriverName(), ((TextView) page.findViewById(R.id.txtname)).getText().toString());
        TextView coupon = (TextView) page.findViewById(R.id.et_recommendcode);
        assertEquals("未使用优惠券", coupon.getText().toString());

        page.findViewById(R.id.linear_recommendcode).performClick();
        Intent choose = shadowOf(page).getNextStartedActivity();
        DiscountChooseActivity chooser = Robolectric.buildActivity(DiscountChooseActivity.class, choose).setup().get();
        ListView coupons = (ListView) chooser.findViewById(R.id.list_discount);
        assertEquals(2, coupons.getAdapter().getCount());
        shadowOf(coupons).performItemClick(0);
        // Choosing a row sets result 3002 at once. The result is handed to the page by hand with a
        // null intent, because the choice itself is kept in appConfig.
        assertEquals(3002, shadowOf(chooser).getResultCode());
        // The code is read before the result is delivered, so the later check compares against the
        // coupon actually picked.
        String code = page.appConfig.getSelectedDiscount().getDiscountCode();
        shadowOf(page).receiveResult(choose, 3002, null);
        assertEquals("10元优惠券", coupon.getText().toString());

        page.findViewById(R.id.btn_choose).performClick();
        // The order button first asks for confirmation, and OK in the latest dialog places the
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        OrderStateActivity state = follow(page, OrderStateActivity.class);
        String id = state.getIntent().getStringExtra("current_order_id");
        assertEquals(code, backend.server.order(id).get("couponCode").getAsString());
        assertEquals(driver.getUcode(), backend.server.order(id).get("appointedUcode").getAsString());
        // Ordering clears the selection, so the same coupon does not go with a later order.
        assertNull("the picked coupon is spent", page.appConfig.getSelectedDiscount());
    }

    @Test
    public void aDriversCommentsShowOnBothDriverPages() throws Exception {
        MainPageActivity home = home();
        DriverSimpleInfoModel driver = home.driverList.get(plainDriver(home));
        backend.server.placeOrder(PHONE, "V2RATED");
        // The named driver accepts the order, so its comment belongs to this driver's pages.
        assertNull(backend.server.driverAccepts("V2RATED", driver.getUcode()));
        assertNull(backend.server.driverArrives("V2RATED"));
        assertNull(backend.server.driverStarts("V2RATED"));
        assertNull(backend.server.driverFinishes("V2RATED", 8.0, 0));
        final OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent().putExtra("order_id", "V2RATED")).setup().get();
        assertTrue(waitFor(() -> ((TextView) comment.findViewById(R.id.text_driver_name)).length() > 0));
        ((RatingBar) comment.findViewById(R.id.rating_orderinfo)).setRating(5);
        ((TextView) comment.findViewById(R.id.edit_comment_content)).setText("准时又礼貌");
        comment.findViewById(R.id.btn_comment_submit).performClick();
        assertTrue(waitFor(() -> backend.server.order("V2RATED").get("commented").getAsBoolean()));

        Intent open = new Intent(home, DriverInfoActivity.class).putExtra("driver_simple_info_model", driver);
        final DriverInfoActivity page = Robolectric.buildActivity(DriverInfoActivity.class, open).setup().get();
        // The newer page lists comments in its pull-to-refresh list. The older page is searched
        // across its whole window.
        assertTrue(waitFor(() -> texts(page.findViewById(R.id.pull_refresh_list)).contains("准时又礼貌")));

        Intent legacy = new Intent(home, DrvInfoActivity.class).putExtra("driver_simple_info_model", driver);
        final DrvInfoActivity oldPage = Robolectric.buildActivity(DrvInfoActivity.class, legacy).setup().get();
        assertTrue(waitFor(() -> texts(oldPage.getWindow().getDecorView()).contains("准时又礼貌")));
    }
}
