/*
 * Shows a countdown screen for a posted order, using a round progress bar whose maximum is
 * totalSeconds. onCreate reads the order model and driver from the intent, marks an order as
 * loading in appData and calls postOrder(0), which only resets the bar and starts a background
 * thread running pollTask. postOrder(1) sends the order again. OrderResultTask reads that result,
 * stores the two order IDs and notifies uiHandler with message 100, and queryOrderState asks for
 * the state of the saved distribute ID. The polling flag, canExit and the stored IDs are shared by
 * these methods, the two handlers and the task classes built in the constructor.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CustomerRewardsRequest;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.postOrderRequest;
import com.talrilix.business.postOrderResponse;
import com.talrilix.business.postOrderStateRequest;
import com.talrilix.customView.RoundProgressBar;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.widget.ToastUtil;

public class PostDJOrderWaitActivity extends BaseActivity {
	private TextView callText;
	private TextView reChooseText;
	RoundProgressBar progressBar;
	int progress;
	int totalSeconds;
	boolean polling;
	boolean canExit;
	private String appointmentOrderId;
	private String distributeOrderId;
	PostOrderModel orderModel;
	DriverSimpleInfoModel driver;
	LinearLayout errorLayout;
	LinearLayout timerPanel;
	TextView failText;
	private Thread pollThread;
	int pollCount;
	Handler mainHandler;
	long pollIntervalMs;
	int pendingState;
	boolean hasExtraReward;
	boolean autoRetry;
	LinearLayout timerLayout;
	Handler uiHandler;
	Runnable pollTask;
	double otherMoneyValue;
	Runnable timeoutTask;
	Runnable requestTask;
	Runnable stateCheckTask;
	Runnable retryTask;
	LinearLayout rewardsLayout;
	TextView rewardsText;
	TextView recommendText;

	/**
	 * Both handlers are created on the thread that constructs the activity, the main thread, so
	 * work posted to them runs there. Each task is given this activity.
	 */
	public PostDJOrderWaitActivity() {
		progress = 0;
		// 450 is the progress bar maximum, and restartCountdown applies it again each time it
		// runs.
		totalSeconds = 450;
		polling = false;
		canExit = false;
		appointmentOrderId = "";
		distributeOrderId = "";
		mainHandler = new Handler();
		uiHandler = new PostDJWaitHandler(this);
		pollIntervalMs = 5000L;
		pendingState = -1;
		autoRetry = true;
		pollTask = new OrderCountdownTask(this);
		timeoutTask = new PostDJWaitStateUpdater(this);
		requestTask = new PostDJResponseTask(this);
		stateCheckTask = new OrderStateStartTask(this);
		retryTask = new TongYongFeeTask(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(128);
		setContentView(R.layout.post_djorder_wait_layout);
		bindViews();
		bindListeners();
		readIntentData();
		// With tag 0 no request is sent; only the countdown starts.
		postOrder(0);
	}

	private void bindViews() {
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
		progressBar.setMax(totalSeconds);
		errorLayout = (LinearLayout) findViewById(R.id.linear_error);
		timerPanel = (LinearLayout) findViewById(R.id.linear_timer);
		// The timer panel starts visible and the error panel hidden, and restartCountdown restores
		// this same state.
		timerPanel.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		reChooseText = (TextView) findViewById(R.id.tv_rechoose);
		recommendText = (TextView) findViewById(R.id.tv_recommond);
		failText = (TextView) findViewById(R.id.tv_fail_text);
		timerLayout = (LinearLayout) findViewById(R.id.timer_layout);
		rewardsLayout = (LinearLayout) findViewById(R.id.rewards_layout);
		rewardsText = (TextView) findViewById(R.id.tv_rewards_content);
		callText = (TextView) findViewById(R.id.tv_call);
	}

	private void bindListeners() {
		reChooseText.setOnClickListener(new ConfirmFeeClickListener(this));
		callText.setOnClickListener(new CallServiceClickListener2(this));
	}

	private void readIntentData() {
		// Either extra is null when missing, and postOrder(1) dereferences orderModel.
		orderModel = (PostOrderModel) getIntent().getSerializableExtra("PostOrderModel");
		driver = (DriverSimpleInfoModel) getIntent().getSerializableExtra("DrvModel");
		// This marks an order as waiting in the order holder.
		appData.setLoading(true);
	}

	/** Posts the order again when tag is 1; otherwise only restarts the countdown. */
	void postOrder(int tag) {
		if (tag == 1) {
			showLoadingDialog();
			restartCountdown();
			// The driver code and recommend code are cleared on every re-post.
			orderModel.setuCode("");
			orderModel.setRecommendCode("");
			// Extra money and limit time come from appData and are sent only when hasExtraReward
			// is set; otherwise both are cleared to null.
			if (!hasExtraReward) {
				orderModel.setOtherMoney(null);
				orderModel.setLimitTime(null);
			} else {
				orderModel.setOtherMoney(appData.getOtherMoney());
				orderModel.setLimitTime(appData.getLimitTime());
			}
			// Coordinates are stored as strings and parsed through Float, so they keep only float
			// precision, and a non-numeric string throws NumberFormatException; the default "0"
			// parses to 0.
			double lat = Float.valueOf(preferences.getString(
					"lat", "0")).floatValue();
			double lng = Float.valueOf(preferences.getString(
					"lng", "0")).floatValue();
			// The model's coordinates are replaced only when both stored values are nonzero; a
			// stored latitude of 0 leaves the model's own lat and lng in place.
			if (lat != 0 && lng != 0) {
				orderModel.setLat(lat);
				orderModel.setLng(lng);
			}
			postOrderRequest request = new postOrderRequest();
			request.setRequestModel(orderModel);
			// PostDJRequestCallback receives the result of the re-post.
			BusinessHttpClient.getInstance().requestAsync(this, request,
					new PostDJRequestCallback(this));
		} else
			restartCountdown();
	}

	private void restartCountdown() {
		progressBar.invalidate();
		// The bar is looked up again and its maximum re-applied before progress is zeroed; the
		// displayed value is progress / 10, which is 0 here.
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
		progressBar.setMax(totalSeconds);
		errorLayout.setVisibility(View.GONE);
		timerPanel.setVisibility(View.VISIBLE);
		progress = 0;
		progressBar.setProgress(progress);
		progressBar.setDisplayValue(progress / 10);
		// Only one poll thread is started per polling run: if polling is already true, the running
		// thread continues and only the bar is reset. Starting a new run also clears canExit, so
		// the back key no longer finishes the screen, and interrupts any earlier thread first.
		if (!polling) {
			polling = true;
			canExit = false;
			if (pollThread != null) {
				pollThread.interrupt();
				pollThread = null;
			}
			pollThread = new Thread(pollTask);
			pollThread.start();
		}
	}

	final void queryOrderState() {
		// Any queued state check is removed first, so it does not also run alongside this request.
		mainHandler.removeCallbacks(stateCheckTask);
		Log.d("", "----" + appointmentOrderId);
		Log.d("", "----" + distributeOrderId);
		postOrderStateRequest request = new postOrderStateRequest();
		// distributeOrderId is empty until OrderResultTask has stored a successful response.
		request.getRequestModel().setOrderID(distributeOrderId);
		BusinessHttpClient.getInstance().requestAsync(this, request,
				new OrderStateRequestCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Clears polling, the flag restartCountdown tests, and removes any queued state check so
		// that it does not run after destruction.
		polling = false;
		mainHandler.removeCallbacks(stateCheckTask);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen only once canExit is set.
		if (keyCode == KeyEvent.KEYCODE_BACK && canExit)
			this.finish();
		// The event is passed to the superclass whether or not finish was called.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean handleBack() {
		// Pending requests tied to this activity are cancelled before it finishes, and returning
		// true marks back as handled.
		BusinessHttpClient.getInstance().cancelRequests(this);
		this.finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true reports every touch that reaches the activity as handled.
		return true;
	}

	final void requestCustomerRewards() {
		// Without a network connection only a toast is shown, and no request is made.
		if (!BusinessHttpClient.isNetworkConnected(this))
			ToastUtil.showToast(this,
					this.getResources().getString(R.string.network_unusefull));
		else {
			CustomerRewardsRequest request = new CustomerRewardsRequest();
			// The parameter is the customer phone from preferences, or an empty string;
			// PostDJWaitRequestCallback receives the result.
			request.getRequestModel().setParamValue(
					preferences.getString("CusPhone", ""));
			BusinessHttpClient.getInstance().requestAsync(this, request,
					new PostDJWaitRequestCallback(this));
		}
	}
	
	  /**
	   * A non-static inner class, so it reads and writes the activity's fields directly; index is
	   * passed back to uiHandler as arg1.
	   */
	  class OrderResultTask  implements Runnable {
	      int index;

	      public OrderResultTask(int index) {
	          this.index = index;
	      }

	      @Override
	      public void run() {
	          // The loading dialog is dismissed whatever the outcome.
	          dismissLoadingDialog();
	          // The response is looked up by class name from BusinessFactory rather than passed
	          // in; a null response or a nonzero error code leaves the IDs unchanged and sends no
	          // message.
	          postOrderResponse response = (postOrderResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.postOrderResponse");
	          if (response != null && response.getErrorCode() == 0) {
	              appointmentOrderId = response.getAppointmentOrderId();
	              distributeOrderId = response.getDistributeOrderId();
	              // The message carries what 100, the distribute ID as obj, index as arg1, and
	              // arg2 set to 1 when hasExtraReward is set or 0 otherwise. For example, index 1
	              // with an extra reward gives arg1 1 and arg2 1.
	              Message msg = new Message();
	              msg.what = 100;
	              msg.obj = distributeOrderId;
	              msg.arg1 = index;
	              if (hasExtraReward) 
	                  msg.arg2 = 1;
	              else
	                  msg.arg2 = 0;
	              uiHandler.sendMessage(msg);
	              Log.d("", "---->" + appointmentOrderId);
	              Log.d("", index + "---->" + distributeOrderId);
	          }
	      }
	 }
}
