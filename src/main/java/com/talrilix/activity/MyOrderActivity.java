/*
 * Shows the signed-in customer's orders in a pull-to-refresh list and can send order-delete
 * requests. onCreate builds the title bar and the list, then shows a loading dialog. onStart
 * resets paging to page 1 and calls requestOrders, so the list is fetched again each time the
 * screen becomes visible. Replies go to OrderPageListener and OrderRefreshListener. The Runnable
 * fields, the page counter and the loading, needRefresh and editing flags are package-visible so
 * those helper classes can share them. Going back cancels this activity's requests before
 * finishing.
 */
package com.talrilix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.OrderListAdapter;
import com.talrilix.business.DeleteOrderRequest;
import com.talrilix.business.MyOrderRequest;
import com.talrilix.business.model.MyorderModel;
import com.talrilix.net.BusinessHttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */
public final class MyOrderActivity extends BaseActivity
{

	/**
	 * 下拉刷新ListView
	 */
	PullToRefreshListView pullToRefreshList;

	/**
	 * ListView
	 */
	ListView listView;

	/**
	 * Adapter
	 */
	OrderListAdapter orderAdapter;

	/**
	 * 页面数据集合
	 */
	List<MyorderModel> orders;

	/**
	 * 底部删除按钮
	 */
	LinearLayout deleteLayout;

	/**
	 * Title-bar action text: initTitleBar labels it 编辑 in green, makes it visible and sends its
	 * clicks to MyOrderEditToggleListener.
	 */
	TextView submitText;

	// 标志方法是否正在执行
	boolean loading = false;

	// 当前是第几页
	int page = 1;

	// 是否在刷新
	boolean needRefresh = false;

	// 是否在编辑
	boolean editing = false;

	/**
	 * 刷新
	 */
	Runnable refreshTask = new OrderListLoader(this);

	/**
	 * 加载更多
	 */
	Runnable loadTask = new OrderRefreshRunnable(this);

	Runnable timeoutTask = new DeleteOrderRunnable(this);

	Runnable cancelTask = new DeleteOrderErrorRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder_layout);
		initData();
		initTitleBar();
		initListView();

		// 首次进入加载
		showLoadingDialog();
	}

	@Override
	protected void onStart()
	{
		// These are reset before the request so every fetch on start begins at page 1 with the
		// refresh flag set. onStart runs after onCreate, so pullToRefreshList already exists here.
		loading = false;
		needRefresh = true;
		page = 1;
		// The mode is set back to BOTH on every start, so pull-down and pull-up are both available
		// whatever mode was set earlier.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		requestOrders();
		super.onStart();
	};

	private void initData()
	{

	}

	/**
	 * 初始化列表
	 */
	private void initListView()
	{
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshList.setOnRefreshListener(new MyOrderRefreshListener(this));
		pullToRefreshList.setOnItemClickListener(new MyOrderItemClickListener(this));
		// The divider and adapter settings go on the wrapped ListView returned here, not on the
		// pull-to-refresh wrapper.
		listView = pullToRefreshList.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);

		orders = new ArrayList<MyorderModel>();
		orderAdapter = new OrderListAdapter(this, orders);
		listView.setAdapter(orderAdapter);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar()
	{
		deleteLayout = (LinearLayout) findViewById(R.id.linear_delete);
		ImageView deleteImage = (ImageView) findViewById(R.id.img_delete);
		Button backButton = (Button) findViewById(R.id.integral_back_text);
		submitText = (TextView) findViewById(R.id.submit_text);
		submitText.setText("编辑");
		submitText.setTextColor(Color.parseColor("#44CA5D"));
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getResString(R.string.myorder));
		submitText.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new MyOrderRetryClickListener(this));
		submitText.setOnClickListener(new MyOrderEditToggleListener(this));
		deleteLayout.setOnClickListener(new MyOrderDeleteClickListener(this));
	}

	/**
	 * 请求记录
	 */
	final void requestOrders()
	{
		if (!BusinessHttpClient.isNetworkConnected(MyOrderActivity.this))
		{
			// When offline the request is skipped, but the pull animation is stopped and the
			// loading dialog from onCreate is closed, so the screen does not stay busy.
			pullToRefreshList.onRefreshComplete();
			dismissLoadingDialog();
			showToast(getResources().getString(R.string.network_unusefull));
			return;
		}
		MyOrderRequest orderRequest = new MyOrderRequest();
		orderRequest.setPage(page);
		// The id stored under CustomerId in preferences is sent as the phone field, and an empty
		// string is sent when it is absent.
		orderRequest.setPhone(preferences.getString("CustomerId", ""));
		BusinessHttpClient.getInstance().requestAsync(this, orderRequest,
				new OrderPageListener(this));
	}

	/**
	 * Clears the chosen mark on every order in the list.
	 */
	void clearSelection()
	{
		for (MyorderModel m : orders)
		{
			m.setChoose(false);
		}
	}

	/**
	 * 删除订单
	 * 
	 * @param orderNumbers
	 */
	void deleteOrder(String orderNumbers)
	{
		DeleteOrderRequest deleteOrderRequest = new DeleteOrderRequest();
		// Every id travels in the single orderNumbers string handed to setOrderIds, and the reply
		// is handled by OrderRefreshListener.
		deleteOrderRequest.getD().setOrderIds(orderNumbers);
		BusinessHttpClient.getInstance().requestAsync(this, deleteOrderRequest,
				new OrderRefreshListener(this));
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
		// Requests started with this activity as owner are cancelled before finishing, and
		// returning true reports the back press as handled.
		BusinessHttpClient.getInstance().cancelRequests(this);
		finish();
		return true;
	}

}
