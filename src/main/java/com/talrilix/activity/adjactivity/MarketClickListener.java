/*
 * Opens the app's own store page through a market URI built from its package name. When no
 * activity can handle that URI, it falls back to opening a web page.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MarketClickListener implements View.OnClickListener {
	final MainPageActivity activity;
	MarketClickListener(MainPageActivity activity){
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // 自己填写自己应用的包名
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store open as its own task instead of inside this app's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有应用市场时打开网页
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse("http://wap.driverservice.example/");
            intent.setData(url);
            activity.startActivity(intent);
        }
    }
}
