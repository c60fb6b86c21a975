/*
 * Dismisses the loading dialog and, when the WXPayResponse reports code 200, hands it with the
 * activity to a new WeChatPay. Any other result, including a null response, leads to no further
 * action.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.WXPayResponse;
import com.soltetia.sak.pay.WeChatPay;

class WXPayRunnable implements Runnable
{
	final DrvDJPinlunActivity activity;

	  WXPayRunnable(DrvDJPinlunActivity activity2) {
		this.activity = activity2;
	}

	public void run()
    {
	    	activity.dismissLoadingDialog();
	    	WXPayResponse response = (WXPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.WXPayResponse");
	    	if(response!=null&&response.getErrorCode()==200)
	    	{
	    		new WeChatPay(activity, response);
	    	}
    }
}
