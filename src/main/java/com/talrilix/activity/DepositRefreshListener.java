/*
 * Pull-to-refresh handler for the coupon list in DepositActivity. It sets loading, stamps the
 * last-updated label, then calls loadCoupons to fetch the list again.
 */
package com.talrilix.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DepositRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DepositActivity activity;

    DepositRefreshListener(DepositActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loading = true;
        // The label shows the current date and time, abbreviated and formatted for the device
        // locale.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.loadCoupons();
    }
}
