/*
 * Lists nearby points of interest, one row per AdjPoiInfoModel with its name and address. The
 * ArrayAdapter superclass keeps the list and serves getItem. getView inflates the row layout only
 * when no recycled view is given, and otherwise takes the holder from the view's tag.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;

import java.util.List;

public class PoiAdapter extends ArrayAdapter<AdjPoiInfoModel> {
    private Context context;

    public PoiAdapter(Context context, List<AdjPoiInfoModel> objects) {
        // Resource ids are 0 since getView supplies the rows itself.
        super(context, 0, 0, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.addrs_list_item, null);
            holder = new PoiHolder();

            holder.nameText = (TextView) convertView
                    .findViewById(R.id.text_point_name);
            holder.addressText = (TextView) convertView
                    .findViewById(R.id.text_point_add);
            convertView.setTag(holder);
        } else {
            holder = (PoiHolder) convertView.getTag();
        }
        // Both texts are reset on each bind, so a recycled row never shows a previous point's
        // values.
        AdjPoiInfoModel poi = getItem(position);
        holder.nameText.setText(poi.getPoiName());
        holder.addressText.setText(poi.getAddress());
        return convertView;
    }

    class PoiHolder {
        TextView nameText;
        TextView addressText;
    }
}
