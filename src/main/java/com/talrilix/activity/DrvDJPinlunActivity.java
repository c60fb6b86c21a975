/*
 * Shows a finished driver order: its fee breakdown, the driver's star grade, and either payment
 * options or a comment form, depending on the order's state. updateOrder accepts a new order and
 * rebinds the views. It then calls fetchOrderDetail(1), which renders the cached order through
 * showOrder, and showOrder posts a state-chosen code to uiHandler. The pay button sends a balance,
 * WeChat or QQ pay request built from the shared order field. A coupon picked in another activity
 * comes back through onActivityResult, and the payment-detail request that follows lets
 * updatePaymentDetail rewrite the order amounts and labels. Every network call is asynchronous
 * through BusinessHttpClient, with a listener object built around this activity.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.talrilix.business.GetDiscountRequest;
import com.talrilix.business.OrderDetailRequest;
import com.talrilix.business.OrderDetailResponse;
import com.talrilix.business.PayProduceRequest;
import com.talrilix.business.PayRequest;
import com.talrilix.business.PaymentDetailRequest;
import com.talrilix.business.PaymentDetailResponse;
import com.talrilix.business.QQPayRequest;
import com.talrilix.business.WXPayRequest;
import com.talrilix.business.model.OrderListClientDetailResponseEn;
import com.talrilix.business.model.newCouponModel;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.widget.ToastUtil;
import com.qqwallet.pay.helper.PayHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DrvDJPinlunActivity extends BaseActivity {
	TextView alipayProductText;
	TextView wechatProductText;
	TextView qqProductText;
	RatingBar driverRatingBar;
	RatingBar evaluateRatingBar;
	LinearLayout endLayout;
	TextView orderStateText;
	TextView centerContentText;
	LinearLayout contentLayout;
	private RelativeLayout drvContentLayout;
	ArrayList<newCouponModel> couponList;
	LinearLayout commentControlLayout;
	LinearLayout ratingLayout;
	TextView scoreText;
	LinearLayout feeContentLayout;
	RelativeLayout titleLayout;
	LinearLayout commentContentLayout;
	TextView discountMoney;
	EditText commentInput;
	private CheckBox impressCheck1;
	private CheckBox impressCheck2;
	private CheckBox impressCheck3;
	private CheckBox impressCheck4;
	private Button sendButton;
	OrderListClientDetailResponseEn order;
	private Button payButton;
	private LinearLayout detailLayout;

	private String consultTag = "DrvConsultActivity";

	LinearLayout payLayout;
	CheckBox balancePayBox;
	CheckBox wechatPayBox;
	CheckBox qqPayBox;

	private TextView commentText;
	private TextView daijiaFeeText;
	private TextView otherFeeText;
	private TextView moneyText;
	private RotateAnimation arrowExpandAnimation;
	private RotateAnimation arrowCollapseAnimation;
	private TextView distanceLabel;
	private TextView waitTimeLabel;
	private TextView tipText;
	private ImageView arrowImage;
	private ImageView starImage1;
	private ImageView starImage2;
	private ImageView starImage3;
	private ImageView starImage4;
	private ImageView starImage5;
	private TextView driverNameText;
	private TextView distancePriceText;
	private TextView waitPriceText;
	private TextView rewardPriceText;
	/**
	 * Digits of the checked impression boxes read as one number, for example boxes 1 and 3 give
	 * 13. It starts at 0 and is only overwritten when at least one box is checked, so a later send
	 * with no box checked reuses the previous value.
	 */
	private int impressGrade = 0;
	private RelativeLayout distanceLayout;
	private RelativeLayout waitTimeLayout;
	private RelativeLayout rewardLayout;
	private boolean initialized;

	private ButtonClickListener buttonClickListener;

	/**
	 * Stays true until updateOrder accepts an order or handleBack runs. handleBack reads it to
	 * choose between rebuilding the screen and finishing.
	 */
	boolean firstLoad = true;
	private PayHelper qqPayHelper;

	private TextView driverLevelPrice;
	private TextView orderReductionPrice;
	private RelativeLayout driverLevelLayout;
	private RelativeLayout orderReductionLayout;

	Runnable refreshOrderTask = new DrvPinlunDetailRunnable(
			DrvDJPinlunActivity.this);
	/**
	 * showOrder and updateOrder change the state-dependent panels only by posting bare message
	 * codes (1, 2, 4, 5, 6, 7, 8) to this handler.
	 */
	Handler uiHandler = new PinlunStateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drvdjpinlun_layout);
		// initState must run before bindListeners, because it creates the shared
		// ButtonClickListener that bindListeners attaches, and bindViews must run before both so
		// the listeners land on real views.
		initState();
		bindViews();
		initAnimations();
		bindListeners();
		// Requests the pay-product labels once at creation, with no network check and no loading
		// dialog.
		loadPayProducts();
	}

	private void initState() {
		initialized = false;
		buttonClickListener = new ButtonClickListener();

		// Supplies the QQ installed and pay-supported checks made before a QQ payment.
		qqPayHelper = new PayHelper(this);
	}

	private void initAnimations() {
		// Turns the arrow 180 degrees counter-clockwise about its own centre in 250 ms, and
		// fillAfter keeps it at the end angle. The collapse animation below reverses this in 200
		// ms.
		arrowExpandAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		arrowExpandAnimation.setInterpolator(new LinearInterpolator());
		arrowExpandAnimation.setDuration(250);
		arrowExpandAnimation.setFillAfter(true);

		arrowCollapseAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		arrowCollapseAnimation.setInterpolator(new LinearInterpolator());
		arrowCollapseAnimation.setDuration(200);
		arrowCollapseAnimation.setFillAfter(true);

	}

	private void bindViews() {
		arrowImage = (ImageView) findViewById(R.id.arror);
		driverNameText = (TextView) findViewById(R.id.txtname);
		starImage1 = (ImageView) findViewById(R.id.txtstar1);
		starImage2 = (ImageView) findViewById(R.id.txtstar2);
		starImage3 = (ImageView) findViewById(R.id.txtstar3);
		starImage4 = (ImageView) findViewById(R.id.txtstar4);
		starImage5 = (ImageView) findViewById(R.id.txtstar5);
		daijiaFeeText = (TextView) findViewById(R.id.drvpinlun_tv_daijia_fee);
		otherFeeText = (TextView) findViewById(R.id.drvpinlun_tv_other_fee);
		distanceLabel = (TextView) findViewById(R.id.tv_juli_content);
		moneyText = (TextView) findViewById(R.id.tv_money_content);
		waitTimeLabel = (TextView) findViewById(R.id.tv_waittime);
		tipText = (TextView) findViewById(R.id.tv_tip);
		discountMoney = (TextView) findViewById(R.id.tv_discountmoney);
		scoreText = (TextView) findViewById(R.id.tv_center_content_pingfen);
		orderStateText = (TextView) findViewById(R.id.tv_order_state_text);
		centerContentText = (TextView) findViewById(R.id.tv_center_content);
		titleLayout = (RelativeLayout) findViewById(R.id.relative_pinlun_title);
		commentContentLayout = (LinearLayout) findViewById(R.id.linear_pinlun_content);
		feeContentLayout = (LinearLayout) findViewById(R.id.linear_fee_content);
		commentControlLayout = (LinearLayout) findViewById(R.id.linear_pinlun_control);
		contentLayout = (LinearLayout) findViewById(R.id.linear_content_all);
		drvContentLayout = (RelativeLayout) findViewById(R.id.linear_drv_content);
		ratingLayout = (LinearLayout) findViewById(R.id.linear_rb);
		endLayout = (LinearLayout) findViewById(R.id.linear_end);
		detailLayout = (LinearLayout) findViewById(R.id.linear_detail_content);
		payButton = (Button) findViewById(R.id.btn_online_pay);
		payLayout = (LinearLayout) findViewById(R.id.linear_pay);
		driverRatingBar = (RatingBar) findViewById(R.id.rating);
		evaluateRatingBar = (RatingBar) findViewById(R.id.evaluaterating);
		commentInput = (EditText) findViewById(R.id.input_content);
		sendButton = (Button) findViewById(R.id.deposit_send);
		impressCheck1 = (CheckBox) findViewById(R.id.orderBy11);
		impressCheck2 = (CheckBox) findViewById(R.id.orderBy12);
		impressCheck3 = (CheckBox) findViewById(R.id.orderBy21);
		impressCheck4 = (CheckBox) findViewById(R.id.orderBy22);
		commentText = (TextView) findViewById(R.id.drvpinlun_tv_content);
		balancePayBox = (CheckBox) findViewById(R.id.checked);
		wechatPayBox = (CheckBox) findViewById(R.id.checked2);
		qqPayBox = (CheckBox) findViewById(R.id.checked3);
		distancePriceText = (TextView) findViewById(R.id.tv_juli_price_content);
		waitPriceText = (TextView) findViewById(R.id.tv_waittime_price);
		rewardPriceText = (TextView) findViewById(R.id.tv_reward_price_content);
		driverLevelPrice = (TextView) findViewById(R.id.tv_driver_level_price_content);
		orderReductionPrice = (TextView) findViewById(R.id.tv_order_reduction_price_content);
		distanceLayout = (RelativeLayout) findViewById(R.id.juli);
		waitTimeLayout = (RelativeLayout) findViewById(R.id.waittime);
		rewardLayout = (RelativeLayout) findViewById(R.id.reward);
		orderReductionLayout = (RelativeLayout) findViewById(R.id.order_reduction);
		driverLevelLayout = (RelativeLayout) findViewById(R.id.driver_level);
		alipayProductText = (TextView) findViewById(R.id.text_zfbpay_product);
		wechatProductText = (TextView) findViewById(R.id.text_wxpay_product);
		qqProductText = (TextView) findViewById(R.id.text_qqpay_product);
	}

	private void bindListeners() {
		// Keeps at most one pay option checked at bind time: the first checked box in the order
		// balance, WeChat, QQ wins and the other two are cleared. Clicks after that go to the
		// three option listeners.
		if (balancePayBox.isChecked()) {
			wechatPayBox.setChecked(false);
			qqPayBox.setChecked(false);
		} else if (wechatPayBox.isChecked()) {
			balancePayBox.setChecked(false);
			qqPayBox.setChecked(false);
		} else if (qqPayBox.isChecked()) {
			balancePayBox.setChecked(false);
			wechatPayBox.setChecked(false);
		}
		balancePayBox.setOnClickListener(new SelectFirstOptionListener(this));
		wechatPayBox.setOnClickListener(new SelectSecondOptionListener(this));
		qqPayBox.setOnClickListener(new SelectThirdOptionListener(this));
		discountMoney.setOnClickListener(new SubmitClickListener3(this));
		drvContentLayout.setOnClickListener(new ShowInputClickListener(this));

		// Send and pay share one listener, which tells them apart by view id.
		sendButton.setOnClickListener(buttonClickListener);
		payButton.setOnClickListener(buttonClickListener);
		driverRatingBar.setOnRatingBarChangeListener(new EvaluateRatingListener(
				this));
	}

	@SuppressLint("ResourceAsColor")
	void showOrder(OrderListClientDetailResponseEn model) {
		this.order = model;
		orderStateText.setVisibility(View.GONE);
		commentControlLayout.setVisibility(View.GONE);
		commentInput.setVisibility(View.GONE);
		endLayout.setVisibility(View.GONE);
		centerContentText.setVisibility(View.GONE);
		drvContentLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		Log.e("kpz", model.getEvaluate() + ":" + model.getState()
				+ "model.isIsComment()" + model.isIsComment());
		// State 25 shows the stored evaluation when commented, or clears both bars, and then posts
		// 7 when a cash amount is due or 8 otherwise. States 40, 41, 45 and any unlisted state
		// post 5. States 26 and 30 go to the comment path.
		switch (model.getState()) {
		case 25:
			if (model.isIsComment()) {
				evaluateRatingBar.setRating(model.getEvaluate());
			} else {
				evaluateRatingBar.setRating(0);
				driverRatingBar.setRating(0);
			}

			if (model.getCashAmount() > 0) {
				uiHandler.sendEmptyMessage(7);
			} else {
				uiHandler.sendEmptyMessage(8);
			}
			break;
		case 40:
			uiHandler.sendEmptyMessage(5);
			break;

		case 41:
			uiHandler.sendEmptyMessage(5);
			break;
		case 45:
			uiHandler.sendEmptyMessage(5);
			break;
		case 26:
		case 30:
			// Preferences hold the last successfully sent comment. When its order id matches, the
			// model is overwritten with the saved text and the rating cast to int (for example
			// 4.0f gives 4) before the comment branch runs, so the saved values win over the
			// server's.
			String pinglunorderid = preferences.getString(
					"pinglunsuccessorderid", "");
			String pinglunorderinput = preferences.getString(
					"pinglunsuccessorderinput", "");
			float pinglunorderrating = preferences.getFloat(
					"pinglunsuccessorderrating", -0.1f);
			if (model.getOrderId().equals(pinglunorderid)) {
				Log.e("kpz-change", model.getEvaluate() + "");
				model.setIsComment(true);
				model.setComment(pinglunorderinput);
				model.setEvaluate((int) pinglunorderrating);
			}
			if (model.isIsComment()) {
				// A commented order with evaluate 0 or more shows its rating and text and posts 2.
				// A negative evaluate posts 6, and an uncommented order clears the driver bar and
				// posts 1.
				if (model.getEvaluate() >= 0) {
					Log.e("kpz", model.getEvaluate() + "");
					evaluateRatingBar.setRating(model.getEvaluate());
					commentText.setText(model.getComment());
					uiHandler.sendEmptyMessage(2);
				} else {
					uiHandler.sendEmptyMessage(6);
				}

			} else {
				driverRatingBar.setRating(0);
				uiHandler.sendEmptyMessage(1);
			}
			// Sent on both the commented and uncommented branches of states 26 and 30.
			sendBroadcast(new Intent(SelectCouponPostActivity.cancelCouponAction));
			break;
		default:
			uiHandler.sendEmptyMessage(5);
			break;
		}
		// Zero or negative SSMoney displays as ¥0.
		if (model.getSSMoney() > 0) {
			moneyText.setText("¥" + model.getSSMoney());
		} else {
			moneyText.setText("¥" + 0);
		}

		// A positive coupon amount shows as a red "-amount unit" label. Otherwise the label shows
		// the literal 未使用 with the promotion and arrow drawables and the unused colour.
		// updatePaymentDetail repeats these rules.
		if (model.getMoney() > 0) {
			discountMoney.setVisibility(View.VISIBLE);
			discountMoney.setText(getResString(R.string.usecoupons)
					+ "    "
					+ "-"
					+ model.getMoney()
					+ getResString(R.string.unit));

			discountMoney.setTextColor(getResources().getColor(R.color.red));
		} else {
			discountMoney.setText(getResString(R.string.usecoupons) + "    " + "未使用");

			discountMoney.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.promotion_smallpic), null,
					getResources().getDrawable(R.drawable.menu_start), null);
			discountMoney.setTextColor(getResources().getColor(
					R.color.un_counpon_color));

		}
		// Distance and waiting rows are always shown. The reward, driver-level and order-reduction
		// rows only appear for amounts above 0, and the last two are shown with a leading minus.
		distanceLayout.setVisibility(View.VISIBLE);
		distanceLabel
				.setText(String.format("里程费(%s公里)", model.getLichen()));
		distancePriceText.setText(model.getMileageMoney()
				+ getResString(R.string.unit));
		waitTimeLayout.setVisibility(View.VISIBLE);
		waitTimeLabel.setText(String.format("%s(%s分钟)",
				getResString(R.string.await), model.getWaitTime()));
		waitPriceText.setText(model.getWaitMoney()
				+ getResString(R.string.unit));
		if(model.getOtherMoney() > 0){
			rewardLayout.setVisibility(View.VISIBLE);
			rewardPriceText.setText(model.getOtherMoney() + "");
		}else{
			rewardLayout.setVisibility(View.GONE);
		}
		if(model.getLevelMoney() > 0){
			driverLevelLayout.setVisibility(View.VISIBLE);
			driverLevelPrice.setText("-"+model.getLevelMoney());
		}else{
			driverLevelLayout.setVisibility(View.GONE);
		}
		if(model.getFree() > 0){
			orderReductionLayout.setVisibility(View.VISIBLE);
			orderReductionPrice.setText("-"+model.getFree());
		}else{
			orderReductionLayout.setVisibility(View.GONE);
		}
		payButton
				.setText(String.format("立即支付%s元", model.getSSMoney()));

		if (model.getPhoto() == null) {

		}
		driverNameText.setText(model.getDriverName() + "  " + model.getUcode());
		List<Integer> stars = new ArrayList<Integer>();
		int star = model.getGrade();

		// grade counts half stars: each of the five slots is full, half or empty
		for (int i = 0; i < 5; i++) {
			// Worked example: grade 7 gives full stars at slots 0 to 2 (7 / 2 = 3), a half star at
			// slot 3 (7 == 3 * 2 + 1) and an empty slot 4, so 3.5 stars. Grade 0 gives five empty
			// slots, and any grade of 10 or more gives five full.
			if (i < star / 2) {
				stars.add(R.drawable.fullstar_middle);
			} else if (star == i * 2 + 1) {
				stars.add(R.drawable.halfstar_middle);
			} else {
				stars.add(R.drawable.emtystar_middle);
			}
		}
		Bitmap bstar;
		// Each of the five slots decodes a fresh Bitmap from its drawable through the instrumented
		// BitmapFactory wrapper.
		bstar = NBSBitmapFactoryInstrumentation.decodeResource(
				this.getResources(), stars.get(0));
		starImage1.setImageBitmap(bstar);
		bstar = NBSBitmapFactoryInstrumentation.decodeResource(
				this.getResources(), stars.get(1));
		starImage2.setImageBitmap(bstar);
		bstar = NBSBitmapFactoryInstrumentation.decodeResource(
				this.getResources(), stars.get(2));
		starImage3.setImageBitmap(bstar);
		bstar = NBSBitmapFactoryInstrumentation.decodeResource(
				this.getResources(), stars.get(3));
		starImage4.setImageBitmap(bstar);
		bstar = NBSBitmapFactoryInstrumentation.decodeResource(
				this.getResources(), stars.get(4));
		starImage5.setImageBitmap(bstar);
	}

	/**
	 * Index of the last accepted order. While firstLoad is true, updateOrder ignores another call
	 * with this same index.
	 */
	private int pendingIndex = -1;

	/**
	 * A null order or order id posts code 4. Otherwise the order is accepted unless this is the
	 * first load with the same pending index, and only if there is no current order or the id or
	 * state differs. Example: the first call with index 0 is accepted, then pendingIndex becomes 0
	 * and firstLoad false, and a repeat with the same id and state is ignored.
	 */
	public void updateOrder(int index,
			OrderListClientDetailResponseEn newOrder) {
		if (newOrder == null || newOrder.getOrderId() == null) {
			uiHandler.sendEmptyMessage(4);
		} else if (!(firstLoad && pendingIndex == index)
				&& (order == null
						|| !order.getOrderId().equals(newOrder.getOrderId()) || order
						.getState() != newOrder.getState())) {

			pendingIndex = index;
			// order must be assigned before fetchOrderDetail(1), because that path only renders
			// the cached field.
			order = newOrder;

			// Rebinding creates a new click listener and PayHelper each time an order is accepted.
			initState();
			bindViews();
			bindListeners();
			fetchOrderDetail(1);

			firstLoad = false;
		}
	}

	/**
	 * flag 1 renders the cached order with no request, and does nothing if it is null. Any other
	 * flag needs a non-null order and fetches its detail. The offline dialog and early return only
	 * happen while the activity is not finishing.
	 */
	void fetchOrderDetail(int flag) {
		if (flag == 1) {
			if (order != null) {
				showOrder(order);
			}
		} else {
			if (!BusinessHttpClient.isNetworkConnected(this)
					&& !isFinishing()) {
				new PinlunCallbackOne(DrvDJPinlunActivity.this).showConfirmDialog(
						DrvDJPinlunActivity.this,
						getResources().getString(
								R.string.network_unusefull));
				return;
			}
			showLoadingDialog();

			// The bean registered under OrderDetailResponse's class name is cleared, if one
			// exists, before the new request is sent.
			OrderDetailResponse response = (OrderDetailResponse) BusinessFactory
					.getResponseBeanByName(OrderDetailResponse.class.getName());
			if (response != null) {
				response.clearData();
			}
			OrderDetailRequest request = new OrderDetailRequest();
			request.setOrderId(order.getOrderId());

			BusinessHttpClient.getInstance()
					.requestAsync(this, request, new PinlunResultListener(this));
		}
	}

	Runnable showPayTask = new SubmitEvaluateRunnable(this);
	Runnable showCommentTask = new LoadEvaluateRunnable(this);
	Runnable showFinishTask = new AlipayPayRunnable(this);
	Runnable showErrorTask = new PayRunnable(this);
	Runnable hideLoadingTask = new WXPayRunnable(this);
	Runnable showSuccessTask = new WxPayResultRunnable2(this);
	Runnable reloadCouponTask = new ShowDataFailRunnable(this);
	Runnable clearCommentTask = new DrvDJPinlunDiscountRunnable(this);

	Runnable showDiscountTask = new DiscountErrorRunnable(this);

	class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {

			case R.id.integral_back_text:
				handleBack();
				break;
			case R.id.btn_online_pay:

				// The first checked box decides the pay route. With none checked, the click does
				// nothing.
				if (balancePayBox.isChecked()) {
					payByBalance(order);

				} else if (wechatPayBox.isChecked()) {
					payByWechat(order);

				} else if (qqPayBox.isChecked()) {

					// QQ payment needs QQ installed and a QQ version that supports payment.
					// Otherwise a toast is shown and no request is sent.
					if (!qqPayHelper.isQqInstalled()) {
						ToastUtil.showToast(DrvDJPinlunActivity.this,
								"请安装最新版本QQ");

						return;
					}
					if (!qqPayHelper.isPaySupported()) {
						ToastUtil.showToast(DrvDJPinlunActivity.this,
								"当前版本QQz不支持支付功能");
						return;
					}

					// Converts the cash amount to hundredths and rounds, for example 23.456 gives
					// 2345.6 and then 2346. Unlike balance and WeChat, this path uses only the
					// cash amount, with no fallback to SSMoney.
					Float amount = order.getCashAmount() * 100;

					payByQq(Math.round(amount), order.getOrderId(),
							order.getUcode());
				}
				break;
			case R.id.deposit_send:
				hideKeyboard(commentInput);
				// Checked boxes append their digits in the order 1 to 4, so boxes 2 and 4 give
				// "24" and then 24, and all four give 1234.
				String ImpressCheck = "";
				if (impressCheck1.isChecked()) {
					ImpressCheck += "1";
				}
				if (impressCheck2.isChecked()) {
					ImpressCheck += "2";
				}
				if (impressCheck3.isChecked()) {
					ImpressCheck += "3";
				}
				if (impressCheck4.isChecked()) {
					ImpressCheck += "4";
				}

				if (ImpressCheck.length() > 0) {
					impressGrade = Integer.parseInt(ImpressCheck);
				}
				submitComment(impressGrade);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sends the typed text, the stored phone, the order id and ucode, and the driver rating
	 * truncated to an int. The impression number is attached only when the float rating is 3 or
	 * less, so 3.5 sends evaluate 3 without impressions.
	 */
	private void submitComment(int impressGrade) {
		// Records a "pinglun" analytics event before the request is built.
		MobclickAgent.onEvent(this, "pinglun");
		String mobile = preferences.getString("CusPhone", "");

		DrvNewPinlunRequest request = new DrvNewPinlunRequest();
		request.getRequestModel().setOrderId(order.getOrderId());

		request.getRequestModel().setMsg(commentInput.getText().toString());
		request.getRequestModel().setMobile(mobile);
		request.getRequestModel().setUCode(order.getUcode());
		request.getRequestModel().setEvaluate((int) driverRatingBar.getRating());
		if (driverRatingBar.getRating() <= 3) {
			request.getRequestModel().setImpressGrade(
					impressGrade);
		}
		sendComment(request);
	}

	private void sendComment(DrvNewPinlunRequest request) {
		// The loading dialog is shown before the asynchronous send, and the result goes to
		// PinlunFailListener.
		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new PinlunFailListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * Cancels this activity's pending requests first. On the first load it inflates the layout
	 * again, rebinds and shows the cached order instead of closing, and after that back finishes
	 * the activity. Returning true consumes the back action in both cases.
	 */
	@Override
	protected boolean handleBack() {
		BusinessHttpClient.getInstance().cancelRequests(this);
		if (firstLoad) {
			setContentView(R.layout.drvdjpinlun_layout);
			initState();
			bindViews();
			bindListeners();
			fetchOrderDetail(1);

			firstLoad = false;
		} else {
			this.finish();
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return true;

	}

	/**
	 * Amount computed by the most recent balance or WeChat payment, stored as a field.
	 */
	double payAmount;

	private void payByBalance(OrderListClientDetailResponseEn order) {

		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new PinlunCallbackTwo(DrvDJPinlunActivity.this).showConfirmDialog(
					DrvDJPinlunActivity.this,
					getResources().getString(R.string.network_unusefull));
			return;
		}
		// Prefers the cash amount and falls back to SSMoney, for example cash 0 with SSMoney 35.5
		// pays 35.5. If both are 0 or less, the method returns silently with no dialog or request.
		if (order.getCashAmount() > 0) {
			payAmount = Double.valueOf(order.getCashAmount());
		} else {
			payAmount = Double.valueOf(order.getSSMoney());
		}

		if(payAmount<=0){
			return;
		}
		MobclickAgent.onEvent(this, "pay");

		showLoadingDialog();
		PayRequest request = new PayRequest();
		request.getRequestModel().setAmount(payAmount);
		request.getRequestModel().setCustomerId(
				preferences.getString("CustomerId", ""));
		request.getRequestModel().setOrderId(order.getOrderId());
		request.getRequestModel().setSubRechargeType(1);

		BusinessHttpClient.getInstance().requestAsync(this,

		request, new PinlunErrorListener(this));

	}

	/**
	 * Uses the same amount rule and zero-amount early return as payByBalance, sending through the
	 * WeChat request's D model with no sub-recharge type.
	 */
	private void payByWechat(OrderListClientDetailResponseEn order) {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new PinlunCallbackThree(DrvDJPinlunActivity.this).showConfirmDialog(
					DrvDJPinlunActivity.this,
					getResources().getString(R.string.network_unusefull));
			return;
		}

		if (order.getCashAmount() > 0) {
			payAmount = Double.valueOf(order.getCashAmount());
		} else {
			payAmount = Double.valueOf(order.getSSMoney());
		}
		if(payAmount<=0){
			return;
		}
		MobclickAgent.onEvent(this, "pay");

		showLoadingDialog();
		WXPayRequest request = new WXPayRequest();
		request.getD().setAmount(payAmount);
		request.getD()
				.setCustomerId(preferences.getString("CustomerId", ""));
		request.getD().setOrderId(order.getOrderId());

		BusinessHttpClient.getInstance().requestAsync(this,

		request, new PinlunToastListener(this));
	}

	Runnable showProductsTask = new PayWayLabelRunnable(this);

	Runnable payForOrderPayTypeListener = new QQPayStartTask(this);

	Runnable payForOrderPayTypeCheckTask = new QQPayResultRunnable(this);

	private void loadPayProducts() {
		PayProduceRequest request = new PayProduceRequest();
		request.getD().setType(3);
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new PinlunSimpleListener(this));
	}

	/**
	 * Request code matched in onActivityResult to recognise the coupon-selection result.
	 */
	static int couponRequestCode = 102;

	/**
	 * Offline shows a toast and returns. order must be non-null, and an empty order id returns
	 * before the loading dialog is shown.
	 */
	final void requestDiscount() {
		if (!BusinessHttpClient.isNetworkConnected(this)) {
			showToast(getResources().getString(R.string.network_unusefull));
			return;
		}
		GetDiscountRequest request = new GetDiscountRequest();

		String orderId = order.getOrderId();
		if (orderId.isEmpty()) {
			return;
		}
		showLoadingDialog();
		request.getD().setCellPhone(preferences.getString("CusPhone", ""));
		request.getD().setOrderId(orderId);
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new PinlunRefreshListener(this));
	}

	/**
	 * sCoupon always comes first, even when it is null. A null or empty list gives a one-element
	 * list, and for example s with [a, b] gives [s, a, b]. The input list itself is not modified.
	 */
	ArrayList<newCouponModel> mergeCoupon(newCouponModel sCoupon,
			ArrayList<newCouponModel> dynamicCoupons) {
		ArrayList<newCouponModel> result = new ArrayList<newCouponModel>();
		if (dynamicCoupons == null || dynamicCoupons.size() <= 0) {
			result.add(sCoupon);
		} else {
			result.add(0, sCoupon);
			result.addAll(dynamicCoupons);

		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == couponRequestCode
				&& data != null) {

			data.getIntExtra("id", -1);
			String content = data.getStringExtra("discountcode");

			if (order != null) {
				requestPaymentDetail(preferences.getString("CusPhone", ""),
						order.getOrderId(), content);
			}
		}
	}

	/**
	 * Offline shows a confirm dialog and stops. Otherwise the loading dialog is shown and the
	 * phone, order id and discount code are sent to PinlunDismissListener.
	 */
	private void requestPaymentDetail(String cellPhone, String orderId,
			String couponCode) {

		if (!BusinessHttpClient.isNetworkConnected(this)) {
			new PinlunCallbackFour(DrvDJPinlunActivity.this).showConfirmDialog(
					DrvDJPinlunActivity.this,
					getResources().getString(R.string.network_unusefull));
			return;
		}

		PaymentDetailRequest request = new PaymentDetailRequest();
		request.getD().setCellPhone(cellPhone);
		request.getD().setOrderId(orderId);
		request.getD().setDiscountCode(couponCode);
		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new PinlunDismissListener(this));
	}

	Runnable showPaymentDiscountTask = new PaymentDetailRunnable(this);

	/**
	 * Writes the server's actual price into both the cash amount and SSMoney, so a later balance
	 * or WeChat payment uses it. For example, actual price 28.0 makes payByBalance pay 28.0. The
	 * coupon label, total and pay button follow the same rules as showOrder, while the fee rows
	 * stay unchanged.
	 */
	void updatePaymentDetail(PaymentDetailResponse response) {
		order.setMoney(response.getMoney());
		order.setCashAmount((float) response.getActualPrice());
		order.setSSMoney((float) response.getActualPrice());
		if (order.getMoney() > 0) {
			discountMoney.setVisibility(View.VISIBLE);
			discountMoney.setText(getResString(R.string.usecoupons)
					+ "    "
					+ "-"
					+ order.getMoney()
					+ getResString(R.string.unit));

			discountMoney.setTextColor(getResources().getColor(R.color.red));
		} else {
			discountMoney.setText(getResString(R.string.usecoupons) + "    " + "未使用");

			discountMoney.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.promotion_smallpic), null,
					getResources().getDrawable(R.drawable.menu_start), null);
			discountMoney.setTextColor(getResources().getColor(
					R.color.un_counpon_color));

		}
		if (order.getSSMoney() > 0) {
			moneyText.setText("¥" + order.getSSMoney());
		} else {
			moneyText.setText("¥" + 0);
		}
		payButton
				.setText(String.format("立即支付%s元", order.getSSMoney()));
	}

	/**
	 * The amount arrives already in hundredths from the click handler. The fixed type codes and
	 * the stored phone and customer id are filled in, and this method does no network check of its
	 * own.
	 */
	private void payByQq(Integer amount, String orderId, String ucode) {
		QQPayRequest request = new QQPayRequest();
		request.getD().setCellPhone(preferences.getString("CusPhone", ""));
		request.getD().setCustomerId(
				preferences.getString("CustomerId", ""));
		request.getD().setOrderId(orderId);
		request.getD().setPaymentType(4);
		request.getD().setTradeType(1);
		request.getD().setRechargeTarget(1);
		request.getD().setTradeFrom(5);
		request.getD().setRequestAmount(amount);
		request.getD().setUcode(ucode);
		showLoadingDialog();
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new PinlunLoadListener(this));

	}
}
