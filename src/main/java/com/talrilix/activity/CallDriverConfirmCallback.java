/*
 * Places the phone call once the user confirms the call-driver dialog and logs it to both
 * analytics services; cancelling does nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;

import com.talrilix.customView.AbstractConfirmDialog;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

class CallDriverConfirmCallback extends AbstractConfirmDialog {
	final CallDriverClickListener parent;
	CallDriverConfirmCallback(CallDriverClickListener parent){
		this.parent=parent;
	}
	@Override
	public void onConfirm() {
		// The number is read again from orderDetail at confirm time, not taken from the dialog
		// text. The android.intent.action.CALL action dials directly and needs the CALL_PHONE
		// permission.
		Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + parent.activity.orderDetail.getPhone()));
		//启动
		parent.activity.startActivity(phoneIntent);
		
		MobclickAgent.onEvent(parent.activity, "call");
		StatService.trackCustomEvent(parent.activity, "ordering_call_driver");
		
	}
	@Override
	public void onCancel() {
	}
}
