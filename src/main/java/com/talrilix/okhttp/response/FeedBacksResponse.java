package com.talrilix.okhttp.response;

import com.talrilix.okhttp.model.FeedBackModel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the customer's feedback and how many of all their feedback have a reply.
 */
public class FeedBacksResponse implements Serializable {
    private int replyCount;
    private List<FeedBackModel> list;

    public int getReplyCount() {
        return replyCount;
    }

    public List<FeedBackModel> getList() {
        return list;
    }
}
