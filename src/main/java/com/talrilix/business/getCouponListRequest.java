/*
 * Builds the signed JSON body for the "getUnusedDiscount" action from a phone number, city id and
 * show type. Callers set these on the cached Data from getD(); toBtyeArray() signs the Data JSON
 * with MD5, then serializes RequestModel with the action, the signature and the same Data. The
 * result is kept in requestString and returned as bytes for the customer API base URL.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class getCouponListRequest implements BusinessRequestBean {

    RequestModel requestModel;
    Data d;

    public RequestModel getRequestModel() {
        if (requestModel == null) {
            this.requestModel = new RequestModel();
        }
        return requestModel;
    }

    public Data getD() {
        if (d == null) {
            this.d = new Data();
        }
        return d;
    }

    /**
     * Holds "" until toBtyeArray() runs, so reading it earlier gives an empty string.
     */
    private String requestString = "";

    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }

    @Override
    public String getRequestString() {
        return requestString;
    }

    @Override
    public byte[] toBtyeArray() {
        RequestModel requestModel = getRequestModel();
        // Gson omits null fields, so with only cellPhone and showType 2 set, the signed text is
        // the JSON of just those two fields followed by the key suffix.
        String data = NBSGsonInstrumentation.toJson(new Gson(), getD());
        requestModel.setMd5(Md5Util.md5(new StringBuilder(data)
                .append("YOUR_API_SIGN_KEY").toString().getBytes()));
        StringBuffer sb = new StringBuffer();
        String json = NBSGsonInstrumentation.toJson(new Gson(), this.requestModel);
        requestString = json;
        sb.append(json);
        return sb.toString().getBytes();
    }


    public class RequestModel {


        private String md5;
        private String action = "getUnusedDiscount";

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        /**
         * Private fields are still serialized by Gson; this one is taken from getD(), so it shares
         * the outer Data instance.
         */
        private Data data = getD();
    }

    public class Data {
        private String cellPhone;
        private String cityId;
        private Integer showType;


        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public Integer getShowType() {
            return showType;
        }

        public void setShowType(Integer showType) {
            this.showType = showType;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }
    }


    @Override
    public String getRequestUrl() {
        return ApiUrls.getCustomerApiBaseUrl();
    }

    @Override
    public String getPName() {
        return "com.talrilix.business.getCouponListResponse";
    }

}
