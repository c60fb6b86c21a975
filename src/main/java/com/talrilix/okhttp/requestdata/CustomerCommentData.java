/*
 * Packs a customer's rating of a driver for one order: two integer grades, a free-text comment, a
 * tags string, and identifiers for the customer and the order. Values are stored and read directly
 * with no range checks, so unset grades go out as 0 and unset strings as null.
 */
package com.talrilix.okhttp.requestdata;

/**
 * Http请求参数 JudgeDriver
 */
public class CustomerCommentData {
    private String cellPhone;

    private String orderId;
    /*司机评价等级*/
    private int evaluate;
    /*印象等级*/
    private int impressGrade;
    /*司机评价*/
    private String comment;
    /*司机评价标签*/
    private String evaluationTags;
    /*用户唯一码*/
    private String ucode;
    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getImpressGrade() {
        return impressGrade;
    }

    public void setImpressGrade(int impressGrade) {
        this.impressGrade = impressGrade;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEvaluationTags() {
        return evaluationTags;
    }

    /**
     * All tags share this one String, and this class does no joining or splitting of them.
     */
    public void setEvaluationTags(String evaluationTags) {
        this.evaluationTags = evaluationTags;
    }
}
