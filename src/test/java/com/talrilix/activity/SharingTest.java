/*
 * Robolectric tests cover the sharing paths against the Backend rule's server: the invite screen
 * reached from the map's drawer, the share sheet for a web page, the share-rules text and the gift
 * page's share link. Share results are checked through the server's per-customer list of recorded
 * shares and through the latest toast. Tests that record shares sign in first with logIn, whose
 * returned customer id keys that list.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.activity.adjactivity.ShareGiftH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Invites and sharing: the invite screen from the home drawer, the share sheet of a web page, the
 * share-gift page and the share rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    private static final String PHONE = "13800003579";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void inviteSharedToWeChatFriendsCompletesAndIsRecordedOnTheServer() throws Exception {
        // logIn returns the customer id that the server's share records are kept under.
        final String customerId = backend.logIn(PHONE);
        MapDrvActivity map = Robolectric.buildActivity(MapDrvActivity.class, new Intent()).setup().get();
        map.findViewById(R.id.txt_left_menu).performClick();
        // Opening the drawer is posted, so the looper is idled before its menu row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        map.leftDrawer.findViewById(R.id.menu_user_tuijian_line).performClick();
        Intent started = PromotionsTest.nextStarted(map, TuiJianActivity.class);
        assertNotNull(started);

        TuiJianActivity invite = Robolectric.buildActivity(TuiJianActivity.class, started).setup().get();
        invite.findViewById(R.id.menu_wechat_line).performClick();
        // The share is recorded on the server in the background, so the test waits for the first
        // record before counting.
        assertTrue(waitFor(() -> !backend.server.shares(customerId).isEmpty()));
        List<String> shares = backend.server.shares(customerId);
        assertEquals(1, shares.size());
        String code = invite.preferences.getString("RecommendCode", "");
        assertFalse(code.isEmpty());
        // The single record starts with way=1 type=1 and carries the customer's RecommendCode; the
        // record itself is the failure message.
        assertTrue(shares.get(0), shares.get(0).startsWith("way=1 type=1 ") && shares.get(0).contains(code));
        assertEquals("恭喜，分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageShareWithoutItsLinkFailsAndTheSheetStays() {
        // The intent lacks share_url, so the share cannot complete.
        Intent intent = new Intent().putExtra("share_title", "推荐有礼").putExtra("share_content", "安全到家");
        ShareNewActivity sheet = Robolectric.buildActivity(ShareNewActivity.class, intent).setup().get();
        sheet.findViewById(R.id.menu_wechat_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抱歉，分享失败!", ShadowToast.getTextOfLatestToast());
        // On failure the sheet shows the failure toast and stays open.
        assertFalse(sheet.isFinishing());
    }

    @Test
    public void shareRulesShowTheServersText() throws Exception {
        final ShareRuleActivity rules = Robolectric.buildActivity(ShareRuleActivity.class).setup().get();
        final TextView content = (TextView) rules.findViewById(R.id.tv_content);
        // The rules come from the server, so the test waits for any text before checking its first
        // line.
        assertTrue(waitFor(() -> content.getText().length() > 0));
        assertTrue(content.getText().toString().startsWith("1. 将您的专属优惠码分享给好友"));
        assertEquals("详细规则", ((TextView) rules.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void giftPagesFriendLinkSharesThroughTheStandInAndIsRecorded() throws Exception {
        final String customerId = backend.logIn(PHONE);
        ShareGiftH5Activity gift = Robolectric.buildActivity(ShareGiftH5Activity.class).setup().get();
        WebView web = (WebView) gift.findViewById(R.id.webview);
        String json = "{\"title\":\"推荐有礼\",\"desc\":\"送你代驾券\",\"url\":\"" + backend.server.url()
                + "/h5/share.html\",\"img\":\"" + backend.server.url() + "/files/share_icon.png\"}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "talrilix://share/wx-friend?json=" + Uri.encode(json));

        assertTrue(waitFor(() -> !backend.server.shares(customerId).isEmpty()));
        // The recorded share is way=1 type=1 followed by the JSON's desc text.
        assertEquals("way=1 type=1 送你代驾券", backend.server.shares(customerId).get(0));
    }
}
