/*
 * Robolectric tests open the screens a push notification leads to, with the extras the JPush
 * service would put on the open intent, and check what each shows or starts. openFromNotification
 * starts a screen from the application context in a new task and builds it from the captured
 * intent. The share test also registers a messaging app so the smsto intent can resolve.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/**
 * The screens a push notification opens, started with the extras the push service puts on the
 * notification-open Intent: each shows what the notification carried.
 */
@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {
    /**
     * The page address is only passed through extras and compared; nothing loads it.
     */
    private static final String PAGE = "http://127.0.0.1:9/h5/activity.html?id=7";

    @Before
    public void declaredScreensOnly() {
        // With activity checking on, a start of an undeclared activity fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The device's messaging app, which takes smsto: intents. */
    private static void installSmsApp() {
        ComponentName sms = new ComponentName("com.android.mms", "com.android.mms.ComposeMessageActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The shadow package manager starts with no messaging app; registering one with a SENDTO
        // filter for the smsto scheme lets the SMS share resolve to a handler.
        pm.addActivityIfNotPresent(sms);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        pm.addIntentFilterForActivity(sms, filter);
    }

    /** Opens the screen as the push service does: from outside an activity, in a new task. */
    private static <T extends Activity> T openFromNotification(Class<T> screen, Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, as the push service's
        // start does.
        app.startActivity(new Intent(app, screen).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The screen is built from the intent actually started, so it sees the extras exactly as
        // delivered.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void notificationScreenShowsTitleAndContent() {
        Intent opened = new Intent()
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "订单提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "司机已接单，正在赶来");
        TestActivity screen = openFromNotification(TestActivity.class, opened);
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The screen adds its text view as the last child of the content frame.
        TextView text = (TextView) content.getChildAt(content.getChildCount() - 1);
        // The text joins the notification's title and alert as Title : then a newline and Content
        // :.
        assertEquals("Title : 订单提醒\nContent : 司机已接单，正在赶来", text.getText().toString());
    }

    @Test
    public void shareScreenSharesWhatTheNotificationCarried() {
        Intent opened = new Intent()
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "活动通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "邀好友，得优惠券")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"ActivityUrl\":\"" + PAGE + "\",\"extras\":\"好友首单立减20元\"}");
        H5ShareActivity share = openFromNotification(H5ShareActivity.class, opened);
        installSmsApp();

        share.findViewById(R.id.menu_sms_line).performClick();
        Intent sms = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the extras text, two spaces, then the ActivityUrl.
        assertEquals("好友首单立减20元  " + PAGE, sms.getStringExtra("sms_body"));

        share.findViewById(R.id.menu_wechat_line).performClick();
        // The share result is reported through a posted toast, so the looper is idled before
        // reading it; on success the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void pushedPageLoadsItsUrlAndOffersItsShare() {
        Intent opened = new Intent().putExtra("url", PAGE).putExtra("is_share", 1)
                .putExtra("share_title", "周末代驾八折").putExtra("share_content", "仅限本周末")
                .putExtra("share_icon", "http://127.0.0.1:9/img/share.png");
        PushH5Activity page = openFromNotification(PushH5Activity.class, opened);
        assertEquals(PAGE, shadowOf(page.webView).getLastLoadedUrl());
        // With is_share set to 1 the share button is visible.
        assertEquals(View.VISIBLE, page.shareButton.getVisibility());

        page.shareButton.performClick();
        Intent sheet = shadowOf(page).getNextStartedActivity();
        assertNotNull(sheet);
        assertEquals(ShareNewActivity.class.getName(), sheet.getComponent().getClassName());
        // Each share extra passes through unchanged, and the page's own url becomes share_url for
        // the sheet.
        assertEquals(PAGE, sheet.getStringExtra("share_url"));
        assertEquals("周末代驾八折", sheet.getStringExtra("share_title"));
        assertEquals("仅限本周末", sheet.getStringExtra("share_content"));
        assertEquals("http://127.0.0.1:9/img/share.png", sheet.getStringExtra("share_icon"));
    }
}
