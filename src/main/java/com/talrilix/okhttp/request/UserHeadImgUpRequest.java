/*
 * Builds an upload request to the upload root URL. The file goes in the body under file, and
 * scenarios and param go as query values. An md5 also goes as a query value, computed from a small
 * JSON object holding those same two values with a fixed suffix appended. The signature covers
 * only scenarios and param, not the file.
 */
package com.talrilix.okhttp.request;

import org.xutils.http.RequestParams;

import com.talrilix.okhttp.base.HttpBaseConfig;
import com.talrilix.okhttp.base.OldBaseRequet;
import com.talrilix.util.Md5Util;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * 上传用户头像
 */
public class UserHeadImgUpRequest extends OldBaseRequet {
    Data d;

    /**
     * Reads the field d directly instead of calling getD(), so getD() must have been called first;
     * otherwise d is null and this line throws a NullPointerException.
     */
    public RequestParams getParames() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scenarios", d.getScenarios());
        jsonObject.addProperty("param", d.getParam());
        RequestParams params = new RequestParams(getRequestUrl());
        params.addBodyParameter("file", d.getFile());
        // scenarios is turned into text with + "", so the default 1 is sent as "1", while the
        // signed JSON holds it as a number.
        params.addQueryStringParameter("scenarios", d.getScenarios() + "");
        params.addQueryStringParameter("param", d.getParam());
        params.addQueryStringParameter("md5", Md5Util.md5((jsonObject.toString() + "YOUR_API_SALT").getBytes()));
        return params;
    }

    public Data getD() {
        if (d == null) {
            d = new Data();
        }
        return d;
    }

    public class Data {

        private File file;
        private int scenarios = 1;
        private String param;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public int getScenarios() {
            return scenarios;
        }

        public void setScenarios(int scenarios) {
            this.scenarios = scenarios;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }

    public String getRequestUrl() {
        return HttpBaseConfig.getNEWUPLOADURLROOY();
    }
}
