package com.talrilix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Each page is one of the given views, added as is. The list must keep its size while the
 * pager shows it.
 */
public class GuidViewPagerAdapter extends PagerAdapter {
    private List<? extends View> images;
    private Context context;

    public GuidViewPagerAdapter(Context context, List<? extends View> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(images.get(position % images.size()));
    }

    /**
     * Since getCount equals the list size, the modulo maps every position to itself; with 3
     * images, position 2 stays 2.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(images.get(position % images.size()), 0);
        return images.get(position % images.size());
    }
}
