/*
 * Applies the ActiveResponse held by BusinessFactory to an ActiveCenterActivity, unless the
 * activity is finishing. It hides the loading dialog, copies the banner and body lists into the
 * activity, saves each to ObjectCache and then calls showBanners.
 */
package com.talrilix.activity;

import com.talrilix.business.ActiveResponse;
import com.talrilix.business.BusinessFactory;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

class ActiveCenterLoadTask implements Runnable {
	final ActiveCenterActivity activity;

	ActiveCenterLoadTask(ActiveCenterActivity paramActiveCenterActivity)
	{
		this.activity = paramActiveCenterActivity;
	}

	@Override
	public void run()
	{
		if (!this.activity.isFinishing()){
			this.activity.dismissLoadingDialog();
			
			ActiveResponse localActiveResponse = (ActiveResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.ActiveResponse");
			if (localActiveResponse != null)
			{
				// Each list is applied only when non-null, so a response that lacks one keeps the
				// activity's earlier list and cached copy.
				if (localActiveResponse.getBanner() != null)
				{
					this.activity.bannerList = localActiveResponse.getBanner();
					ObjectCache.saveObject(this.activity, "aifuli_banner", localActiveResponse.getBanner());
				}
				if (localActiveResponse.getBody() != null)
				{
					this.activity.activeItems = localActiveResponse.getBody();
					ObjectCache.saveObject(this.activity, "aifuli_active", localActiveResponse.getBody());
				}
				this.activity.showBanners();
			}
			else
			{
				// Without a response, only an empty banner list is cached and showBanners is not
				// called.
				ObjectCache.saveObject(this.activity, "aifuli_banner", new ArrayList());
			}
		}
	}
}
