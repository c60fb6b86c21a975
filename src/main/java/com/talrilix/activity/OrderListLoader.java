/*
 * Applies a fetched page of orders to the order screen on the UI thread. It hides the loading
 * dialog and ends the pull-to-refresh. If the activity is open and a response exists, it merges
 * the page into the activity's shared orders list, creates the empty view once, notifies the
 * adapter and advances the page counter. A null response shows a load-failure dialog instead. The
 * activity fields needRefresh, loading, page and orders carry the state this step reads and
 * updates.
 */
package com.talrilix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.MyOrderResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListLoader implements Runnable {

    final MyOrderActivity owner;

     OrderListLoader(MyOrderActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismissLoadingDialog();
        owner.pullToRefreshList.onRefreshComplete();
        MyOrderResponse myOrderResp = (MyOrderResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.MyOrderResponse");
        if (!owner.isFinishing()) {
            if (myOrderResp != null) {
                // When needRefresh is set, the old orders are dropped so the new page replaces the
                // list; otherwise the page is appended to it.
                if (owner.needRefresh)
                    owner.orders.clear();
                owner.orders.addAll(myOrderResp.getmList());
                // The empty view is inflated and attached to the list's parent only on the first
                // run, because later runs find it already set.
                if (owner.listView.getEmptyView() == null) {
                View emptyView = LayoutInflater.from(owner).inflate(R.layout.empty_view, null);
                ((TextView) emptyView.findViewById(R.id.textView1)).setText(owner.getResString(R.string.not_order));
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                // Starts hidden; once set as the list's empty view, the list view shows it itself
                // when the adapter has no rows.
                emptyView.setVisibility(View.GONE);
                ((ViewGroup) owner.listView.getParent()).addView(emptyView);
                owner.listView.setEmptyView(emptyView);
                }
                owner.orderAdapter.notifyDataSetChanged();


                // Example: with a max count of 20, holding 15 orders leaves the mode as it is,
                // while holding 20 or more sets loading and limits pulling to the start of the
                // list.
                if (owner.orders.size() < myOrderResp.getMaxCount()) {
                } else {
                    owner.loading = true;
                    owner.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // The page counter advances after every non-null response, even when the list is
                // already full.
                owner.page++;
            } else {
                new OrderListFailCallback(this).showConfirmDialog(owner, owner.getResources().getString(R.string.get_data_fail));
            }
        }
        // Called again after all branches, so the refresh indicator stops whether or not the
        // activity is finishing.
        owner.pullToRefreshList.onRefreshComplete();
    }
}
