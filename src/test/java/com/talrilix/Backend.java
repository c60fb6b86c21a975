package com.talrilix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.talrilix.activity.UserLoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test rule: the replacement backend on a free port with the client pointed at it
 * (talrilix.server), and a wait that runs the main looper until a condition holds.
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(0);
        System.setProperty("talrilix.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("talrilix.server");
        System.clearProperty("talrilix.location");
    }

    /** Signs the phone in through the login screen with the code the server issued; returns the customer id. */
    public String logIn(String phone) throws Exception {
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.checkdialog_input_phone)).setText(phone);
        final String earlier = server.smsCode(phone);
        login.findViewById(R.id.checkdialog_btn_code).performClick();
        // A newly issued code is a new String even when its digits repeat the earlier one.
        if (!waitFor(() -> server.smsCode(phone) != null && server.smsCode(phone) != earlier)) {
            throw new AssertionError("no SMS code issued for " + phone);
        }
        ((EditText) login.findViewById(R.id.checkdialog_input_code)).setText(server.smsCode(phone));
        login.findViewById(R.id.btn_post).performClick();
        if (!waitFor(login::isFinishing)) {
            throw new AssertionError("login of " + phone + " did not finish");
        }
        return ((com.talrilix.activity.BidaApplication) login.getApplication()).getPrefs().getString("CustomerId", "");
    }

    /** Runs the main looper for up to 8 s until the condition holds. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
