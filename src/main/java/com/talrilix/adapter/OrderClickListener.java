/*
 * Order button handler for GalleryPagerAdapter pages. It records the click with NBSEventTrace,
 * then hands the driver from the view's tag to the adapter listener's onOrderClick.
 */
package com.talrilix.adapter;

import android.view.View;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderClickListener implements View.OnClickListener{
    final GalleryPagerAdapter adapter;

    OrderClickListener(GalleryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        DriverSimpleInfoModel driver = (DriverSimpleInfoModel)v.getTag();
        adapter.listener.onOrderClick(driver);
    }
}
