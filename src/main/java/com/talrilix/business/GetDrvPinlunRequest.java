/*
 * Builds a signed form-style body for the /Driver/DriverComment.ashx endpoint from a RequestModel
 * that holds ParamValue and a page index. toBtyeArray serializes the model to JSON and takes the
 * MD5 of that JSON with a fixed salt appended. It joins both as params=...&safecode=... and also
 * keeps that text for getRequestString.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class GetDrvPinlunRequest implements BusinessRequestBean {
    private String requestString = "";

    RequestModel requestModel;

    public RequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        return requestModel;
    }


    public void setRequestString(String requestString) {
        this.requestString = requestString;
    }

    @Override
    public byte[] toBtyeArray() {
        String md5Params;
        StringBuffer sb = new StringBuffer();
        Gson gson = new Gson();
        // Reads the field directly, so getRequestModel must have been called first; otherwise Gson
        // writes the text null and that text is what gets signed.
        RequestModel userModel = requestModel;

        String param = NBSGsonInstrumentation.toJson(gson, userModel);
        md5Params = param;
        String safeCode = Md5Util.md5(new StringBuilder(String.valueOf(md5Params)).append("YOUR_API_SALT").toString().getBytes());

        // Gson leaves out null fields, so with only the default page set the body is
        // params={"pageIndex":1}&safecode= followed by the digest.
        requestString = "params=" + param + "&safecode=" + safeCode;

        sb.append(requestString);
        return sb.toString().getBytes();
    }

    @Override
    public String getRequestString() {
        return requestString;
    }

    @Override
    public String getRequestUrl() {
        return new StringBuilder(String.valueOf(ApiUrls.getApiBaseUrl())).append("/Driver/DriverComment.ashx").toString();
    }

    @Override
    public String getPName() {
        return "com.talrilix.business.GetDrvPinlunResponse";
    }

    public class RequestModel {

        private String ParamValue;

        public String getParamValue() {
            return ParamValue;
        }

        public void setParamValue(String paramValue) {
            ParamValue = paramValue;
        }

        /**
         * Defaults to 1 and is sent even when the caller never sets it.
         */
        private int pageIndex = 1;


        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }



    }

}
