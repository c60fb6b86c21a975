/*
 * Reacts to the driver-category seek bar. Selecting a category records driverType and its name and
 * removes every map marker. It then either asks the UI handler for fresh driver data or redraws
 * the markers from driverResponseCache. Scrolling opens OrderPriceActivity for the chosen category
 * and logs a price event to two analytics services for types 0 and 1.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.util.ChannelUtil;
import com.talrilix.util.TestFileWriter;
import com.talrilix.widget.DriverCategorySeekBarView;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

/***********************选择分类司机******************************/
class DriverCategoryListener implements DriverCategorySeekBarView.OnBannerSelectedListener {
	final MapDrvActivity activity;

	DriverCategoryListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBannerSelected(int index, String driverName)
	{
		activity.driverType = index;

		activity.normalDriverName = driverName;

		// Markers are cleared only when the map view and the map both exist. The marker count goes
		// to a test file first.
		if ((activity.mapView != null) && (activity.aMap != null))
		{
			if (activity.markers != null)
			{
				TestFileWriter.writeTestFile(activity.markers.size() + "", "lastmarkerlst");

				for (int i = 0; i < activity.markers.size(); i++)
				{
					activity.markers.get(i).remove();
					activity.markers.get(i).destroy();
				}
				activity.markers.clear();
			}
		}

		// A refetch (message 4) happens when the last fetch for this index is over 20 seconds old,
		// or when the cache has no entry and a real latitude other than "0" is stored. For
		// example, a fetch 25 s ago triggers a refetch even when a cache entry exists. The new
		// fetch time is saved first.
		if ((System.currentTimeMillis() - activity.preferences.getLong("driver" + index, 0L) > 20000L) || ((!activity.driverResponseCache.containsKey(index + "")) && (!"0".equals(activity.preferences.getString("reallat", "0")))))
		{
			activity.preferences.edit().putLong("driver" + activity.driverType, System.currentTimeMillis()).commit();
			activity.uiHandler.sendEmptyMessage(4);
		}
		else if (activity.driverResponseCache.containsKey(index + "")) {
			// Ordering is enabled only when the left menu isn't "取消" and the selected city code
			// equals the seek city code.
			activity.myOrderView.setOrderEnabled((!activity.leftMenuText.getText().toString().equals("取消")) && (activity.preferences.getString("city_code", "").equals(activity.preferences.getString("real_city_code_for_seek", ""))));

			activity.showDriverMarkers(activity.driverResponseCache.get(index + ""));
		}
	}

	@Override
	public void onScrolled(float successRate)
	{
		Intent intentCall = new Intent();
		intentCall.setClass(activity, OrderPriceActivity.class);
		intentCall.putExtra("driverType", activity.driverType);
		// The scroll value is truncated to an int and passed as the left margin.
		intentCall.putExtra("marginLeft", (int)successRate);
		intentCall.putExtra("cityCode", ChannelUtil.mapChannelCode(activity.preferences.getString("city_code", ""), activity.preferences.getString("district_code", "")));

		TestFileWriter.writeTestFile(ChannelUtil.mapChannelCode(activity.preferences.getString("city_code", ""), ""), "cityCode");

		activity.startActivity(intentCall);

		if (activity.driverType == 0)
		{
			MobclickAgent.onEvent(activity, "main_price_normal");
			StatService.trackCustomEvent(activity, "main_price_normal", new String[0]);
		}
		else if (activity.driverType == 1)
		{
			MobclickAgent.onEvent(activity, "main_price_golden");
			StatService.trackCustomEvent(activity, "main_price_golden", new String[0]);
		}
	}
}
