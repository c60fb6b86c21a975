/*
 * Lets the user pick a starting point: on open, and whenever the search box becomes empty, it
 * reverse-geocodes the start POI passed in by the caller and lists the nearby POIs returned.
 * Typing runs a keyword search in the caller's city instead. The geocode and POI listeners both
 * clear and refill poiList, the list given to the adapter, then call notifyDataSetChanged. Tapping
 * an entry returns it with result code 2001 and closes the page; unlike the destination page,
 * nothing is saved to history.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.AddressListAdapter;
import com.talrilix.e.DeviceInfo;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 出发地址选择
 */
public class AddressChooseStartActivity extends AdjBaseActivity implements View.OnClickListener {

	private ImageView backButton;				// 返回按钮
	
	private EditText searchEdit;				// 地址关键字输入框
	private ListView listView;					// 地址列表
	private AddressListAdapter adapter;			// 地址列表控制器
	private ImageView clearButton;				// 清空输入框
	private TextView cancelText;				// 取消搜索按钮
	
	private String cityCode;					// 用户当前城市编号，由上一页传入

	/**
	 * Passed to the adapter once; both listeners clear and refill it in place.
	 */
	private List<AdjPoiInfoModel> poiList = new ArrayList<AdjPoiInfoModel>();		// 地址列表
	
	/**
	 * The caller must pass start_poi; its coordinates seed every nearby-address lookup.
	 */
	private AdjPoiInfoModel startPoi;			// 上一页传来的出发地poi
	/**
	 * Created in initIntentData and given its listener in initListeners.
	 */
	private GeocodeSearch geocodeSearch = null;	// 逆地理编码对象，用于获取出发地周边地址
	/**
	 * Latest query sent; the POI listener drops results whose query differs from it.
	 */
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	
	/**
	 * Never changed here, so each search asks for page 0 only.
	 */
	private int pageNum = 0;					// 地址搜索结果列表页码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_choose_start);
		initViews();
		// Must run before initAdapter, which reads startPoi and uses geocodeSearch.
		initIntentData();
		initAdapter();
		initListeners();
	}
	
	/**
	 * 初始化页面布局
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.img_title_bar_back);
		searchEdit = (EditText) findViewById(R.id.edit_search);
		DeviceInfo device = new DeviceInfo(this);
		device.setupEditText(searchEdit);
		listView = (ListView) findViewById(R.id.list_address);
		clearButton = (ImageView) findViewById(R.id.img_clear_edit);
		cancelText = (TextView) findViewById(R.id.text_address_cancel);
	}

	/**
	 * 获取上个页面传入的参数
	 */
	private void initIntentData() {
		// The caller must pass city_code, since searchPoi calls equals on it.
		cityCode = getIntent().getStringExtra("city_code");
		startPoi = (AdjPoiInfoModel) getIntent().getSerializableExtra("start_poi");
		geocodeSearch = new GeocodeSearch(this);
	}
	
	/**
	 * 初始化列表控制
	 */
	private void initAdapter() {
		adapter = new AddressListAdapter(this, poiList);
		listView.setAdapter(adapter);
		
		// The first list comes from the area around the start point rather than from history.
		reverseGeocode(new LatLng(startPoi.getLatitude(), startPoi.getLongitude()));
	}

	/**
	 * 初始化事件监听
	 */
	private void initListeners() {
		backButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
		
		// 搜索输入框监听，输入关键字后执行搜索功能
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed, so a box of only spaces counts as empty and brings back the nearby
				// list.
				String keyword = searchEdit.getText().toString().trim();
				if (keyword.equals("")) {
					clearButton.setVisibility(View.GONE);
					// 输入框内容为空时，按上个页面传入的位置重新获取周边地址
					reverseGeocode(new LatLng(startPoi.getLatitude(), startPoi.getLongitude()));
				} else {
					clearButton.setVisibility(View.VISIBLE);
					// Each change to non-empty text starts a new search; results for older text
					// fail the query check in the listener.
					searchPoi(keyword);
				}
			}
		});
		
		// 点击列表执行事件，将选中地址回传到上个页面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AdjPoiInfoModel model = (AdjPoiInfoModel) parent.getItemAtPosition(position);
				
				// 封装参数，回传到上个页面
				Intent intent = new Intent();
				intent.putExtra("address_choose_poi", model);
				// Same code and key as the destination page, so callers read both picks the same
				// way.
				setResult(2001, intent);
				
				// 关闭当前页面
				AddressChooseStartActivity.this.finish();
			}
		});
		
		// 清除输入框按钮
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text fires the watcher, which hides this button and reloads the nearby
				// list.
				searchEdit.setText("");
			}
		});
	}
	
	/** 逆地理编码 */
	public void reverseGeocode(LatLng latLon) {
		// Asks for the address within a 200-meter radius of the point in AMap coordinates; the
		// answer arrives in geocodeListener.
		RegeocodeQuery query = new RegeocodeQuery(
				new LatLonPoint(latLon.latitude, latLon.longitude), 
				200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	/** 逆地理编码监听 */
	private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
			// Other codes leave the current list as it is and show nothing.
			if (rCode == AMapException.CODE_AMAP_SUCCESS) {
				// Cleared before the checks, so a success without a formatted address ends as an
				// empty list with the no-result toast.
				poiList.clear();
				if (result != null && result.getRegeocodeAddress() != null
						&& result.getRegeocodeAddress().getFormatAddress() != null) {
						
					// 获取当前位置POI周边的地址信息
					List<PoiItem> pois = result.getRegeocodeAddress().getPois();
					// Unlike the keyword search, every nearby POI is kept, with no city filter.
					if (pois != null) {
						for (int i = 0; i < pois.size(); i++) {
							AdjPoiInfoModel poi = new AdjPoiInfoModel();
							poi.setPoiName(pois.get(i).getTitle());
							poi.setAddress(pois.get(i).getSnippet());
							poi.setLatitude(pois.get(i).getLatLonPoint().getLatitude());
							poi.setLongitude(pois.get(i).getLatLonPoint().getLongitude());
							poi.setCityName(pois.get(i).getCityName());
							poi.setCityCode(pois.get(i).getCityCode());
							poi.setDistrictName(pois.get(i).getAdName());
							poi.setDistrictCode(pois.get(i).getAdCode());
							poiList.add(poi);
						}
					}
				} else {
					ToastUtil.showToastRes(AddressChooseStartActivity.this, R.string.no_result);
				}
				adapter.notifyDataSetChanged();
			}
		}
		
		@Override
		public void onGeocodeSearched(GeocodeResult result, int rCode) {
		}
	};

	/**
	 * 搜索兴趣点
	 */
	protected void searchPoi(String keyword) {
		// An empty city code shows a toast and sends no request.
		if (!cityCode.equals("")) {
			// The empty type string and the city code go with the keyword; page size 10 with
			// pageNum 0 asks for the first ten results only.
			poiQuery = new PoiSearch.Query(keyword, "", cityCode);
			poiQuery.setPageSize(10);
			poiQuery.setPageNum(pageNum);
			// poiQuery is already replaced, so the listener can tell this search's result from
			// older ones.
			poiSearch = new PoiSearch(this, poiQuery);
			poiSearch.setOnPoiSearchListener(poiSearchListener);
			poiSearch.searchPOIAsyn();
		} else {
			ToastUtil.showToast(this, "获取城市编号失败");
		}
	}
	/** 搜索兴趣点 */
	PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			// A result for an earlier keyword is ignored.
			if (!isFinishing() && !(result != null && result.getQuery() != null && !result.getQuery().equals(poiQuery))) {
				// Cleared first, so a non-success code leaves an empty list with no toast.
				poiList.clear();
				if (rCode == AMapException.CODE_AMAP_SUCCESS) {
					if (result != null && result.getQuery() != null) {
						if (result.getQuery().equals(poiQuery)) {// 是否是同一条
							List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
							if (poiItems != null && poiItems.size() > 0) {
								for (int i = 0; i < poiItems.size(); i++) {
									if (poiItems.get(i).getLatLonPoint() != null) {
										AdjPoiInfoModel poi = new AdjPoiInfoModel();
										poi.setPoiName(poiItems.get(i).getTitle());
										poi.setAddress(poiItems.get(i).getSnippet());
										poi.setLatitude(poiItems.get(i).getLatLonPoint().getLatitude());
										poi.setLongitude(poiItems.get(i).getLatLonPoint().getLongitude());
										poi.setCityName(poiItems.get(i).getCityName());
										poi.setCityCode(poiItems.get(i).getCityCode());
										poi.setDistrictName(poiItems.get(i).getAdName());
										poi.setDistrictCode(poiItems.get(i).getAdCode());
										
										// 只保留当前城市内的地址
										if (poi.getCityCode().equals(cityCode)) {
											poiList.add(poi);
										}
									}
								}
								// City filtering can empty a non-empty result, which gets the same
								// no-result toast.
								if (poiList.size() == 0) {
									ToastUtil.showToastRes(AddressChooseStartActivity.this, R.string.no_result);
								}
							} else {
								ToastUtil.showToastRes(AddressChooseStartActivity.this, R.string.no_result);
							}
						}
					} else {
						ToastUtil.showToastRes(AddressChooseStartActivity.this, R.string.no_result);
					}
				}
				// Runs on every path past the first check, so the cleared list is always redrawn.
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onPoiItemSearched(PoiItem arg0, int arg1) {
		}
	};

	@Override
	public void onClick(View v) {
		// Both the back arrow and the cancel text close the page without setting a result.
		switch (v.getId()) {
		case R.id.img_title_bar_back:
			finish();
			break;
		case R.id.text_address_cancel:
			finish();
			break;
		}
	}
	
}
