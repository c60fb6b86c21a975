/*
 * Prepares the grab-order creation call to the customer API, under action createGrabOrder_v57.
 * Callers set trip fields on the Data from getD(): city, start and end addresses with latitude and
 * longitude, order type and source, a phone, an earlier order id and a discount code. getParames()
 * hashes the Data JSON joined to a fixed suffix and stores the result in the cached RequestModel.
 * It then sends that model's JSON, which holds action, md5 and the same Data, as the body. The
 * hash lives on the model, so calling getParames() again after edits recomputes it.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * Desc: 创建抢单请求
 */
public class CreateGrabOrderRequest {
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        String url = getRequestUrl();
        RequestParams params = new RequestParams(url);
        RequestModel requestModel = getRequestModel();
        Data data = getD();
        StringBuilder sb = new StringBuilder();
        // Gson writes Data's private fields under their own names; null strings such as an unset
        // oldOrderId or discountCode are dropped by default, while unset doubles and ints appear
        // as 0.0 and 0, and that exact text is what gets hashed.
        sb.append(NBSGsonInstrumentation.toJson(gson, data));
        sb.append("API_SECRET_PLACEHOLDER");
        // The hash input is the Data JSON immediately followed by the constant, with no separator
        // between them.
        String md5 = Md5Util.md5(sb.toString().getBytes());
        requestModel.setMd5(md5);
        // Same instance as requestModel, since getRequestModel() builds the model only once.
        RequestModel temp = getRequestModel();
        // A fresh builder keeps the hashed text, suffix included, out of the body.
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
            // Binds the model to the outer Data through getD(), so whichever of getD() or
            // getRequestModel() runs first, both end up sharing one instance.
            data = CreateGrabOrderRequest.this.getD();
        }

        public String action = "createGrabOrder_v57";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    /**
     * The payload whose Gson JSON is both hashed and embedded; field names become JSON keys, so
     * renaming a field changes both the request and the hash.
     */
    public class Data {
        private String cityId;
        private String beginAddress;
        private double beginLat;
        private double beginLng;
        private double endLat;
        private double endLng;
        private String endAddress;
        private int orderType;
        private int orderFrom;
        private String sendPhone;
        private String oldOrderId;
        private String discountCode;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public void setBeginAddress(String beginAddress) {
            this.beginAddress = beginAddress;
        }

        public double getBeginLat() {
            return beginLat;
        }

        public void setBeginLat(double beginLat) {
            this.beginLat = beginLat;
        }

        public double getBeginLng() {
            return beginLng;
        }

        public void setBeginLng(double beginLng) {
            this.beginLng = beginLng;
        }

        public double getEndLat() {
            return endLat;
        }

        public void setEndLat(double endLat) {
            this.endLat = endLat;
        }

        public double getEndLng() {
            return endLng;
        }

        public void setEndLng(double endLng) {
            this.endLng = endLng;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderFrom() {
            return orderFrom;
        }

        public void setOrderFrom(int orderFrom) {
            this.orderFrom = orderFrom;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public void setSendPhone(String sendPhone) {
            this.sendPhone = sendPhone;
        }

        public String getOldOrderId() {
            return oldOrderId;
        }

        public void setOldOrderId(String oldOrderId) {
            this.oldOrderId = oldOrderId;
        }

        public String getDiscountCode() {
            return discountCode;
        }

        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }
    }
}
