package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * One feedback the customer sent, with the service staff's reply (empty until they answer).
 */
public class FeedBackModel implements Serializable {
    private String content;
    private String createTime;
    private String replyContent;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
