/*
 * Takes the city banner response and hands its banner list to MapDrvActivity. It sets
 * bannerLoading to record whether a list arrived.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.GetCityBannerResponse;

/*************获取banner图片信息*************/
class CityBannerLoader implements Runnable {
	final MapDrvActivity activity;

	CityBannerLoader(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		GetCityBannerResponse resultBean = (GetCityBannerResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.GetCityBannerResponse");
		// On any failure (no response, not successful, or no list), the banners are cleared with
		// null and bannerLoading is set to false.
		if ((resultBean == null) || (!resultBean.isIsSuccess()) || (resultBean.getCityBannerList() == null))
		{
			activity.setCityBanners(null);
			activity.bannerLoading = false;
			return;
		}
		activity.cityBanners = resultBean.getCityBannerList();

		activity.setCityBanners(activity.cityBanners);

		activity.bannerLoading = true;
	}
}
