/*
 * Runs on SelectPayActivity after a WeChat prepay request fails. It closes the loading dialog,
 * then reads the WXPayResponse that BusinessFactory holds under its class name, and shows either
 * the server's error comment or the get_data_fail text in a confirm dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;

class WxPayErrorRunnable implements Runnable 
{
	final SelectPayActivity activity;
	WxPayErrorRunnable (SelectPayActivity paramActivity)
	{
		activity = paramActivity;
	}
	@Override
	public void run() {
		activity.dismissLoadingDialog();
		WXPayResponse response = (WXPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.WXPayResponse");
		// Any present response with a non-zero code shows its own comment; a null response or code
		// 0 falls back to the string resource.
		if (response != null && response.getErrorCode() != 0) 
    	{	    		
			new WxPayErrorDialogCallback(this).showConfirmDialog(activity,response.getErrorComment());
    	} 
    	else
    	{
    		new WxPayFailDialogCallback(this).showConfirmDialog(activity,activity.getResources().getString(R.string.get_data_fail));
    	}

	}
}
