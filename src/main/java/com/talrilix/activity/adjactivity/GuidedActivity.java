/*
 * Guide screen that pages through four full-screen images in a ViewPager; only the last page has a
 * click listener, and the back key's down event is not passed on while the guide is shown.
 */
package com.talrilix.activity.adjactivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.adapter.GuidViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidedActivity extends AdjBaseActivity {

    private ViewPager viewPager;
    private List<ImageView> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);

        viewPager = (ViewPager) findViewById(R.id.viewpager_guid);

        ImageView page1 = new ImageView(this);
        page1.setBackgroundResource(R.drawable.guid_page1);
        ImageView page2 = new ImageView(this);
        page2.setBackgroundResource(R.drawable.guid_page2);
        ImageView page3 = new ImageView(this);
        page3.setBackgroundResource(R.drawable.guid_page3);
        ImageView page4 = new ImageView(this);
        page4.setBackgroundResource(R.drawable.guid_page4);
        // Only page4 reacts to taps, so taps on the first three pages do nothing.
        page4.setOnClickListener(new GuideCloseClickListener(this));

        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);

        GuidViewPagerAdapter adapter = new GuidViewPagerAdapter(this, pages);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super for the back key's down event keeps Activity's
        // default back handling from starting, so back does not leave the guide.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
