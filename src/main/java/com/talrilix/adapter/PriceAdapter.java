/*
 * Turns a list of CityPriceModel entries into rows, each showing a time range and its starting
 * price, separated by divider lines.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.model.CityPriceModel;

import java.util.List;

public class PriceAdapter extends BaseAdapter {
    private Context context;
    private List<CityPriceModel> prices;

    public PriceAdapter(Context context, List<CityPriceModel> prices) {
        this.context = context;
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so the divider never
        // needs to be made visible again after being hidden.
        View view = LayoutInflater.from(context).inflate(R.layout.price_item,
                null);
        TextView time_section = (TextView) view.findViewById(R.id.time_section);
        TextView time_price = (TextView) view.findViewById(R.id.time_price);

        View line_view = view.findViewById(R.id.line_view);
        // Only the last row loses its divider, so with three prices, position 2 hides it.
        if(position==prices.size()-1)
            line_view.setVisibility(View.GONE);
        // Shown as start time, space, hyphen, space, end time; for example, start 08:00 and end
        // 22:00 give "08:00 - 22:00".
        String section = prices.get(position).getStartTime()+" - "+prices.get(position).getEndTime();
        String price = prices.get(position).getStartPrice();
        time_section.setText(section);
        time_price.setText(price);
        return view;
    }
}
