/*
 * Builds a form-style body for the client version check: the caller sets ParamValue on
 * RequestModel, and toBtyeArray sends it as params=<json>&safecode=<hash>. The safecode is the MD5
 * of the params JSON with a fixed suffix appended. The URL is the API base plus the ClientVersion
 * page, and CheckupResponse handles the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * 检查客户端版本请求
 */
public class CheckupRequest implements BusinessRequestBean
{
    RequestModel requestModel;

    public RequestModel getRequestModel()
    {
        if(requestModel == null)
        {
            requestModel = new RequestModel();
        }
        return requestModel;
    }

    public class RequestModel
    {
        private String ParamValue;

        public String getParamValue()
        {
            return ParamValue;
        }

        public void setParamValue(String paramValue)
        {
            ParamValue = paramValue;
        }
    }
    private String requestString = "";
    @Override
    public byte[] toBtyeArray()
    {
        StringBuffer buf = new StringBuffer();
        Gson gson = new Gson();
        // Reads the field directly, so getRequestModel must already have been called; otherwise
        // Gson writes the text null as params.
        String params = gson.toJson(requestModel);
        StringBuilder str = new StringBuilder(params);
        str.append("YOUR_API_SALT");
        String safecode = Md5Util.md5(str.toString().getBytes());
        // For example, ParamValue "x" gives params={"ParamValue":"x"}&safecode= followed by the
        // hash of that JSON plus the suffix. The JSON is not URL-encoded here.
        requestString = "params=" + params+"&"+"safecode="+safecode;
        buf.append(requestString);
        return buf.toString().getBytes();
    }

    public void setRequestString(String str)
    {
        this.requestString = str;
    }

    @Override
    public String getRequestString()
    {
        return requestString;
    }

    @Override
    public String getRequestUrl()
    {
        StringBuilder baseUrl = new StringBuilder(ApiUrls.getApiBaseUrl()).append("/Common/ClientVersion.aspx");
        return baseUrl.toString();
    }

    @Override
    public String getPName()
    {
        return "com.talrilix.business.CheckupResponse";
    }
}
