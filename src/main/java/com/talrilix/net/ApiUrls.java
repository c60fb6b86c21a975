package com.talrilix.net;

import java.net.URI;

public class ApiUrls {

    /**
     * The system property talrilix.server (e.g. http://127.0.0.1:8123) replaces scheme, host and
     * port of every base URL below; unset, the given URL stays.
     */
    private static String server(String url) {
        String server = System.getProperty("talrilix.server");
        if (server == null || server.trim().length() == 0) {
            return url;
        }
        URI s = URI.create(server.trim());
        return s.getScheme() + "://" + s.getRawAuthority() + URI.create(url).getRawPath();
    }

    public static String getApiBaseUrl() {
        return server("http://main.service.example/v2");
    }

    public static String getPayApiBaseUrl() {
        return server("http://pay.service.example/payApi");
    }

    /**
     * 获取Customer域名
     */
    public static String getCustomerApiBaseUrl() {
        return server("http://main.service.example/customerApi");
    }
}
