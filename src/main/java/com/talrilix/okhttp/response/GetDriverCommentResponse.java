package com.talrilix.okhttp.response;

import com.talrilix.okhttp.model.DriverCommentModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a driver's comments and the number of comments in all.
 */
public class GetDriverCommentResponse implements Serializable {
    private List<DriverCommentModel> list;
    private int count;

    public List<DriverCommentModel> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
