/*
 * Builds the query parameters for a recharge call to a handler path under the base URL. getParames
 * turns the lazily created Data into JSON with Gson and sends it as the params query value. It
 * also sends, as safecode, an MD5 of that same JSON with a fixed suffix appended, so the server
 * can check the two together. Fields must be set through getD() before getParames, because a later
 * change appears in neither value.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.config.ApiConfig;
import com.talrilix.okhttp.base.OldBaseRequet;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * 支付宝充值
 */

public class AliPayRequest extends OldBaseRequet {

    Data d;
    public RequestParams getParames() {
        Gson gson=new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        // The JSON is built once and used twice, so the signed text is exactly the text that is
        // sent.
        String p=gson.toJson(getD());
        params.addQueryStringParameter("params",p);
        params.addQueryStringParameter("safecode", Md5Util.md5((p+ "YOUR_API_SALT").getBytes()));
        return params;
    }

    public Data getD(){
        if (d==null){
            d=new Data();
        }
        return d;
    }

    /**
     * Gson writes field names as declared, so the JSON keys start with capitals, such as
     * RechargeType and CustomerId; RechargeType and From default to 1.
     */
    public class Data {

        /**
         * ------------------------------
         CustomerId  用户ID
         OrderId     订单ID
         RechargeType  充值类型  1: 支付宝 2：微信
         SubRechargeType  第三方拆分类型
         Amount  金额
         From  来源渠道
         ---------------------------------
         */
        private int RechargeType=1;
        private int From=1;
        private String CustomerId;
        /**
         * With Gson's default settings a null Amount is left out of the JSON, and so also out of
         * the signed text.
         */
        private Double Amount;
        private String OrderId;
        private int SubRechargeType;

        public int getRechargeType() {
            return RechargeType;
        }

        public void setRechargeType(int rechargeType) {
            RechargeType = rechargeType;
        }

        public int getFrom() {
            return From;
        }

        public void setFrom(int from) {
            From = from;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public Double getAmount() {
            return Amount;
        }

        public void setAmount(Double amount) {
            Amount = amount;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public int getSubRechargeType() {
            return SubRechargeType;
        }

        public void setSubRechargeType(int subRechargeType) {
            SubRechargeType = subRechargeType;
        }
    }
    public String getRequestUrl() {
        return    ApiConfig.getBaseUrl()+ "/Customer/CustomerRecharge.ashx";
    }
}
