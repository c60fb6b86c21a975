/*
 * Item click handler for the driver list: it stores the tapped driver on the shared app data,
 * opens the driver detail screen with that driver and the activity's coupon list, and logs an
 * analytics event.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

class DriverItemClickListener implements AdapterView.OnItemClickListener {

	final MapDrvActivity activity;
	private final List drivers;

	DriverItemClickListener(MapDrvActivity activity, List drivers) {
		this.activity = activity;
		this.drivers = drivers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are shifted by one before indexing, so position 1 selects drivers.get(0).
		DriverSimpleInfoModel drv = (DriverSimpleInfoModel) drivers.get(position - 1);
		activity.appData.setDrvModel(drv);
		Intent intent = new Intent(activity, DrvInfoActivity.class);
		intent.putExtra("driver_simple_info_model", drv);
		intent.putExtra("list", (Serializable) activity.couponList);
		activity.startActivity(intent);
		MobclickAgent.onEvent(activity, "DrvInfo");
	}
}
