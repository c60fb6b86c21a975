/*
 * Supplies list rows that show only brand names. The list is held by reference, so later changes
 * to the caller's list appear once the adapter is told to refresh.
 */
package com.talrilix.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.CarBrandModel;

import java.util.List;

/**
 * The grid of popular car brands above the sorted list.
 */
public class HotBrandAdapter extends BaseAdapter {
    private final Context context;
    private final List<CarBrandModel> brands;

    public HotBrandAdapter(Context context, List<CarBrandModel> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates the hot brand layout only
        // otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_brand, null);
        }
        ((TextView) convertView.findViewById(R.id.text_brand_name)).setText(brands.get(position).getBrandName());
        return convertView;
    }
}
