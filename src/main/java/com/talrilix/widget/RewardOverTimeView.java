/*
 * A panel inflated into itself whose back text hides the whole panel when tapped.
 */
package com.talrilix.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;

public class RewardOverTimeView extends LinearLayout {
	private TextView backText;

	Activity activity;

	/**
	 * This constructor inflates nothing, so only the XML constructor below builds the content and
	 * the click handler.
	 */
	public RewardOverTimeView(Context context) {
		super(context);
	}

	public RewardOverTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity; any other context fails this cast.
		this.activity = (Activity) context;
		this.initView();
	}

	private void initView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.pay_overtime_activity, this);

		backText = (TextView) view.findViewById(R.id.text_back);

		backText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RewardOverTimeView.this.setVisibility(View.GONE);
			}
		});
	}
}
