/*
 * Builds the customer API request that places an order on someone else's behalf, under action
 * createOrderForOthers. Its Data carries fromPhone alongside the passenger fields of a normal
 * order, and starts with isUseAmount 1, from 2 and orderType 2. getParames() computes an md5 over
 * the Data JSON followed by a fixed suffix and records it on the one cached RequestModel. It then
 * places that model's JSON, with action, md5 and the same Data, into the request body. Set the
 * Data fields first, because changes made after getParames() are not in the returned params.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * Desc:为他人创建订单
 */
public class CreateReplaceOrderRequest {
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        String url = getRequestUrl();
        RequestParams params = new RequestParams(url);
        RequestModel requestModel = getRequestModel();
        Data data = getD();
        StringBuilder sb = new StringBuilder();
        // Gson's default null handling omits unset strings such as fromPhone, so the hashed text
        // lists only the string keys that have values, plus every numeric field.
        sb.append(NBSGsonInstrumentation.toJson(gson, data));
        sb.append("API_SECRET_PLACEHOLDER");
        String md5 = Md5Util.md5(sb.toString().getBytes());
        // Must happen before the model is turned into JSON, otherwise the body would hold no
        // digest or an old one.
        requestModel.setMd5(md5);
        // Same cached instance as requestModel, so the md5 set above is included.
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
            // Shares the outer Data obtained through getD(), so edits made through getD() show up
            // in the body.
            data = CreateReplaceOrderRequest.this.getD();
        }

        /**
         * 代叫
         */
        public String action = "createOrderForOthers";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    /**
     * The payload is serialized twice per getParames() call, once alone for the hash and once
     * nested inside RequestModel.
     */
    public class Data {
        /**
         * fromPhone is separate from cellPhone, and each is sent under its own key when set.
         */
        private String fromPhone;
        private String cellPhone;
        private String uCode;
        private String address;
        private double lng;
        private double lat;
        private String discountCode;
        private int isUseAmount = 1;
        private int orderSubType;
        /**
         * from and orderType both start at 2 and are sent as 2 unless their setters overwrite
         * them.
         */
        private int from = 2;
        private double realLng;
        private double realLat;
        private String realAddress;
        private String cityId;
        private String imei;
        private String version;
        private String channelId;
        private int orderType = 2;

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getuCode() {
            return uCode;
        }

        public void setuCode(String uCode) {
            this.uCode = uCode;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDiscountCode() {
            return discountCode;
        }

        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }

        public int getIsUseAmount() {
            return isUseAmount;
        }

        public void setIsUseAmount(int isUseAmount) {
            this.isUseAmount = isUseAmount;
        }

        public int getOrderSubType() {
            return orderSubType;
        }

        public void setOrderSubType(int orderSubType) {
            this.orderSubType = orderSubType;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public double getRealLng() {
            return realLng;
        }

        public void setRealLng(double realLng) {
            this.realLng = realLng;
        }

        public double getRealLat() {
            return realLat;
        }

        public void setRealLat(double realLat) {
            this.realLat = realLat;
        }

        public String getRealAddress() {
            return realAddress;
        }

        public void setRealAddress(String realAddress) {
            this.realAddress = realAddress;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getFromPhone() {
            return fromPhone;
        }

        public void setFromPhone(String fromPhone) {
            this.fromPhone = fromPhone;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }
}
