/*
 * Holds one rating entry with its score, text, phone number, creation time and tags; it implements
 * Serializable like the other list models.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class DriverCommentModel implements Serializable {

    private int eValuate;//评价
    private String comment;//评价说明
    private String cellPhone;//手机号
    /**
     * The creation time is kept as text and is not parsed here.
     */
    private String createTimeStr;//创建时间
    private int impressGrade;//评论分数

    /**
     * The tags are held as a single string; any splitting is left to the caller.
     */
    private String evaluationTags;

    public String getEvaluationTags() {
        return evaluationTags;
    }

    public void setEvaluationTags(String evaluationTags) {
        this.evaluationTags = evaluationTags;
    }

    /**
     * The accessor name geteValuate mirrors the field name eValuate exactly.
     */
    public int geteValuate() {
        return eValuate;
    }

    public void seteValuate(int eValuate) {
        this.eValuate = eValuate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getImpressGrade() {
        return impressGrade;
    }

    public void setImpressGrade(int impressGrade) {
        this.impressGrade = impressGrade;
    }
}
