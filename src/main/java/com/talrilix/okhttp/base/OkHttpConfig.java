/*
 * Holds constants shared by the HTTP code; 5000 marks a JSON parsing failure.
 */
package com.talrilix.okhttp.base;

/**
 * OKHttp配置文件
 */
public class OkHttpConfig {

    public static final String REQUEST_MD5_KEY = "talrilix_API";

    /**JSON解析错误*/
    public static final int OKHTTP_ERROR_CODE_JSON_ANALYZE = 5000;
}
