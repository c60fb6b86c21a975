/*
 * Serializable holder of one text entry and its integer id; UserInfoModel keeps a list of these as
 * RandomNameList.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class CancelReasonModel implements Serializable {

    private String Content;
    private int Id;

    public String getContent() {
        return this.Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getId() {
        return this.Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
