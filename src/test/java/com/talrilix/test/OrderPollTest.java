/*
 * Starts the developer test screen through the application, as a declared activity, and presses
 * its start button so that it polls one order the server knows. polled() reads the response the
 * network layer stores in BusinessFactory, and serverOrder() fetches the same order straight from
 * the server's legacy endpoint. The test compares the order id and state of the two. The bean is
 * removed before the press, so the wait sees only this poll's answer.
 */
package com.talrilix.test;

import static com.talrilix.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.OrderDetailResponse;
import com.talrilix.net.BusinessHttpClient;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The developer test screen polls one order through the network layer; its poll holds the
 * server's state of that order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPollTest {
    /** The order id the screen polls. */
    private static final String ORDER_ID = "RND7U0EJ212I";

    /**
     * A new Backend for this test, so the placed order is the only one the server holds for this
     * phone.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * BusinessFactory holds the last parsed order-detail response under this name. It stays null
     * until a poll is parsed, or after removeBean.
     */
    private static OrderDetailResponse polled() {
        return (OrderDetailResponse) BusinessFactory.getResponseBeanByName(BusinessFactory.ORDER_DETAIL_RESPONSE);
    }

    /** The order as the server holds it (its legacy detail). */
    private JSONObject serverOrder() throws Exception {
        // The legacy endpoint reads a form field named params that holds this JSON. OrderType 1
        // and the version match what the client sends.
        String params = "{\"ParamValue\":\"" + ORDER_ID + "\",\"OrderType\":1,\"Version\":\"5.9.0\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.url() + "/v2/Order/OrderDetail.ashx").openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST with the form body
        // below.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("params=" + URLEncoder.encode(params, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The order sits inside the envelope's Result under OrderListClientDetailResponseEn,
            // the same detail the client parses.
            return reply.getJSONObject("Result").getJSONObject("OrderListClientDetailResponseEn");
        }
    }

    @Test
    public void pollHoldsTheServersStateOfTheOrder() throws Exception {
        backend.logIn("13800004321");
        backend.server.placeOrder("13800004321", ORDER_ID);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        // Starting through the application needs FLAG_ACTIVITY_NEW_TASK, because the context is
        // not an activity. Together with checkActivities, this fails if the screen is not
        // declared.
        app.startActivity(new Intent(app, TestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // Removing any bean left from before means polled() stays null until this screen's poll
        // answers.
        BusinessFactory.removeBean(BusinessFactory.ORDER_DETAIL_RESPONSE);

        screen.findViewById(R.id.btn_srat).performClick();
        // another screen that closes meanwhile cancels only its own requests
        BusinessHttpClient.getInstance().cancelRequests(Robolectric.buildActivity(android.app.Activity.class).get());
        assertTrue("the server answers the poll of order " + ORDER_ID, waitFor(() -> polled() != null && polled().getOrderDetail() != null));
        JSONObject held = serverOrder();
        assertEquals(ORDER_ID, polled().getOrderDetail().getOrderId());
        // The polled state must equal the server's current state, read after the poll, for the
        // same order.
        assertEquals(held.getInt("State"), polled().getOrderDetail().getState());
    }
}
