package com.talrilix.okhttp.base;

/**
 * 网络配置
 * 1、配置服务地址
 * 2、全局错误码配置
 */
public class HttpBaseConfig {

    public static final String PassportClientServiceBaseUrl = "https://ssl.service.example/Services";  // 正式

    public static final String PassportClientServiceBaseUrl_Test = "http://local73.testserver.example/Services";  // 测试

    /**
     * The getters return the production constant; switching to the _Test address means
     * changing what the getter returns. When the system property talrilix.server is set
     * (e.g. http://127.0.0.1:8123), it replaces scheme, host and port of every URL returned here.
     */
    public static String getPassportClientServiceBaseUrl() {
        return withServer(PassportClientServiceBaseUrl);
    }

    static String withServer(String url) {
        String server = System.getProperty("talrilix.server");
        if (server == null || server.trim().length() == 0) {
            return url;
        }
        server = server.trim();
        int serverHost = server.indexOf("://") + 3;
        int serverPath = server.indexOf('/', serverHost);
        if (serverPath >= 0) {
            server = server.substring(0, serverPath);
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    public static final String NEWURLROOT = "https://ssl.service.example/customerApi";  // 正式

    public static final String NEWURLROOT_Test = "http://192.168.10.47:10200/customerApi";  // 测试

    public static String getNEWRULROOT() {
        return withServer(NEWURLROOT);
    }


    public static final String NEWUPLOADURLROOT = "https://ssl.service.example/clientRestful/file/upload";

    public static final String NEWUPLOADURLROOT_Test = "http://192.168.10.47:10802/clientRestful/file/upload";

    public static String getNEWUPLOADURLROOY() {
        return withServer(NEWUPLOADURLROOT);

    }

    public static final String NEWPAYURLROOT = "https://ssl.service.example/payApi";  // 正式


    public static final String NEWPAYURLROOT_Test = "http://192.168.10.47:10200/payApi";  // 测试

    public static String getNEWPAYURLROOT() {
        return withServer(NEWPAYURLROOT);

    }

    /**
     * Appended to the JSON text before MD5 hashing in RequestAction, so the server must hold the
     * same key for the md5 field to match.
     */
    public static final String REQUEST_MD5_KEY = "YOUR_REQUEST_MD5_KEY";  // 网络请求加密码密钥

    /**
     * 解析json出错的ErrorCode
     */
    public final static int OKHTTP_ERROR_CODE_JSON_ANALYZE = 5000;

}
