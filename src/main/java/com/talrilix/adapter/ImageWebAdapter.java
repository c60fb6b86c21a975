package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talrilix.R;
import com.talrilix.business.model.ImageWebModel;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;

import java.util.List;

/**
 * Shows one image per ImageWebModel, loaded from its picture URL.
 */
public class ImageWebAdapter extends ArrayAdapter<ImageWebModel> {
    private d_2 imageLoader = d_2.a();
    private c_2 displayOptions;
    private Context context;

    public ImageWebAdapter(Context context, List<ImageWebModel> objects) {
        // Both resource ids are 0 because getView inflates its own layout and never uses
        // ArrayAdapter's.
        super(context, 0, 0, objects);
        this.context = context;
        this.imageLoader.a(e_2.a(this.context));
        this.displayOptions = new c_2.a_2().b(R.drawable.photo_boder).a(true).b(true).c(false).a();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        // Rows are reused. The holder rides in the view tag, and each bind requests the current
        // item's image into the same ImageView.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_active, null);
            holder = new ImageHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_active_item);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        ImageWebModel imageWebModel = getItem(position);
        imageLoader.a(imageWebModel.getPicUrl(), holder.image,displayOptions);

        return convertView;
    }

    class ImageHolder {
        ImageView image;
    }
}
