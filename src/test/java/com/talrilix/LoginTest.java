/*
 * Each test gets a replacement backend of its own from the Backend rule, which starts the server,
 * points the client at it and clears the properties afterwards. Tests click through the UI and
 * then poll the main looper with waitFor, because requests complete asynchronously and their
 * results arrive through the looper. Outcomes are read from the application's preferences, from
 * the dialogs Robolectric records and from the next started activity.
 */
package com.talrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrilix.activity.BidaApplication;
import com.talrilix.activity.LoginInvalidDialogActivity;
import com.talrilix.activity.UserLoginActivity;
import com.talrilix.activity.UserLoginCheckActivity;
import com.talrilix.business.UpPhoneRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.net.RequestCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



/**
 * Logging in by SMS code against the replacement backend, and the end of a session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Every test uses the same phone, and because each test has its own server, codes issued in
     * one test do not carry over.
     */
    private static final String PHONE = "13800001234";
    @Rule
    public final Backend backend = new Backend();

    /**
     * Collects the text of every TextView in the tree, one per line and hidden ones included, so
     * that a dialog's message can be matched with contains.
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Shared start of the code tests: opens the login screen, enters PHONE, asks for a code and
     * returns once the server reports a code for that phone.
     */
    private UserLoginActivity requestCode() throws Exception {
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.checkdialog_input_phone)).setText(PHONE);
        login.findViewById(R.id.checkdialog_btn_code).performClick();
        assertTrue("the server issues a code", waitFor(() -> backend.server.smsCode(PHONE) != null));
        return login;
    }

    @Test
    public void newUserLogsInWithTheIssuedCode() throws Exception {
        final UserLoginActivity login = requestCode();
        ((EditText) login.findViewById(R.id.checkdialog_input_code)).setText(backend.server.smsCode(PHONE));
        // The test requires submit to be enabled once both fields hold text.
        assertTrue(login.findViewById(R.id.btn_post).isEnabled());
        login.findViewById(R.id.btn_post).performClick();

        assertTrue(waitFor(login::isFinishing));
        // Login must end with RESULT_OK, not just close.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharedPreferences prefs = ((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs();
        assertEquals(PHONE, prefs.getString("CusPhone", ""));
        assertFalse(prefs.getString("CustomerId", "").isEmpty());
        // The alias flag is set after login finishes, so it gets its own wait instead of a direct
        // read.
        assertTrue("the push alias is registered", waitFor(() -> prefs.getBoolean("IsAlias", false)));
    }

    @Test
    public void qrButtonOpensTheScanner() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.img_erwei_code).performClick();
        // Only the started intent is checked; the scanner activity itself is never built.
        assertEquals("com.karics.library.zxing.android.CaptureActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndKeepsTheScreen() throws Exception {
        final UserLoginActivity login = requestCode();
        // Picks a code that cannot equal the issued one: if the server issued 0000, 1111 is sent,
        // and otherwise 0000.
        String wrong = "0000".equals(backend.server.smsCode(PHONE)) ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.checkdialog_input_code)).setText(wrong);
        login.findViewById(R.id.btn_post).performClick();

        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog must be showing and must carry the server's error text.
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("验证码错误");
        }));
        assertFalse(login.isFinishing());
        // CusPhone stays unset after a rejected code.
        assertEquals("", ((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs().getString("CusPhone", ""));
    }

    @Test
    public void codeCheckScreenLogsInThePhoneItWasGiven() throws Exception {
        // The check screen takes the phone from the Phone extra and asks for a code by itself when
        // it opens.
        Intent intent = new Intent().putExtra("Phone", PHONE);
        final UserLoginCheckActivity check = Robolectric.buildActivity(UserLoginCheckActivity.class, intent)
                .setup().get();
        assertTrue("opening the screen sends the code", waitFor(() -> backend.server.smsCode(PHONE) != null));
        ((EditText) check.findViewById(R.id.checkdialog_input_code)).setText(backend.server.smsCode(PHONE));
        check.findViewById(R.id.btn_post).performClick();

        assertTrue(waitFor(check::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertEquals(PHONE, ((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs().getString("CusPhone", ""));
    }

    @Test
    public void emptyPhoneKeepsCodeAndSubmitDisabled() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.checkdialog_input_phone)).setText("");
        ((EditText) login.findViewById(R.id.checkdialog_input_code)).setText("1234");
        // With an empty phone, submit stays disabled even though a code is typed, and the
        // send-code button is not clickable.
        assertFalse(login.findViewById(R.id.btn_post).isEnabled());
        assertFalse(login.findViewById(R.id.checkdialog_btn_code).isClickable());
    }

    @Test
    public void layerOneErrorReplyReachesOnError() throws Exception {
        // A one-element array lets the anonymous callback pass its result out to the waiting
        // lambda.
        final String[] message = new String[1];
        UpPhoneRequest request = new UpPhoneRequest();
        // Calls the client directly, without the UI, with a cellphone of 12, which the server
        // rejects with an error envelope.
        request.getRequestModel().setCellphone("12");
        request.getRequestModel().setSendType(3);
        BusinessHttpClient.getInstance().requestAsync(RuntimeEnvironment.getApplication(), request,
                new RequestCallback() {
                    public void onSuccess() {
                        message[0] = "success";
                    }

                    public void onError(String error) {
                        message[0] = error;
                    }

                    public void onCancel() {
                    }
                });
        // Either callback fills message, so the wait also ends on success, and the assertion then
        // tells the two cases apart.
        assertTrue(waitFor(() -> message[0] != null));
        assertEquals("the envelope's ErrorMsg", "手机号码格式不正确", message[0]);
    }

    @Test
    public void tokenFailClearsLoginAndAsksToLogInAgain() throws Exception {
        BidaApplication app = (BidaApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so both keys are stored before the broadcast goes out.
        app.getPrefs().edit().putString("CusPhone", PHONE).putString("CustomerId", "100001").commit();
        app.sendBroadcast(new Intent("token_fail_action"));
        // The broadcast is delivered on the main looper, so one idle runs its receiver here.
        shadowOf(Looper.getMainLooper()).idle();

        // Both keys must be removed, not set to empty, so contains is the check.
        assertFalse(app.getPrefs().contains("CusPhone"));
        assertFalse(app.getPrefs().contains("CustomerId"));
        // The application itself starts the notice, so the intent is read from the application's
        // shadow and not from an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginInvalidDialogActivity.class.getName(), started.getComponent().getClassName());

        LoginInvalidDialogActivity notice = Robolectric.buildActivity(LoginInvalidDialogActivity.class, started)
                .setup().get();
        // Confirming the notice must both open the login screen and close the notice.
        notice.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }
}
