package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * A page in the H5 screen calls the app through the JS bridge's URL scheme, as the page side of
 * the bridge does: it announces a queue, the app fetches it, the page returns it, and answers go
 * back through _handleMessageFromNative.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * The phone that getUserPhone must hand back to the page.
     */
    private static final String PHONE = "13800002468";

    @Rule
    public final Backend backend = new Backend();

    private H5NewActivity open(String page) {
        // The page URL points at the backend's /h5/ path, the same place the app's H5 links lead.
        Intent intent = new Intent().putExtra("url", backend.server.url() + "/h5/" + page);
        return Robolectric.buildActivity(H5NewActivity.class, intent).setup().get();
    }

    /** The page calls its bridge with these messages; returns what the app loaded last. */
    private static String pageCalls(H5NewActivity h5, String queue) {
        return pageCalls(h5.webView, queue);
    }

    private static String pageCalls(BridgeWebView view, String queue) {
        ShadowWebView web = shadowOf(view);
        WebViewClient client = web.getWebViewClient();
        // Returning true means the app took over the jsbridge URL instead of letting the WebView
        // load it. Announcing the queue makes the app ask the page for it.
        assertTrue(client.shouldOverrideUrlLoading(view, "jsbridge://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", web.getLastLoadedUrl());
        // Uri.encode percent-encodes the JSON queue, so brackets, quotes and non-ASCII text
        // survive inside the URL path of the return call.
        assertTrue(client.shouldOverrideUrlLoading(view, "jsbridge://return/_fetchQueue/" + Uri.encode(queue)));
        return web.getLastLoadedUrl();
    }

    /** The message the app handed to _handleMessageFromNative. */
    private static JSONObject answer(String loaded) throws Exception {
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(loaded, loaded.startsWith(prefix));
        // Cuts the prefix and the closing "');" away, leaving the message as the app quoted it for
        // a single-quoted JavaScript string.
        String quoted = loaded.substring(prefix.length(), loaded.length() - "');".length());
        // Undoes that quoting: an escaped quote such as it\'s becomes it's, and a doubled
        // backslash becomes one, which gives JSON that JSONObject can parse.
        return new JSONObject(quoted.replace("\\'", "'").replace("\\\\", "\\"));
    }

    @Test
    public void pageGetsTheUsersPhoneAndItsOrderButtonStartsTheOrderFlow() throws Exception {
        H5NewActivity h5 = open("active_order.html?id=1");
        // The phone and customer id are written after the screen is set up. getUserPhone must
        // therefore read them when it is called, not when the screen is created.
        h5.preferences.edit().putString("CusPhone", PHONE).putString("CustomerId", "100001").commit();

        // The callbackId the page sent comes back as responseId, which is how the page matches the
        // answer to its call.
        JSONObject reply = answer(pageCalls(h5, "[{\"handlerName\":\"getUserPhone\",\"data\":\"\",\"callbackId\":\"cb_1\"}]"));
        assertEquals("cb_1", reply.getString("responseId"));
        assertEquals(PHONE, reply.getString("responseData"));

        // The message has no callbackId, so no answer is expected. With a phone stored, the
        // handler goes straight to the order screen.
        pageCalls(h5, "[{\"handlerName\":\"createOrder\",\"data\":\"\"}]");
        Intent order = shadowOf(h5).getNextStartedActivity();
        assertEquals(PostOrderActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void signedOutOrderLogsInFirstThenStartsTheOrderFlow() {
        H5NewActivity h5 = open("active_order.html?id=1");
        pageCalls(h5, "[{\"handlerName\":\"createOrder\",\"data\":\"\"}]");
        Intent login = shadowOf(h5).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the login screen may start while signed out; the order screen must wait for the
        // login result.
        assertNull(shadowOf(h5).getNextStartedActivity());

        // A successful login result makes the screen carry on to the order flow it had postponed.
        shadowOf(h5).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(PostOrderActivity.class.getName(),
                shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareHandlersFillTheShareSheetAndHideTheButton() {
        H5NewActivity h5 = open("active_invite.html?id=2");
        String icon = backend.server.url() + "/files/share_icon.png";
        // Both messages go in one queue. The second message's data is a JSON object written as a
        // string, so its quotes are escaped twice.
        pageCalls(h5, "[{\"handlerName\":\"shareImageUrl\",\"data\":\"" + icon + "\"},"
                + "{\"handlerName\":\"shareAction\",\"data\":\"{\\\"title\\\":\\\"推荐有礼\\\",\\\"content\\\":\\\"安全到家\\\"}\"}]");
        Intent share = shadowOf(h5).getNextStartedActivity();
        assertEquals(ShareNewActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("推荐有礼", share.getStringExtra("share_title"));
        assertEquals(icon, share.getStringExtra("share_icon"));
        // The shared link is the page's own URL, while the title and icon come from the two
        // handlers.
        assertEquals(h5.url, share.getStringExtra("share_url"));

        // The button is made visible first, so the GONE check proves the handler hid it.
        h5.submitButton.setVisibility(View.VISIBLE);
        pageCalls(h5, "[{\"handlerName\":\"hideShareButton\",\"data\":\"1\"}]");
        assertEquals(View.GONE, h5.findViewById(R.id.submit_text).getVisibility());
    }

    @Test
    public void callToAnUnregisteredNameIsAnsweredByTheDefaultHandler() throws Exception {
        H5NewActivity h5 = open("active_order.html?id=1");
        JSONObject reply = answer(pageCalls(h5, "[{\"handlerName\":\"noSuchHandler\",\"data\":\"x\",\"callbackId\":\"cb_7\"}]"));
        assertEquals("cb_7", reply.getString("responseId"));
        // An unregistered handlerName falls to the default handler, which answers the callback
        // with the text DefaultHandler.
        assertEquals("DefaultHandler", reply.getString("responseData"));
        // An answer carries only responseId and responseData; it is not a call to a page handler.
        assertFalse(reply.has("handlerName"));
    }

    @Test
    public void privilegePageInThePushScreenGetsThePhoneToo() throws Exception {
        ((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs().edit().putString("CusPhone", PHONE).commit();
        String url = backend.server.url() + "/h5/privilege.html?id=1&level=1";
        PushH5Activity push = Robolectric.buildActivity(PushH5Activity.class, new Intent().putExtra("url", url))
                .setup().get();
        // The query already has parameters, so the phone is appended as &userphone=.
        assertEquals(url + "&userphone=" + PHONE, shadowOf(push.webView).getLastLoadedUrl());
        // This message has no data field, and the handler still answers with the phone.
        JSONObject reply = answer(pageCalls(push.webView, "[{\"handlerName\":\"getUserPhone\",\"callbackId\":\"cb_2\"}]"));
        assertEquals(PHONE, reply.getString("responseData"));
    }

    @Test
    public void backStepsThroughThePageHistoryAndCloseLeavesAtOnce() {
        H5NewActivity h5 = open("active_mall.html?id=3");
        // Pretends the page has history, so the back button steps back once and stays on the
        // screen.
        shadowOf(h5.webView).setCanGoBack(true);
        h5.findViewById(R.id.integral_back_text).performClick();
        assertEquals(1, shadowOf(h5.webView).getGoBackInvocations());
        assertFalse(h5.isFinishing());
        // Close finishes the screen even though page history remains.
        h5.findViewById(R.id.integral_close).performClick();
        assertTrue(h5.isFinishing());

        H5NewActivity other = open("active_mall.html?id=3");
        // A fresh WebView shadow reports no history, so back finishes the screen.
        other.findViewById(R.id.integral_back_text).performClick();
        assertTrue("no history: back closes the page", other.isFinishing());
    }
}
