/*
 * Runs on SelectPayActivity after a WeChat prepay request returns. It closes the loading dialog
 * and, when the cached WXPayResponse has code 200, builds a WeChatPay from the activity and that
 * response, then finishes the activity.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;
import com.soltetia.sak.pay.WeChatPay;

class WxPayResultRunnable implements Runnable 
{
	final SelectPayActivity activity;
	WxPayResultRunnable (SelectPayActivity paramActivity)
	{
		activity = paramActivity;
	}
	@Override
	public void run() {
		activity.dismissLoadingDialog();
		WXPayResponse response = (WXPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.WXPayResponse");
		// Success here is code 200; any other code or a null response leaves the activity open
		// with only the loading dialog dismissed.
		if (response != null && response.getErrorCode() == 200) 
    	{	    		
    		// 预支付后返回的WX对象，传给WxPay
    		@SuppressWarnings("unused")
			WeChatPay pay = new WeChatPay(activity, response);
    		activity.finish();
    		
    	} 

	}
}
