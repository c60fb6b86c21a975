/*
 * Fills the start-address list with the POIs near a reverse-geocoded point. On success the list is
 * cleared and rebuilt with name, address, coordinates, city and district for each POI, and then
 * the adapter is refreshed. A reply without a formatted address leaves the list empty and shows a
 * no-result toast. Error codes show a toast and leave the list as it was.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.core.AMapException;

import java.util.List;

class RegeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

    final AddressChooseStartActivity activity;

    RegeocodeSearchListener(AddressChooseStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int resultCode) {
        // ignore geo result
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Clearing comes before the address check, so a successful but empty reply still
            // empties the list.
            activity.historyList.clear();
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                List<PoiItem> pois = result.getRegeocodeAddress().getPois();

                if (pois != null) {
                    for (int i = 0; i < pois.size(); i++) {
                        AdjPoiInfoModel poiModel = new AdjPoiInfoModel();
                        poiModel.setPoiName(pois.get(i).getTitle());
                        poiModel.setAddress(pois.get(i).getSnippet());
                        poiModel.setLatitude(pois.get(i).getLatLonPoint().getLatitude());
                        poiModel.setLongitude(pois.get(i).getLatLonPoint().getLongitude());
                        poiModel.setCityName(pois.get(i).getCityName());
                        poiModel.setCityCode(pois.get(i).getCityCode());
                        poiModel.setDistrictName(pois.get(i).getAdName());
                        poiModel.setDistrictCode(pois.get(i).getAdCode());
                        // Unlike the keyword search, no city filter or missing-coordinate check is
                        // applied here.
                        activity.historyList.add(poiModel);
                    }
                }
            } else {
                ToastUtil.showToastRes(activity, R.string.no_result);
            }
            // Only successful codes refresh the adapter; on error the previous rows stay shown.
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil
                    .showToast(activity, activity.getString(R.string.error_other) + rCode);
        }
    }
}
