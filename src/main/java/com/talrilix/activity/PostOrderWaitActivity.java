/*
 * Shows a waiting screen with a round countdown progress bar for a submitted order.
 * readIntentExtras sets the progress maximum (450 with a driver, 1350 without, or a nonzero "max"
 * extra) and the starting progress. startOrder then either posts the order itself, when the
 * maximum is 1350 and progress starts at zero, or polls the status of order ids passed in the
 * intent. A background thread runs startTask under the running flag, while pollTask is posted to
 * the main-thread handler and removed when the state is queried or the activity is destroyed.
 * canExit decides whether the hardware back key closes the page.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CustomerRewardsRequest;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.postOrderRequest;
import com.talrilix.business.postOrderStateRequest;
import com.talrilix.customView.RoundProgressBar;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

/**
 * 下单页面
 */
public class PostOrderWaitActivity extends BaseActivity{

    private TextView callText;
    TextView recommendText;
    TextView rewardsText;
    TextView failText;
    //重新选择按钮
    TextView reChooseText;
    private Button backButton;

    int progress = 0;
    /**
     * initViews applies this starting 450. readIntentExtras may change it afterwards, and
     * startTimer applies the final value.
     */
    int maxProgress = 450;
    
    /**
     * startTimer sets running to true and onDestroy sets it to false.
     */
    boolean running = true;
    /**
     * Reset to false by startTimer. onKeyDown finishes the page only while it is true.
     */
    boolean canExit = false;
    
    //智能订单ID
    String appointmentOrderId = "";
    String distributeOrderId = "";

    Handler handler = new Handler();
    private Thread timerThread;
    RoundProgressBar progressBar;
    
    LinearLayout errorLayout ;
    LinearLayout timerLayout;
    LinearLayout timerInfoLayout;
    LinearLayout rewardsLayout;
   
    //轮询时间    
    long pollInterval= 5000;

    //订单列表
    LinkedHashMap<String, OrderInfo> orderMap = new LinkedHashMap<String, OrderInfo>();
    OrderInfo orderInfo;
    //提交的订单
    PostOrderModel postOrderModel;
    //指定司机
    DriverSimpleInfoModel drvModel;

    /**
     * 秒表线程
     */
    Runnable startTask=new ProgressCountdownTask(this);

    Runnable timeoutTask=new PostOrderWaitUiTask(this);

    Runnable backTask=new PostOrderSuccessTask(this);

    Runnable rechooseTask=new PostOrderResultTask2(this);

    /**
     * 定时轮询
     */
    Runnable pollTask=new StateStartTask(this);

    Runnable rewardsTask=new BalanceDisplayTask(this);

    Runnable callTask=new TongYongErrorTask(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.post_order_wait_layout);
        initBackButton();
        initViews();
        bindListeners();

        // Must follow initViews, because it writes the starting progress into progressBar.
        readIntentExtras();

        // startOrder depends on maxProgress and progress, which readIntentExtras has just set.
        startOrder();
    	//用户事件：开始计时
		MobclickAgent.onEvent(PostOrderWaitActivity.this, "postorder_timer"); 		 
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initBackButton() {
        Button backBtn =  (Button) this.findViewById(R.id.integral_back_text);
        TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
        titleTextView.setText(getResString(R.string.current_order));
        backBtn.setOnClickListener(new PostOrderCancelClickListener(this));
	}

    private void initViews() {
        progressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar1);
        progressBar.setMax(maxProgress);
        errorLayout = (LinearLayout) this.findViewById(R.id.linear_error);
        timerLayout = (LinearLayout) this.findViewById(R.id.linear_timer);
        timerLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        reChooseText = (TextView)this.findViewById(R.id.tv_rechoose);
        recommendText = (TextView)this.findViewById(R.id.tv_recommond);
        failText = (TextView)this.findViewById(R.id.tv_fail_text);
        backButton = (Button)this.findViewById(R.id.back_text);
        timerInfoLayout = (LinearLayout)this.findViewById(R.id.timer_layout); 
        rewardsLayout = (LinearLayout)this.findViewById(R.id.rewards_layout); 
        rewardsText = (TextView)this.findViewById(R.id.tv_rewards_content); 
        callText = (TextView) this.findViewById(R.id.tv_call);
        
    }

    private void bindListeners() {
        backButton.setOnClickListener(new PostOrderBackClickListener(this));
        reChooseText.setOnClickListener(new CancelClickListener2(this));
        callText.setOnClickListener(new CallServiceClickListener3(this));
    }
    
    private void readIntentExtras() {

        postOrderModel = (PostOrderModel)(this.getIntent().getSerializableExtra("PostOrderModel"));
        drvModel = (DriverSimpleInfoModel)(this.getIntent().getSerializableExtra("DrvModel"));

        if(drvModel!=null){
        	// A passed-in driver gives 450 and smart dispatch gives 1350. A nonzero "max" extra
        	// below overrides either.
        	maxProgress = 450;
        }else{
        	maxProgress = 1350;
        }

        progress = this.getIntent().getIntExtra("progress", 0);
        progressBar.setProgress(progress);
        // The displayed value is progress divided by ten using integer division, so progress 125
        // shows 12.
        progressBar.setDisplayValue(progress/10);
        
        int dispatchIsChild = this.getIntent().getIntExtra("max", 0);
        if(dispatchIsChild!=0)
        	maxProgress = dispatchIsChild;
        
        // The holder's loading flag is cleared while this page is active.
        appData.setLoading(false);
    }

    /**
     * 从零开始的智能下单直接提交订单，否则用传入的订单ID轮询订单状态
     */
     final void startOrder(){

    	 // Only a fresh smart-dispatch wait posts a new order here, with WaitCallbackAdapter
    	 // handling the reply. A nonzero "progress" resumes an existing order instead.
    	 if(maxProgress == 1350 && progress==0) {
    		startTimer();
			postOrderRequest request = new postOrderRequest();
		    request.setRequestModel(postOrderModel);
            BusinessHttpClient.getInstance().requestAsync(this,request,new WaitCallbackAdapter(this));
       }
    	 
       else {
    	   startTimer();
    	   // In the resume path the order ids come from the intent, and the first poll is queued
    	   // right away.
    	   appointmentOrderId= this.getIntent().getStringExtra("AppointmentOrderId");
    	   distributeOrderId = this.getIntent().getStringExtra("DistributeOrderId");
    	   handler.post(pollTask);
       }
   	
     }

    /***
     * 开计时器
     */
    private void startTimer() {

        //首先隐藏错误提示区域
    	errorLayout.setVisibility(View.GONE);
    	timerLayout.setVisibility(View.VISIBLE);
        running = true;
        canExit = false;
        //重新加载视图 重新设置最大进度
        progressBar.invalidate();
        // The bar is looked up again and its maximum reapplied, because maxProgress may have
        // changed after initViews set it.
        progressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar1);
        progressBar.setMax(maxProgress);
        //停止旧的秒表线程
        if(timerThread!=null){
        	// The previous timer thread is interrupted and dropped before a new one starts, so a
        	// restart does not leave two references held.
        	timerThread.interrupt();
        	timerThread=null;
        }
        //启动线程
        timerThread=new Thread(startTask);
        timerThread.start();
    }

    /**
     * 请求订单状态
     */
    final void queryOrderState() {
    	// A pending poll is removed first so it is not queued again while this state request is in
    	// flight. Only distributeOrderId is sent, and OrderStateCallback handles the reply.
    	handler.removeCallbacks(pollTask);
    	Log.d("","----"+appointmentOrderId);
    	Log.d("","----"+distributeOrderId);
    	//获取订单状态请求
    	
    	postOrderStateRequest  postOrderStateRequest = new postOrderStateRequest();
		postOrderStateRequest.getRequestModel().setOrderID(distributeOrderId);
		
    	BusinessHttpClient.getInstance().requestAsync(PostOrderWaitActivity.this, postOrderStateRequest, new OrderStateCallback(this));

    }
   
    final void loadRewards() {
    	
    	// When offline, a toast is shown and no request is sent. Otherwise rewards for the saved
    	// "CusPhone" are requested.
    	if(!BusinessHttpClient.isNetworkConnected(PostOrderWaitActivity.this)){
			ToastUtil.showToast(this, this.getResources().getString(R.string.network_unusefull));
			return;
		}
    	
    	CustomerRewardsRequest customerRewardsRequest = new   CustomerRewardsRequest();
    	customerRewardsRequest.getRequestModel().setParamValue(preferences.getString("CusPhone",""));
    	
        BusinessHttpClient.getInstance().requestAsync(PostOrderWaitActivity.this, customerRewardsRequest, new OrderCancelCallback(this));
    }
    
    @Override
    protected void onDestroy() {
        // Clearing running and removing pending polls stops further timer and polling work once
        // the page is gone.
        running = false;
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page only when canExit is true, and the event still goes on to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK )&&canExit) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected boolean handleBack() {
    	// Requests tied to this activity are cancelled before finishing, so their callbacks do not
    	// run against a closed page.
    	BusinessHttpClient.getInstance().cancelRequests(PostOrderWaitActivity.this);
		this.finish();
		return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is consumed, so none reaches the superclass handler.
        return true;
    }
    
 
}
