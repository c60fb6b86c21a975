/*
 * Listens for AMap geocoder results for PostOrderActivity and acts only on the reverse lookup
 * (coordinates to address). The forward-lookup callback is left empty.
 */
package com.talrilix.activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.core.AMapException;

/**
 * 逆地理编码回调：查询成功时把格式化地址填入地址栏
 */
class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final PostOrderActivity activity;

    ReverseGeocodeListener(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code. A failed or empty result leaves the address field as it is.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null
                && !activity.isFinishing()) {
            // The address object is read again here. The condition above has already ensured that
            // it and its formatted address are non-null.
            activity.addressText.setText(result.getRegeocodeAddress().getFormatAddress());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
