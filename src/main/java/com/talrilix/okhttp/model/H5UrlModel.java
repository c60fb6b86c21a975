package com.talrilix.okhttp.model;

import java.io.Serializable;

public class H5UrlModel implements Serializable {
    private String callProtocolUrl;
    private String businessUrl;
    private String shareUrl;
    /**
     * From this field on, none has a setter; callers can only read them.
     */
    private String creditMallUrlV2;
    private String customerCarInfoUrlV2;
    private String discountUseRuleUrl;
    private String driverRecruitmentUrl;
    private String enterpriseServiceUrl;
    private String invoiceInstructionUrl;
    private String invoiceUrl;
    private String memberLevelUrl;
    private String memberRuleUrl;
    private String servicePriceUrl;
    private String xyblUrl;

    /**
     * Returns the stored string as is, with no URL validation or null fallback.
     */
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

    public String getCreditMallUrlV2() {
        return creditMallUrlV2;
    }

    public String getCustomerCarInfoUrlV2() {
        return customerCarInfoUrlV2;
    }

    public String getDiscountUseRuleUrl() {
        return discountUseRuleUrl;
    }

    public String getDriverRecruitmentUrl() {
        return driverRecruitmentUrl;
    }

    public String getEnterpriseServiceUrl() {
        return enterpriseServiceUrl;
    }

    public String getInvoiceInstructionUrl() {
        return invoiceInstructionUrl;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getMemberLevelUrl() {
        return memberLevelUrl;
    }

    public String getMemberRuleUrl() {
        return memberRuleUrl;
    }

    public String getServicePriceUrl() {
        return servicePriceUrl;
    }

    /**
     * Plain getter for the last field; it returns null if nothing filled it.
     */
    public String getXyblUrl() {
        return xyblUrl;
    }
}
