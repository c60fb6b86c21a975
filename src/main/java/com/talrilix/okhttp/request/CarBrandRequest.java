/*
 * Builds the JSON body for the car brand list action. getParames takes the MD5 of the Data JSON
 * with a fixed suffix appended and stores it in the model's md5 field, then sends the whole model
 * (action, data and md5) as the body. The model's data field holds the same Data instance that
 * getD() returns.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.config.ApiConfig;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * 获取品牌列表
 */

public class CarBrandRequest {
    RequestModel requestModel;
    Data d;
    public RequestParams getParames() {
        Gson gson =new Gson();
        RequestParams params = new RequestParams(getRequestUrl());
        getRequestModel().setMd5(Md5Util.md5((gson.toJson(getD())+ "YOUR_API_SALT").getBytes()));
        params.setBodyContent(gson.toJson(getRequestModel()));
        return params;
    }

    public RequestModel getRequestModel(){
        if (requestModel==null){
            requestModel =new RequestModel();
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
        public String action="getCarBrandList_v61";
        private Data data;
        public String md5;
        {
            // Runs while the model is being built, so getD() creates d first if needed.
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
     * Has no fields, so the signed text is the JSON of an empty object.
     */
    public class Data{

    }
    public String getRequestUrl(){
        return ApiConfig.getApiUrl();
    }
}
