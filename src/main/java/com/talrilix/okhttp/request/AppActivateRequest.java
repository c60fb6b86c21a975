/*
 * Builds the activation request that carries version, imei and channel to the customer API under
 * action appActivate. getParames() serializes the shared Data and appends a fixed suffix. It
 * stores the Md5Util hash of that text on the cached RequestModel, then makes the model's JSON the
 * raw request body. Fill Data through getD() before calling getParames(); later edits need another
 * call.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.Serializable;

public class AppActivateRequest implements Serializable {
    /**
     * Built on first use by getRequestModel(), and returned again on later calls, so the md5
     * written by getParames() is the one serialized.
     */
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        String requestUrl = getRequestUrl();
        RequestParams params = new RequestParams(requestUrl);
        RequestModel requestModel = getRequestModel();
        Data data = getD();
        StringBuilder builder = new StringBuilder(NBSGsonInstrumentation.toJson(gson, data));
        builder.append("API_SECRET_PLACEHOLDER");
        // String.getBytes() with no argument uses the platform default charset, so for non-ASCII
        // values these bytes, and the resulting hash, follow that charset.
        byte[] bytes = builder.toString().getBytes();
        requestModel.setMd5(Md5Util.md5(bytes));
        // Same object as requestModel above, because getRequestModel() only creates it once.
        RequestModel requestModel1 = getRequestModel();
        StringBuilder modelBuilder = new StringBuilder(NBSGsonInstrumentation.toJson(gson, requestModel1));
        params.setBodyContent(modelBuilder.toString());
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
        /**
         * The field initializer runs when the model is built, binding it to the outer Data
         * (creating it if absent), so the Data fields serialize under the model's data key.
         */
        private Data data = AppActivateRequest.this.getD();
        public String action = "appActivate";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public class Data {
        private String version;
        private String imei;
        private String fromChannel;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getFromChannel() {
            return fromChannel;
        }

        public void setFromChannel(String fromChannel) {
            this.fromChannel = fromChannel;
        }
    }
}
