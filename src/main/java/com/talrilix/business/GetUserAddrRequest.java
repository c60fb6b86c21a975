/*
 * Builds the signed JSON body for the getCommonAddress action, sent to the customer API base URL.
 * The caller sets the customer id on the Data object returned by getD(), and RequestModel embeds
 * that same Data next to the action and md5 fields. toBtyeArray hashes the Data JSON with a fixed
 * salt and writes the digest into the model. It then serializes the whole model as the body and
 * keeps it as requestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class GetUserAddrRequest implements BusinessRequestBean {
    Data data;

    /**
     * Created on first use and reused after that, so every call returns the Data that will be
     * signed and sent.
     */
    public Data getD() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    private String requestString = "";
    RequestModel requestModel;

    public class RequestModel {
        public String action = "getCommonAddress";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        /**
         * Set from getD() when the model is built, so the model shares the outer Data, and a
         * customer id set before or after getRequestModel still ends up in the body.
         */
        private Data data = getD();
    }

    public RequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        return requestModel;
    }

    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }

    /**
     * Only the Data JSON is signed, and the action and md5 fields are added around it afterwards.
     * For example, a customer id of "7" hashes {"customerId":"7"} followed by the salt.
     */
    @Override
    public byte[] toBtyeArray() {
        String md5Params;
        RequestModel requestModel = getRequestModel();
        Gson gson = new Gson();
        Data p = getD();
        md5Params = NBSGsonInstrumentation.toJson(gson, p);
        String safeCode = Md5Util.md5(new StringBuilder(md5Params).append("YOUR_API_SALT").toString().getBytes());
        // Must happen before the model is serialized, or the body carries the previous md5 or none
        // at all.
        requestModel.setMd5(safeCode);
        StringBuffer sb = new StringBuffer();
        Gson gson2 = new Gson();
        RequestModel userModel = this.requestModel;
        String param;
        param = NBSGsonInstrumentation.toJson(gson2, userModel);
        requestString=param;
        sb.append(requestString);

        return sb.toString().getBytes();
    }

    @Override
    public String getRequestString() {
        return requestString;
    }

    @Override
    public String getRequestUrl() {
        // Uses the base URL alone; the action field in the body names the operation.
        return ApiUrls.getCustomerApiBaseUrl();
    }

    @Override
    public String getPName() {
        return "com.talrilix.business.GetUserAddrResponse";
    }

    public class Data {
        private String customerId;


        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

    }
}
