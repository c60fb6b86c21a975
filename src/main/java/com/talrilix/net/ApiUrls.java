package com.talrilix.net;

public class ApiUrls {

    public static String getApiBaseUrl() {
        return "http://main.service.example/v2";
    }

    public static String getPayApiBaseUrl() {
        return "http://pay.service.example/payApi";
    }

    /**
     * 获取Customer域名
     */
    public static String getCustomerApiBaseUrl() {
        return "http://main.service.example/customerApi";
    }
}
