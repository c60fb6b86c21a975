/*
 * Handles the result of a payment request. It dismisses the loading dialog, looks up the
 * PayResponse by class name through BusinessFactory, and then either shows a failure dialog or
 * passes the returned parameter value to b_2 from the Alipay SDK package.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayResponse;
import com.talrilix.customView.AbstractConfirmDialog;
import com.alipay.sdk.g.b_2;

class AlipayPayRunnable implements Runnable
{
	final DrvDJPinlunActivity activity;

	  AlipayPayRunnable(DrvDJPinlunActivity activity2) {
		this.activity = activity2;
	}

	public void run()
    {
	    	// Returns before any dialog work once the activity is finishing, so nothing is
	    	// attached to a closing screen.
	    	if(activity.isFinishing())
	    	{
	    		return;
	    	}
	    	activity.dismissLoadingDialog();
	    	PayResponse response = (PayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayResponse");
	    	// A missing response and any nonzero error code are treated alike and both show the
	    	// generic get_data_fail text.
	    	if(response==null||response.getErrorCode()!=0)
	    	{
	    		AbstractConfirmDialog dialog = new AlipayPayFailCallback(this);
	    		dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
	    	}
	    	else
	    	{
	    		String paramValue = response.getParamValue();
	    		b_2 payHelper = new b_2(activity);
	    		// Passes the activity's payAmount, the server's parameter value and the constant 1
	    		// to b_2.a.
	    		payHelper.a(activity.payAmount, paramValue, 1);
	    	}
    }
}
