/*
 * Shows a list of images, one per ImageWebModel, each loaded from its picture URL into a single
 * ImageView per row. The constructor initialises the shared ImageLoader singleton and builds
 * display options that every getView call reuses. The ArrayAdapter superclass holds the list and
 * returns items by position.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talrilix.R;
import com.talrilix.business.model.ImageWebModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class ImageWebAdapter extends ArrayAdapter<ImageWebModel> {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    private Context context;

    public ImageWebAdapter(Context context, List<ImageWebModel> objects) {
        super(context, 0, 0, objects);
        this.context = context;
        // Initialisation must come before the first displayImage call in getView. The loader is
        // the process-wide singleton, not a per-adapter object.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_boder).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_active, null);
            holder = new ImageHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_active_item);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        ImageWebModel imageWebModel = getItem(position);
        // A recycled ImageView is pointed at this item's URL here, so the row shows this item's
        // image rather than the previous one.
        imageLoader.displayImage(imageWebModel.getPicUrl(), holder.image,displayOptions);

        return convertView;
    }

    class ImageHolder {
        ImageView image;
    }
}
