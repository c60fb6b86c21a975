/*
 * Starts a QQ wallet payment from the QQPayResponse. While the activity is not finishing, it
 * dismisses the loading dialog and passes the token id, nonce, client signature and signature type
 * to PayHelper.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.QQPayResponse;
import com.talrilix.widget.ToastUtil;
import com.qqwallet.pay.helper.PayHelper;

class QQPayStartTask implements Runnable
{
	final DrvDJPinlunActivity activity;
	  QQPayStartTask(DrvDJPinlunActivity activity2) {
		this.activity = activity2;
	}
	    
	  public void run()
	    {
		    if(!activity.isFinishing())
		    {
		    	activity.dismissLoadingDialog();
		    	QQPayResponse response = (QQPayResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.QQPayResponse");
		    	// A missing response or token id stops here with a retry toast. The other three
		    	// fields are passed on without being checked.
		    	if(response==null||response.getTokenId()==null)
		    	{
		    		ToastUtil.showToast(activity,"请求失败，请重试");
		    		return;
		    	}
		    	PayHelper helper=new PayHelper(activity);
		    	helper.pay(response.getTokenId(), response.getNonce(), response.getClientSig(), response.getClientSigType());
		    	
		    }
	    }


}
