/*
 * Calls BidaApplication members and the response parser directly, without building any screen,
 * using the application Robolectric creates for each test. The alias tests write CusPhone or feed
 * a result to the alias callback. They then run the main looper so that posted or delayed work
 * finishes before IsAlias is read.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.OkHttpConfig;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Rules the start-up and network jobs rest on: which phones become a push alias, the alias
 * retry, and a reply that is no JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    private static BidaApplication app() {
        return (BidaApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void onlyAPlainPhoneBecomesThePushAlias() {
        app().getPrefs().edit().putString("CusPhone", "138 0000+1234").commit();
        app().pushAliasIfNeeded();
        // idle runs the work that pushAliasIfNeeded posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // A phone containing spaces or a plus sign is refused, so IsAlias stays false.
        assertFalse(app().getPrefs().getBoolean("IsAlias", false));

        app().getPrefs().edit().putString("CusPhone", "13800001234").commit();
        app().pushAliasIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app().getPrefs().getBoolean("IsAlias", false));
    }

    @Test
    public void aliasTimeoutIsRetriedAMinuteLater() {
        // The callback gets result code 6002, which the test name calls a timeout.
        app().aliasCallback.gotResult(6002, "13800001234", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(app().getPrefs().getBoolean("IsAlias", false));
        // No alias after 59 s but an alias after 61 s, so the retry is scheduled at about one
        // minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(app().getPrefs().getBoolean("IsAlias", false));
    }

    @Test
    public void replyThatIsNoJsonIsAClientParseError() {
        // An HTML body is not JSON, so parsing gives a failed result with the JSON-analyze error
        // code rather than throwing.
        ResponseData data = AnalyzeResponse.analyzeResponseForObject("<html>502</html>", UserInfoModel.class);
        assertFalse(data.isIsSuccess());
        assertEquals(OkHttpConfig.OKHTTP_ERROR_CODE_JSON_ANALYZE, data.getErrorCode());
    }
}
