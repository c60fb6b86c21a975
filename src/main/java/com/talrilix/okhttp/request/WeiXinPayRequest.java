/*
 * Builds the signed JSON body for the weixinPay action, which goes to the pay URL. Callers set the
 * amount, customer and order through getD(). getParames stores in the model the MD5 of the Data
 * JSON with a fixed suffix appended, then sends the model, which shares that Data instance, as the
 * body.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.config.ApiConfig;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * 微信充值
 */

public class WeiXinPayRequest {
    RequestModel requestModel;
    Data d;
    public RequestParams getParames() {
        Gson gson =new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        // Signs the Data JSON, not the model; the model's md5 is null until this line sets it.
        getRequestModel().setMd5(Md5Util.md5((gson.toJson(getD())+"YOUR_API_SALT").getBytes()));
        params.setBodyContent(gson.toJson(getRequestModel()));
        return params;
    }

    public RequestModel getRequestModel(){
        if (requestModel==null){
            requestModel=new RequestModel();
        }
        return requestModel;
    }

    public Data getD(){
        if (d==null){
            d=new Data();
        }
        return d;
    }



    public class RequestModel{
        public String action="weixinPay";
        private Data data;
        public String md5;
        {
            data=getD();
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
    /**
     * type, subRechargeType, rechargeType and from start with fixed defaults ("weixin", 1, 2 and
     * 1), so they appear in the signed JSON even when never set. amount and the two ids are
     * dropped while they are null.
     */
    public class Data{

        public Double amount; // 充值金额
        // weixin(微信)
        public String type = "weixin";
        public Integer subRechargeType = 1;
        public String customerId;
        public String orderId;
        public Integer rechargeType = 2;
        public Integer from = 1;

        public Integer getFrom() {
            return from;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public Integer getSubRechargeType() {
            return subRechargeType;
        }

        public void setSubRechargeType(Integer subRechargeType) {
            this.subRechargeType = subRechargeType;
        }

        public Integer getRechargeType() {
            return rechargeType;
        }

        public void setRechargeType(Integer rechargeType) {
            this.rechargeType = rechargeType;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    public String getRequestUrl(){
        return ApiConfig.getPayUrl();
    }
}
