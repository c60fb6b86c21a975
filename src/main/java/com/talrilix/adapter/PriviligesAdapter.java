/*
 * Shows privilege entries as a name, an icon loaded from a URL by the Universal Image Loader
 * singleton, and a frame whose background marks disabled entries. The constructor initializes the
 * shared loader with default settings. It also builds display options that cache images in memory
 * and on disk, and every getView call reuses those options.
 */
package com.talrilix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.model.PriviligesModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class PriviligesAdapter extends ArrayAdapter<PriviligesModel> {
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoaderConfiguration loaderConfig;
	private DisplayImageOptions displayOptions;

	public PriviligesAdapter(Context context, List<PriviligesModel> objects) {
		super(context, 0, 0, objects);
		this.context = context;
		loaderConfig = ImageLoaderConfiguration.createDefault(context);
		imageLoader.init(loaderConfig);
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).build();
	}

	/**
	 * The lint suppression covers View.setBackground, which requires API level 16.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriviligesViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_priviliges, null);
			holder = new PriviligesViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.text_priviliges_name);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.img_priviliges_pic);
			holder.contentFrame = (FrameLayout) convertView.findViewById(R.id.frame_content);
			// The frame's background from the layout is saved once per inflated row. A recycled
			// row that was drawn as disabled can then be restored to its normal look.
			holder.defaultBackground = holder.contentFrame.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (PriviligesViewHolder) convertView.getTag();
		}

		PriviligesModel item = getItem(position);
		holder.nameText.setText(item.getName());
		// displayImage loads the icon asynchronously with the shared options and sets it on this
		// row's ImageView.
		imageLoader.displayImage(item.getIcon(), holder.picView, displayOptions);
		// Only an isEnabled value of 0 counts as disabled. Any other value restores the saved
		// background.
		if(item.getIsEnabled()==0){
			holder.contentFrame.setBackgroundResource(R.drawable.priviliges_bg_shape_unclick);
		} else {
			holder.contentFrame.setBackground(holder.defaultBackground);
		}

		return convertView;
	}

	class PriviligesViewHolder {
		TextView nameText;
		ImageView picView;
		FrameLayout contentFrame;
		Drawable defaultBackground;
	}

}
