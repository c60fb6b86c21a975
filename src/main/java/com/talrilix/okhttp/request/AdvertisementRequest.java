/*
 * Builds the xUtils request that asks the customer API for advertisement configuration, sent under
 * action getAdvertisementConfig. Callers fill the lazily created Data through getD() and then call
 * getParames(). getParames() hashes the Data JSON plus a fixed suffix into RequestModel.md5, then
 * sends the serialized RequestModel, holding action, md5 and that same Data, as the body.
 * RequestModel and the outer class share one Data instance, so setters called before getParames()
 * reach both the hash and the body.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 获取广告配置
 */
public class AdvertisementRequest {
    /**
     * Created once by getRequestModel() and reused afterwards; its md5 is overwritten on every
     * getParames() call.
     */
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        String requestUrl = getRequestUrl();
        RequestParams params = new RequestParams(requestUrl);
        RequestModel requestModel = getRequestModel();
        Data data = getD();
        // Only the Data JSON is hashed, not action or md5; with Gson's defaults a null cityId is
        // left out while displayPosition appears as 0, so which fields are set changes the hash.
        StringBuilder builder = new StringBuilder(NBSGsonInstrumentation.toJson(gson, data));
        builder.append("API_SECRET_PLACEHOLDER");
        // The md5 must be stored before the model is serialized below, or the body would carry a
        // null or stale digest.
        requestModel.setMd5(Md5Util.md5(builder.toString().getBytes()));
        // Returns the same cached instance as requestModel above, so the body includes the md5
        // just set.
        RequestModel requestModel1 = getRequestModel();
        builder = new StringBuilder(NBSGsonInstrumentation.toJson(gson, requestModel1));
        params.setBodyContent(builder.toString());
        return params;
    }

    public RequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        return requestModel;
    }

    public Data getD() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    public String getRequestUrl() {

        return ApiUrls.getCustomerApiBaseUrl();
    }

    public class RequestModel {
        private Data data;

        public RequestModel() {
            // Points at the outer Data through getD(), creating it if needed, so the hashed Data
            // and the sent Data are one object.
            data = AdvertisementRequest.this.getD();
        }

        public String action = "getAdvertisementConfig";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public class Data {
        private String cityId;
        private int displayPosition;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public int getDisplayPosition() {
            return displayPosition;
        }

        public void setDisplayPosition(int displayPosition) {
            this.displayPosition = displayPosition;
        }
    }
}
