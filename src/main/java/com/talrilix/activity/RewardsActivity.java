/*
 * Lets the user choose a reward amount for a driver request and then submits the order. onCreate
 * sets up the title bar and views, reads the distance estimate and PostOrderModel from the intent,
 * and at once requests the reward list asynchronously, sending that distance. When a RESULT_OK
 * comes back for request code 101, onActivityResult reads the GetRewardsResponse from
 * BusinessFactory, maps the checked tab to an index into its amount list, copies the limit time
 * and chosen amount into the order, and calls submitPostOrder. openWorkflow passes the resulting
 * order list to WorkflowActivity and closes this screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetRewardsRequest;
import com.talrilix.business.GetRewardsResponse;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.postOrderRequest;
import com.talrilix.net.BusinessHttpClient;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class RewardsActivity extends BaseActivity {

	RadioGroup tabGroup;
	RadioButton tabButton1, tabButton2, tabButton3;
	private Button sendButton;

	TextView rewardsContent;
	private LinearLayout call400Layout;
	int selectedTab;
	private double minDistance;// 估算里程最小值

	PostOrderModel postOrder;
	
	OrderInfo orderInfo;
	/**
	 * Both constants are compared with the request code, not the result code, in onActivityResult.
	 */
	private final int resultCodeFinish = 100;
	private final int resultCodeReward = 101;
	
	LinkedHashMap<String, OrderInfo> orderMap = new LinkedHashMap<String, OrderInfo>();

	/**
	 * 初始化界面UI
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// loadIntentData has to run before requestRewards, because the request sends minDistance.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rewards_layout);

		// 初始化标题栏
		initTitleBar();
		// 初始化界面UI控件
		initViews();
		// 读取Intent传递的数据
		loadIntentData();
		// 请求赏金列表
		requestRewards();
		// 腾讯统计
		StatService.trackCustomEvent(this, "ds_main");
	}

	/**
	 * 读取Intent传递的数据
	 */
	private void loadIntentData() {
		// A missing "minjuli" extra gives 0. If the PostOrderModel key is absent, postOrder is
		// null and onActivityResult later submits nothing.
		minDistance = getIntent().getDoubleExtra("minjuli", 0);
		postOrder = (PostOrderModel) getIntent().getExtras().getSerializable("PostOrderModel");
		
	}

	/**
	 * init titlebar 初始化标题栏
	 */
	private void initTitleBar() {
		Button leftBtn = (Button) findViewById(R.id.integral_back_text);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getResString(R.string.range_driver));
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new RewardsRefreshClickListener(this));
	}

	/**
	 * 初始化界面UI控件
	 */
	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.rg_in_view);
		tabButton1 = (RadioButton) findViewById(R.id.tab_rb_1);
		tabButton2 = (RadioButton) findViewById(R.id.tab_rb_2);
		tabButton3 = (RadioButton) findViewById(R.id.tab_rb_3);
		call400Layout = (LinearLayout) findViewById(R.id.call400);
		call400Layout.setOnClickListener(new CallServiceClickListener4(this));

		rewardsContent = (TextView) findViewById(R.id.tv_rewards_content);
		sendButton = (Button) findViewById(R.id.rewards_send);
		sendButton.setOnClickListener(new ConfirmRewardsClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored for both request codes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case resultCodeFinish:// 完成此次代叫
				finish();
				break;
			case resultCodeReward:// 赏金返回
				// With no network, only a toast is shown and no order is sent.
				if (!BusinessHttpClient.isNetworkConnected(this)) {
					showToast(getResString(R.string.network));
				} else {
					// The loading dialog is dismissed before the limit check. More than three held
					// orders, meaning four or more, blocks a new order with a confirm dialog.
					dismissLoadingDialog();
					// 订单数量超过上限
					if (appData.getOrders() != null && appData.getOrders().size() > 3) {
						new RewardsNoopCallback(this).showConfirmDialog(this, getResources().getString(R.string.maxnumber_point));
					} else {

						GetRewardsResponse rewardsResponse = (GetRewardsResponse) BusinessFactory
								.getResponseBeanByName("com.talrilix.business.GetRewardsResponse");
						// A null response or a missing limit time is treated as a failed reward
						// load and leads to a retry prompt.
						if (rewardsResponse != null && rewardsResponse.getLimitTime() != null) {
							// The tabs map to indexes 0, 1 and 2, and an unchecked group falls
							// back to 0. Example: tab_rb_2 gives selectedTab 1 and the event
							// "rewards_price2".
							switch (tabGroup.getCheckedRadioButtonId()) {
							case R.id.tab_rb_1:
								selectedTab = 0;
								StatService.trackCustomEvent(this, "ds_first_price");
								break;
							case R.id.tab_rb_2:
								selectedTab = 1;
								StatService.trackCustomEvent(this, "ds_second_price");
								break;
							case R.id.tab_rb_3:
								selectedTab = 2;
								StatService.trackCustomEvent(this, "ds_third_price");
								break;
							default:
								selectedTab = 0;
								break;
							}
							MobclickAgent.onEvent(this, "confirm_rewards");
							StatService.trackCustomEvent(this, "ds_confirm");
							MobclickAgent.onEvent(this, "rewards_price" + (selectedTab+1));
							
							
							// If the server returned fewer amounts than the tab index needs, for
							// example two amounts with the third tab, the user is asked to retry
							// instead of the list being read past its end.
							if (postOrder != null && selectedTab >= rewardsResponse.getAmountList().size()) {
								new RewardsExitCallback(this).showConfirmDialog(this, getResString(R.string.please_retry));
							} else if (postOrder != null) {
								postOrder.setLimitTime(rewardsResponse.getLimitTime());// 赏金接口中获取
								// The check above makes sure the amount list holds the selected tab.
								postOrder.setOtherMoney(rewardsResponse.getAmountList().get(selectedTab));// 赏金接口中获取:价格列表
								submitPostOrder(postOrder);
							}
						} else {// 赏金接口获取失败
							new RewardsExitCallback(this).showConfirmDialog(this, getResString(R.string.please_retry));
						}
					}
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

	/**
	 * 请求赏金列表
	 */
	private void requestRewards() {
		// Without a network, a dialog is shown and no request or loading dialog follows.
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new RewardsDialogCallback(this).showConfirmDialog(this, getResources().getString(R.string.network_unusefull));
			return;
		}
		showLoadingDialog();
		GetRewardsRequest rewardsRequest = new GetRewardsRequest();
		// The distance is sent as its decimal string; for example, 5.0 becomes "5.0".
		rewardsRequest.getRequestModel().setParamValue(minDistance + "");
		BusinessHttpClient.getInstance().requestAsync(this, rewardsRequest, new RewardsRequestListener(this));
	}

	/**
	 * Created once per activity instance, each holding this activity.
	 */
	Runnable onLoadRetry = new RewardsDataUpdater(this);
	Runnable onSubmitRetry = new RewardsErrorUpdater(this);

	/**
	 * 提交订单请求
	 */
	void submitPostOrder(PostOrderModel postOrderModel) {
		showLoadingDialog();
		postOrderRequest postOrderRequest = new postOrderRequest();
		// The caller's PostOrderModel is sent as the request model without further changes.
		postOrderRequest.setRequestModel(postOrderModel);
		BusinessHttpClient.getInstance().requestAsync(this, postOrderRequest, new RewardsRequestUiListener(this));
	}

	Runnable onNetworkRetry = new PostOrderResultHandler(this);
	Runnable onFinishRetry = new PostOrderErrorHandler(this);


	@Override
	protected void openWorkflow(List<OrderDetailMuliteResponse.OrderMulteDetaillist> orderList) {
		Intent intent = new Intent();
		intent.setClass(RewardsActivity.this, WorkflowActivity.class);
		intent.putExtra("OrderList", (Serializable) orderList);
		// The PostOrderModel passed on comes from appData, not from this screen's postOrder field.
		intent.putExtra("PostOrderModel", appData.getPostOrder());
		startActivity(intent);
		// Finishing here removes this screen from the back stack once the workflow screen opens.
		finish();
	}

}
