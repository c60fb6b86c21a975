/*
 * A notice panel shown when a grab times out, with a back button handled by BackClickListener.
 * cancelGrab sends an asynchronous cancel request for an order code through the shared
 * BusinessHttpClient, and CancelGrabCallback receives the result.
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
import com.talrilix.business.CancelGrabRequest;
import com.talrilix.net.BusinessHttpClient;

public class GrabOverTimeView extends LinearLayout {

    private TextView backButton;

    Activity activity;

    public GrabOverTimeView(Context context) {
        super(context);
    }

    /**
     * Casts the context to Activity, so this view must be inflated with an Activity context; the
     * one-argument constructor sets up nothing.
     */
    public GrabOverTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_overtime_notice, this);
        backButton = (TextView) view.findViewById(R.id.text_back);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    String orderId;

    /**
     * The order code goes into the request body obtained from getD() before the asynchronous send.
     */
    final void cancelGrab(String orderCode) {
        CancelGrabRequest request = new CancelGrabRequest();
        request.getD().setOrderId(orderCode);
        BusinessHttpClient
                .getInstance()
                .requestAsync(
                        activity,
                        request,
                        new CancelGrabCallback(this));
    }
}
