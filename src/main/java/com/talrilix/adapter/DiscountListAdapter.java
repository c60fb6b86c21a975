/*
 * Reuses DiscountAdapter's rows for a plain coupon list. It passes null as the third constructor
 * argument and hides the check_choose box in each row.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrilix.R;
import com.talrilix.okhttp.model.DiscountModel;

import java.util.List;

/**
 * My coupons: the coupon rows of DiscountAdapter, without the choice box.
 */
public class DiscountListAdapter extends DiscountAdapter {

    public DiscountListAdapter(Context context, List<DiscountModel> discounts) {
        super(context, discounts, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // The box is hidden on every call rather than once, so the row stays hidden whatever state
        // super.getView leaves it in.
        row.findViewById(R.id.check_choose).setVisibility(View.GONE);
        return row;
    }
}
