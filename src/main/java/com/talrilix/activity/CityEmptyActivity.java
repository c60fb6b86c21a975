/*
 * Waits on this placeholder screen until the device's location places the user in a city the
 * server reports as open, then switches to the map screen. Location fixes arrive every five
 * seconds. Each fix is saved as "lat"/"lng" in preferences and reverse-geocoded, and the geocode
 * result saves the city and address before asking the server about that city. The map manager is
 * shared on the application object: it is created if absent, started in onStart and stopped in
 * onDestroy.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;

import com.talrilix.R;
import com.talrilix.business.IsOpenCityRequest;
import com.talrilix.business.IsOpenCityResponse;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CityEmptyActivity extends BaseActivity {
	/**
	 * 当前界面可用的定位服务
	 */
	public LocationClient locationClient = null;

	/**
	 * One listener instance is registered once, when the location client is first created.
	 */
	public BDLocationListener locationListener = new LocationReceiver();;
	/**
	 * Set in onDestroy so that fixes delivered after stopping are ignored.
	 */
	private boolean stopped = false;

	private MKSearch geoSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMapManager();
        setContentView(R.layout.newmain_layout_empty);  
        initGeoSearch();
    }
	/**
	 * Creates the application-wide map manager only when none exists. The same guard appears in
	 * onStart and onDestroy, so each can run without depending on the others.
	 */
	private void initMapManager() {
		BidaApplication app = (BidaApplication)this.getApplication(); 
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(app); 
			app.mapManager.init(new BidaApplication.MapGeneralListener());
		}
	}

    private void initGeoSearch() {
        // The search needs the map manager, which is why onCreate calls initMapManager before
        // this.
        geoSearch = new MKSearch();
        geoSearch.init(((BidaApplication) this.getApplication()).mapManager, new GeoSearchListener());
    }

    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinates use the bd09ll type, with network positioning preferred, a fix every 5000 ms
        // and the cache disabled.
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setProdName("exampleapp");
        option.setScanSpan(5000);
        option.disableCache(true);
        locationClient.setLocOption(option);
    }

    @Override
	protected void onStart() {
		/**
		 * 使用地图sdk前需先初始化BMapManager. BMapManager是全局的，可为多个MapView共用，它需要地图模块创建前创建，
		 * 并在地图地图模块销毁后销毁，只要还有地图模块在使用，BMapManager就不应该销毁
		 */
		BidaApplication app = (BidaApplication)this.getApplication(); 
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(app); 
			app.mapManager.init(new BidaApplication.MapGeneralListener());
		}
		// The shared manager is started on every onStart and stopped in onDestroy.
		app.mapManager.start();

		super.onStart();
        // The client is created and configured only once; later onStart calls just start it again.
        if (locationClient == null) {
            locationClient = new LocationClient(this.getApplicationContext());
            locationClient.registerLocationListener(locationListener);
            configureLocationOption();
        }
        locationClient.start();
    }

    private class GeoSearchListener implements MKSearchListener {
		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
		}

        @Override
        public void onGetAddrResult(MKAddrInfo result, int iError) {
            // Only a successful geocode, error code 0 with a result, stores the city and starts
            // the open-city check.
            if (iError == 0 && result != null) {
                SharedPreferences.Editor spEditor = preferences.edit();
                spEditor.putString("city_name", result.addressComponents.city);
                spEditor.putString("city_straddr", result.strAddr);
                spEditor.commit();
                checkCityOpen();// 判断是否是开通城市
            }
        }

        @Override
        public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {


        }

        @Override
        public void onGetShareUrlResult(MKShareUrlResult mkShareUrlResult, int i,
                                        int i1) {

        }

	}

	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceivePoi(BDLocation location) {

		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// GeoPoint takes micro-degrees, so a latitude of 31.5 becomes 31500000.
			if (location != null && !stopped) {
				locationTracker.update(location);
                GeoPoint geoPoint = new GeoPoint((int) (location.getLatitude() * 1E6),
                        (int) (location.getLongitude() * 1E6));
                // Latitude and longitude are saved as decimal strings in two separate commits.
                preferences
                        .edit()
                        .putString("lat",
                                location.getLatitude() + "")
                        .commit();
                preferences
                        .edit()
                        .putString("lng",
                                location.getLongitude() + "")
                        .commit();
                // The reverse-geocode result arrives in GeoSearchListener.onGetAddrResult, which
                // continues the chain.
                geoSearch.reverseGeocode(geoPoint);
			}
		}
	}

	private void checkCityOpen() {
		IsOpenCityRequest isOpenCityRequest = new IsOpenCityRequest();
		// The check falls back to Shanghai when no city has been stored yet.
		isOpenCityRequest.getRequestModel().setParamValue(preferences.getString("city_name", "上海"));

		com.talrilix.net.ApiClient.getInstance().sendRequest(this,
				isOpenCityRequest, new AjaxCallback<IsOpenCityResponse>() {
					public void callback(String url,
							IsOpenCityResponse respose, AjaxStatus status) {
						// Only HTTP 200 is examined further. Any other code shows a toast, while a
						// 200 with a non-success status does nothing.
						if (status.getCode() == 200) {
							if (respose.getStatusCode() == Constant.HTTP_RESPONSE_STATE_SUCCESS) {
								// An open city opens the map screen and finishes this one, so Back
								// does not return here.
								if (respose.getResultValue()) {
									Intent it = new Intent(CityEmptyActivity.this, MapDrvActivity.class);
									startActivity(it);
									finish();
								}
								// User info is refreshed only when the server asks for it and a
								// phone is stored.
								if (respose.getIsReReflashInfo() != null
										&& respose.getIsReReflashInfo() == true
										&& !isNotLoggedIn()) {
									// 需要重新获取用户信息
									requestUserInfo();
								}
							}
						} else {
							showToast(getResources().getString(
									R.string.failed_request_init));
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		// The client is stopped only if it was started, and the flag blocks any fix that is still
		// queued.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			stopped = true;
			locationClient = null;
		}
		BidaApplication app = (BidaApplication)this.getApplication(); 
		// The guard ensures stop() always has a manager to act on.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(app); 
			app.mapManager.init(new BidaApplication.MapGeneralListener());
		}
		app.mapManager.stop();

        geoSearch.destory();

		super.onDestroy();
	}

	@Override
	protected boolean handleBack() {
        // Back closes this screen and is reported as handled.
        finish();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	Runnable pendingTask = new Runnable() {
		@Override
		public void run() {
		}
	};

}
