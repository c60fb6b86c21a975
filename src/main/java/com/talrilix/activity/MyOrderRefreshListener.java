/*
 * Pull-to-refresh listener for the order list. It first stamps the last-updated label with the
 * current date and time. A pull from the top becomes a reload from page 1, and a pull from the
 * bottom becomes another requestOrders call on the current page state. Both branches set the
 * loading labels for their direction before requesting.
 */
package com.talrilix.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.talrilix.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MyOrderActivity owner;

	MyOrderRefreshListener(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(owner.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Do work to refresh the list here.下拉刷新
		if (owner.pullToRefreshList.isHeaderShown()) {
			// Pulling down restores BOTH, which turns pull-up loading back on if an earlier
			// request had limited the list to pull-from-start.
			owner.pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
			owner.pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
					owner.getResString(R.string.refresh));
			owner.pullToRefreshList.getLoadingLayoutProxy().setPullLabel(
					owner.getResString(R.string.pull_down_refresh));
			owner.pullToRefreshList.getLoadingLayoutProxy().setReleaseLabel(
					owner.getResString(R.string.release_refresh));
			// Clearing loading and resetting page to 1 makes the request start over from the first
			// page.
			owner.loading = false;
			owner.needRefresh = true;
			owner.page = 1;
			owner.requestOrders();
		}

		// 上拉加载更多
		if (owner.pullToRefreshList.isFooterShown()) {
			owner.pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(owner.getResString(R.string.loading));
			owner.pullToRefreshList.getLoadingLayoutProxy().setPullLabel(
					owner.getResString(R.string.pull_up_refresh));
			owner.pullToRefreshList.getLoadingLayoutProxy().setReleaseLabel(
					owner.getResString(R.string.release_refresh));
			// Unlike the header branch, page is left as it is and needRefresh is cleared. When
			// loading is already true, only pull-from-start stays enabled, but requestOrders is
			// still called.
			owner.needRefresh = false;
			if (owner.loading) {
				owner.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			owner.requestOrders();
		}
	}
}
