/*
 * Runs on SelectPayActivity after a pay request fails. It first closes the loading dialog, then
 * reads the PayResponse that BusinessFactory holds under its class name, and shows a confirm
 * dialog with either the server's error comment or the generic get_data_fail text.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;

class AlipayErrorRunnable implements Runnable 
{
	final SelectPayActivity activity;
	AlipayErrorRunnable (SelectPayActivity paramActivity)
	{
		activity = paramActivity;
	}
	@Override
	public void run() {
		activity.dismissLoadingDialog();
		PayResponse response = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
		
		// Only a present response with a non-zero code has a comment worth showing; a null
		// response or code 0 falls back to the string resource.
		if (response != null && response.getErrorCode() != 0) 
    	{	    		
    		new AlipayErrorMessageCallback(this).showConfirmDialog(activity,response.getErrorComment());
    	} 
    	else
    	{
    		new AlipayDataFailCallback(this).showConfirmDialog(activity,activity.getResources().getString(R.string.get_data_fail));
    	}

	}
}
