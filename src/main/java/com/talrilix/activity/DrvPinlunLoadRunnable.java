/*
 * Merges a loaded comment page into DrvInfoActivity's list. It reads the stored
 * GetDrvPinlunResponse, then replaces or appends comments depending on commentsEnd and refreshes
 * the adapter. Footer paging stops once every comment is held.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetDrvPinlunResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DrvPinlunLoadRunnable implements Runnable {
    final DrvInfoActivity activity;

    DrvPinlunLoadRunnable(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void run() {
        activity.pullRefreshList.onRefreshComplete();
        GetDrvPinlunResponse response = (GetDrvPinlunResponse) BusinessFactory
                .getResponseBeanByName(GetDrvPinlunResponse.class.getName());
        if (response != null) {
            // commentsEnd is true after a header pull, so the list is cleared first. After a
            // footer pull it is false, and the page is appended.
            if (activity.commentsEnd) {
                activity.commentList.clear();
            }
            activity.commentList.addAll(response.getPinLunModels());
            activity.commentAdapter.notifyDataSetChanged();
            int count = response.getMaxCount();
            // Once the held count reaches maxCount, for example 20 of 20, loadingComments is set
            // and pulling switches to start-only, so no further page is requested.
            if (activity.commentList.size() >= count) {
                activity.loadingComments = true;
                activity.pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        activity.pullRefreshList.onRefreshComplete();
    }
}
