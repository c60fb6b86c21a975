/*
 * Runs on SelectPayActivity once the order request returns. It closes the loading dialog and reads
 * the PayResponse that BusinessFactory holds under its class name. On code 0 it passes the
 * activity's coin amount and the returned order string to the Alipay SDK and finishes the
 * activity; any other outcome shows a failure dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;

class AlipayResultRunnable implements Runnable 
{
	final SelectPayActivity activity;
	AlipayResultRunnable (SelectPayActivity paramActivity)
	{
		activity = paramActivity;
	}
	@Override
	public void run() {
		activity.dismissLoadingDialog();
		PayResponse response = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
		
		// Success is exactly code 0, and it needs a non-null response; a null response takes the
		// failure branch.
		if (response != null && response.getErrorCode() == 0) 
    	{	    		
    		String order = response.getParamValue();
    		// 调用支付宝支付
    		new com.alipay.sdk.g.b_2(activity).a(activity.coin.doubleValue(),order,1);
    		// The activity finishes right after the SDK call returns.
    		activity.finish();
    		
    	} 
    	else
    	{
    		new AlipayResultFailCallback(this).showConfirmDialog(activity,activity.getResources().getString(R.string.get_data_fail));
    	}

	}
}
