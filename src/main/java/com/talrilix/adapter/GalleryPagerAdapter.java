/*
 * Builds one ViewPager page per DriverSimpleInfoModel, showing rating, avatar, name, distance, an
 * estimated time, ride count and years of driving. Level 1 drivers get gold styling, and drivers
 * with a distance under 1.0 get a recommend badge. Clicks on the avatar and on the order button go
 * to HeadClickListener and OrderClickListener, which read the driver from the clicked view's tag
 * and call the ItemActionListener set through setItemActionListener. That listener must be set
 * before any such click, since both handlers call it without a null check.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.util.StringUtil;
import com.talrilix.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {
    private Context context;
    private List<DriverSimpleInfoModel> driverList;
    private ImageLoader imageLoader;
    /**
     * Package-private so the two click listener classes in this package can reach it. It stays
     * null until setItemActionListener is called.
     */
    ItemActionListener listener;

    public GalleryPagerAdapter(Context context,
                               List<DriverSimpleInfoModel> driverList,ImageLoader imageLoader) {
        this.driverList = driverList;
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return driverList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page is inflated on each instantiateItem call and removed again in destroyItem,
        // so pages are not reused.
        View v = LayoutInflater.from(context).inflate(
                R.layout.viewpager_item, null);
        TextView text_recommend = (TextView) v.findViewById(R.id.text_recommend);
        RatingBar rating_driver = (RatingBar) v.findViewById(R.id.rating_driver);
        CircleImageView circleImg_driver_head = (CircleImageView) v
                .findViewById(R.id.circleImg_driver_head);
        TextView text_driver_name = (TextView) v.findViewById(R.id.text_driver_name);
        TextView text_driver_distance = (TextView) v.findViewById(R.id.text_driver_distance);
        TextView text_active_time = (TextView) v.findViewById(R.id.text_active_time);
        TextView text_server_times = (TextView) v.findViewById(R.id.text_server_times);
        TextView text_driver_age = (TextView) v.findViewById(R.id.text_driver_age);
        TextView text_now_post_order = (TextView) v.findViewById(R.id.text_now_post_order);
        LinearLayout linear_content = (LinearLayout) v.findViewById(R.id.linear_content);
        DriverSimpleInfoModel driver = driverList.get(position);
        if (driver.getDistance()<1.0) {
            text_recommend.setVisibility(View.VISIBLE);
        } else {
            text_recommend.setVisibility(View.GONE);
        }
        if (driver.getDriverLevel() == 1) {
            linear_content.setBackgroundResource(R.drawable.gallery_item_gold_bg_shape);
            text_recommend.setBackgroundResource(R.drawable.gallery_item_tuijian_gold);
        } else {
            linear_content.setBackgroundResource(R.drawable.gallery_item_normel_bg_shape);
            text_recommend.setBackgroundResource(R.drawable.gallery_item_tuijian_normel);
        }
        // The grade is in half-star units, so a grade of 7 shows 3.5 stars.
        rating_driver.setRating(driver.getGrade()/2.0f);
        imageLoader.displayImage(driver.getPhoto(), circleImg_driver_head);
        text_driver_name.setText(driver.getDriverName());
        // Always shown in metres, with the fractional part truncated, so a distance of 1.25
        // becomes 1250.
        text_driver_distance.setText("距离："+(int)(driver.getDistance()*1000.0)+"米");
        text_active_time.setText(StringUtil.toMinutes(driver.getDistance())+"分钟");
        text_server_times.setText(driver.getDriveCount()+"次");
        text_driver_age.setText(driver.getDrivedYears()+"年");
        // The tags carry the driver to the click listeners, which take it from the clicked view
        // instead of using the page position.
        circleImg_driver_head.setTag(driver);
        text_now_post_order.setTag(driver);
        circleImg_driver_head.setOnClickListener(new HeadClickListener(this));
        text_now_post_order.setOnClickListener(new OrderClickListener(this));
        ((ViewPager) container).addView(v);
        return v;
    }

    public interface ItemActionListener{
        public void onOrderClick(DriverSimpleInfoModel driver);
        public void onHeadClick(DriverSimpleInfoModel driver);
    }

    public void setItemActionListener(ItemActionListener listener){
        this.listener = listener;
    }
}
