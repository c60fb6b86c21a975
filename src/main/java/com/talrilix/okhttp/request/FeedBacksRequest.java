/*
 * Builds the signed JSON body for a page of a customer's feedback list. The lazily created Data
 * holds the customer id, the page number and the page size. It is hashed with a fixed suffix into
 * md5 and then sent inside the request model, which shares the same Data instance.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.config.ApiConfig;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * 获取用户反馈列表
 */
public class FeedBacksRequest {

    RequestModel requestModel;
    Data d;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        // md5 has to be set before the model is turned into JSON on the next line; otherwise the
        // body would carry the old or null value.
        getRequestModel().setMd5(Md5Util.md5((gson.toJson(getD()) + "YOUR_API_SALT").getBytes()));
        params.setBodyContent(gson.toJson(getRequestModel()));
        return params;
    }

    public RequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        return requestModel;
    }

    public Data getD() {
        if (d == null) {
            d = new Data();
        }
        return d;
    }

    public class RequestModel {
        public String action = "getCustomerFeedbackList";
        private Data data;
        public String md5;

        {
            data = getD();
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public class Data {
        private String customerId;
        /**
         * pageNo and pageSize are primitives, so they are always written, as 0 when unset, while a
         * null customerId is left out.
         */
        private int pageNo;
        private int pageSize;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public String getRequestUrl() {
        return ApiConfig.getApiUrl();
    }
}
