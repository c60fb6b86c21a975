/*
 * UI task that, unless the activity is finishing, hides the loading dialog and opens the workflow
 * with the omlist of the OrderDetailMuliteResponse held by BusinessFactory.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.OrderDetailMuliteResponse;

class LoadOrderDetailTask implements Runnable {
	final BaseActivity activity;

	LoadOrderDetailTask(BaseActivity paramBaseActivity) {
		this.activity = paramBaseActivity;
	}

	@Override
	public void run() {
		if (!this.activity.isFinishing()){
			this.activity.dismissLoadingDialog();
			OrderDetailMuliteResponse localOrderDetailMuliteResponse = (OrderDetailMuliteResponse) BusinessFactory
					.getResponseBeanByName("com.talrilix.business.OrderDetailMuliteResponse");
			// A null response leaves only the dismissed dialog; no error is shown.
			if (localOrderDetailMuliteResponse != null)
				this.activity.openWorkflow(localOrderDetailMuliteResponse
						.getOmlist());
		}
	}
}
