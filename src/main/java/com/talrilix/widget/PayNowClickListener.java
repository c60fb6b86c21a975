/*
 * Reads which of the three pay options is checked, stores its code (1, 2 or 4) in selectedPayment,
 * requests payment with that code and logs a pay_soon event.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.stat.StatService;

class PayNowClickListener implements View.OnClickListener
{
	final RewardPayView	payView;

	PayNowClickListener(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// 支付
		if (payView.firstOption.isChecked())
		{
			// If no option is checked, selectedPayment keeps its earlier value.
			payView.selectedPayment = 1;
		}
		else if (payView.secondOption.isChecked())
		{
			payView.selectedPayment = 2;
		}
		else if (payView.thirdOption.isChecked())
		{
			// QQ钱包支付
			payView.selectedPayment = 4;
		}
		payView.requestPayment(payView.selectedPayment);
		StatService.trackCustomEvent(payView.activity, "pay_soon");
	}
}
