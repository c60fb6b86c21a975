/*
 * Holds a discount list reply made of a count and a list of DiscountModel entries. count is stored
 * on its own rather than derived from the list's size, and the list stays null until it is set.
 */
package com.talrilix.okhttp.response;

import com.talrilix.okhttp.model.DiscountModel;

import java.io.Serializable;
import java.util.List;

public class DiscountUnusedResponse implements Serializable {

    private int count;

    private List<DiscountModel> discountRspList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DiscountModel> getDiscountRspList() {
        return discountRspList;
    }

    public void setDiscountRspList(List<DiscountModel> discountRspList) {
        this.discountRspList = discountRspList;
    }
}
