/*
 * Shows the customer's expense records in a pull-to-refresh list. onCreate builds the title bar
 * and the list, then shows a loading dialog. Each onStart resets paging to page 1 and calls
 * requestPayList, so the records are fetched again whenever the screen becomes visible. Replies
 * are handled by MyPayCallback. The page counter, the loading and needRefresh flags and both
 * Runnable fields are package-visible so the helper classes can share them.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.PayRecordAdapter;
import com.talrilix.business.MyPayRequest;
import com.talrilix.business.model.PayModel;
import com.talrilix.net.BusinessHttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public final class MyPayActivity extends BaseActivity
{

	/**
	 * 下拉刷新布局
	 */
	PullToRefreshListView pullToRefreshList;

	/**
	 * 下拉刷新中的ListView内容区域
	 */
	ListView listView;

	/**
	 * ListView的Adapter
	 */
	PayRecordAdapter payAdapter;

	/**
	 * 收支数据
	 */
	List<PayModel> payList;

	/**
	 * 第一次进入标记
	 */
	boolean loading = false;

	/**
	 * 记录页数
	 */
	int page = 1;

	private String type = "MyOrderActivity";

	boolean needRefresh = false;

	/**
	 * 刷新
	 */
	Runnable refreshTask = new MyPayRefreshRunnable(this);;

	/**
	 * 下拉加载
	 */
	Runnable loadTask = new MyPayOrderRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypay_layout);
		initData();
		initTitleBar();
		initListView();
		// 首次进入加载
		showLoadingDialog();
	}

	@Override
	protected void onStart()
	{
		// Each start reloads from page 1 with needRefresh set. By then onCreate has already
		// created pullToRefreshList.
		loading = false;
		needRefresh = true;
		page = 1;
		pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		requestPayList();
		super.onStart();
	};

	private void initData()
	{

	}

	/**
	 * 初始化List
	 */
	private void initListView()
	{
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		// 添加刷新监听事件
		pullToRefreshList.setOnRefreshListener(new MyPayRefreshListener(this));
		// 监听列表点击事件
		pullToRefreshList.setOnItemClickListener(new MyPayItemClickListener(this));
		listView = pullToRefreshList.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);

		payList = new ArrayList<PayModel>();
		payAdapter = new PayRecordAdapter(this, payList);
		listView.setAdapter(payAdapter);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar()
	{
		Button backButton = (Button) findViewById(R.id.integral_back_text);
		TextView submitText = (TextView) findViewById(R.id.submit_text);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getResString(R.string.expense_calendar));

		// This screen has no title-bar action, so the action text is hidden and only the back
		// button gets a listener.
		submitText.setVisibility(View.GONE);

		backButton.setOnClickListener(new MyPayRetryClickListener(this));
	}

	/**
	 * 请求消费明细
	 */
	final void requestPayList()
	{
		// 验证网络
		if (!BusinessHttpClient.isNetworkConnected(this))
		{
			// Without a network no request is sent, and the pull animation and the loading dialog
			// are closed so the screen does not stay busy.
			pullToRefreshList.onRefreshComplete();
			dismissLoadingDialog();
			showToast(getResources().getString(R.string.network_unusefull));
			return;
		}

		// 发起请求
		MyPayRequest myPayRequest = new MyPayRequest();
		myPayRequest.setPage(page);
		// The CustomerId preference, or an empty string when it is missing, is sent as the phone
		// field along with the current page.
		myPayRequest.setPhone(preferences.getString("CustomerId", ""));
		BusinessHttpClient.getInstance().requestAsync(this, myPayRequest,
				new MyPayCallback(this));

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// 不允许继续点击下方
		return true;
	}

	@Override
	protected boolean handleBack()
	{
		// Requests owned by this activity are cancelled before it finishes, and true reports the
		// back press as handled.
		BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;
	}

}
