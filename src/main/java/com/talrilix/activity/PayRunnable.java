/*
 * Handles a pay response. After a finishing check, it dismisses the loading dialog, fetches the
 * PayResponse by class name through BusinessFactory and shows one of two dialogs.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;
import com.talrilix.customView.AbstractConfirmDialog;

class PayRunnable implements Runnable
{
	final DrvDJPinlunActivity activity;

	  PayRunnable(DrvDJPinlunActivity activity2) {
		this.activity = activity2;
	}

	public void run()
    {
	    	// The finishing check comes first here, unlike in LoadEvaluateRunnable, so a closing
	    	// activity returns with the loading dialog untouched.
	    	if(activity.isFinishing())
	    	{
	    		return;
	    	}
	    	activity.dismissLoadingDialog();
	    	PayResponse response = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
	    	// A non-null response with a nonzero code shows the server's own comment. Every other
	    	// case, including a null response and code 0, gets get_data_fail.
	    	if(response!=null&&response.getErrorCode()!=0) //后台返回支付失败消息
	    	{
	    		AbstractConfirmDialog dialog = new PayErrorCallback(this);
	    		dialog.showConfirmDialog(activity, response.getErrorComment());
	    	}
	    	else
	    	{
	    		AbstractConfirmDialog dialog = new PayFailCallback(this);
	    		dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
	    	}
    }
}
