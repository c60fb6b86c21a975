/*
 * Builds the signed xUtils request for city price rules. Callers fill the lazily made Data through
 * getD() and then call getParames(), which signs Data's JSON with MD5 over that JSON plus a fixed
 * salt and sends a JSON body of data, action and signature. RequestModel's constructor takes the
 * outer getD() instance, so the signed data and the sent data are one object.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * Desc:获取城市价格规则
 */
public class PriceDriverServerRequest {
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        RequestModel requestModel = getRequestModel();
        // Gson leaves null fields out, so an unset cityId is missing from both the signed text and
        // the body, while the int type is sent as 0 when unset.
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
            data = PriceDriverServerRequest.this.getD();
        }

        public String action = "queryCityPrice";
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
        private int type;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
