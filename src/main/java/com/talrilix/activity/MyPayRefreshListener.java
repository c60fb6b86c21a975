/*
 * Pull-to-refresh listener for the pay list. It stamps the last-updated label with the current
 * date and time. A pull from the top reloads from page 1, and a pull from the bottom requests the
 * next page, both through requestPayList.
 */
package com.talrilix.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.talrilix.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyPayRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MyPayActivity owner;

	MyPayRefreshListener(MyPayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(owner.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Do work to refresh the list here.下拉刷新
		if (owner.pullToRefreshList.isHeaderShown()) {
			// Pulling down restores BOTH, turning pull-up loading back on after
			// MyPayRefreshRunnable limited it to pull-from-start at the end of the data.
			owner.pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
			owner.pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
					owner.getResString(R.string.refresh));
			owner.pullToRefreshList.getLoadingLayoutProxy().setPullLabel(
					owner.getResString(R.string.pull_down_refresh));
			owner.pullToRefreshList.getLoadingLayoutProxy().setReleaseLabel(
					owner.getResString(R.string.release_refresh));
			// Page 1 with needRefresh true makes MyPayRefreshRunnable clear payList before adding
			// the response.
			owner.loading = false;
			owner.needRefresh = true;
			owner.page = 1;
			owner.requestPayList();
		}

		// 上拉加载更多
		if (owner.pullToRefreshList.isFooterShown()) {
			owner.pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(owner.getResString(R.string.refresh));
			owner.pullToRefreshList.getLoadingLayoutProxy().setPullLabel(
					owner.getResString(R.string.pull_up_refresh));
			owner.pullToRefreshList.getLoadingLayoutProxy().setReleaseLabel(
					owner.getResString(R.string.release_refresh));
			// With needRefresh false the next response is appended. When loading is already true,
			// only pull-from-start remains, yet requestPayList is still called.
			owner.needRefresh = false;
			if (owner.loading) {
				owner.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			owner.requestPayList();
		}
	}
}
