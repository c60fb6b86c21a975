/*
 * Holds a comment id and its text.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class CommentInfoModel implements Serializable {

    /**
     * Both fields are public and capitalized, so they can be read directly as well as through the
     * getters.
     */
    public int Id;
    public String Content;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
