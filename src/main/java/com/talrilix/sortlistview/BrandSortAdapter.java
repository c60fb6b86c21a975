/*
 * Feeds a list view with car brands and marks where each initial letter starts. initial() reduces
 * a brand to its upper-cased first pinyin letter or '#'. getPositionForSection() finds the first
 * row with a given letter, and getView() shows the letter heading only on that row, so the rows
 * must already be grouped by letter.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Car brands in initial-letter order; the first brand of each letter carries the letter as a
 * heading.
 */
public class BrandSortAdapter extends BaseAdapter implements SectionAdapter {
    private final Context context;
    private List<CarBrandModel> brands = new ArrayList<CarBrandModel>();

    public BrandSortAdapter(Context context, List<CarBrandModel> brands) {
        this.context = context;
        this.brands = brands;
    }

    public void setData(List<CarBrandModel> brands) {
        this.brands = brands;
        notifyDataSetChanged();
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
        return position;
    }

    private static char initial(CarBrandModel brand) {
        String s = brand.getBrandPinYinInitial();
        // A null or empty initial files the brand under '#', the same mark SideBar draws last.
        return s == null || s.isEmpty() ? '#' : Character.toUpperCase(s.charAt(0));
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < brands.size(); i++) {
            // The section is a character code: asking for 'B' means section 66, which is compared
            // with the char from initial().
            if (initial(brands.get(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_brand, null);
        }
        CarBrandModel brand = brands.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.text_catalog);
        // Each row runs the linear search again, so the cost of drawing rows grows with the list
        // length.
        boolean first = getPositionForSection(initial(brand)) == position;
        catalog.setVisibility(first ? View.VISIBLE : View.GONE);
        catalog.setText(String.valueOf(initial(brand)));
        ((TextView) convertView.findViewById(R.id.text_brand_name)).setText(brand.getBrandName());
        return convertView;
    }
}
