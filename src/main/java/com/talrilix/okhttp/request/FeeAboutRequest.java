/*
 * Builds the request for a fare estimate; the payload Data holds start and end coordinates, a city
 * id and a service type. getParames serializes Data to JSON, appends a constant, hashes that with
 * Md5Util and stores the result in the shared RequestModel, then writes the whole model as the
 * body. Data and RequestModel are each created once and then reused.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * Desc:预估代驾费用
 */
public class FeeAboutRequest {
    RequestModel requestModel;
    Data data;

    public RequestParams getParames() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        // The local name shadows the field but holds the same cached object, so calling getParames
        // again overwrites its md5.
        RequestModel requestModel = getRequestModel();
        // Example: with no Data field set, the doubles serialize as 0.0 and serviceType as 0,
        // while a null cityId is left out by Gson's default; the hash is still computed, so an
        // unfilled request goes out without error.
        String md5 = Md5Util.md5((gson.toJson(getD()) + "REQUEST_KEY_PLACEHOLDER").getBytes());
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
            // Points at the outer Data object, so the hash input and the body's data hold the same
            // values.
            data = FeeAboutRequest.this.getD();
        }

        public String action = "estimatedPrice";
        public String md5;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public class Data {
        private double fromLat;
        private double fromLng;
        private double toLat;
        private double toLng;
        private String cityId;
        private int serviceType;

        public double getFromLat() {
            return fromLat;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public double getFromLng() {
            return fromLng;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }
    }
}
