/*
 * Lists the user's feedback messages page by page in a pull-to-refresh list. Pulling down reloads
 * from page 1 and replaces the list; pulling up fetches the next page and appends it. Both paths
 * share pageNo and reloading with loadFeedBacks, whose success callback reads them when the
 * response arrives. Tapping an entry opens its detail screen with the chosen model. A failed
 * request shows the error in a dialog whose confirm button closes the screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrilix.R;
import com.talrilix.adapter.FeedBackAdapter;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.FeedBackRequest;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.FeedBackModel;
import com.talrilix.okhttp.response.FeedBacksResponse;
import com.talrilix.widget.TitleBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈历史记录
 *
 */
public class FeedBackHistoryActivity extends AdjBaseActivity {
    private TitleBarView titleBar;
    /**
     * 下拉部件
     */
    private PullToRefreshListView pullList;
    /**
     * This is the ListView inside pullList. The adapter and the item click listener are attached
     * to it, not to the pull wrapper.
     */
    private ListView listView;

    private FeedBackAdapter adapter;
    /**
     * This list backs the adapter. loadFeedBacks changes it in place and then notifies the
     * adapter, so the field must keep pointing at the same list object.
     */
    private List<FeedBackModel> feedBackList = new ArrayList<FeedBackModel>();

    /**
     * pageNo starts at 1; a pull-down resets it to 1 and a pull-up adds one. pageSize goes
     * unchanged with every request.
     */
    private int pageSize = 10, pageNo = 1;

    /**
     * 是否为下拉动作
     */
    private boolean reloading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        initViews();
        initAdapter();
        setListeners();
        loadFeedBacks();
    }

    private void initViews() {
        pullList = (PullToRefreshListView) findViewById(R.id.pulllist_feedback_history);
        // Mode BOTH allows pulling down at the top and pulling up at the bottom. onRefresh tells
        // the two apart by checking whether the header or the footer is showing.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        titleBar = (TitleBarView) findViewById(R.id.titlebar_feedback_history);
        listView = pullList.getRefreshableView();
    }

    private void initAdapter() {
        adapter = new FeedBackAdapter(this, feedBackList);
        listView.setAdapter(adapter);
    }

    private void setListeners() {
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current time is formatted as an abbreviated date and time and shown as the
                // last-updated label of the pull indicator.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新下拉项的标题显示最后一次更新时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 下拉刷新
                if (pullList.isHeaderShown()) {
                    // Setting reloading to true makes the next successful response clear the list
                    // before adding, so a pull-down ends up showing page 1 alone.
                    pullList.setMode(PullToRefreshBase.Mode.BOTH);
                    pullList.getLoadingLayoutProxy()
                            .setRefreshingLabel(getResources().getString(R.string.refresh));
                    pullList.getLoadingLayoutProxy().setPullLabel(
                            getResources().getString(R.string.pull_down_refresh));
                    pullList.getLoadingLayoutProxy().setReleaseLabel(
                            getResources().getString(R.string.release_refresh));
                    reloading = true;
                    pageNo = 1;
                    loadFeedBacks();
                }
                if (pullList.isFooterShown()) {
                    pullList.getLoadingLayoutProxy()
                            .setRefreshingLabel(getResources().getString(R.string.refresh));
                    pullList.getLoadingLayoutProxy().setPullLabel(
                            getResources().getString(R.string.pull_up_refresh));
                    pullList.getLoadingLayoutProxy().setReleaseLabel(
                            getResources().getString(R.string.release_refresh));
                    // Setting reloading to false makes the response append. For example, after
                    // pages 1 and 2 have loaded, pageNo becomes 3 and up to 10 more items are
                    // added at the end.
                    reloading = false;
                    pageNo += 1;
                    loadFeedBacks();
                }
            }
        });

        // 导航栏动作
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                FeedBackHistoryActivity.this.finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // parent.getItemAtPosition is used instead of indexing feedBackList, so any header
                // views the ListView adds do not shift the lookup.
                FeedBackModel itemData = (FeedBackModel) parent.getItemAtPosition(position);
                Intent intent = new Intent(FeedBackHistoryActivity.this, FeedBackReturnActivity.class);
                // The key "feedbackmodel" is the one FeedBackReturnActivity reads with
                // getSerializableExtra, so the model has to arrive as a Serializable.
                intent.putExtra("feedbackmodel", itemData);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载留言记录
     */
    private void loadFeedBacks() {
        // This requests page pageNo of pageSize items. The callback runs later and reads reloading
        // at that time, not at the time of the call.
        new FeedBackRequest().getFeedBacks(this, prefs, pageNo, pageSize, new ResponseResultCallBack() {
            @Override
            public void success(Object o) {
                if (o != null) {
                    FeedBacksResponse response = (FeedBacksResponse) o;

                    if (response != null && response.getList() != null) {
                        // The pull indicator is stopped only after a response that carries a list.
                        pullList.onRefreshComplete();

                        if (reloading) {
                            feedBackList.clear();
                        }

                        // The page is appended to the shared list, and the adapter is then told to
                        // redraw from it.
                        feedBackList.addAll(response.getList());
                        adapter.notifyDataSetChanged();
                        //保存留言回复数
                        prefs.edit().putInt("feed_back_total_numbers", response.getReplyCount()).commit();
                    }
                }
            }

            @Override
            public void failed(ResponseError e) {
                // On failure, a dialog shows the server's error message. Confirming closes this
                // screen; cancelling keeps it open.
                new AbstractConfirmDialog() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        FeedBackHistoryActivity.this.finish();
                    }
                }.showDialog(FeedBackHistoryActivity.this, false, e.getErrorMsg());
            }
        });
    }
}
