/*
 * Drives NetRequestAction end to end against the server behind the Backend rule, and checks what
 * reaches the shared ResponseResultCallBack. Each test builds a RequestAction from a method name,
 * the application's prefs and a request body, then calls excuseHttpRequest. It then polls with
 * waitFor until the callback has stored something in outcome. One call passes an element class
 * with 2 as the fourth argument and gets a list back. The other passes 1 and gets a ResponseError
 * back.
 */
package com.talrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;

import android.content.SharedPreferences;

import com.talrilix.activity.BidaApplication;
import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.requestdata.DriverNearData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The third network layer (RequestAction + NetRequestAction): the envelope's list result, and a
 * server error reaching failed() with the server's code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestActionTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * A final one-slot array lets the anonymous callback hand back its result. Null means nothing
     * has arrived yet, which is the condition both tests poll on.
     */
    private final Object[] outcome = new Object[1];
    /**
     * Both success and failed write to the same slot, so a test tells them apart only by its cast.
     * The wrong outcome fails the test with a ClassCastException.
     */
    private final ResponseResultCallBack callback = new ResponseResultCallBack() {
        public void success(Object object) {
            outcome[0] = object;
        }

        public void failed(ResponseError error) {
            outcome[0] = error;
        }
    };

    private SharedPreferences prefs() {
        return ((BidaApplication) RuntimeEnvironment.getApplication()).getPrefs();
    }

    @Test
    public void listResultIsParsedIntoTheGivenType() throws Exception {
        DriverNearData data = new DriverNearData();
        data.setLat(31.19);
        data.setLng(121.44);
        data.setDriverType(2);
        new NetRequestAction(RuntimeEnvironment.getApplication(),
                new RequestAction("getNearDriverList", prefs(), data), DriverSimpleInfoModel.class, 2, callback)
                .excuseHttpRequest();

        assertTrue(waitFor(() -> outcome[0] != null));
        // The success path delivers a List rather than a single model, so the cast and the element
        // check together prove the list was parsed into DriverSimpleInfoModel.
        List<?> drivers = (List<?>) outcome[0];
        assertFalse(drivers.isEmpty());
        assertTrue(drivers.get(0) instanceof DriverSimpleInfoModel);
    }

    @Test
    public void serverFailureReachesFailedWithItsCodeAndMessage() throws Exception {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("cityId", "0571");
        data.put("type", 0);
        new NetRequestAction(RuntimeEnvironment.getApplication(),
                new RequestAction("queryCityPrice", prefs(), data), Object.class, 1, callback)
                .excuseHttpRequest();

        assertTrue(waitFor(() -> outcome[0] != null));
        ResponseError error = (ResponseError) outcome[0];
        // The app-side code, the server-side code and a non-empty message are all checked. This
        // shows that failed() receives what the server replied, not only a local error category.
        assertEquals(3, error.getAppErrorCode());
        assertEquals(4, error.getServerErrorCode());
        assertFalse(error.getErrorMsg().isEmpty());
    }
}
