/*
 * Finishes an evaluation load. It dismisses the loading dialog, looks up the TongYongResponse by
 * class name and, unless the activity is finishing, shows one of two dialogs.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.TongYongResponse;
import com.talrilix.customView.AbstractConfirmDialog;

class LoadEvaluateRunnable implements Runnable
{
	final DrvDJPinlunActivity activity;
	  LoadEvaluateRunnable(DrvDJPinlunActivity activity2) {
		this.activity = activity2;
	}
    
	  public void run()
	    {
		    	// The loading dialog is dismissed before the finishing check, so it is cleared
		    	// even when no dialog follows.
		    	activity.dismissLoadingDialog();
		    	TongYongResponse response = (TongYongResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.TongYongResponse");
		    	if(!activity.isFinishing())
		    	{
			    	// Every response ends in a dialog: a null one shows get_data_fail, and any
			    	// non-null one shows its error comment whatever its content.
			    	if(response==null)
			    	{
			    		AbstractConfirmDialog dialog = new LoadEvaluateFailCallback(this);
			    		dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			    	}
			    	else
					{
						AbstractConfirmDialog dialog = new LoadEvaluateErrorCallback(this);
						dialog.showConfirmDialog(activity, response.getErrorComment());
					}
		    	}
	    }
}
