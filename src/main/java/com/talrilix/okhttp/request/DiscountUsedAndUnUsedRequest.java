/*
 * Builds the customer API request that lists visible discounts, under action
 * getVisibleDiscount_v61, filtered by phone, show type, city and order id. getParames() appends a
 * fixed suffix to the shared Data JSON, hashes the result with Md5Util, and keeps the digest on
 * the cached RequestModel. The model's JSON, holding action, md5 and the Data, becomes the raw
 * body sent to the customer base URL.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * Desc:获取可见的优惠券
 */
public class DiscountUsedAndUnUsedRequest {
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        String url = getRequestUrl();
        RequestParams params = new RequestParams(url);
        RequestModel requestModel = getRequestModel();
        Data data = getD();
        StringBuilder sb = new StringBuilder();
        // Null strings such as an unset orderId are omitted by Gson, while showType always
        // appears, so the hashed text depends on which fields were set.
        sb.append(NBSGsonInstrumentation.toJson(gson, data));
        sb.append("API_SECRET_PLACEHOLDER");
        String md5 = Md5Util.md5(sb.toString().getBytes());
        // The digest must be on the model before it is serialized below.
        requestModel.setMd5(md5);
        // Same object as requestModel, because getRequestModel() creates the model only once.
        RequestModel temp = getRequestModel();
        sb = new StringBuilder();
        sb.append(NBSGsonInstrumentation.toJson(gson, temp));
        params.setBodyContent(sb.toString());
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
            // Shares the outer Data through getD(), so values set by callers reach the body.
            data = DiscountUsedAndUnUsedRequest.this.getD();
        }

        public String action = "getVisibleDiscount_v61";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public class Data {
        private String cellPhone;
        private int showType;
        private String cityId;
        /**
         * orderId is sent only when non-null, since Gson skips null fields by default.
         */
        private String orderId;

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
