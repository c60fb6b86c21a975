/*
 * Robolectric tests for the More screen, the FAQ and feedback screens behind it, the update check,
 * logging out, the weekly cache clean-up of the home map and the plain help screens. loggedInHome
 * runs before each test: it makes unresolved activity starts fail, registers a dialer for the
 * service number's call intent, logs the customer in and builds the home map until it shows the
 * address. Helpers chain the screens: more opens the drawer's More entry, and open builds whatever
 * the last click started after checking its class. confirm waits for a dialog text and taps ok,
 * and call reads the number of the next call intent. defaultRelease clears the update version
 * property that one test sets.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.util.ObjectCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Help, feedback and the More screen, opened from the home map's drawer of a logged-in customer,
 * against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreHelpTest {
    private static final String PHONE = "13800001234";
    /**
     * The call URI every service-line tap must produce; the same URI is registered with the
     * package manager so the call intent resolves.
     */
    private static final String SERVICE = "tel:4000000000";
    @Rule
    public final Backend backend = new Backend();
    /**
     * The controller is kept, not only the activity, so a test can pause, stop, restart and resume
     * the home map.
     */
    private ActivityController<MapDrvActivity> home;

    @Before
    public void loggedInHome() throws Exception {
        // With checks on, starting an intent that no activity resolves throws, so every screen a
        // test follows must be declared or registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The device's phone app takes the service call.
        ResolveInfo dialer = new ResolveInfo();
        // The ResolveInfo only needs an ActivityInfo with a package and class name to stand as the
        // target of the call intent.
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.phone";
        dialer.activityInfo.name = "com.android.phone.OutgoingCallBroadcaster";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse(SERVICE)), dialer);

        backend.logIn(PHONE);

        // setup() brings the map to resumed; the address wait below makes every test start from a
        // home that has shown its address.
        home = Robolectric.buildActivity(MapDrvActivity.class).setup();
        final TextView address = (TextView) home.get().findViewById(R.id.tv_address);
        assertTrue(waitFor(() -> "上海电影广场".equals(address.getText().toString())));
    }

    @After
    public void defaultRelease() {
        // Clearing after every test keeps the version from the update test out of later tests;
        // clearing an unset property does nothing.
        System.clearProperty("backend.update.version");
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent started) {
        // The class is compared before building, so a wrong screen fails on the class names.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private MoreActivity more() {
        MapDrvActivity map = home.get();
        map.findViewById(R.id.txt_left_menu).performClick();
        // Idling lets the drawer's queued work finish before the More entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        map.leftDrawer.findViewById(R.id.menu_more_line).performClick();
        return open(MoreActivity.class, shadowOf(map).getNextStartedActivity());
    }

    /**
     * Waits until the latest dialog is showing with text in its shownText view, then taps ok and
     * returns that dialog; d is null until some dialog exists.
     */
    private static Dialog confirm(int shownText, String text) throws Exception {
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView shown = d == null ? null : (TextView) d.findViewById(shownText);
            return shown != null && d.isShowing() && text.equals(shown.getText().toString());
        }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        return dialog;
    }

    /**
     * Returns the data of the next started intent after asserting it is ACTION_CALL, for example
     * SERVICE for the service line.
     */
    private static String call(android.app.Activity from) {
        Intent call = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getDataString();
    }

    @Test
    public void feedbackIsStoredOnTheServerAndEmptyFeedbackIsRefused() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.layout_problem_back).performClick();
        RequestBackActivity faq = open(RequestBackActivity.class, shadowOf(more).getNextStartedActivity());
        faq.findViewById(R.id.linear_suggestion_back).performClick();
        FeedBackActivity feedback = open(FeedBackActivity.class, shadowOf(faq).getNextStartedActivity());
        // The stored CustomerId is the key under which the backend's feedback list is read
        // afterwards.
        String customer = feedback.preferences.getString("CustomerId", "");

        EditText text = (EditText) feedback.findViewById(R.id.feedback_edit);
        // Spaces alone count as empty; the refusal is shown as an error on the field.
        text.setText("   ");
        feedback.findViewById(R.id.feedback_send).performClick();
        // String.valueOf turns a missing error into the text "null", so the test fails on the
        // comparison instead of throwing.
        assertEquals(feedback.getString(R.string.feedback_not_null), String.valueOf(text.getError()));

        // sent before any location is known
        feedback.preferences.edit().remove("lat").remove("lng").commit();
        text.setText("司机很准时，服务很好");
        feedback.findViewById(R.id.feedback_send).performClick();
        confirm(R.id.message, feedback.getString(R.string.feedback_success));
        // The backend must hold exactly the one real text; the whitespace attempt added nothing.
        assertEquals(Arrays.asList("司机很准时，服务很好"), backend.server.help().feedbackOf(customer));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void faqAnswersOpenAndCloseAndTheServiceLineIsCalled() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.layout_problem_back).performClick();
        RequestBackActivity faq = open(RequestBackActivity.class, shadowOf(more).getNextStartedActivity());
        // The two answer views are looked up once, and their visibility is followed as the
        // question rows are clicked.
        View first = faq.questItem1.findViewById(R.id.text_answer);
        View second = faq.questItem2.findViewById(R.id.text_answer);

        faq.questItem1.findViewById(R.id.relative_quest).performClick();
        assertTrue(first.isShown());
        // Opening the second question hides the first answer, and clicking it again hides its own,
        // so no two answers showed at once in these steps.
        faq.questItem2.findViewById(R.id.relative_quest).performClick();
        assertFalse(first.isShown());
        assertTrue(second.isShown());
        faq.questItem2.findViewById(R.id.relative_quest).performClick();
        assertFalse(second.isShown());

        faq.findViewById(R.id.linear_server_tel).performClick();
        // The service line first asks for confirmation showing the number resource, and only then
        // places the call.
        confirm(R.id.message, faq.getString(R.string.customer_service_number));
        assertEquals(SERVICE, call(faq));
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewerVersionAndDownloadsIt() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.layout_update).performClick();
        // Before the property is set, the check must answer with the up-to-date toast.
        final String upToDate = more.getString(R.string.new_edition);
        assertTrue(waitFor(() -> upToDate.equals(ShadowToast.getTextOfLatestToast())));

        // The property tells the backend to offer a newer release; mounting external storage gives
        // the download a place to write.
        System.setProperty("backend.update.version", "2");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        more.findViewById(R.id.layout_update).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).startsWith("发现新版本")));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The title carries the version name 1.0.1, not the property's value 2.
        assertEquals("发现新版本:1.0.1", shadowOf(notice).getTitle().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming starts the download; idling the looper lets its progress dialog appear.
        shadowOf(Looper.getMainLooper()).idle();

        final AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        // A reference comparison: a new AlertDialog must have replaced the notice.
        assertTrue("the download dialog follows", download != notice);
        final ProgressBar progress = (ProgressBar) download.findViewById(R.id.update_progress);
        // The download counts as done once its dialog is closed and the bar has reached at least
        // 99.
        assertTrue("the package is read from the server's address",
                waitFor(() -> !download.isShowing() && progress.getProgress() >= 99));
        // The package is not signed like the installed app, so it is removed and not installed.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/update.apk").exists());
        // Nothing is started, since no install takes place.
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void logOutClearsTheLoginAndTheHomeShowsTheLoggedOutState() throws Exception {
        MoreActivity more = more();
        // Pausing and stopping the home puts it in the state of a screen hidden under More, so
        // restart and resume below replay its return.
        home.pause().stop();
        more.findViewById(R.id.btn_exit).performClick();
        confirm(R.id.message, more.getString(R.string.sure_exit));

        assertTrue(more.isFinishing());
        // contains is checked, so the keys must be removed, not merely blanked.
        assertFalse(more.preferences.contains("CusPhone"));
        assertFalse(more.preferences.contains("CustomerId"));
        home.restart().resume();
        // After resuming, the home shows the login prompt and hides the user id.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.user_login_text).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.user_id).getVisibility());
    }

    @Test
    public void aWeekOldCacheIsClearedWhenTheHomeMapStarts() throws Exception {
        // The More screen has no cache entry (its ClearCacheTask logs out): the home map clears
        // the cached responses once a week and keeps the other files of the cache folder.
        MapDrvActivity map = home.get();
        // One cache file is named after a response class and one has a hex name; both are expected
        // to be removed.
        File response = new File(map.getCacheDir(), "com.talrilix.business.PriceResponse");
        File hashed = new File(map.getCacheDir(), "0123456789abcdef0123456789abcdef");
        assertTrue(response.createNewFile() && hashed.createNewFile());
        // The search history saved through ObjectCache must survive the clean-up.
        ObjectCache.saveObject(map, "searched_history", new ArrayList<AdjPoiInfoModel>());
        // The stored time is set 8 days back, past a week: 8 × 86,400,000 ms = 691,200,000 ms
        // before now.
        map.preferences.edit().putLong("time", System.currentTimeMillis() - 8 * 86400000L).commit();

        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(map, MapDrvActivity.class);
        // The map is made the top of the only running task before a second MapDrvActivity is
        // built, which is the state the clean-up is checked in.
        shadowOf((ActivityManager) map.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
        Robolectric.buildActivity(MapDrvActivity.class).setup();
        assertFalse(response.exists());
        assertFalse(hashed.exists());
        assertNotNull(ObjectCache.getObject(map, "searched_history"));
    }

    @Test
    public void moreEntriesOpenTheirScreens() throws Exception {
        MoreActivity more = more();
        // Waiting until businessUrl is stored means the business entry's url is compared against a
        // filled-in value.
        assertTrue(waitFor(() -> !more.preferences.getString("businessUrl", "").isEmpty()));
        more.findViewById(R.id.layout_help).performClick();
        Intent help = shadowOf(more).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), help.getComponent().getClassName());
        assertEquals(more.preferences.getString("callProtocolUrl", ""), help.getStringExtra("url"));

        more.findViewById(R.id.layout_business).performClick();
        Intent business = shadowOf(more).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), business.getComponent().getClassName());
        // The business page receives the stored url with "?version=1.0" appended.
        assertEquals(more.preferences.getString("businessUrl", "") + "?version=1.0", business.getStringExtra("url"));

        more.findViewById(R.id.layout_address).performClick();
        assertEquals(UserAddressActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.layout_call).performClick();
        confirm(R.id.message, more.getString(R.string.customer_service_number));
        assertEquals(SERVICE, call(more));

        // No market app is installed here.
        more.findViewById(R.id.layout_favourable).performClick();
        // The toast is read at once, with no wait, since no market app is registered.
        assertEquals(more.getString(R.string.not_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpScreensShowTheirContentAndContacts() throws Exception {
        QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        ListView list = (ListView) questions.findViewById(R.id.listview);
        // The question list holds six rows; row 0, built with a null convertView, must carry the
        // "Q：" and "A：" prefixes.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_question)).getText().toString().startsWith("Q："));
        assertTrue(((TextView) row.findViewById(R.id.tv_repley)).getText().toString().startsWith("A："));

        // Checks are switched off so the about screen's web row can start a browser intent that
        // nothing resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        about.findViewById(R.id.relative_web).performClick();
        assertEquals("http://www.app.example", shadowOf(about).getNextStartedActivity().getDataString());

        BusinessCooperationActivity cooperation = Robolectric.buildActivity(BusinessCooperationActivity.class)
                .setup().get();
        cooperation.findViewById(R.id.relative_call).performClick();
        // The cooperation phone asks for confirmation with its number before the call intent is
        // started.
        confirm(R.id.message, "021-00000000");
        assertNotNull(call(cooperation));
        cooperation.findViewById(R.id.relative_email).performClick();
        assertEquals("mailto:contact@mail.example", shadowOf(cooperation).getNextStartedActivity().getDataString());
        // on a device without a mail app the tap opens nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cooperation.findViewById(R.id.relative_email).performClick();
        assertNull(shadowOf(cooperation).getNextStartedActivity());
    }
}
