/*
 * A LinearLayout that lays out every row of a PriceAdapter as a fixed child view instead of a
 * scrolling list. setData stores the adapter and builds the rows.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talrilix.business.model.CityPriceModel;

import java.util.List;

public class MyLinearLayoutForListAdapter extends LinearLayout {

    private Context context;
    private List<CityPriceModel> priceList;
    public PriceAdapter adapter;
    public View.OnClickListener itemClickListener = null;

    public MyLinearLayoutForListAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyLinearLayoutForListAdapter(Context context) {
        super(context);
    }

    public void addPriceViews(){

        int count = adapter.getCount();
        for(int i=0;i<count;i++){

            // BaseAdapter's getDropDownView defers to getView, and PriceAdapter ignores the null
            // convertView and parent. Existing children stay, and the new rows are inserted at
            // indexes 0 onward, ahead of them.
            View view = adapter.getDropDownView(i, null, null);
            view.setOnClickListener(new NoopClickListener(this));

            addView(view, i);
        }
    }

    public void setData(PriceAdapter adapter,Context context,List<CityPriceModel> list) {
        this.adapter = adapter;
        this.context = context;
        this.priceList = list;
        addPriceViews();
    }
}
