/*
 * A countdown panel, ten minutes by default, shown for an order. show stores the order and the
 * follow-up views, then starts countdownTask, which ticks once a second through the handler and
 * rewrites the m:ss text until the time is used up. On expiry it shows a toast and schedules
 * autoCancelTask three seconds later. The cancel text sends a cancel request for the order and
 * hides the panel; the pay text hides it and opens the payment view. hide clears running, so the
 * ticking stops after the next pass.
 */
package com.talrilix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CancelGrabRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.okhttp.response.OrderDetailResponse;

public class RewardPayNoticeView extends LinearLayout {
	TextView timeText;
	private TextView cancelText;
	private TextView payText;
	RewardOverTimeView overTimeView;
	RewardPayView payView;

	OrderDetailResponse orderDetail;
	SharedPreferences prefs;
	int index;
	int countdownMillis = 600000;
	int elapsedMillis = 0;

	Handler handler = new Handler();

	private int minutes = 0;
	private int seconds = 0;
	boolean running = false;

	String remainingText = "";

	Runnable countdownTask = new Runnable() {
		public void run() {
			updateCountdown();
			if (running) {
				// The text is computed before elapsedMillis grows, so the first pass shows the
				// full time. The expiry pass still reposts once, and that next pass only refreshes
				// the text because running is now false.
				if (elapsedMillis < countdownMillis) {
					elapsedMillis += 1000;
				} else {
					running = false;
					ToastUtil.showToast(activity, "抢单失败，请选择其他司机。");
					handler.postDelayed(autoCancelTask, 3000);
				}
				handler.postDelayed(this, 1000);
			}

			timeText.setText(remainingText);
		}
	};

	final void updateCountdown() {
		int millis = countdownMillis - elapsedMillis;
		minutes = millis / 60000;
		// Splits the remaining milliseconds into whole minutes and seconds and zero-pads the
		// seconds: 425000 ms gives 7 and 5, shown as 7:05.
		seconds = (millis - minutes * 60000) / 1000;
		if (seconds < 10) {
			remainingText = minutes + ":0" + seconds;
		} else {
			remainingText = minutes + ":" + seconds;
		}
	}

	Activity activity;

	public RewardPayNoticeView(Context context) {
		super(context);
	}

	public RewardPayNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
		this.initView();
	}

	public void show(OrderDetailResponse orderDetail, int index,
			RewardPayView payView, RewardOverTimeView overTimeView,
			SharedPreferences prefs) {
		this.orderDetail = orderDetail;
		this.index = index;
		this.payView = payView;
		this.overTimeView = overTimeView;
		this.prefs = prefs;

		running = true;
		minutes = 10;
		seconds = 0;
		remainingText = minutes + ":0" + seconds;
		
		long restTime = this.orderDetail.getOrderDetail().getRemainingTime();
		// A non-zero remaining time from the order, counted in seconds, shortens the limit: 120
		// turns 600000 ms into 480000 ms, so the count starts at 8:00.
		if(restTime!=0){
			countdownMillis = (int) (countdownMillis - 1000 * restTime);
		}
		
		handler.post(countdownTask);
	}

	public void hide() {
		running = false;
		this.setVisibility(View.GONE);
	}

	private void initView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_pay_notice, this);

		timeText = (TextView) view.findViewById(R.id.text_time);
		cancelText = (TextView) view.findViewById(R.id.text_cancel);
		payText = (TextView) view.findViewById(R.id.text_pay);

		cancelText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelOrder(orderDetail.getOrderDetail().getOrderId());

				hide();
			}
		});

		payText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hide();

				// The time already spent in this panel is passed to the payment view as its
				// countdown length.
				payView.show(orderDetail.getOrderDetail()
						.getOrderTalrilixAmount(), elapsedMillis,
						orderDetail, overTimeView, prefs);
			}
		});
	}

	Runnable timeoutTask = new CancelOrderRunnable(this);

	final void cancelOrder(String orderId) {
		CancelGrabRequest request = new CancelGrabRequest();
		request.getD().setOrderId(orderId);

		BusinessHttpClient.getInstance().requestAsync(activity, request,
				new RewardNoticeCallback(this));
	}

	Runnable autoCancelTask = new CancelOrderErrorRunnable(this);

}
