/*
 * Handles AMap place search results for OrderStateActivity's target address picker. A reply whose
 * query is not the current poiQuery is dropped. Otherwise poiList is rebuilt from results that
 * have coordinates and match the saved city code, a toast reports an empty outcome or an error
 * code, and the list goes to grabOrderTargetAddressView.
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

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
    private final OrderStateActivity owner;

    PoiSearchResultListener(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if(owner.isFinishing()) {
            return;
        }

        // Results of an older query are ignored.
        if (result != null && result.getQuery() != null && !result.getQuery().equals(owner.poiQuery)) {
            return;
        }
        // The list is cleared first, so every other outcome, including errors, ends with the view
        // showing only this result's matches.
        owner.poiList.clear();
        // Only items whose city code equals this saved value are kept, so places in other cities
        // are dropped even when they match the text.
        String cityCode = owner.prefs.getString("city_code", "");
        // A null result, or one with a null query, passes the stale check above. On success it
        // ends in the no-result toast; otherwise it ends in the error toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if(result != null && result.getQuery() != null){
                if (result.getQuery().equals(owner.poiQuery)) {
                    List<PoiItem> poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        for(int i=0; i < poiItems.size(); i++) {
                            // Items without a LatLonPoint are skipped, since the model needs
                            // latitude and longitude.
                            if (null != poiItems.get(i).getLatLonPoint()) {
                                AdjPoiInfoModel model = new AdjPoiInfoModel();
                                model.setPoiName(poiItems.get(i).getTitle());
                                model.setAddress(poiItems.get(i).getSnippet());
                                model.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
                                model.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
                                model.setCityName(poiItems.get(i).getCityName());
                                model.setCityCode(poiItems.get(i).getCityCode());
                                model.setDistrictName(poiItems.get(i).getAdName());
                                model.setDistrictCode(poiItems.get(i).getAdCode());
                                // For example, three items with coordinates, of which only one
                                // shares the saved city code, leave one entry in poiList.
                                if (model.getCityCode().equals(cityCode)) {
                                    owner.poiList.add(model);
                                }
                            }
                        }
                        // An empty list after filtering means every item lacked coordinates or was
                        // in another city, and it gets the same toast as an empty result.
                        if(owner.poiList.size() == 0) {
                            ToastUtil.showToastRes(owner, R.string.no_result);
                        }
                    } else {
                        ToastUtil.showToastRes(owner, R.string.no_result);
                    }
                }
            }else {
                ToastUtil.showToastRes(owner, R.string.no_result);
            }
        } else {
            // The numeric rCode is appended to the generic error text, so the failing code is
            // shown.
            ToastUtil.showToast(owner, owner.getString(R.string.error_other)+ rCode);
        }

        owner.grabOrderTargetAddressView.setAddresses(owner.poiList);

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {

    }
}
