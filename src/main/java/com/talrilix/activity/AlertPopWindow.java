package com.talrilix.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrilix.R;

/**
 * A notice over the whole screen with a message and two buttons; afterCreate sets up the buttons
 * (order_ok_bottom, order_cancle_bottom) before it shows.
 */
public abstract class AlertPopWindow {
    protected View popContainer;
    protected PopupWindow popWindow;

    public abstract void afterCreate();

    public void show(Activity activity, String message) {
        popContainer = LayoutInflater.from(activity).inflate(R.layout.alert_pop_window, null);
        ((TextView) popContainer.findViewById(R.id.pop_message)).setText(message);
        popWindow = new PopupWindow(popContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        afterCreate();
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
