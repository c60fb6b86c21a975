/*
 * On a pull, sets DrvListActivity.needsRefresh, which DrvListLoadRunnable later reads to decide on
 * playback. It also writes the current time into the last-updated label and starts loadDrivers.
 */
package com.talrilix.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DrvListRefreshListener
        implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final DrvListActivity activity;

    DrvListRefreshListener(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        activity.needsRefresh = true;
        String label = DateUtils.formatDateTime(
                activity.getApplicationContext(), System.currentTimeMillis(),
                524305);
        pulltorefreshbase.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        activity.loadDrivers();
    }
}
