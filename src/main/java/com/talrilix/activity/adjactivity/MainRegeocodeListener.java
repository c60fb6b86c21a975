/*
 * Turns a reverse-geocode reply for the current location into the main page's start point. On
 * success with a formatted address, the first nearby POI supplies the name and address. City, city
 * code, district code and district name are written both to shared preferences and to the order
 * model's start and location POIs. It then runs first-fix loads, caches both POIs, shows the start
 * text and loads nearby drivers. Empty results and error codes only raise a toast.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.util.ObjectCache;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

class MainRegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final MainPageActivity activity;

    MainRegeocodeListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int resultCode) {
        // ignore geo result
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any code other than success shows the generic error string with the raw code appended.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A missing formatted address counts as no result, even if POIs were returned.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                List<AdjPoiInfoModel> historyList = new ArrayList<AdjPoiInfoModel>();
                if (pois != null) {
                    // Only name, address and coordinates are copied from each POI, and only the
                    // first entry is read below.
                    for (int i = 0; i < pois.size(); i++) {
                        AdjPoiInfoModel entity = new AdjPoiInfoModel();
                        entity.setPoiName(pois.get(i).getTitle());
                        entity.setAddress(pois.get(i).getSnippet());
                        entity.setLatitude(pois.get(i).getLatLonPoint().getLatitude());
                        entity.setLongitude(pois.get(i).getLatLonPoint().getLongitude());
                        historyList.add(entity);
                    }
                }

                // With no POIs, the name and address from the previous fix stay in place, while
                // the city and code fields below are still overwritten.
                if (historyList != null && historyList.size() > 0) {
                    // 覆盖原来的搜索信息
                    activity.prefs.edit()
                            .putString("start_point_key", historyList.get(0).getPoiName())
                            .commit();

                    // Start and location POIs get the same values, so both begin at the current
                    // position.
                    activity.postOrderModel.getStartPoi().setPoiName(
                            historyList.get(0).getPoiName());
                    activity.postOrderModel.getLocationPoi().setPoiName(
                            historyList.get(0).getPoiName());

                    activity.prefs.edit()
                            .putString("start_point_district", historyList.get(0).getAddress())
                            .commit();

                    activity.postOrderModel.getStartPoi().setAddress(
                            historyList.get(0).getAddress());
                    activity.postOrderModel.getLocationPoi().setAddress(
                            historyList.get(0).getAddress());
                }

                // 存储城市信息
                if (result.getRegeocodeAddress().getCity() != null
                        && !"".equals(result.getRegeocodeAddress().getCity())) {
                    activity.prefs.edit()
                            .putString("city_name", result.getRegeocodeAddress().getCity())
                            .commit();

                    activity.postOrderModel.getStartPoi().setCityName(
                            result.getRegeocodeAddress().getCity());
                    activity.postOrderModel.getLocationPoi().setCityName(
                            result.getRegeocodeAddress().getCity());

                } else {
                    // Fallback when the city is null or empty: the province stands in as the city
                    // name in preferences and in both POIs.
                    activity.prefs.edit()
                            .putString("city_name", result.getRegeocodeAddress().getProvince())
                            .commit();

                    activity.postOrderModel.getStartPoi().setCityName(
                            result.getRegeocodeAddress().getProvince());
                    activity.postOrderModel.getLocationPoi().setCityName(
                            result.getRegeocodeAddress().getProvince());
                }
                // Each preference is committed in its own call, so each is a separate synchronous
                // write. The city and district codes are stored whether or not any POIs came back.
                activity.prefs.edit()
                        .putString("city_code", result.getRegeocodeAddress().getCityCode())
                        .commit();
                activity.prefs.edit()
                        .putString("district_code", result.getRegeocodeAddress().getAdCode())
                        .commit();

                activity.prefs.edit()
                        .putString("city_straddr", result.getRegeocodeAddress().getFormatAddress())
                        .commit();
                activity.prefs.edit()
                        .putString("district", result.getRegeocodeAddress().getDistrict())
                        .commit();

                // Codes and district names go to both POIs, matching the preference values just
                // stored.
                activity.postOrderModel.getStartPoi().setCityCode(
                        result.getRegeocodeAddress().getCityCode());
                activity.postOrderModel.getLocationPoi().setCityCode(
                        result.getRegeocodeAddress().getCityCode());

                activity.postOrderModel.getStartPoi().setDistrictCode(
                        result.getRegeocodeAddress().getAdCode());
                activity.postOrderModel.getLocationPoi().setDistrictCode(
                        result.getRegeocodeAddress().getAdCode());

                activity.postOrderModel.getStartPoi().setDistrictName(
                        result.getRegeocodeAddress().getDistrict());
                activity.postOrderModel.getLocationPoi().setDistrictName(
                        result.getRegeocodeAddress().getDistrict());

                // 首次定位时加载数据
                if (activity.prefs.getBoolean("is_first_location", true)) {
                    // is_first_location defaults to true when never stored, so ads and the left
                    // banner load on that first successful fix. The flag is cleared right after,
                    // so later fixes skip them.
                    activity.loadBellAds();
                    activity.loadLeftBanner();
                }
                activity.prefs.edit().putBoolean("is_first_location", false)
                        .commit();

                // 覆盖缓存
                ObjectCache.saveObject(activity, "position_info_location",
                        activity.postOrderModel.getLocationPoi());
                // Both POIs are cached under separate keys, so the cached copies reflect this fix.
                ObjectCache.saveObject(activity, "position_info_call",
                        activity.postOrderModel.getStartPoi());
                // 设置出发地址
                activity.overView.setStartText(activity.postOrderModel.getStartPoi()
                        .getPoiName());
                // Drivers are searched around the start POI's coordinates, which this listener
                // does not set; they keep whatever the start POI already held.
                activity.loadDrivers(activity.postOrderModel.getStartPoi().getLatitude(),
                        activity.postOrderModel.getStartPoi().getLongitude());
            } else {
                // Reached when the reply succeeded but held no formatted address; neither the
                // model nor preferences change.
                ToastUtil.showToastRes(activity, R.string.no_result);
            }
        } else {
            ToastUtil
                    .showToast(activity, activity.getString(R.string.error_other) + rCode);
        }
    }

}
