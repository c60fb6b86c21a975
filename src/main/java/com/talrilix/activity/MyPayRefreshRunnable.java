/*
 * Applies a pay-list response to MyPayActivity. It replaces or extends payList depending on
 * needRefresh and adds an empty-state view the first time. It refreshes the adapter, turns off
 * pull-up loading once all records are held, and advances page.
 */
package com.talrilix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.MyPayResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyPayRefreshRunnable implements Runnable {
	final MyPayActivity owner;

	MyPayRefreshRunnable(MyPayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissLoadingDialog();
		owner.pullToRefreshList.onRefreshComplete();
		MyPayResponse payResponse = (MyPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.MyPayResponse");
		if (!owner.isFinishing()) {

			// 返回值不为空
			if (payResponse != null) {
				
				// needRefresh is true after a pull-down, which replaces the list; false appends
				// the next page.
				if(owner.needRefresh){
					owner.payList.clear();
				}

				owner.payList.addAll(payResponse.getmList());
				
				// 显示无数据提醒
				if (owner.listView.getEmptyView() == null) {
				// The view is built only while the ListView has no empty view, so repeated loads
				// never add a second one to the parent. It starts GONE, and the ListView shows it
				// whenever the adapter is empty.
				View emptyView = LayoutInflater.from(owner).inflate(
						R.layout.empty_view, null);

				TextView textView = (TextView) emptyView
						.findViewById(R.id.textView1);

				textView.setText(owner.getResString(R.string.not_expense_calendar));

				emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

				emptyView.setVisibility(View.GONE);

				((ViewGroup) owner.listView.getParent())
						.addView(emptyView);

				owner.listView.setEmptyView(emptyView);
				}

				owner.payAdapter.notifyDataSetChanged();
			
				
				// Once the list holds at least getMaxCount() records, for example 20 of 20,
				// loading is set and only pull-from-start stays enabled.
				if(owner.payList.size() >= payResponse.getMaxCount()){
					owner.loading = true;
					owner.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				
				// page advances after every non-null response, including the one that reached the
				// maximum.
				owner.page++;

			} else {
				new MyPayDataFailDialog(this).showConfirmDialog(owner, owner.getResources().getString(R.string.get_data_fail));
			}
		}
		
		owner.pullToRefreshList.onRefreshComplete();
	}
}
