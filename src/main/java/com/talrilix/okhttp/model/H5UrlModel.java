package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * The URLs are plain Strings that stay null until set, and nothing here checks their format.
 */
public class H5UrlModel implements Serializable {
    private String callProtocolUrl;
    private String businessUrl;
    private String shareUrl;

    public String getCallProtocolUrl() {
        return callProtocolUrl;
    }

    public void setCallProtocolUrl(String callProtocolUrl) {
        this.callProtocolUrl = callProtocolUrl;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public void setBusinessUrl(String businessUrl) {
        this.businessUrl = businessUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
