/*
 * Shows an order's bill and takes payment for it. onCreate reads order_id and then posts pollTask,
 * which requests the order detail at once and again every 5000 ms while polling is true; onDestroy
 * clears that flag. bindPayInfo turns the orderDetail field into fee rows, the coupon line and the
 * pay button label. When the state is 26 or 30 and there is no comment yet, it opens
 * OrderCommentActivity and finishes. payByAlipay, payByWeixin and payByQq read the cash amount
 * from orderDetail, so it must be set first; payByBalance sends only the order id.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.service.OrderDetailService;
import com.talrilix.service.PaymentService;
import com.talrilix.widget.TitleBarView;
import com.payment.sdk.client.PayManager;

public class OrderPayActivity extends AdjBaseActivity {
	private TextView payAmountText;
	private TextView distanceText;
	private TextView distanceFeeText;
	private TextView holdTimeText;
	private TextView holdFeeText;
	private TextView rewardFeeText;
	private TextView driverSubsidyText;
	private TextView derateFeeText;
	private TextView discountText;
	private RelativeLayout distanceFeeLayout;
	private RelativeLayout holdFeeLayout;
	private RelativeLayout rewardFeeLayout;
	private RelativeLayout driverSubsidyLayout;
	private RelativeLayout derateFeeLayout;
	private LinearLayout payLayout;
	CheckBox alipayCheck;
	CheckBox weixinCheck;
	CheckBox qqCheck;
	CheckBox zsyhCheck;
	private Button payButton;
	private TitleBarView titleBar;
	PayManager payManager;
	private String orderId;
	/**
	 * Read by pollTask after each request; startPolling sets it true and onDestroy sets it false.
	 */
	boolean polling = true;
	/**
	 * Created with the activity, so it uses the looper of the thread that builds the activity, and
	 * pollTask runs on that thread.
	 */
	Handler handler = new Handler();
	OrderDetailResponse orderDetail; 
	/**
	 * Delay between two polled detail requests.
	 */
	private final int pollIntervalMs = 5000;
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay);
		initData();
		bindViews();
		setupTitleBar();
		setListeners();
		// post only queues pollTask, so the first request is sent after onCreate returns and after
		// the loading dialog is shown.
		startPolling();
		showLoadingDialog();
	}

	private void initData() {
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_id");
		payManager = new PayManager(this);
	}
	
	private void bindViews() {
		payAmountText = (TextView) findViewById(R.id.text_pay_moeny);
		distanceText = (TextView) findViewById(R.id.text_distance);
		distanceFeeText = (TextView) findViewById(R.id.text_distance_fee);
		holdTimeText = (TextView) findViewById(R.id.text_hold_time);
		holdFeeText = (TextView) findViewById(R.id.text_hold_fee);
		rewardFeeText = (TextView) findViewById(R.id.text_reward_fee);
		driverSubsidyText = (TextView) findViewById(R.id.text_driver_subsidy_fee);
		derateFeeText = (TextView) findViewById(R.id.text_derate_fee);
		
		distanceFeeLayout = (RelativeLayout) findViewById(R.id.relative_distance_fee);
		holdFeeLayout = (RelativeLayout) findViewById(R.id.relative_hold_fee);
		rewardFeeLayout = (RelativeLayout) findViewById(R.id.relative_reward_fee);
		driverSubsidyLayout = (RelativeLayout) findViewById(R.id.relative_driver_subsidy_fee);
		derateFeeLayout = (RelativeLayout) findViewById(R.id.relative_derate_fee);
		
		alipayCheck = (CheckBox) findViewById(R.id.check_alipay);
		weixinCheck = (CheckBox) findViewById(R.id.checked_weixin);
		qqCheck = (CheckBox) findViewById(R.id.checked_qq);
		zsyhCheck = (CheckBox) findViewById(R.id.checked_zsyh);
		payButton = (Button) findViewById(R.id.btn_online_pay);
		titleBar = (TitleBarView) findViewById(R.id.titlebar_order_pay);
		discountText = (TextView) findViewById(R.id.text_discount);
		payLayout = (LinearLayout) findViewById(R.id.linear_pay);
		
		
		
	}
	private void setupTitleBar() {
		// Set at creation; bindPayInfo may later hide this button once the order shows a
		// complaint.
		titleBar.setRightBtnText("投诉");
	}
	private void setListeners(){
		titleBar.setOnTitleBarClickListener(new PayTitleBarListener(this));
		alipayCheck.setOnClickListener(new AlipayCheckListener(this));
		weixinCheck.setOnClickListener(new WeixinCheckListener(this));
		qqCheck.setOnClickListener(new QqCheckListener(this));
		zsyhCheck.setOnClickListener(new ZsyhCheckListener(this));
		payButton.setOnClickListener(new PayButtonListener(this));
	}
	
	
	
	
	final void requestOrderDetail(){
    	OrderDetailService service = new OrderDetailService();
    	service.getOrderDetail(this,0, orderId, new OrderPayDetailCallback(this));
    }
	final void bindPayInfo(){
    	if(orderDetail.getOrderDetail().getIsComplaint()==1)
    		titleBar.setRightBtnVIsibility(View.GONE);
    	else
    		titleBar.setRightBtnText("投诉");
    	
    
    	// Only a positive discount is written out and shown in red: type 0 uses the money unit,
    	// type 1 the km unit and type 2 the hit/discount wording. With any other type the earlier
    	// text stays but still turns red.
    	if(orderDetail.getBillInfo().getDiscountValue()>0){
    		if(orderDetail.getBillInfo().getDiscountType()==0)
    			discountText.setText(getResources().getString(R.string.usecoupons) + "    -"+orderDetail.getBillInfo().getDiscountValue()+getResources().getString(R.string.unit));
    	    else if(orderDetail.getBillInfo().getDiscountType()==1)
    	    	discountText.setText(getResources().getString(R.string.usecoupons) + "    -"+orderDetail.getBillInfo().getDiscountValue()+getResources().getString(R.string.km));
    	    else if(orderDetail.getBillInfo().getDiscountType()==2)
    	    	discountText.setText(getResources().getString(R.string.usecoupons) + "    "+getResources().getString(R.string.hit)+orderDetail.getBillInfo().getDiscountValue()+getResources().getString(R.string.discount));
    		discountText.setTextColor(getResources().getColor(R.color.red));
    	}else{
    		// With no discount the line says the coupon is unused and gets an icon on each side.
    		discountText.setText(getResources().getString(R.string.usecoupons) + "    "+ "未使用");
    		discountText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.promotion_smallpic), null,
					getResources().getDrawable(R.drawable.menu_start), null);
    		discountText.setTextColor(getResources().getColor(R.color.un_counpon_color));
    	}
    		
    	// The mileage value is inserted as it is, through %s.
    	distanceText.setText(String.format("里程费(%s公里)",orderDetail.getBillInfo().getMileage()));
    	distanceFeeText.setText(orderDetail.getBillInfo().getMileageMoney()+ getResources().getString(R.string.unit));
    	holdTimeText.setText(String.format("%s(%s分钟)",getResources().getString(R.string.await),orderDetail.getBillInfo().getWaitTime()));
    	holdFeeText.setText(orderDetail.getBillInfo().getWaitMoney()+getResources().getString(R.string.unit));
        // Each optional row is shown only for a positive amount and hidden otherwise, so a later
        // poll with zero hides a row that an earlier poll showed.
        if(orderDetail.getBillInfo().getOtherMoney()>0){
        	rewardFeeLayout.setVisibility(View.VISIBLE);
        	rewardFeeText.setText(orderDetail.getBillInfo().getOtherMoney()+"");
        }else
    	    rewardFeeLayout.setVisibility(View.GONE);
    	
    	if(orderDetail.getBillInfo().getLevelMoney()>0){
    		driverSubsidyLayout.setVisibility(View.VISIBLE);
    		// Subsidy and the free amount below are deductions, so they get a leading minus.
    		driverSubsidyText.setText("-"+orderDetail.getBillInfo().getLevelMoney());
    	}else
    		driverSubsidyLayout.setVisibility(View.GONE);
    	
    	if(orderDetail.getBillInfo().getFree()>0){
    		derateFeeLayout.setVisibility(View.VISIBLE);
    		derateFeeText.setText("-"+orderDetail.getBillInfo().getFree());
    	}else
    		derateFeeLayout.setVisibility(View.GONE);
    	payAmountText.setText("¥"+orderDetail.getBillInfo().getCashAmount());
    	payButton.setText(String.format("立即支付%s元", orderDetail.getBillInfo().getCashAmount()));
    	// Runs on every bind, so a polled state change is acted on the next time bindPayInfo runs.
    	switch(orderDetail.getOrderDetail().getState()){
    	case 25://金额为0时隐藏支付布局
    		// In state 25, a cash amount of 0 or less hides the pay area; a positive amount leaves
    		// its visibility as it was.
    		if(orderDetail.getBillInfo().getCashAmount()<=0)
    			payLayout.setVisibility(View.GONE);
    		break;
    	case 26://跳转到订单评价页面  
    	case 30:
    		// An isComment of 1 means the order is already rated; any other value moves on to the
    		// comment screen, and finish leads to onDestroy, which stops polling.
    		if(orderDetail.getOrderDetail().getIsComment()!=1){
    			Intent intent =  new Intent(this,OrderCommentActivity.class);
    		    intent.putExtra("order_id", orderId);
    		    startActivity(intent);
    		    finish();
    		}
    		break;
    	}
    }

	
	/**
	 * Sets the flag before posting so the first run reschedules itself.
	 */
	private void startPolling() {
		polling = true;
		handler.post(pollTask);
	}

	Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			// The request is sent before the flag is checked, so a run already queued when
			// onDestroy clears polling still sends one last request before the chain stops.
			requestOrderDetail();
			if (polling) {
				handler.postDelayed(this, pollIntervalMs);
			}
		}
	};


	final void payByAlipay(){
		PaymentService paymentService = new PaymentService();
		// The cash amount is passed as read from the bill, with no unit conversion.
		paymentService.pay(orderDetail.getBillInfo().getCashAmount(), preferences, orderId, new AlipayPayCallback(this));
	}
	final void payByWeixin(){
		PaymentService paymentService = new PaymentService();
		paymentService.pay(orderDetail.getBillInfo().getCashAmount(), preferences, orderId, new WeixinPayCallback(this));
	}
	final void payByQq(){
		PaymentService paymentService = new PaymentService();
		double cashAmount = orderDetail.getBillInfo().getCashAmount();
		// The amount is converted to whole cents and rounded rather than truncated. For example,
		// 19.99 times 100 gives 1998.9999999999998, which rounds to 1999 cents, while a plain cast
		// would give 1998.
		double centAmount = cashAmount*100.0f;
		int cents = (int) Math.round(centAmount);
		// This call also passes the driver's Ucode along with the cents.
		paymentService.payWithDetail(preferences, orderId, cents,orderDetail.getDriverInfo().getUcode(),new QqPayCallback(this));
	}
	final void payByBalance() {
		PaymentService paymentService = new PaymentService();
		// No amount is sent; only the order id and stored preferences are passed.
		paymentService.payByBalance(preferences, orderId, new BalancePayCallback(this));
	}
	
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops rescheduling only; a run already queued still fires once.
		polling = false;
	}
	
}
