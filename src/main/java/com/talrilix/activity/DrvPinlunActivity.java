/*
 * Shows a finished order's fee breakdown, driver card and rating controls, and lets the customer
 * pay what is owed or submit a rating and comment. onCreate wires the views in a fixed order.
 * loadOrderDetail then fetches the order asynchronously, and showOrderDetail fills the views and
 * passes the order state to the handler as a message code. OrderRefreshRunnable and
 * OrderStateRunnable each end by posting logRunnable after refreshInterval milliseconds, and
 * onDestroy clears isPolling and removes that callback. Coupon choice returns through
 * onActivityResult, and applyPaymentDetail then rewrites the amounts held in orderDetail.
 * Package-level fields and static wrappers let the separate callback and runnable classes reach
 * this activity's private state.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DrvNewPinlunRequest;
import com.talrilix.business.OrderDetailRequest;
import com.talrilix.business.OrderDetailResponse;
import com.talrilix.business.PayProduceRequest;
import com.talrilix.business.PayRequest;
import com.talrilix.business.PaymentDetailRequest;
import com.talrilix.business.PaymentDetailResponse;
import com.talrilix.business.QQPayRequest;
import com.talrilix.business.WXPayRequest;
import com.talrilix.business.ZSYHPayDetailRequest;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.talrilix.business.model.newCouponModel;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.SystemUtil;
import com.talrilix.widget.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * One activity instance owns every view reference, the current orderDetail and the polling flags,
 * and the helper callbacks and runnables read and mutate them.
 */
public class DrvPinlunActivity extends BaseActivity {

	private TextView waitTimeText;
	TextView discountText;
	private TextView tipText;
	private TextView callText;
	RatingBar ratingBar;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private RotateAnimation rotateUp, rotateDown;
	private TextView daijiaFeeText;
	private TextView otherFeeText, distanceText, distanceContentText,
			moneyText;
	/**
	 * Tag used only for the debug log line in showOrderDetail.
	 */
	private String logTag = "DrvConsultActivity";

	/**
	 * Shared by the back, pay and send buttons; onClick picks the action by view id.
	 */
	private PinlunClickListener clickListener;

	LinearLayout feeLayout, pinlunContentLayout,
			pinlunControlLayout, payLayout;
	LinearLayout detailLayout;
	LinearLayout endLayout;
	RelativeLayout pinlunTitleLayout, pinlunTitle1Layout;
	private RelativeLayout contentLayout;
	LinearLayout driverLayout, contentAllLayout, ratingLayout;

	private RelativeLayout distanceLayout, waitTimeLayout, rewardLayout,
			reductionLayout, driverLevelLayout;

	private Button sendButton, payButton;
	private TextView driverNameText, drivedYearsText, driveCountText,
			distancePriceText, waitPriceText, rewardPriceText,
			driverLevelPriceText, reductionPriceText;
	// 5 star
	private ImageView starImage1, starImage2, starImage3, starImage4,
			starImage5, userImage;
	TextView orderStateText, commentText, centerContentText, complainText,
			alipayProductText, wxProductText, qqProductText;
	CheckBox optionBox1, optionBox2, optionBox3, optionBox4;
	RatingBar evaluateRatingBar;
	private CheckBox impressBox11, impressBox12, impressBox21, impressBox22;
	private ImageView arrowImage;
	
	EditText inputEdit;
	/**
	 * Set only by showOrderDetail, so paying, submitting and applyPaymentDetail all assume an
	 * order has already been loaded.
	 */
	OrderListClientDetailResponseEn orderDetail;
	private com.qqwallet.pay.helper.PayHelper payHelper;

	// 优惠券
	ArrayList<newCouponModel> couponList;
	/**
	 * Read once from the "OrderId" intent extra; used for the coupon-driven payment-detail request
	 * and the ZSYH detail request.
	 */
	private String orderId;
	/**
	 * Request code matched in onActivityResult to tell a coupon selection apart from any other
	 * returning activity.
	 */
	static int couponRequestCode = 102;

	/**
	 * When true, handleBack rebuilds the layout instead of finishing, and OrderStateRunnable
	 * leaves the rating widgets hidden.
	 */
	boolean reloading;

	/**
	 * Written by payByWeChat and payByBalance just before they build their request: the cash
	 * amount when positive, otherwise SSMoney.
	 */
	double payAmount;
	float ratingValue;
	private boolean isGone;

	/**
	 * Last impression code computed from the checked boxes; if no box is checked on a later send,
	 * the previous value (0 at first) is sent again.
	 */
	private int impressGrade = 0;
	Boolean isPinlunFlag = false;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Must run before setupTitle, because setupTitle attaches clickListener to the back button.
	 */
	private void initData() {
		clickListener = new PinlunClickListener();
		isGone = getIntent().getBooleanExtra("isGone", false);
		payHelper = new com.qqwallet.pay.helper.PayHelper(this);
		orderId = getIntent().getStringExtra("OrderId");
		// Shows a placeholder drawable while the driver photo loads and caches the result in
		// memory and on disk.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo_boder).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(false).build();
	}

	private void initAnimations() {
		// 旋转动画
		rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		// fillAfter keeps the final angle after the animation ends; without it the view would snap
		// back to its start angle.
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
	}
	
	/**
	 * Looks up every view in the current content view; handleBack calls it again after
	 * setContentView, so references never point into a discarded layout.
	 */
	private void bindViews(){
		arrowImage = (ImageView) findViewById(R.id.arror);
		userImage = (ImageView) findViewById(R.id.imguser);
		driverNameText = (TextView) findViewById(R.id.txtname);
		starImage1 = (ImageView) findViewById(R.id.txtstar1);
		starImage2 = (ImageView) findViewById(R.id.txtstar2);
		starImage3 = (ImageView) findViewById(R.id.txtstar3);
		starImage4 = (ImageView) findViewById(R.id.txtstar4);
		starImage5 = (ImageView) findViewById(R.id.txtstar5);
		drivedYearsText = (TextView) findViewById(R.id.txtjialin);
		driveCountText = (TextView) findViewById(R.id.txtcishu);
		distanceText = (TextView) findViewById(R.id.txtjuli);
		callText = (TextView) findViewById(R.id.btn_register);
		// 费用列表
		daijiaFeeText = (TextView) findViewById(R.id.drvpinlun_tv_daijia_fee);
		otherFeeText = (TextView) findViewById(R.id.drvpinlun_tv_other_fee);
		distanceContentText = (TextView) findViewById(R.id.tv_juli_content);
		moneyText = (TextView) findViewById(R.id.tv_money_content);
		waitTimeText = (TextView) findViewById(R.id.tv_waittime);
		tipText = (TextView) findViewById(R.id.tv_tip);
		discountText = (TextView) findViewById(R.id.tv_discountmoney);
		orderStateText = (TextView) findViewById(R.id.tv_order_state_text);
		centerContentText = (TextView) findViewById(R.id.tv_center_content);
		pinlunTitleLayout = (RelativeLayout) findViewById(R.id.relative_pinlun_title);
		pinlunTitle1Layout = (RelativeLayout) findViewById(R.id.relative_pinlun_title1);
		contentLayout = (RelativeLayout) findViewById(R.id.relative_content);
		pinlunContentLayout = (LinearLayout) findViewById(R.id.linear_pinlun_content);
		feeLayout = (LinearLayout) findViewById(R.id.linear_fee_content);
		detailLayout = (LinearLayout) findViewById(R.id.linear_detail_content);
		pinlunControlLayout = (LinearLayout) findViewById(R.id.linear_pinlun_control);
		contentAllLayout = (LinearLayout) findViewById(R.id.linear_content_all);
		driverLayout = (LinearLayout) findViewById(R.id.linear_drv_content);
		ratingLayout = (LinearLayout) findViewById(R.id.linear_rb);

		endLayout = (LinearLayout) findViewById(R.id.linear_end);
		ratingBar = (RatingBar) findViewById(R.id.rating);
		evaluateRatingBar = (RatingBar) findViewById(R.id.evaluaterating);
		inputEdit = (EditText) findViewById(R.id.input_content);
		sendButton = (Button) findViewById(R.id.deposit_send);
		payButton = (Button) findViewById(R.id.btn_online_pay);
		payLayout = (LinearLayout) findViewById(R.id.linear_pay);
		impressBox11 = (CheckBox) findViewById(R.id.orderBy11);
		impressBox12 = (CheckBox) findViewById(R.id.orderBy12);
		impressBox21 = (CheckBox) findViewById(R.id.orderBy21);
		impressBox22 = (CheckBox) findViewById(R.id.orderBy22);
		commentText = (TextView) findViewById(R.id.drvpinlun_tv_content);
		optionBox1 = (CheckBox) findViewById(R.id.checked1);
		optionBox2 = (CheckBox) findViewById(R.id.checked2);
		optionBox3 = (CheckBox) findViewById(R.id.checked3);
		optionBox4 = (CheckBox) findViewById(R.id.checked4);
		distancePriceText = (TextView) findViewById(R.id.tv_juli_price_content);
		waitPriceText = (TextView) findViewById(R.id.tv_waittime_price);
		rewardPriceText = (TextView) findViewById(R.id.tv_reward_price_content);
		driverLevelPriceText = (TextView) findViewById(R.id.tv_driver_level_price_content);
		reductionPriceText = (TextView) findViewById(R.id.tv_order_reduction_price_content);
		distanceLayout = (RelativeLayout) findViewById(R.id.juli);
		waitTimeLayout = (RelativeLayout) findViewById(R.id.waittime);
		rewardLayout = (RelativeLayout) findViewById(R.id.reward);
		reductionLayout = (RelativeLayout) findViewById(R.id.order_reduction);
		driverLevelLayout = (RelativeLayout) findViewById(R.id.driver_level);
		alipayProductText = (TextView) findViewById(R.id.text_zfbpay_product);
		wxProductText = (TextView) findViewById(R.id.text_wxpay_product);
		qqProductText = (TextView) findViewById(R.id.text_qqpay_product);
	}
	
	/**
	 * Needs bindViews to have run, since it reads the option check boxes and layouts.
	 */
	private void setupOptions(){
		distanceText.setVisibility(View.GONE);
		callText.setText(getResString(R.string.call_ESQ));
		contentLayout.setBackgroundResource(R.drawable.shape_rectfillet);
		if (isGone) {
			driverLayout.setVisibility(View.GONE);
		}
		
		// Enforces at most one checked payment option at setup: the first checked box in order
		// 1..4 wins and the others are cleared.
		if (optionBox1.isChecked()) {
			optionBox2.setChecked( false);
			optionBox3.setChecked( false);
			optionBox4.setChecked( false);
		} else if (optionBox2.isChecked()) {
			optionBox1.setChecked( false);
			optionBox3.setChecked( false);
			optionBox4.setChecked( false);
		} else if (optionBox3.isChecked()) {
			optionBox1.setChecked( false);
			optionBox2.setChecked( false);
			optionBox4.setChecked( false);
		} else if (optionBox4.isChecked()) {
			optionBox1.setChecked( false);
			optionBox2.setChecked( false);
			optionBox3.setChecked( false);
		}

		// Each option box gets its own listener holding this activity.
		optionBox1.setOnClickListener(new FirstOptionClickListener(this));
		optionBox2.setOnClickListener(new SecondOptionClickListener(this));
		optionBox3.setOnClickListener(new ThirdOptionClickListener(this));
		optionBox4.setOnClickListener(new FourthOptionClickListener(this));
	}
	
	/**
	 * complainText is bound here rather than in bindViews, so this method must run on every
	 * rebuild before the complaint state is applied.
	 */
	private void setupTitle(){
		Button titleBackButton = (Button) findViewById(R.id.integral_back_text);
		complainText = (TextView) findViewById(R.id.submit_text);
		TextView titleHeader = (TextView) findViewById(R.id.title_text);
		complainText.setText(getResString(R.string.complaint));
		complainText.setOnClickListener(new ComplainClickListener2(this));
		titleHeader.setText(getResString(R.string.driver_evaluate));
		titleBackButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results act; on a cancelled result nothing changes.
		if (resultCode == RESULT_OK) {
			if (DrvPinlunActivity.couponRequestCode == requestCode) {

				data.getIntExtra("id", -1);
				// The chosen coupon code is sent with the stored customer phone so the server can
				// recompute the amount; its answer reaches applyPaymentDetail.
				String code = data.getStringExtra("discountcode");

				String cusPhone = preferences.getString("CusPhone", "");

				// 重新请求费用
				requestPaymentDetail(cusPhone, orderId, code);

			} else {
				// Any other request code that returns RESULT_OK hides the complaint entry.
				complainText.setVisibility(View.GONE);
			}
		}
	}
	
	private void setupListeners(){
		driverLayout
				.setOnClickListener(new CommentInputClickListener(this));
		payButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		ratingBar
				.setOnRatingBarChangeListener(new RatingChangeListener(this));

		// The discount label gets its own listener; OrderStateRunnable later removes it once the
		// order is paid.
		discountText.setOnClickListener(new NoOpClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Steps run in a dependency order: listener object, then title, then view lookup, then
		// options, then listeners, then the first load (type 0, with a loading dialog) and the
		// payment-product request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drvpinlun_layout);
		initAnimations();
		initData();
		setupTitle();
		bindViews();
		setupOptions();
		setupListeners();
		loadOrderDetail(0);
		loadPayProduce();
	}

	/**
	 * Sets the view state for one order snapshot and dispatches a handler message code chosen from
	 * the order state; it is called for the first load and for each later refresh.
	 */
	@SuppressLint("ResourceAsColor")
	private void showOrderDetail(OrderListClientDetailResponseEn orderDetail) {
		this.orderDetail = orderDetail;

		// The complaint entry shows only while the order has no complaint yet.
		if (orderDetail.isIsComplaint() == true) {
			complainText.setVisibility(View.GONE);
		} else {
			complainText.setVisibility(View.VISIBLE);
		}
		contentAllLayout.setVisibility(View.VISIBLE);
		switch ((orderDetail.getState())) {
		// State 25 with balance use keeps polling and sends 7 when cash is still owed or 8 when it
		// is not. Without balance use, the state is forced to 30 and the method re-enters, so the
		// caller's object ends up with state 30.
		case 25:
			// 使用现金|余额支付
			if (orderDetail.isIsUseAmount()) {
				isPolling = true;
				if (orderDetail.getCashAmount() > 0) {// 需要现金支付
					handler.sendEmptyMessage(7);
				} else {
					handler.sendEmptyMessage(8);
				}
			} else {
				orderDetail.setState(30);
				showOrderDetail(orderDetail);// 重新进入复位
				// Returns so the rest of the first pass does not repeat what the re-entered call
				// has already done.
				return;
			}
			break;
		// States 26 and 30 stop polling. A commented order with evaluate >= 0 fills the stored
		// rating and text and sends 2, a negative evaluate sends 6, and an uncommented order sends
		// 1.
		case 26: // 判断是否能否评论
		case 30:
			isPolling = false;
			Log.d(logTag, "----" + orderDetail.isIsComment());
			if (orderDetail.isIsComment() == true) {
				// 评论过||不能评论
				if (orderDetail.getEvaluate() >= 0) {
					evaluateRatingBar.setRating(orderDetail.getEvaluate());
					commentText.setText(orderDetail.getComment());
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(6);
				}
			} else {// 没有评价
				handler.sendEmptyMessage(1);
			}
			break;
		case 40:
		case 41:
		case 45:
			handler.sendEmptyMessage(5);
			break;
		// Every other state, including 40, 41 and 45, sends 5.
		default:
			handler.sendEmptyMessage(5);
		}
		callText.setOnClickListener(new CallServiceClickListener(this));
		
		// Discount label depends on discountType: 0 shows "-money" plus the currency unit, 1 shows
		// "-money" plus the distance unit, and 2 shows money as a discount rate. With no money the
		// label shows the coupon icons in the unused color.
		if(orderDetail.getMoney()>0){
			
			if(orderDetail.getDiscountType()==0)
			{
				discountText.setText(getResString(R.string.usecoupons)+"    "+"-"+this.orderDetail.getMoney()+getResString(R.string.unit));
			}else if(orderDetail.getDiscountType()==1)
			{
				discountText.setText(getResString(R.string.usecoupons)+"    "+"-"+this.orderDetail.getMoney()+getResString(R.string.km));
				
			}else if(orderDetail.getDiscountType()==2)
			{
				discountText.setText(getResString(R.string.usecoupons)+"    "+getResString(R.string.hit)+this.orderDetail.getMoney()+getResString(R.string.discount));
				
			}
			
			
			discountText.setVisibility(View.VISIBLE);
			discountText.setTextColor(getResources().getColor(R.color.red));
		}else{
			discountText.setText(getResString(R.string.usecoupons)+"    "+"未使用");
			discountText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.promotion_smallpic), null,getResources().getDrawable(R.drawable.menu_start), null);
			discountText.setTextColor(getResources().getColor(R.color.un_counpon_color));

		}
		 
		
		distanceLayout.setVisibility(View.VISIBLE);
		distanceContentText
				.setText(String.format("里程费(%s公里)", orderDetail.getLichen()));
		distancePriceText.setText(orderDetail.getMileageMoney() + getResString(R.string.unit));
		waitTimeLayout.setVisibility(View.VISIBLE);
		waitTimeText.setText(String.format("%s(%s分钟)", getResString(R.string.await),orderDetail.getWaitTime()));
		waitPriceText.setText(orderDetail.getWaitMoney() + getResString(R.string.unit));

		// Reward, driver-level and reduction rows appear only for positive amounts; level and
		// reduction are shown with a leading minus.
		if (orderDetail.getOtherMoney() > 0) {
			rewardLayout.setVisibility(View.VISIBLE);
			rewardPriceText.setText(orderDetail.getOtherMoney() + "");
		} else {
			rewardLayout.setVisibility(View.GONE);
		}

		if (orderDetail.getLevelMoney() > 0) {
			driverLevelLayout.setVisibility(View.VISIBLE);
			driverLevelPriceText.setText("-" + orderDetail.getLevelMoney());
		} else {
			driverLevelLayout.setVisibility(View.GONE);
		}

		if (orderDetail.getFree() > 0) {
			reductionLayout.setVisibility(View.VISIBLE);
			reductionPriceText.setText("-" + orderDetail.getFree());
		} else {
			reductionLayout.setVisibility(View.GONE);
		}

		// The amount shown is the cash amount, but the test uses SSMoney, so a positive cash
		// amount with SSMoney 0 still shows ¥0.
		if (orderDetail.getSSMoney() > 0) {
			moneyText.setText("¥" + orderDetail.getCashAmount());
		} else {
			moneyText.setText("¥0");
		}
		payButton.setText(String.format("立即支付%s元", orderDetail.getCashAmount()));

		String url = orderDetail.getPhoto();
		// A missing photo becomes an empty URI so the loader shows the placeholder instead of
		// receiving null.
		if (url == null) {
			url = "";
		}
		// The image loader is initialised with a default configuration each time an order is
		// shown, before the photo request.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(DrvPinlunActivity.this);
		imageLoader.init(config);
		imageLoader.displayImage(url, userImage, displayOptions);

		driverNameText.setText(orderDetail.getDriverName() + "  "
				+ orderDetail.getUcode());

		drivedYearsText.setText(orderDetail.getDrivedYears() + getResString(R.string.year));
		driveCountText.setText(orderDetail.getDriveCount() + getResString(R.string.once));

		ArrayList<Integer> startIds = new ArrayList<Integer>();
		// grade counts half stars across five icons. For grade 7, i 0..2 are full (i < 3), i = 3
		// is half (7 == 3*2+1), and i = 4 is empty, giving 3.5 stars. Even grades have no half
		// star.
		int grade = orderDetail.getGrade();
		for (int i = 0; i < 5; i++) {
			if (i < grade / 2) {
				startIds.add(R.drawable.fullstar_middle);
			} else if (grade == i * 2 + 1) {
				startIds.add(R.drawable.halfstar_middle);
			} else {
				startIds.add(R.drawable.emtystar_middle);
			}
		}
		// Each of the five icons is decoded from its resource and set in turn, so the list must
		// hold exactly five ids.
		Bitmap bitmapImage = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				startIds.get(0));
		starImage1.setImageBitmap(bitmapImage);

		bitmapImage = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				startIds.get(1));
		starImage2.setImageBitmap(bitmapImage);

		bitmapImage = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				startIds.get(2));
		starImage3.setImageBitmap(bitmapImage);

		bitmapImage = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				startIds.get(3));
		starImage4.setImageBitmap(bitmapImage);

		bitmapImage = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				startIds.get(4));
		starImage5.setImageBitmap(bitmapImage);
	}

	/**
	 * loadType 0 is the first load with a loading dialog, 1 re-reads the cached response on the UI
	 * thread without a network call, and other values fetch silently.
	 */
	private void loadOrderDetail(final int loadType) {
		if (loadType == 1) {
			// Mode 1 goes straight to OrderStateRunnable, which shows whatever response bean is
			// cached and then schedules the next refresh.
			runOnUiThread(new OrderStateRunnable(loadType)); // 改变状态-轮询使用

		} else if (!BusinessHttpClient.isNetworkConnected(this) && !isFinishing()) {
			// With no network, a notice dialog is shown and no request is sent, unless the
			// activity is finishing.
			new PinlunIdleDialogCallback(this).showConfirmDialog(
					DrvPinlunActivity.this, getResources().getString(R.string.network_unusefull));
		} else {
			
		    // Re-reads the id from the intent, so the request uses the same id as the field does.
		    String orderId=getIntent().getStringExtra("OrderId");

			if (loadType == 0) {
				showLoadingDialog();
			}

			OrderDetailResponse orderDetailResponse = (OrderDetailResponse) BusinessFactory
					.getResponseBeanByName("com.talrilix.business.OrderDetailResponse");
			// Clears the shared response bean before requesting, so a refresh cannot reuse the
			// previous order's data.
			if (orderDetailResponse != null) {
				orderDetailResponse.clearData();
			}
			OrderDetailRequest orderDetailRequest = new OrderDetailRequest();

			orderDetailRequest.setOrderId(orderId);

			// The callback receives loadType so it can choose how to refresh once the response
			// arrives.
			BusinessHttpClient.getInstance().requestAsync(this,
					orderDetailRequest,
					new OrderIdRequestCallback(this, loadType));
		}
	}

	/**
	 * Dispatches on view id; a view id not listed falls through with no effect.
	 */
	class PinlunClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			switch (view.getId()) {
			case R.id.deposit_send:
				hideKeyboard(inputEdit);
				// Each checked impression box appends its digit in fixed order 1..4, so boxes 11
				// and 21 give "13", which parses to 13.
				String checkedImpres = "";
				if (impressBox11.isChecked()) {
					checkedImpres += "1";
				}
				if (impressBox12.isChecked()) {
					checkedImpres += "2";
				}
				if (impressBox21.isChecked()) {
					checkedImpres += "3";
				}
				if (impressBox22.isChecked()) {
					checkedImpres += "4";
				}
				// With no box checked, impressGrade keeps its previous value.
				if (checkedImpres.length() > 0) {
					impressGrade = Integer.parseInt(checkedImpres);
				}
				submitComment(impressGrade);
				break;
			case R.id.btn_online_pay:

				// The first checked option in order 1..4 picks the payment path: balance, WeChat,
				// QQ or ZSYH; with none checked, no request is sent.
				if (optionBox1.isChecked()) {
					payByBalance(orderDetail);

				} else if (optionBox2.isChecked()) {
					payByWeChat(orderDetail);

				} else if (optionBox3.isChecked()) {
					// The QQ path returns early when QQ is missing or cannot pay, so the pay event
					// below is not tracked in those cases.
					if (!payHelper.isQqInstalled()) {
						ToastUtil.showToast(DrvPinlunActivity.this, "请安装最新版本QQ");
						return;
					}
					if (!payHelper.isPaySupported()) {
						ToastUtil.showToast(DrvPinlunActivity.this, "当前版本QQ不支持支付功能");
						return;
					}

					// The cash amount is sent in hundredths. 25.5 becomes 2550, and the
					// product is rounded to the nearest whole hundredth.
					Float amout = orderDetail.getCashAmount() * 100;
					requestQQPay(Integer.valueOf(Math.round(amout)),
							orderDetail.getOrderId(), orderDetail.getUcode());

				} else if (optionBox4.isChecked()) {
					payZsyhDetail();
				}
				// Tracked on every pay click that reaches here, whether or not a request was sent.
				StatService.trackCustomEvent(DrvPinlunActivity.this, "pay_soon");
				break;
			case R.id.integral_back_text:
				handleBack();
				break;
			}
		}
	}

	/**
	 * Read by OrderStateRunnable in mode 2; while false, the paid-state switch to the rating view
	 * can run.
	 */
	boolean stateHandled = false;

	/**
	 * Static entry point so helper classes can trigger a load with a given type.
	 */
	static void loadOrderDetail(DrvPinlunActivity instance, int type) {
		instance.loadOrderDetail(type);
	}

	/**
	 * Delay in milliseconds between refreshes: 5000 means a re-read roughly every 5 seconds.
	 */
	private long refreshInterval = 5000;
	/**
	 * Starts true; showOrderDetail sets it per state and onDestroy clears it.
	 */
	boolean isPolling = true;
	String commentContent = "";

	Runnable logRunnable = new DrvPinlunLogRunnable(this);
	Handler handler = new DrvPinlunStateHandler(this);

	/**
	 * Mode 2 skips message 4; every mode dismisses the loading dialog and posts logRunnable again.
	 */
	class OrderRefreshRunnable implements Runnable {
		int mode;

		public OrderRefreshRunnable(int mode) {
			this.mode = mode;
		}

		@Override
		public void run() {
			dismissLoadingDialog();
			if (mode != 2) {
				handler.sendEmptyMessage(4);
			}

			handler.postDelayed(logRunnable, refreshInterval);
		}
	}

	class OrderStateRunnable implements Runnable {
		int mode;

		public OrderStateRunnable(int mode) {
			this.mode = mode;
		}

		/**
		 * Does nothing once the activity is finishing, so no refresh is rescheduled after finish.
		 */
		@Override
		public void run() {
			if (!isFinishing()) {
				dismissLoadingDialog();
				OrderDetailResponse orderDetailResponse2 = (OrderDetailResponse) BusinessFactory
						.getResponseBeanByName("com.talrilix.business.OrderDetailResponse");
				if (orderDetailResponse2 != null
						&& orderDetailResponse2.getOrderDetail() != null) {
					if (mode == 2) {
						// A state above 25 and at most 30 marks payment complete: polling stops,
						// rating views appear unless reloading, the coupon link and pay area are
						// removed, and a coupon-cancel broadcast is sent.
						if (orderDetailResponse2.getOrderDetail().getState() > 25
								&& orderDetailResponse2.getOrderDetail()
										.getState() <= 30 && stateHandled == false) {
							isPolling = false;
							if (reloading == false) {
								centerContentText.setVisibility(View.VISIBLE);
								ratingBar.setVisibility(View.VISIBLE);
							}
							discountText.setOnClickListener(null);
							discountText.setCompoundDrawables(null, null, null,
									null);
							payLayout.setVisibility(View.GONE);
							Intent intent = new Intent(
									SelectCouponPostActivity.cancelCouponAction);
							sendBroadcast(intent);
						}

					} else {
						// Any mode other than 2 redraws the whole order from the cached response.
						showOrderDetail(orderDetailResponse2.getOrderDetail());
					}

				}

				// Posted whenever the activity is not finishing, even when the cached response is
				// empty.
				handler.postDelayed(logRunnable, refreshInterval);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops polling and drops the pending refresh so nothing posts into the destroyed
		// activity.
		isPolling = false;
		handler.removeCallbacks(logRunnable);

	}

	Runnable submitRunnable = new SubmitEvaluationTask(this);

	/**
	 * Builds the rating request from the current input text and star value, then sends it through
	 * submitRequest.
	 */
	private void submitComment(int impresGrade) {
		commentContent = inputEdit.getText().toString();

		MobclickAgent.onEvent(this, "pinglun");
		String cusPhone = preferences.getString("CusPhone", "");

		DrvNewPinlunRequest drvPinlunRequest = new DrvNewPinlunRequest();
		drvPinlunRequest.getRequestModel().setOrderId(orderDetail.getOrderId());
		drvPinlunRequest.getRequestModel().setMsg(inputEdit.getText().toString());
		drvPinlunRequest.getRequestModel().setMobile(cusPhone);
		drvPinlunRequest.getRequestModel().setUCode(orderDetail.getUcode());
		// The rating is truncated to an int: 3.5 stars sends 3.
		drvPinlunRequest.getRequestModel().setEvaluate((int) ratingBar.getRating());
		// Impression codes are attached only for ratings of 3 or below, so a 3.5 rating sends the
		// truncated 3 without impressions.
		if (ratingBar.getRating() <= 3) {
			drvPinlunRequest.getRequestModel().setImpressGrade(impresGrade);
		}
		submitRequest(drvPinlunRequest);
	}

	/**
	 * Shows the loading dialog; PinlunRequestCallback handles the response.
	 */
	private void submitRequest(DrvNewPinlunRequest request) {
		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new PinlunRequestCallback(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	Runnable commentRunnable = new PinlunCommentTask(this);
	Runnable wxPayRunnable = new WxPayTask(this);
	Runnable wxPayErrorRunnable = new WxPayErrorTask(this);

	/**
	 * Cancels this activity's requests first, so late responses do not act on the layout being
	 * replaced or closed.
	 */
	@Override
	protected boolean handleBack() {
		BusinessHttpClient.getInstance().cancelRequests(DrvPinlunActivity.this);
		if (reloading) {
			// Repeats the onCreate setup except the animations and the payment-product request,
			// then loads with type 1 to redraw from the cached order with no network call.
			setContentView(R.layout.drvpinlun_layout);
			initData();
			setupTitle();
			bindViews();
			setupOptions();
			setupListeners();
			loadOrderDetail(1);
			reloading = false;
		} else {
			finish();
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	private void payByWeChat(OrderListClientDetailResponseEn orderDetail) {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new PinlunQuietDialogCallback(this).showConfirmDialog(
					DrvPinlunActivity.this, getResources().getString(R.string.network_unusefull));
		} else {
			// Amount rule shared with payByBalance: a cash amount of 12.5 pays 12.5; a cash amount
			// of 0 with SSMoney 30 pays 30; if both are 0, nothing is sent.
			if (orderDetail.getCashAmount() > 0) {

				payAmount = orderDetail.getCashAmount();
			} else {
				payAmount = (double) orderDetail.getSSMoney();
			}

			if (payAmount <= 0) {

			} else {
				MobclickAgent.onEvent(DrvPinlunActivity.this, "pay");
				showLoadingDialog();

				WXPayRequest weixinPayCommitRequest = new WXPayRequest();
				weixinPayCommitRequest.getD().setAmount(payAmount);
				weixinPayCommitRequest.getD().setCustomerId(
						preferences.getString("CustomerId", ""));
				weixinPayCommitRequest.getD().setOrderId(orderDetail.getOrderId());

				BusinessHttpClient.getInstance().requestAsync(this,
						weixinPayCommitRequest,
						new PinlunProgressCallback(this));
			}
		}
	}

	/**
	 * Sends a balance payment with sub-recharge type 1 and the stored customer id;
	 * PinlunErrorCallback handles the reply.
	 */
	private void payByBalance(OrderListClientDetailResponseEn orderDetail) {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new PinlunSilentDialogCallback(this).showConfirmDialog(
					DrvPinlunActivity.this, getResources().getString(R.string.network_unusefull));
		} else {
			if (orderDetail.getCashAmount() > 0) {
				payAmount = orderDetail.getCashAmount();
			} else {
				payAmount = (double) orderDetail.getSSMoney();
			}

			if (payAmount <= 0) {

			} else {
				MobclickAgent.onEvent(DrvPinlunActivity.this, "pay");
				showLoadingDialog();

				PayRequest payRequest = new PayRequest();
				payRequest.getRequestModel().setAmount(payAmount);
				payRequest.getRequestModel().setCustomerId(
						preferences.getString("CustomerId", ""));
				payRequest.getRequestModel().setOrderId(orderDetail.getOrderId());
				payRequest.getRequestModel().setSubRechargeType(1);
				BusinessHttpClient.getInstance().requestAsync(this,
						payRequest, new PinlunErrorCallback(this));
			}
		}
	}

	Runnable payResultRunnable = new PayResultRunnable(this);

	Runnable payErrorRunnable = new PayErrorRunnable(this);

	Runnable discountRunnable2 = new DiscountLoadRunnable2(this);

	/**
	 * Static wrapper so helper classes can call the private merge.
	 */
	static ArrayList mergeCoupons(DrvPinlunActivity instance,
			newCouponModel newcoupone, ArrayList newArrayList) {
		return instance.mergeCoupons(newcoupone, newArrayList);
	}

	/**
	 * Returns a new list with the new coupon first and the given coupons after it; a null or empty
	 * list yields just the new coupon. The input list itself is not modified.
	 */
	private ArrayList<newCouponModel> mergeCoupons(newCouponModel newcoupone,
			ArrayList<newCouponModel> newArrayList) {
		ArrayList<newCouponModel> coupons = new ArrayList<newCouponModel>();

		if (newArrayList != null && newArrayList.size() > 0) {
			coupons.add(0, newcoupone);
			coupons.addAll(newArrayList);
		} else {
			coupons.add(newcoupone);
		}
		return coupons;
	}

	Runnable discountRunnable = new DiscountLoadRunnable(this);
	Runnable qqPayRunnable = new QQPayRunnable(this);
	Runnable qqPayResultRunnable = new QQPayResultRunnable2(this);

	/**
	 * Amount arrives already in hundredths; the request carries the stored phone and customer id
	 * plus fixed payment, trade, target and source codes.
	 */
	private void requestQQPay(Integer requestAmount, String orderId,
			String ucode) {
		QQPayRequest qqPayRequest = new QQPayRequest();
		qqPayRequest.getD().setCellPhone(
				preferences.getString("CusPhone", ""));
		qqPayRequest.getD().setCustomerId(
				preferences.getString("CustomerId", ""));
		qqPayRequest.getD().setOrderId(orderId);
		qqPayRequest.getD().setPaymentType(4);
		qqPayRequest.getD().setTradeType(1);
		qqPayRequest.getD().setRechargeTarget(1);
		qqPayRequest.getD().setTradeFrom(5);
		qqPayRequest.getD().setRequestAmount(requestAmount);
		qqPayRequest.getD().setUcode(ucode);

		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this, qqPayRequest,
				new PinlunLoadCallback(this));
	}

	Runnable payProduceRunnable = new PayProduceRunnable(this);
	Runnable paymentDetailRunnable = new PaymentDetailLoadTask(this);
	Runnable zsyhRunnable = new ZsyhPayDetailTask(this);

	/**
	 * Requests the list of payment products with type 3 when the screen opens; only a successful
	 * reply is handled.
	 */
	private void loadPayProduce() {

		PayProduceRequest payProduceRequest = new PayProduceRequest();
		payProduceRequest.getD().setType(3);
		BusinessHttpClient.getInstance().requestAsync(this, payProduceRequest,
				new PinlunSuccessOnlyCallback(this));

	}

	/**
	 * Recomputes the amount due for a coupon code; with no network, only a notice dialog is shown.
	 */
	private void requestPaymentDetail(String cellPhone, String orderId,
			String couponcode) {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new PinlunNoopDialogCallback(this).showConfirmDialog(
					DrvPinlunActivity.this, getResources().getString(R.string.network_unusefull));
		} else {
			PaymentDetailRequest paymentDetailRequest = new PaymentDetailRequest();
			paymentDetailRequest.getD().setCellPhone(cellPhone);
			paymentDetailRequest.getD().setOrderId(orderId);
			paymentDetailRequest.getD().setDiscountCode(couponcode);
			showLoadingDialog();
			BusinessHttpClient.getInstance().requestAsync(this,
					paymentDetailRequest, new PinlunDismissCallback(this));
		}
	}

	/**
	 * Static wrapper so the payment-detail callback can apply its response.
	 */
	static void applyPaymentDetail(DrvPinlunActivity instance,
			PaymentDetailResponse response) {
		instance.applyPaymentDetail(response);
	}

	/**
	 * Needs orderDetail to be set. It overwrites the discount money, cash amount and SSMoney with
	 * the server's actual price, so later payments use the coupon-adjusted amount.
	 */
	private void applyPaymentDetail(PaymentDetailResponse response) {

		orderDetail.setMoney(response.getMoney());
		orderDetail.setCashAmount((float) response.getActualPrice());
		orderDetail.setSSMoney((float) response.getActualPrice());

		if(orderDetail.getMoney()>0){
			
			// Uses the same label rules as showOrderDetail, but with the discount type taken from
			// the response.
			if(response.getDiscountType()==0)
			{
				discountText.setText(getResString(R.string.usecoupons)+"    "+"-"+orderDetail.getMoney()+getResString(R.string.unit));
			}else if(response.getDiscountType()==1)
			{
				discountText.setText(getResString(R.string.usecoupons)+"    "+"-"+orderDetail.getMoney()+getResString(R.string.km));
				
			}else if(response.getDiscountType()==2)
			{
				discountText.setText(getResString(R.string.usecoupons)+"    "+getResString(R.string.hit)+orderDetail.getMoney()+getResString(R.string.discount));
				
			}
			
			
			discountText.setVisibility(View.VISIBLE);
			discountText.setTextColor(getResources().getColor(R.color.red));
		}else{
			discountText.setText(getResString(R.string.usecoupons)+"    "+"未使用");
			discountText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.promotion_smallpic), null,getResources().getDrawable(R.drawable.menu_start), null);
			discountText.setTextColor(getResources().getColor(R.color.un_counpon_color));

		}

		// Unlike showOrderDetail, this also hides the pay area when nothing is owed and shows it
		// when something is.
		if (orderDetail.getSSMoney() > 0) {
			moneyText.setText("¥" + orderDetail.getCashAmount());
			payLayout.setVisibility(View.VISIBLE);
		} else {
			moneyText.setText("¥0");
			payLayout.setVisibility(View.GONE);

		}

		payButton.setText(String.format("立即支付%s元", orderDetail.getCashAmount()));

	}

	/**
	 * Asks for a store rating unless the preference flag for the current version code is set;
	 * because the key includes the version code, a flag stored for one version does not suppress
	 * the prompt in another.
	 */
	final void showFavourComment() {
		if (!DrvPinlunActivity.this.isFinishing()) {
			int currentVersionCode = new SystemUtil(DrvPinlunActivity.this)
					.getVersionCode();
			if (!preferences.getBoolean("is_favourvate_order_commont"
					+ currentVersionCode, false)) {
				new MarketRatingDialogCallback(DrvPinlunActivity.this,
						currentVersionCode).showDialogWithTexts(
						DrvPinlunActivity.this, true, "", "给个好评", "下次吧",
						"如果您对师傅的服务还满意的话，欢迎客官您也给小爱我一个好评~");

			}

		}
	}

	/**
	 * Uses the intent order id rather than orderDetail, so it can run even before an order has
	 * been shown.
	 */
	private void payZsyhDetail() {
		ZSYHPayDetailRequest zsyhPayDetailRequest = new ZSYHPayDetailRequest();
		zsyhPayDetailRequest.getD().setCustomerId(
				preferences.getString("CustomerId", ""));
		zsyhPayDetailRequest.getD().setOrderId(orderId);
		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this,
				zsyhPayDetailRequest,
				new PinlunDismissOnSuccessCallback(this));
	}
}
