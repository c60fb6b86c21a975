/*
 * Pay button handler: with the first option checked it starts the payment, with the second checked
 * it shows an error dialog with a fixed label, and with neither checked nothing happens.
 */
package com.talrilix.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayButtonClickListener implements View.OnClickListener {
	
	final OnLinePayActivity activity;
	
	PayButtonClickListener(OnLinePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
    	if(activity.firstCheckBox.isChecked()) {
    		activity.startPay();
    	} else if(activity.secondCheckBox.isChecked()) {
    		activity.showErrorDialog("微信支付");
    	}
	}

}
