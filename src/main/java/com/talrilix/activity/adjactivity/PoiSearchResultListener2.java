/*
 * Fills the start-address list from a keyword POI search. Replies that are stale, or that arrive
 * after the activity starts finishing, are dropped. Otherwise the list is cleared and refilled
 * with POIs that have coordinates and whose city code matches the activity's cityCode, and then
 * the adapter is refreshed. Toasts report no results or an error code.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.core.AMapException;

import java.util.List;

class PoiSearchResultListener2 implements PoiSearch.OnPoiSearchListener {

    final AddressChooseStartActivity activity;

    PoiSearchResultListener2(AddressChooseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (activity.isFinishing())
            return;

        // Replies for an older query are ignored.
        if (result != null && result.getQuery() != null && !result.getQuery().equals(activity.query)) {
            return;
        }
        // The list is cleared on every other result, so errors also empty it.
        activity.historyList.clear();

        // For example, a success with three POIs, where one lacks a LatLonPoint and one is in
        // another city, leaves one row in historyList.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // Always true at this point, because mismatching queries already returned above.
                if (result.getQuery().equals(activity.query)) {
                    List<PoiItem> poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            // POIs without coordinates are skipped, since the model needs latitude
                            // and longitude.
                            if (poiItems.get(i).getLatLonPoint() == null)
                                continue;
                            AdjPoiInfoModel poiList = new AdjPoiInfoModel();
                            poiList.setPoiName(poiItems.get(i).getTitle());
                            poiList.setAddress(poiItems.get(i).getSnippet());
                            poiList.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                            poiList.setLongitude(poiItems.get(i).getLatLonPoint()
                                    .getLongitude());
                            poiList.setCityName(poiItems.get(i).getCityName());
                            poiList.setCityCode(poiItems.get(i).getCityCode());
                            poiList.setDistrictName(poiItems.get(i).getAdName());
                            poiList.setDistrictCode(poiItems.get(i).getAdCode());
                            // Only POIs whose city code equals activity.cityCode are kept, so
                            // matches from other cities are dropped silently.
                            if (poiList.getCityCode().equals(activity.cityCode)) {
                                activity.historyList.add(poiList);
                            }
                        }
                        // The toast also shows when every returned POI was filtered out, not only
                        // when the search found nothing.
                        if (activity.historyList.size() == 0) {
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
            ToastUtil.showToast(activity,
                    activity.getString(R.string.error_other) + rCode);
        }
        // Runs on every path past the finishing and stale checks, so the view matches the list.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
