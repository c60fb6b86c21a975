/*
 * Receives map POI search results for UserAddrChooseActivity, rebuilds its poiResults list and
 * tells addrAdapter to redraw. Results are dropped while the activity is finishing or when they
 * belong to a query other than the current poiQuery. On success, each POI with a coordinate
 * becomes an AdjPoiInfoModel and is kept only if its city code matches the activity's cityCode. No
 * kept item, no POIs or a missing query toasts no_result, and a failure code toasts error_other
 * followed by the code.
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

// 高德搜索监听
class UserAddrPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    final UserAddrChooseActivity userAddrChooseActivity;

    UserAddrPoiSearchListener(UserAddrChooseActivity userAddrChooseActivity) {
        this.userAddrChooseActivity = userAddrChooseActivity;
    }

    /**
     * Single-item lookups leave the list and the screen unchanged, and only list searches update
     * them.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (userAddrChooseActivity.isFinishing()) {
            return;
        }
        // Results of an older query are ignored.
        if (result != null && result.getQuery() != null
                && !result.getQuery().equals(userAddrChooseActivity.poiQuery)) {
            return;
        }
        // The list is cleared before the remaining checks, so failed or empty searches leave it
        // empty.
        userAddrChooseActivity.poiResults.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result == null || result.getQuery() == null) {
                ToastUtil.showToastRes(userAddrChooseActivity, R.string.no_result);
            } else if (result.getQuery().equals(userAddrChooseActivity.poiQuery)) {
                List<PoiItem> poiItems = result.getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    for (int i = 0; i < poiItems.size(); i++) {
                        // POIs without a coordinate are skipped because the model needs both
                        // latitude and longitude.
                        if (poiItems.get(i).getLatLonPoint() != null) {
                            AdjPoiInfoModel model = new AdjPoiInfoModel();
                            model.setPoiName(poiItems.get(i).getTitle());
                            model.setAddress(poiItems.get(i).getSnippet());
                            model.setLatitude(poiItems.get(i).getLatLonPoint()
                                    .getLatitude());
                            model.setLongitude(poiItems.get(i).getLatLonPoint()
                                    .getLongitude());
                            model.setCityName(poiItems.get(i).getCityName());
                            model.setCityCode(poiItems.get(i).getCityCode());
                            model.setDistrictName(poiItems.get(i).getAdName());
                            model.setDistrictCode(poiItems.get(i).getAdCode());
                            // Keeps only POIs in the activity's city, so a keyword match from
                            // another city is dropped.
                            if (model.getCityCode().equals(userAddrChooseActivity.cityCode)) {
                                userAddrChooseActivity.poiResults.add(model);
                            }

                        }
                    }
                    // The toast checks the filtered list, so results that all lie in other cities
                    // still read as no result.
                    if (userAddrChooseActivity.poiResults.size() == 0) {
                        ToastUtil.showToastRes(userAddrChooseActivity, R.string.no_result);
                    }
                } else {
                    ToastUtil.showToastRes(userAddrChooseActivity, R.string.no_result);
                }

            }
        } else {
            // rCode is appended as digits, so the user sees the numeric code after the error text.
            ToastUtil.showToast(userAddrChooseActivity, new StringBuilder().append(userAddrChooseActivity.getString(R.string.error_other))
                    .append(rCode).toString());
        }
        // Runs on every path past the finishing and stale checks, so the list redraws.
        userAddrChooseActivity.addrAdapter.notifyDataSetChanged();

    }

}
