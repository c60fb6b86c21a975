package com.talrilix.config;

import com.talrilix.net.ApiUrls;

/**
 * Base URLs of the okhttp requests: the roots of net/ApiUrls (they follow the system property
 * talrilix.server). The upload URL is okhttp/base/HttpBaseConfig.getNEWUPLOADURLROOY().
 */
public class ApiConfig {

    /** customerApi root */
    public static String getApiUrl() {
        return ApiUrls.getCustomerApiBaseUrl();
    }

    /** /v2 root of the legacy .ashx/.aspx endpoints */
    public static String getBaseUrl() {
        return ApiUrls.getApiBaseUrl();
    }

    /** payApi root */
    public static String getPayUrl() {
        return ApiUrls.getPayApiBaseUrl();
    }
}
