/*
 * Receives the results of an AMap POI keyword search for AddressChooseActivity and turns them into
 * the address list that activity shows. A reply is used only while the activity is alive and only
 * when its query equals activity.query. The wait layout is then hidden, and historyList is rebuilt
 * from the hits that lie in activity.cityCode and are neither the home nor the company address.
 * The adapter is then notified. Failures and empty results show a toast and leave the list empty.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.core.AMapException;

import java.util.List;

class AddressPoiSearchListener implements PoiSearch.OnPoiSearchListener {

    /**
     * The owning screen; this listener reads and writes its query, cityCode, saved addresses,
     * historyList, adapter and wait layout.
     */
    final AddressChooseActivity activity;

    AddressPoiSearchListener(AddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

        // Results that arrive after the screen has started finishing are dropped, so the views and
        // list of a closing activity are not touched.
        if (!activity.isFinishing()) {

            // Replies for an older query are ignored and leave the list as it is.
            if (poiResult != null && poiResult.getQuery() != null
                    && !poiResult.getQuery().equals(activity.query)) {
                return;
            }

            // 关闭等待状态
            activity.waitLayout.setVisibility(View.GONE);

            // The list is cleared before the remaining branches, so an error or empty search
            // shows an empty list.
            activity.historyList.clear();
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (poiResult != null && poiResult.getQuery() != null) {
                    // A result for a query other than activity.query shows no toast, and the list
                    // keeps its current contents.
                    if (poiResult.getQuery().equals(activity.query)) {// 是否是同一条
                        List<PoiItem> poiItems = poiResult.getPois();
                        if (poiItems != null && poiItems.size() > 0) {

                            // Hits without a coordinate are skipped, because each entry stores a
                            // latitude and longitude.
                            for (int i = 0; i < poiItems.size(); i++) {
                                if (poiItems.get(i).getLatLonPoint() != null) {
                                    AdjPoiInfoModel model = new AdjPoiInfoModel();
                                    model.setPoiName(poiItems.get(i).getTitle());
                                    model.setAddress(poiItems.get(i).getSnippet());
                                    model.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                                    model.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                                    model.setCityName(poiItems.get(i).getCityName());
                                    model.setCityCode(poiItems.get(i).getCityCode());
                                    model.setDistrictName(poiItems.get(i).getAdName());
                                    model.setDistrictCode(poiItems.get(i).getAdCode());
                                    // Only hits in the activity's city are kept. A hit is also
                                    // dropped when its title equals the home or company address
                                    // title: of hits titled Home, Office and Cafe, with Home and
                                    // Office saved, only Cafe is added.
                                    if (model.getCityCode().equals(activity.cityCode)) {
                                        if (activity.homeAddress == null || !model.getPoiName().equals(activity.homeAddress.getTitle())) {
                                            if (activity.companyAddress == null || !model.getPoiName().equals(activity.companyAddress.getTitle())) {
                                                activity.historyList.add(model);
                                            }
                                        }
                                    }
                                }
                            }
                            // Hits can exist and still all be filtered out; that case gets the
                            // same toast as an empty result.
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
                // A failed search shows the error text followed by the raw AMap result code.
                ToastUtil.showToast(activity, activity.getString(R.string.error_other) + rCode);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-item lookups only hide the wait layout; their result is not used.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        // 关闭等待状态
        activity.waitLayout.setVisibility(View.GONE);
    }
}
