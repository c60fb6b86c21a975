/*
 * Builds the body of the nearby-driver query: a RequestModel that wraps the payload, the action
 * name and a digest. Callers fill the payload through getD and then call getParames, which hashes
 * the payload JSON with a fixed suffix and serializes the whole model into the body.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.okhttp.requestdata.DriverNearData;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * Desc:获取附近司机
 */
public class DriverNearRequest {
    RequestModel requestModel;
    DriverNearData data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        RequestModel requestModel = getRequestModel();
        // The digest covers only the payload's JSON plus the appended constant, not the action or
        // md5, so the payload must be complete before this line runs.
        String md5 = Md5Util.md5((gson.toJson(getD()) + "YOUR_API_SALT").getBytes());
        requestModel.setMd5(md5);
        params.setBodyContent(gson.toJson(requestModel));
        return params;
    }

    public RequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        return requestModel;
    }

    public DriverNearData getD() {
        if (data == null) {
            data = new DriverNearData();
        }
        return data;
    }

    public String getRequestUrl() {
        return ApiUrls.getCustomerApiBaseUrl();
    }

    public class RequestModel {
        private DriverNearData data;

        public RequestModel() {
            // Shares the outer instance, so fields set through getD later still show up in the
            // serialized body.
            data = DriverNearRequest.this.getD();
        }

        public String action = "getNearDriverList";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
