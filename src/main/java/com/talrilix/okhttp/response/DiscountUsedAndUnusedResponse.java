/*
 * Holds one DiscountModel plus a list of DiscountModel entries. Each has a plain getter and
 * setter, and Java serialization of this object requires DiscountModel to be Serializable too.
 */
package com.talrilix.okhttp.response;

import com.talrilix.okhttp.model.DiscountModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscountUsedAndUnusedResponse implements Serializable {

    private DiscountModel discount;

    /**
     * Starts as an empty ArrayList rather than null, although the setter can still replace it with
     * null.
     */
    private List<DiscountModel> listDiscount = new ArrayList<>();

    public DiscountModel getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountModel discount) {
        this.discount = discount;
    }

    public List<DiscountModel> getListDiscount() {
        return listDiscount;
    }

    public void setListDiscount(List<DiscountModel> listDiscount) {
        this.listDiscount = listDiscount;
    }
}
