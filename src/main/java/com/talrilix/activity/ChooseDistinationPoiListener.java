/*
 * Receives AMap POI search replies for the destination picker and rebuilds activity.results from
 * them. Only the reply for the current poiQuery is used. Each POI with coordinates is copied into
 * an AdjPoiInfoModel and kept only if its city code equals activity.cityCode. A toast reports an
 * empty result or, on failure, the error text followed by rCode, and the adapter is refreshed at
 * the end of every path while the activity is alive.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.core.AMapException;

import java.util.List;

class ChooseDistinationPoiListener implements PoiSearch.OnPoiSearchListener {
	final ChooseDistinationActivity activity;
	ChooseDistinationPoiListener(ChooseDistinationActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPoiItemSearched(PoiItem poiItem, int rCode) {}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		if (!activity.isFinishing()) {
			// The list is cleared unless the reply is for an older query, so a failed reply leaves it empty.
			if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getQuery() == null
					|| result.getQuery().equals(activity.poiQuery)) {
				activity.results.clear();
			}
			if (rCode == AMapException.CODE_AMAP_SUCCESS) {
				if (result != null && result.getQuery() != null) {

					// A reply for an older query is ignored and leaves the list shown as it was.
					if (result.getQuery().equals(activity.poiQuery)) {
						List<PoiItem> poiList = result.getPois();
						if (poiList != null && poiList.size() > 0) {

							for (int i = 0; i < poiList.size(); i++) {
								// POIs without a LatLonPoint are skipped, because the model stores
								// their latitude and longitude.
								if (poiList.get(i).getLatLonPoint() != null) {
									AdjPoiInfoModel poiInfo = new AdjPoiInfoModel();
									poiInfo.setPoiName(poiList.get(i).getTitle());
									poiInfo.setAddress(poiList.get(i).getSnippet());
									poiInfo.setLatitude(poiList.get(i).getLatLonPoint().getLatitude());
									poiInfo.setLongitude(poiList.get(i).getLatLonPoint().getLongitude());
									poiInfo.setCityName(poiList.get(i).getCityName());
									poiInfo.setCityCode(poiList.get(i).getCityCode());
									poiInfo.setDistrictName(poiList.get(i).getAdName());
									poiInfo.setDistrictCode(poiList.get(i).getAdCode());

									// Because of this city filter, a reply whose POIs all belong
									// to another city ends with an empty list and the no_result
									// toast below.
									if (poiInfo.getCityCode().equals(activity.cityCode)) {
										activity.results.add(poiInfo);
									}
								}
							}

							if (activity.results.size() == 0) {
								ToastUtil.showToastRes(activity, R.string.no_result);
							}

						} else {
							ToastUtil.showToastRes(activity, R.string.no_result);
						}
					}

				} else {
					ToastUtil.showToastRes(activity, R.string.no_result);
				}
			} else {
				ToastUtil.showToast(activity, activity.getString(R.string.error_other) + rCode);
			}
			// Runs after every branch, including an ignored older reply, so the list view matches
			// results.
			activity.adapter.notifyDataSetChanged();
		}			
	}	
}
