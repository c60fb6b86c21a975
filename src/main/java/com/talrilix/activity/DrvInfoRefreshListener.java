/*
 * Handles pull-to-refresh on the driver-info comment list. It stamps the last-updated label, then
 * reloads from page 1 on a header pull or requests the next page on a footer pull. It drives the
 * paging state on DrvInfoActivity (pageIndex, commentsEnd, loadingComments), which
 * DrvPinlunLoadRunnable reads when the page arrives.
 */
package com.talrilix.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.talrilix.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DrvInfoRefreshListener implements

        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final DrvInfoActivity activity;

    DrvInfoRefreshListener(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        String label = DateUtils.formatDateTime(
                activity.getApplicationContext(), System.currentTimeMillis(),
                524305);
        pulltorefreshbase.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        // On a header pull, the mode goes back to BOTH so footer paging works again after the last
        // page. Setting commentsEnd true makes DrvPinlunLoadRunnable clear the list before adding
        // page 1. Setting loadingComments false marks more pages as available again.
        if (activity.pullRefreshList.isHeaderShown()) {
            activity.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
            activity.pullRefreshList.getLoadingLayoutProxy()
                    .setRefreshingLabel(activity.getResString(R.string.refresh));
            activity.pullRefreshList.getLoadingLayoutProxy()
                    .setPullLabel(
                            activity.getResString(R.string.pull_down_refresh));
            activity.pullRefreshList.getLoadingLayoutProxy()
                    .setReleaseLabel(
                            activity.getResString(R.string.release_refresh));
            activity.loadingComments = false;
            activity.commentsEnd = true;
            activity.pageIndex = 1;
            if (activity.driverInfo != null) {
                activity.loadComments(activity.driverInfo.getUcode(), activity.pageIndex);
            }
        }
        if (activity.pullRefreshList.isFooterShown()) {
            activity.pullRefreshList.getLoadingLayoutProxy()
                    .setRefreshingLabel(activity.getResString(R.string.refresh));
            activity.pullRefreshList.getLoadingLayoutProxy()
                    .setPullLabel(
                            activity.getResString(R.string.pull_up_refresh));
            activity.pullRefreshList.getLoadingLayoutProxy()
                    .setReleaseLabel(
                            activity.getResString(R.string.release_refresh));
            // On a footer pull, commentsEnd false makes the arriving page append to the existing
            // comments. If loadingComments is already true, meaning every comment is loaded, the
            // mode drops to pull-from-start only.
            activity.commentsEnd = false;
            if (activity.loadingComments) {
                activity.pullRefreshList
                        .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (activity.driverInfo != null) {
                // Uses a pre-increment, so with pageIndex 1 page 2 is requested and pageIndex
                // stays at 2 for the next footer pull.
                activity.loadComments(activity.driverInfo.getUcode(), ++activity.pageIndex);
            }
        }
    }
}
