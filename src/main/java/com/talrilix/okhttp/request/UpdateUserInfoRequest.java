/*
 * Builds an older-style request for the customer's current info. Data's Gson JSON and its MD5
 * signature go as two query-string parameters, named by constants inherited from OldBaseRequet, to
 * a fixed .ashx path under the general API base URL.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.okhttp.base.OldBaseRequet;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * Desc:刷新用户信息（余额、优惠券数量等），旧版接口：params=<json>&safecode=<md5>
 */
public class UpdateUserInfoRequest extends OldBaseRequet {

    Data d;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        // The JSON is made once and reused, so the signed text is exactly the sent parameter. Gson
        // keys follow the capitalised field names, e.g. Cellphone.
        String p = gson.toJson(getD());
        params.addQueryStringParameter(PARAMES, p);
        params.addQueryStringParameter(SAFECODE, Md5Util.md5((p + "API_SIGN_KEY_PLACEHOLDER").getBytes()));
        return params;
    }

    public Data getD() {
        if (d == null) {
            d = new Data();
        }
        return d;
    }

    public String getRequestUrl() {
        return ApiUrls.getApiBaseUrl() + "/Customer/CustomerInfo.ashx";
    }

    public class Data {
        private String Cellphone;   // 用户电话
        private String CustomerId;  // 用户ID

        public String getCellphone() {
            return Cellphone;
        }

        public void setCellphone(String cellphone) {
            Cellphone = cellphone;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }
    }
}
