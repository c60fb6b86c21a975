/*
 * Paged list of past feedback entries with pull-to-refresh at both ends. feedBackList is the list
 * instance the adapter draws from, and currentPage and isLoading are package-visible paging state.
 * loadPage requests currentPage with a fixed page size of 10. FeedBackHistoryLoadCallback, the
 * refresh listener and the item listener each receive this activity.
 */
package com.talrilix.activity.adjactivity;

import android.os.Bundle;
import android.widget.ListView;

import com.talrilix.R;
import com.talrilix.adapter.FeedBackHistoryAdapter;
import com.talrilix.okhttp.model.FeedBackModel;
import com.talrilix.request.FeedBackService;
import com.talrilix.widget.TitleBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackHistoryActivity extends AdjBaseActivity {
    private TitleBarView titleBar;
    PullToRefreshListView pullListView;
    private ListView listView;
    FeedBackHistoryAdapter historyAdapter;
    /**
     * The adapter is built on this same instance, so changes to it appear once the adapter is
     * notified.
     */
    List<FeedBackModel> feedBackList = new ArrayList<>();
    private final int pageSize = 10;
    int currentPage = 1;
    boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_history);
        initViews();
        initAdapter();
        setListeners();
        loadPage();
    }

    private void initViews() {
        pullListView = (PullToRefreshListView) findViewById(R.id.pulllist_feedback_history);
        // BOTH enables the pull-down and pull-up gestures together.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        titleBar = (TitleBarView) findViewById(R.id.titlebar_feedback_history);
        // The adapter and the item listener are set on this inner ListView, not on the
        // pull-to-refresh wrapper.
        listView = pullListView.getRefreshableView();
    }

    private void initAdapter() {
        historyAdapter = new FeedBackHistoryAdapter(this, feedBackList);
        listView.setAdapter(historyAdapter);
    }

    private void setListeners() {
        pullListView.setOnRefreshListener(new FeedBackRefreshListener(this));
        titleBar.setOnTitleBarClickListener(new FeedBackHistoryTitleListener(this));
        listView.setOnItemClickListener(new FeedBackItemClickListener(this));
    }

    final void loadPage() {
        FeedBackService service = new FeedBackService();
        // Reads currentPage at call time. The first load from onCreate uses its initial value of
        // 1.
        service.fetchFeedBacks(preferences, currentPage, pageSize,
                new FeedBackHistoryLoadCallback(this));
    }
}
