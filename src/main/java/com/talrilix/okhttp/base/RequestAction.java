/*
 * Builds the request envelope and the xUtils RequestParams that NetRequestAction sends. A
 * constructor stores the action and data, signs the data with an MD5 of its JSON text followed by
 * REQUEST_MD5_KEY, and reads the token saved under Talrilix_Token, which defaults to an empty
 * string. getParames sends the whole envelope as the JSON body of a POST. getUploadParames ignores
 * the envelope and sends only the file, with signed query parameters.
 */
package com.talrilix.okhttp.base;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import android.content.SharedPreferences;

import com.talrilix.util.JsonUtil;
import com.talrilix.util.Md5Util;
import com.talrilix.okhttp.requestdata.UploadFileData;
import com.google.gson.JsonObject;

/**
 * 该类用于初始化请求对象
 */

public class RequestAction {

    private static final String TAG = "RequestAction";

    /**
     * Created in each constructor; it is the object getParames serializes.
     */
    private RequestModel requestModel;  // 封装请求参数

    private String requestUrl;



    /**
     * Posts to the customerApi root returned by HttpBaseConfig.getNEWRULROOT.
     */
    public RequestAction(String action, SharedPreferences preferences, Object data) {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        requestModel.setAction(action);
        requestModel.setData(data);
        String strData = JsonUtil.toJson(data);
        // The signature covers only the serialized data plus the key, not the action or the token.
        String temp = Md5Util.md5((strData+ HttpBaseConfig.REQUEST_MD5_KEY).getBytes());
        requestModel.setMd5(temp);
        requestModel.setToken(preferences.getString("Talrilix_Token", ""));
        requestUrl = HttpBaseConfig.getNEWRULROOT();
    }


    /**
     * Builds the same envelope as the other constructor but posts to the given url instead of the
     * default root.
     */
    public RequestAction(String url, String action, SharedPreferences preferences, Object data) {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        requestModel.setAction(action);
        requestModel.setData(data);
        String strData = JsonUtil.toJson(data);
        String temp = Md5Util.md5((strData+HttpBaseConfig.REQUEST_MD5_KEY).getBytes());
        requestModel.setMd5(temp);
        requestModel.setToken(preferences.getString("Talrilix_Token", ""));
        requestUrl = url;
    }

    public RequestParams getParames() {
        RequestParams params = new RequestParams(requestUrl);
        params.setMethod(HttpMethod.POST);
        String strRequestData = JsonUtil.toJson(requestModel);

        params.setBodyContent(strRequestData);
        return params;
    }

    /**
     * 获取上传文件数据
     * @return RequestParams
     */
    public RequestParams getUploadParames() {
        // 构建数据实体请求
        UploadFileData val = (UploadFileData) requestModel.getData();

        // The signed text is this two-property JSON object followed by the key; scenarios is added
        // before param, which fixes their order in the signed text.
        JsonObject js = new JsonObject();
        js.addProperty("scenarios", val.getScenarios());

        js.addProperty("param", val.getParam());


        RequestParams params = new RequestParams(requestUrl);
        // The file goes as a body parameter, while scenarios and param are repeated in the query
        // string next to their md5.
        params.addBodyParameter("file", val.getFile());
        params.addQueryStringParameter("scenarios", "" + val.getScenarios());
        params.addQueryStringParameter("param", val.getParam());
        params.addQueryStringParameter("md5", Md5Util.md5((js.toString() + HttpBaseConfig.REQUEST_MD5_KEY).getBytes()));

        return params;
    }


    /**
     * 请求json封装
     *
     *         {
     *             "action":"...",
     *             "md5":"...",
     *             "token":"...",
     *             "data":{...}
     *         }
     */
    private class RequestModel {

        // 请求的行为
        public String action;

        // 请求的md5
        public String md5;

        // 具体请求的数据（Object）
        private Object data;

        // 保存用户的token
        private String token;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
