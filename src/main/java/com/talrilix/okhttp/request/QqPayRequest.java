/*
 * Builds the signed JSON body for the createOrder action, which goes to the pay URL instead of the
 * general API URL. Callers fill the lazily created Data through getD(). getParames then stores the
 * MD5 of the Data JSON plus a fixed suffix in the model and sends the model, whose data field is
 * that same instance, as the body.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.config.ApiConfig;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class QqPayRequest {

    RequestModel requestModel;
    Data d;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        getRequestModel().setMd5(Md5Util.md5((gson.toJson(getD()) + "YOUR_API_SALT").getBytes()));
        params.setBodyContent(gson.toJson(getRequestModel()));
        return params;
    }

    /**
     * Created on first use; its initializer calls getD(), so Data exists once the model does.
     */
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
        public String action = "createOrder";
        /**
         * Private, but Gson still writes it because it reads fields directly rather than through
         * getters.
         */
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
     * Every number is a boxed Integer, so a value that is never set is left out of the JSON
     * instead of being sent as 0. For example, setting only cellPhone and requestAmount 100 signs
     * data holding just those two keys.
     */
    public class Data {
        private String cellPhone;
        private Integer rechargeTarget;
        private Integer tradeFrom;
        private Integer requestAmount;
        private Integer tradeType;
        private Integer paymentType;
        private String customerId;
        private String orderId;
        private String ucode;

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public Integer getRechargeTarget() {
            return rechargeTarget;
        }

        public void setRechargeTarget(Integer rechargeTarget) {
            this.rechargeTarget = rechargeTarget;
        }

        public Integer getTradeFrom() {
            return tradeFrom;
        }

        public void setTradeFrom(Integer tradeFrom) {
            this.tradeFrom = tradeFrom;
        }

        public Integer getRequestAmount() {
            return requestAmount;
        }

        public void setRequestAmount(Integer requestAmount) {
            this.requestAmount = requestAmount;
        }

        public Integer getTradeType() {
            return tradeType;
        }

        public void setTradeType(Integer tradeType) {
            this.tradeType = tradeType;
        }

        public Integer getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(Integer paymentType) {
            this.paymentType = paymentType;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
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
    }

    public String getRequestUrl() {
        return ApiConfig.getPayUrl();
    }
}
