/*
 * Handles a QQ pay response. After a finishing check, it dismisses the loading dialog, fetches the
 * QQPayResponse by class name and shows one of two dialogs, in the same pattern as PayRunnable.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.QQPayResponse;
import com.talrilix.customView.AbstractConfirmDialog;

class QQPayResultRunnable implements Runnable
{
	final DrvDJPinlunActivity activity;
	  QQPayResultRunnable(DrvDJPinlunActivity activity2) {
		this.activity = activity2;
	}

	public void run()
    {
	    	if(activity.isFinishing())
	    	{
	    		return;
	    	}
	    	activity.dismissLoadingDialog();
	    	QQPayResponse response = (QQPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.QQPayResponse");
	    	// A non-null response with a nonzero code shows the server's comment. A null response
	    	// or code 0 shows get_data_fail.
	    	if(response!=null&&response.getErrorCode()!=0) //后台返回支付失败消息
	    	{
	    		AbstractConfirmDialog dialog = new QQPayErrorCallback(this);
	    		dialog.showConfirmDialog(activity, response.getErrorComment());
	    	}
	    	else
	    	{
	    		AbstractConfirmDialog dialog = new QQPayFailCallback(this);
	    		dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
	    	}
    }
}
