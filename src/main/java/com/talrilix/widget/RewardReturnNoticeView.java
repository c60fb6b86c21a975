/*
 * A notice panel inflated into itself, whose back text gets a close listener built with this view.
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

public class RewardReturnNoticeView extends LinearLayout {
	private TextView backText;
	Activity activity;

	/**
	 * Builds no content. Only the XML constructor, whose context must be an Activity, inflates the
	 * layout and sets the listener.
	 */
	public RewardReturnNoticeView(Context context) {
		super(context);
	}

	public RewardReturnNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
		this.initView();
	}

	private void initView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.return_money_notice, this);
		backText = (TextView) view.findViewById(R.id.text_back);

		backText.setOnClickListener(new RewardReturnCloseClickListener(this));
	}
}
