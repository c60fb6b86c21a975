/*
 * Builds the HTTP request for a verification-code login call. Login parameters are collected in
 * one lazily created Data object, which a RequestModel wraps together with an action name and an
 * MD5 signature. getParames serializes Data on its own, appends a fixed suffix, hashes the result
 * into the model's md5 field, and then serializes the whole model as the body of xUtils
 * RequestParams aimed at the customer API base URL. Both inner classes share the outer instance's
 * single Data, so values set through getD() appear in both the signed text and the body.
 */
package com.talrilix.okhttp.request;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import org.xutils.http.RequestParams;

public class UserLoginRequest {

    /*
    * 保存请求服务器端的数据
    * **/
    RequestModel requestModel;

    /*
    * 保存用于获取签发信息的data字段的值
    * **/
    Data d;

    /*
    * 用于获取请求所使用的数据的方法
    * **/
    public RequestParams getParames() {
        // Callers fill the fields of getD() before calling this, because the signature is computed
        // from whatever Data holds at this moment.
        Gson gson = new Gson();
        RequestParams http = new RequestParams(getRequestUrl());
        // Only the Data object is serialized here, because the signature covers that JSON text
        // alone. The same object is embedded in the body later through RequestModel.data.
        String request = NBSGsonInstrumentation.toJson(gson, getD());
        // md5 = MD5 of the data JSON followed by a fixed suffix, with getBytes using the platform
        // default charset. This must run before the next line so the hash is included in the body,
        // and calling getParames again recomputes it.
        this.getRequestModel().setMd5(Md5Util.md5((request + "API_SALT_PLACEHOLDER").getBytes()));
        // The body carries three fields: action, data and md5.
        http.setBodyContent(NBSGsonInstrumentation.toJson(gson, getRequestModel()));
        return http;
    }

    /**
     * Created on first use. Its constructor calls getD(), so the model's data field and the outer
     * d refer to the same Data object.
     */
    public RequestModel getRequestModel() {
        if (requestModel == null) {
            requestModel = new RequestModel();
        }
        return requestModel;
    }

    /**
     * Lazily creates one Data per request object, and every later call returns that same instance.
     */
    public Data getD() {
        if (d == null) {
            d = new Data();
        }
        return d;
    }

    /**
     * The URL is taken solely from ApiUrls, and the login action travels in the body's action
     * field rather than in the path.
     */
    public String getRequestUrl() {
        return ApiUrls.getCustomerApiBaseUrl();
    }

    /**
     * MD5签发数据
     */
    public class RequestModel {

        /**
         * 当做接口标致使用
         **/
        public String action = "userLogin";

        /**
         * User 验证码登录data 需传递的参数
         **/
        private Data data;

        /**
         * md5签名
         **/
        public String md5;

        /**
         * Links to the outer request's shared Data, creating it if it does not exist yet, so the
         * body serializes the same values that were signed.
         */
        public RequestModel() {
            data = getD();
        }

        public String getMd5() {
            return md5;
        }

        /**
         * Overwritten on every getParames call, so any value set by hand is replaced before
         * sending.
         */
        public void setMd5(String md5) {
            this.md5 = md5;
        }

    }

    /**
     * 获取登陆需要的参数
     */
    public class Data {
        /**
         * 手机号码
         **/
        private String cellPhone;
        /**
         * 验证码
         **/
        private String verifyCode;
        /**
         * 发送类型
         **/
        private int sendType;
        /**
         * 标记APP类型 2 android
         **/
        private int from = 2;
        /**
         * 保存的版本号
         **/
        private String version;
        /**
         * 邀请码
         **/
        private String inviteCode;
        /**
         * 高德的城市编码
         **/
        private String gaodeCityCode;
        /**
         * 高德的城市名字
         **/
        private String gaodeCityName;
        /**
         * 高德城市adcode编码
         **/
        private String gaodeAdcode;
        /**
         * 手机imei标识符
         **/
        private String imei;
        /**
         * 来源渠道
         **/
        private String fromChannel;

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getGaodeCityCode() {
            return gaodeCityCode;
        }

        public void setGaodeCityCode(String gaodeCityCode) {
            this.gaodeCityCode = gaodeCityCode;
        }

        public String getGaodeCityName() {
            return gaodeCityName;
        }

        public void setGaodeCityName(String gaodeCityName) {
            this.gaodeCityName = gaodeCityName;
        }

        public String getGaodeAdcode() {
            return gaodeAdcode;
        }

        public void setGaodeAdcode(String gaodeAdcode) {
            this.gaodeAdcode = gaodeAdcode;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getFromChannel() {
            return fromChannel;
        }

        public void setFromChannel(String fromChannel) {
            this.fromChannel = fromChannel;
        }
    }
}
