/*
 * Handles AMap POI search callbacks for AddressCheckActivity. It hides the activity's wait layout
 * and drops callbacks that arrive after the activity starts finishing. It then rebuilds the
 * activity's searchHistory list from the returned POIs. Each POI that has coordinates is copied
 * into an AdjPoiInfoModel, and only models whose city code matches the activity's cityCode are
 * kept. The adapter is then notified, so the list view shows the new contents.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.core.AMapException;

import java.util.List;

class AddressCheckPoiListener implements PoiSearch.OnPoiSearchListener {
	final AddressCheckActivity owner;

	AddressCheckPoiListener(AddressCheckActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPoiItemSearched(final PoiItem item, final int rCode) {
		// Single-item lookups only hide the wait layout, and the returned item is not used.
		owner.waitLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPoiSearched(final PoiResult result, final int rCode) {
		if (owner.isFinishing()) {
			return;
		}

		// Results of an older query are ignored.
		if (result != null && result.getQuery() != null && !result.getQuery().equals(owner.poiQuery)) {
			return;
		}
		owner.waitLayout.setVisibility(View.GONE);
		// The list is cleared on every other result, so any failure path leaves it empty.
		owner.searchHistory.clear();
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			// A successful code with no result or no query still counts as an empty search and
			// shows the no-result toast.
			if ((result == null) || (result.getQuery() == null)) {
				ToastUtil.showToastRes(owner, R.string.no_result);
			} else if (result.getQuery().equals(owner.poiQuery)) {
				List<PoiItem> pis = result.getPois();
				if ((pis == null) || (pis.size() <= 0)) {
					ToastUtil.showToastRes(owner, R.string.no_result);
				} else {
					for (int i = 0; i < pis.size(); i++) {
						// POIs without a location point are skipped, because latitude and
						// longitude are read from it below.
						if (pis.get(i).getLatLonPoint() == null) {
							continue;
						}
						AdjPoiInfoModel model = new AdjPoiInfoModel();
						model.setPoiName(pis.get(i).getTitle());
						model.setAddress(pis.get(i).getSnippet());
						model.setLatitude(pis.get(i).getLatLonPoint().getLatitude());
						model.setLongitude(pis.get(i).getLatLonPoint().getLongitude());
						model.setCityName(pis.get(i).getCityName());
						model.setCityCode(pis.get(i).getCityCode());
						model.setDistrictName(pis.get(i).getAdName());
						model.setDistrictCode(pis.get(i).getAdCode());

						// Matches from other cities are dropped. So a search that returned POIs
						// can still end with the no-result toast at the check below.
						if (model.getCityCode().equals(owner.cityCode)) {
							// 显示当前城市的地址。
							owner.searchHistory.add(model);
						}
					}
					if (owner.searchHistory.size() == 0) {
						ToastUtil.showToastRes(owner, R.string.no_result);
					}
				}
			}
		} else {
			// Failure codes show the generic error text with the numeric result code appended.
			ToastUtil.showToast(owner, owner.getString(R.string.error_other) + rCode);
		}
		// This runs after success and failure alike, so an error redraws the list from the cleared
		// searchHistory.
		owner.adapter.notifyDataSetChanged();
	}
}
