/*
 * Carries a phone number and a discount code to redeem. Both are Strings passed through with no
 * trimming or format checks, and either may be null.
 */
package com.talrilix.okhttp.requestdata;

public class UseRedeemCodeData {
    private String cellPhone;
    private String discountCode;

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }
}
