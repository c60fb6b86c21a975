/*
 * Builds the signed JSON body that submits a customer's comment on an order. The lazily created
 * Data carries the phone, the order id, ucode, two integer grades and the comment text. getParames
 * signs the Data JSON plus a fixed suffix with MD5, stores the result in the model and then sends
 * the model as the body.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.config.ApiConfig;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * 订单评价
 */
public class OrderCommentRequest {

    RequestModel requestModel;
    Data d;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        // Hashes only the data part, not the action or md5 fields, so the server must rebuild the
        // same Data JSON to check it.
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
        public String action = "customerComment";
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

    /**
     * String fields left null are dropped from the JSON, while evaluate and impressGrade always
     * appear, as 0 when unset. For example, with only orderId set and evaluate 5, the signed data
     * holds orderId, evaluate 5 and impressGrade 0.
     */
    public class Data {
        private String cellPhone;
        private String orderId;
        private String ucode;
        private int evaluate;
        private int impressGrade;
        private String comment;

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUcode() {
            return ucode;
        }

        public void setUcode(String ucode) {
            this.ucode = ucode;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public int getImpressGrade() {
            return impressGrade;
        }

        public void setImpressGrade(int impressGrade) {
            this.impressGrade = impressGrade;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

    public String getRequestUrl() {
        return ApiConfig.getApiUrl();
    }
}
