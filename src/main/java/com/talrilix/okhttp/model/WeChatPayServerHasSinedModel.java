/*
 * Carries a status code and the payment-order fields the server produced, all read-only.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * A WeChat pay order the server has prepared and signed; code 1 when it is ready to pay.
 */
public class WeChatPayServerHasSinedModel implements Serializable {
    /**
     * Defaults to 0 when absent, which reads as not ready.
     */
    private int code;
    private String partnerId;
    private String prepayId;
    /**
     * Named packageStr because package is a Java keyword.
     */
    private String packageStr;
    private String nonceStr;
    /**
     * Kept as text rather than a number, so it passes on exactly as given.
     */
    private String timeStamp;
    private String sign;
    private String appid;

    public int getCode() {
        return code;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAppid() {
        return appid;
    }
}
