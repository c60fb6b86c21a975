/*
 * Walks the address pickers the way a user would. Each test clicks on one screen, builds the
 * started intent into a real activity with open, types a keyword, waits for the list and clicks a
 * row. located waits until the home map shows its located address. search sets the text and polls
 * until the listed names match exactly. pick clicks a row through a view built by the adapter.
 * savedAddresses goes through the left drawer and MoreActivity to the saved-address list.
 * Robolectric does not pass results between separately built activities, so results are handed
 * back with receiveResult or read from the finished screen's result code and intent.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.util.ObjectCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Choosing addresses: the pickup from the home map's address bar, the destination of the fare
 * search, the order-wait destination picker and the saved home address, against the POI data of
 * the search stand-in and the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void declaredScreensOnly() {
        // With checkActivities(true), starting an activity not declared in the manifest fails, so
        // every intent a screen sends must name a real screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static MapDrvActivity located(ActivityController<MapDrvActivity> home) throws Exception {
        final TextView address = (TextView) home.get().findViewById(R.id.tv_address);
        // The expected name comes from the location the map reports on start. Tests wait for it so
        // that later clicks act on a map that has finished locating.
        assertTrue(waitFor(() -> "上海电影广场".equals(address.getText().toString())));
        return home.get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        // The target class is checked before the activity is built, so a click that starts the
        // wrong screen fails right here.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Rows are read through the adapter, not through child views, so rows not yet laid out
        // still count. Every item is assumed to be an AdjPoiInfoModel.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((AdjPoiInfoModel) list.getAdapter().getItem(i)).getPoiName());
        }
        return out;
    }

    private static List<String> search(Activity screen, int edit, int list, String keyword,
                                       List<String> expected) throws Exception {
        ((EditText) screen.findViewById(edit)).setText(keyword);
        final ListView view = (ListView) screen.findViewById(list);
        // The comparison covers the whole ordered list, so an extra, missing or reordered row
        // keeps the wait going. An empty expected list waits for an empty result.
        assertTrue(waitFor(() -> names(view).equals(expected)));
        return names(view);
    }

    private static void pick(Activity screen, int list, int position) {
        ListView view = (ListView) screen.findViewById(list);
        // performItemClick needs a row view. getView with a null convertView builds a fresh one,
        // and the position doubles as the row id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    private static ActivityController<UserAddressActivity> savedAddresses(MapDrvActivity map) {
        // Idling after opening the drawer lets it lay out before its menu entry is clicked.
        map.findViewById(R.id.txt_left_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        map.leftDrawer.findViewById(R.id.menu_more_line).performClick();
        MoreActivity more = open(MoreActivity.class, shadowOf(map).getNextStartedActivity());
        more.findViewById(R.id.layout_address).performClick();
        Intent started = shadowOf(more).getNextStartedActivity();
        assertEquals(UserAddressActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(UserAddressActivity.class, started).setup();
    }

    @Test
    public void pickupFromTheAddressBarShowsOnTheHomeMapAndStays() throws Exception {
        ActivityController<MapDrvActivity> home = Robolectric.buildActivity(MapDrvActivity.class).setup();
        MapDrvActivity map = located(home);
        map.findViewById(R.id.addr_layout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(map).getNextStartedActivityForResult();
        // Pausing and stopping the map puts it in the background while the search screen is in
        // front. restart, receiveResult and resume below then bring it back in the order Android
        // uses.
        home.pause().stop();

        SuggestSearchActivity search = open(SuggestSearchActivity.class, request.intent);
        search(search, R.id.edit_search_content, R.id.list_addresses, "人民广场",
                Arrays.asList("人民广场", "人民广场(地铁站)"));
        pick(search, R.id.list_addresses, 0);
        assertTrue(search.isFinishing());

        home.restart();
        // The search screen's result code and intent are handed to the map by hand, between
        // restart and resume.
        shadowOf(map).receiveResult(request.intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        home.resume();
        // Three seconds of looper time let delayed UI work run before the address text and prefs
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("人民广场", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        // The picked place's coordinates are stored in prefs as strings. The 1e-4 tolerance allows
        // for rounding.
        assertEquals(31.2304, Double.parseDouble(map.preferences.getString("lat", "0")), 1e-4);
        assertEquals(121.4737, Double.parseDouble(map.preferences.getString("lng", "0")), 1e-4);
    }

    @Test
    public void destinationSearchOfTheFareBarListsMatchesKeepsHistoryAndShowsNoResult() throws Exception {
        MapDrvActivity map = located(Robolectric.buildActivity(MapDrvActivity.class).setup());
        map.findViewById(R.id.relativ_about_fee).performClick();
        AddressCheckActivity check = open(AddressCheckActivity.class, shadowOf(map).getNextStartedActivity());

        // A keyword with no matches must end with an empty list, and then with a toast showing the
        // no_result string.
        search(check, R.id.edit_search_content, R.id.list_addresses, "无此地点", Arrays.asList());
        final String none = check.getString(R.string.no_result);
        assertTrue(waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast())));

        search(check, R.id.edit_search_content, R.id.list_addresses, "静安",
                Arrays.asList("静安寺", "静安寺(地铁站)", "静安公园"));
        // Picking the third row asks for the fare at once, which the showing loading dialog
        // proves, instead of leaving the screen.
        pick(check, R.id.list_addresses, 2);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the fare for the picked place is asked", loading != null && loading.isShowing());

        check.findViewById(R.id.img_addr_clear).performClick();
        // After clearing, the list falls back to history, which holds only the place picked above.
        assertEquals(Arrays.asList("静安公园"), names((ListView) check.findViewById(R.id.list_addresses)));
    }

    @Test
    public void orderWaitDestinationPickerReturnsThePickedPlace() throws Exception {
        // CurrentOrderNewActivity opens this picker (request 100) when no driver takes the order.
        ((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs().edit()
                .putString("city_code", "021").commit();
        // The city code is committed before the picker is built, so the picker reads it when it
        // starts.
        ChooseDistinationActivity choose = open(ChooseDistinationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseDistinationActivity.class));
        search(choose, R.id.edit_search_content, R.id.list_distination, "外滩", Arrays.asList("外滩"));
        pick(choose, R.id.list_distination, 0);

        assertTrue(choose.isFinishing());
        // The picker finishes with result code 101 and returns the chosen POI as a Serializable
        // extra named distination.
        assertEquals(101, shadowOf(choose).getResultCode());
        AdjPoiInfoModel place = (AdjPoiInfoModel) shadowOf(choose).getResultIntent().getSerializableExtra("distination");
        assertEquals("中山东一路", place.getAddress());
    }

    private static void setHome(UserAddressActivity list, String place) throws Exception {
        list.findViewById(R.id.linear_home_enter).performClick();
        UserAddrChooseActivity choose = open(UserAddrChooseActivity.class, shadowOf(list).getNextStartedActivity());
        search(choose, R.id.edit_content, R.id.list_addr, place, Arrays.asList(place));
        pick(choose, R.id.list_addr, 0);
        // The choose screen finishes only after the server accepts the address, so this wait
        // covers the round trip.
        assertTrue("the server takes the address", waitFor(choose::isFinishing));
    }

    private static String home(Activity context) {
        Object home = ObjectCache.getObject(context, "home_suggest_model");
        // String.valueOf keeps the helper from throwing when nothing, or another type, is cached.
        // With nothing cached it yields "null", which never equals a place name.
        return home instanceof UserAddrModel ? ((UserAddrModel) home).getTitle() : String.valueOf(home);
    }

    @Test
    public void homeAddressSetOnSavedAddressesIsKeptPerCustomerAndAfterRestart() throws Exception {
        backend.logIn("13800001234");
        MapDrvActivity map = located(Robolectric.buildActivity(MapDrvActivity.class).setup());
        ActivityController<UserAddressActivity> list = savedAddresses(map);
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.text_home).getVisibility());
        setHome(list.get(), "徐家汇公园");
        // Pausing and resuming makes the list reload, so the shown home address comes from the
        // refreshed data.
        list.pause().resume();
        assertEquals("徐家汇公园", ((TextView) list.get().findViewById(R.id.text_home_addr)).getText().toString());

        // A new start of the home map reloads the saved addresses from the server; as the city
        // is known by then, it also shows the bell ad when the device reports it on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(map, MapDrvActivity.class);
        // The shadowed ActivityManager reports the map as the top task, which is the condition for
        // the restarted map to open the ad screen.
        shadowOf((ActivityManager) map.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
        MapDrvActivity restarted = located(Robolectric.buildActivity(MapDrvActivity.class).setup());
        // Both conditions must hold together: the saved home is back in ObjectCache, and the ad
        // screen has been queued.
        assertTrue(waitFor(() -> "徐家汇公园".equals(home(restarted))
                && shadowOf(restarted).peekNextStartedActivity() != null));
        assertEquals(ImageActivity.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
        UserAddressActivity reopened = savedAddresses(restarted).get();
        assertEquals("徐家汇公园", ((TextView) reopened.findViewById(R.id.text_home_addr)).getText().toString());

        // The fare search offers it as a shortcut, which asks the fare like a search result.
        restarted.findViewById(R.id.relativ_about_fee).performClick();
        AddressCheckActivity check = open(AddressCheckActivity.class, shadowOf(restarted).getNextStartedActivity());
        // The shortcut row shows the saved home's street address, not its title.
        assertEquals("肇嘉浜路889号", ((TextView) check.findViewById(R.id.text_home_addr)).getText().toString());
        check.findViewById(R.id.linear_home_enter).performClick();
        // No screen is started. The shortcut asks for the fare directly, as the showing dialog
        // proves.
        assertNull(shadowOf(check).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Another customer's home address does not replace this customer's.
        backend.logIn("13800005678");
        // The second customer's list is built directly, without going through the home map.
        setHome(Robolectric.buildActivity(UserAddressActivity.class).setup().get(), "外滩");
        backend.logIn("13800001234");
        // Back as the first customer, the cache must show the first home address again, so the
        // other customer's save did not replace it.
        assertTrue(waitFor(() -> "徐家汇公园".equals(home(restarted))));
    }
}
