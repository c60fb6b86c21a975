/*
 * Builds the JSON body that saves one of the customer's common addresses. Callers fill the Data
 * object that getD() creates on first use. toBtyeArray then serializes that Data, signs it with an
 * MD5 over its JSON plus a fixed salt, and wraps it with the action name. The request string is
 * empty until toBtyeArray runs. The URL and the response class name tell the caller where to post
 * and how to parse the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * Saves one common address of the customer (action addCommonAddress on customerApi); the reply is
 * an AddUserAddrResponse ({success}). addressType tells home from company.
 */
public class AddUserAddrRequest implements BusinessRequestBean {
    Data data;

    public Data getD() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    private String requestString = "";
    RequestModel requestModel;

    public class RequestModel {
        public String action = "addCommonAddress";
        public String md5;

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        /**
         * Set from getD(), so the model and the outer class share one Data object, and values set
         * through getD() later still appear in the serialized model.
         */
        private Data data = getD();
    }

    public RequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        return requestModel;
    }

    @Override
    public byte[] toBtyeArray() {
        RequestModel requestModel = getRequestModel();
        Gson gson = new Gson();
        String md5Params = gson.toJson(getD());
        // The md5 is worked out again on every call from the current Data, so it always matches
        // the body serialized on the next line.
        requestModel.setMd5(Md5Util.md5(new StringBuilder(md5Params).append("YOUR_API_SALT").toString().getBytes()));
        requestString = gson.toJson(requestModel);
        return requestString.getBytes();
    }

    @Override
    public String getRequestString() {
        return requestString;
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.getCustomerApiBaseUrl();
    }

    @Override
    public String getPName() {
        return "com.talrilix.business.AddUserAddrResponse";
    }

    public class Data {
        private String customerId;
        private String address;
        private double longitude;
        private double latitude;
        private int addressType;
        private String cityCode;
        private String cityName;
        private String title;

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
