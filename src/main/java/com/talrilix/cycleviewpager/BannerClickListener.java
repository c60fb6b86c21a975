/*
 * Passes a banner tap to the pager's listener with the model, the current position and the tapped
 * view. The model is read at currentPosition - 1, so position 1 maps to imageModels.get(0).
 */
package com.talrilix.cycleviewpager;

import android.view.View;

import com.talrilix.business.model.ImageWebModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerClickListener implements View.OnClickListener {

    final CycleViewPager.BannerAdapter adapter;

    BannerClickListener(CycleViewPager.BannerAdapter banneradapter) {
        adapter = banneradapter;
    }

    public void onClick(View view) {
        // The click is reported to NBSEventTrace before the listener runs.
        NBSEventTrace.onClickEvent(view);
        adapter.cycleViewPager.listener.onImageClick((ImageWebModel) adapter.cycleViewPager.imageModels.get(adapter.cycleViewPager.currentPosition - 1), adapter.cycleViewPager.currentPosition, view);
    }

}
