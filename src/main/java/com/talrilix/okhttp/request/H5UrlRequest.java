/*
 * Builds the request that asks for a page address of a given type. Data carries only the type
 * string, and getParames signs that payload's JSON with Md5Util before writing the model, with its
 * action and digest, into the body.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * Desc:获取H5页面地址
 */
public class H5UrlRequest {
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        RequestModel requestModel = getRequestModel();
        // If type was never set, Gson drops the null field and the payload serializes as {}, which
        // is then what gets hashed.
        String md5 = Md5Util.md5((gson.toJson(getD()) + "YOUR_API_SIGN_KEY").getBytes());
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
            // Reuses the outer Data, so setType works whether it is called before or after this
            // model is built.
            data = H5UrlRequest.this.getD();
        }

        public String action = "getUtilUrl";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public class Data {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
