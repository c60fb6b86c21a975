/*
 * Binds driver summaries to list rows: an avatar loaded through Universal Image Loader, the name,
 * years of driving, a gold medal for level 1, five star images from the grade, the ride count and
 * a distance text. The constructor initialises the shared ImageLoader singleton and builds display
 * options. getView passes these options with every avatar request, together with a listener that
 * fades an avatar in the first time its URL completes loading. Rows are recycled through a holder
 * stored in the view's tag, so each bind sets every view again.
 */
package com.talrilix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DriverAdapter extends BaseAdapter {

	private Context context;
	private List<DriverSimpleInfoModel> drivers;
	private Activity activity;
	private DisplayImageOptions displayOptions;

	// Fades an image in only the first time its URL is displayed.
	private static class FadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the record of already-faded URLs is shared by every
         * DriverAdapter instance.
         */
        static final List<String> displayedUrls = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedBitmap) {
            boolean firstDisplay = true;
            // A failed load with a null bitmap is skipped. A URL that completes again later is
            // already in the list and appears without the 500 ms fade.
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                firstDisplay = !displayedUrls.contains(imageUri);
                if (firstDisplay) {
                    com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(imageUri);
                }
            }
        }
    }

    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener fadeInListener = new FadeInListener();
    private ImageLoader imageLoader = ImageLoader.getInstance();

	public DriverAdapter(Context context, List<DriverSimpleInfoModel> drivers) {

		this.context = context;
		this.drivers = drivers;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
        // The ImageLoader must be initialised before displayImage is called in getView.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
		// Shows the placeholder drawable while loading, caches avatars in memory and on disk, and
		// ignores EXIF orientation.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_boder).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).build();
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	@Override
	public Object getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.newdrvitem_layout, null);
			holder = new DriverHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.imguser);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtname);
			holder.star1 = (ImageView) convertView.findViewById(R.id.txtstar1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.txtstar2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.txtstar3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.txtstar4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.txtstar5);
            holder.yearsText = (TextView) convertView.findViewById(R.id.txtjialin);
			holder.countText = (TextView) convertView.findViewById(R.id.txtcishu);
            holder.distanceText = (TextView) convertView.findViewById(R.id.txtjuli);
            holder.goldMedal = (ImageView) convertView.findViewById(R.id.img_goldmedal);
			convertView.setTag(holder);
		} else {
			holder = (DriverHolder) convertView.getTag();
		}
		DriverSimpleInfoModel driver = drivers.get(position);
        this.imageLoader.displayImage(driver.getPhoto(), holder.avatar,displayOptions,fadeInListener);
		holder.nameText.setText(driver.getDriverName());
		holder.yearsText.setText(driver.getDrivedYears()+"年");
		if(driver.getDriverLevel()==1){
            holder.goldMedal.setVisibility(View.VISIBLE);
        }else{
            holder.goldMedal.setVisibility(View.GONE);
        }
		// The grade counts half stars: two per full star.
		List<Integer> imagesResIDs = new ArrayList<Integer>();
		int gradeCount = driver.getGrade();
		// Example: grade 7 gives 7 / 2 = 3 full stars for indexes 0 to 2, a half star at index 3
		// because 7 == 3 * 2 + 1, and an empty star at index 4. Grade 10 or more gives five full
		// stars.
		for (int i = 0; i < 5; i++) {
			if (i < (gradeCount / 2)) {
				imagesResIDs.add(R.drawable.fullstar_middle);
			} else if (gradeCount == i * 2 + 1) {
				imagesResIDs.add(R.drawable.halfstar_middle);
			} else {
				imagesResIDs.add(R.drawable.emtystar_middle);
			}
		}
		// Each star drawable is decoded into a new bitmap on every bind.
		Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
				imagesResIDs.get(0));
		holder.star1.setImageBitmap(bitmap);
		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
				imagesResIDs.get(1));
		holder.star2.setImageBitmap(bitmap);
		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
				imagesResIDs.get(2));
		holder.star3.setImageBitmap(bitmap);
		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
				imagesResIDs.get(3));
		holder.star4.setImageBitmap(bitmap);
		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
				imagesResIDs.get(4));
		holder.star5.setImageBitmap(bitmap);
		holder.countText.setText(driver.getDriveCount() + "次");
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // Distances are in kilometres. Values above 1 show with at most one decimal, so 3.14 shows
        // as 3.1 plus the km string. Values of 1 or less show as whole metres truncated toward
        // zero, so 0.4567 shows as 456.
        if(driver.getDistance()>1) {
            holder.distanceText.setText(decimalFormat.format(driver.getDistance()) + context.getResources().getString(R.string.km));
        }else{
            holder.distanceText.setText((int)(driver.getDistance()*1000) + context.getResources().getString(R.string.meter));
        }
		return convertView;
	}

	private class DriverHolder {

		private ImageView avatar;
		private TextView nameText;
		private ImageView star1;
		private ImageView star2;
		private ImageView star3;
		private ImageView star4;
		private ImageView star5;
        private ImageView goldMedal;
        private TextView yearsText;
		private TextView countText;
        private TextView distanceText;
	}

}
