/*
 * Lets the user pick a destination: the list first shows the home and company suggestions above
 * saved history, and typing switches it to keyword search results in the city passed in by the
 * caller. loadSuggestAddresses turns the cached home and company models into POI models, and
 * initAdapter puts them at the top of the cached history. The text watcher rebuilds that same list
 * when the box is emptied, or starts an asynchronous search otherwise. Both the watcher and the
 * search listener clear and refill addressHistory in place, then call notifyDataSetChanged.
 * Tapping an entry records it through saveHistory and returns it to the caller with result code
 * 2001.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.AddressListAdapter;
import com.talrilix.e.CacheUtil;
import com.talrilix.e.DeviceInfo;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.UserAddrModel;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 终点地址选择
 */
public class AddressChooseActivity extends AdjBaseActivity implements View.OnClickListener {

	private ImageView backButton;				// 返回按钮
	
	private EditText searchEdit;				// 地址关键字输入框
	private ListView addressListView;			// 地址列表
	private AddressListAdapter adapter;			// 地址列表控制器
	private ImageView clearButton;				// 清空输入框
	private TextView cancelText;				// 取消搜索按钮
	private LinearLayout waitLayout;			// 正在搜索过程提示框
	
	private String cityCode;					// 用户当前城市编号，由上一页传入
	private String cityName;					// 用户当前城市名称，由上一页传入

	/**
	 * Holds the entries passed to the adapter; after initAdapter every change is made in place and
	 * followed by notifyDataSetChanged.
	 */
	private List<AdjPoiInfoModel> addressHistory = new ArrayList<AdjPoiInfoModel>();		// 地址列表
	
	/**
	 * Latest query sent; the listener compares each result's query with it to drop stale results,
	 * and emptying the box sets it to null so any late result no longer matches.
	 */
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	
	/**
	 * Never changed here, so each search asks for page 0 only.
	 */
	private int pageNum = 0;					// 地址搜索结果列表页码
	
	/**
	 * Set only when a cached home model exists, otherwise null; every reader checks for null
	 * first.
	 */
	private AdjPoiInfoModel homeAddress;		// 家的地址
	private AdjPoiInfoModel companyAddress;		// 公司地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_choose);
		initViews();
		initIntentData();
		// Must run before initAdapter so the suggestions are already loaded when the first list is
		// built.
		loadSuggestAddresses();
		initAdapter();
		initListeners();
	}
	
	/**
	 * 初始化页面布局
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.img_title_bar_back);
		addressListView = (ListView) findViewById(R.id.list_address);
		searchEdit = (EditText) findViewById(R.id.edit_search);
		DeviceInfo device = new DeviceInfo(this);
		device.setupEditText(searchEdit);
		waitLayout = (LinearLayout) findViewById(R.id.linear_chooseaddress_wait);
		clearButton = (ImageView) findViewById(R.id.img_clear_edit);
		cancelText = (TextView) findViewById(R.id.text_address_cancel);
	}

	/**
	 * 获取上个页面传入的参数
	 */
	private void initIntentData() {
		// The caller must pass city_code, since searchPoi calls equals on it.
		cityCode = getIntent().getStringExtra("city_code");
		cityName = getIntent().getStringExtra("city_name");
	}
	
	private void loadSuggestAddresses(){
		// Anything that is not a UserAddrModel, including a missing entry, leaves homeAddress as
		// it was.
		Object homeSuggest = CacheUtil.readObject(this, "home_suggest_model");
		if(homeSuggest instanceof UserAddrModel){
			UserAddrModel homeModel =  (UserAddrModel) CacheUtil.readObject(this, "home_suggest_model");
			// Copies the cached fields into the POI model the list uses; the cached title becomes
			// the POI name, which is also what the duplicate checks compare.
			AdjPoiInfoModel home = new AdjPoiInfoModel();
			home.setAddress(homeModel.getAddress());
			home.setCityCode(homeModel.getCityCode());
			home.setCityName(homeModel.getCityName());
			home.setDistrictCode(homeModel.getDistrictCode());
			home.setDistrictName(homeModel.getDistrictName());
			home.setLatitude(homeModel.getLatitude());
			home.setLongitude(homeModel.getLongitude());
			home.setPoiName(homeModel.getTitle());
			homeAddress = home;
		}
		
		// Same conversion for the company address, with its own cache key.
		Object companySuggest = CacheUtil.readObject(this, "company_suggest_model");
		if(companySuggest instanceof UserAddrModel){
			UserAddrModel companyModel =  (UserAddrModel) CacheUtil.readObject(this, "company_suggest_model");
			AdjPoiInfoModel company = new AdjPoiInfoModel();
			company.setAddress(companyModel.getAddress());
			company.setCityCode(companyModel.getCityCode());
			company.setCityName(companyModel.getCityName());
			company.setDistrictCode(companyModel.getDistrictCode());
			company.setDistrictName(companyModel.getDistrictName());
			company.setLatitude(companyModel.getLatitude());
			company.setLongitude(companyModel.getLongitude());
			company.setPoiName(companyModel.getTitle());
			companyAddress = company;
		}
	}
	/**
	 * 初始化列表控制
	 */
	private void initAdapter() {
		// 获取历史记录，选择地址后自动保存，最多保存5条
		ArrayList<AdjPoiInfoModel> history = (ArrayList<AdjPoiInfoModel>) CacheUtil.readObject(this, "address_choose_history");
		// With no saved history the field keeps its empty list.
		if(history != null){
			addressHistory = history;
		}
		// Company goes in first and home after it, so with both present home ends at index 0 and
		// company at index 1. Example: history [A, Office, B], company named Office and home named
		// Home gives [Home, Office, A, B].
		if(companyAddress != null){
			// Only the first entry with the same POI name is removed, because of the break, so the
			// suggestion is not listed twice.
			for(int i = 0 ; i < addressHistory.size() ; i++){
				if(addressHistory.get(i).getPoiName().equals(companyAddress.getPoiName())){
					addressHistory.remove(i);
					break;
				}
			}
			addressHistory.add(0 , companyAddress);
		}
		if(homeAddress != null){
			for(int i = 0 ; i < addressHistory.size() ; i++){
				if(addressHistory.get(i).getPoiName().equals(homeAddress.getPoiName())){
					addressHistory.remove(i);
					break;
				}
			}
			addressHistory.add(0 , homeAddress);
		}
	
		adapter = new AddressListAdapter(this, addressHistory);
		addressListView.setAdapter(adapter);
	}

	/**
	 * 初始化事件监听
	 */
	private void initListeners() {
		backButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		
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
				// Not trimmed, so a box holding only spaces still runs a search.
				String keyword = searchEdit.getText().toString();
				if (keyword.equals("")) {
					// Nulling the query makes the listener drop any search still in flight, so it
					// cannot overwrite the history view.
					poiQuery = null;
					waitLayout.setVisibility(View.GONE);
					clearButton.setVisibility(View.GONE);
					addressHistory.clear();
					// 输入框清空后重新显示历史记录
					ArrayList<AdjPoiInfoModel> list = (ArrayList<AdjPoiInfoModel>) CacheUtil.readObject(AddressChooseActivity.this, "address_choose_history");
					if (list != null) {
						addressHistory.addAll(list);
					}
					// Company before home, as in initAdapter, so home again ends at the top.
					addSuggestAddress(companyAddress);
					addSuggestAddress(homeAddress);
					adapter.notifyDataSetChanged();
				} else {
					clearButton.setVisibility(View.VISIBLE);
					// Each change to non-empty text starts a new search; results for older text
					// fail the query check in the listener.
					searchPoi(keyword);
				}
			}
		});
		
		// 点击列表执行事件，将选中地址回传到上个页面
		addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AdjPoiInfoModel model = (AdjPoiInfoModel) parent.getItemAtPosition(position);
				
				// Saved before finishing; saveHistory itself skips home and company addresses.
				saveHistory(model);
				
				// 封装参数，回传到上个页面
				Intent intent = new Intent();
				intent.putExtra("address_choose_poi", model);
				// The starting-point page returns its choice with the same code and key.
				setResult(2001, intent);
				
				// 关闭当前页面
				AddressChooseActivity.this.finish();
			}
		});
		
		// 清除输入框按钮
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text fires the watcher, which hides this button and restores the history
				// view.
				searchEdit.setText("");
			}
		});
	}

	/**
	 * Moves the given home or company address to the top of the list, as initAdapter does.
	 */
	private void addSuggestAddress(AdjPoiInfoModel suggest) {
		// Null means no suggestion was loaded, so the list is left as is.
		if (suggest == null) {
			return;
		}
		for (int i = 0; i < addressHistory.size(); i++) {
			if (addressHistory.get(i).getPoiName().equals(suggest.getPoiName())) {
				addressHistory.remove(i);
				break;
			}
		}
		addressHistory.add(0, suggest);
	}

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
			// Stays visible until a result for this query is handled.
			waitLayout.setVisibility(View.VISIBLE);
			poiSearch.searchPOIAsyn();
		} else {
			ToastUtil.showToast(this, "获取城市编号失败");
		}
	}
	/** 搜索兴趣点 */
	PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			// A result whose query is not the latest poiQuery is dropped before the list is
			// touched; this includes every result once the box is emptied, since poiQuery is then
			// null.
			if (result != null && result.getQuery() != null && !result.getQuery().equals(poiQuery)) {
				return;
			}
			if (!isFinishing()) {
				waitLayout.setVisibility(View.GONE);
				// Cleared before the code is checked, so a failed or empty search shows an empty
				// list rather than the old history.
				addressHistory.clear();
				if (rCode == AMapException.CODE_AMAP_SUCCESS) {
					if (result != null && result.getQuery() != null) {
						// A result for an older query has already been ignored above.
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
										

										// Keeps only POIs in the page's city whose names differ
										// from the home and company names, so a suggestion never
										// repeats as a search result. Example: with home named
										// Home, same-city results [Home, Mall] leave only Mall.
										if (poi.getCityCode().equals(cityCode) && (homeAddress==null ||!poi.getPoiName().equals(homeAddress.getPoiName()))
												&&(companyAddress==null || !poi.getPoiName().equals(companyAddress.getPoiName()))) {
											addressHistory.add(poi);
										}
										
										
									}
								}
								// Filtering can empty a non-empty result, which gets the same
								// no-result toast.
								if (addressHistory.size() == 0) {
									ToastUtil.showToastRes(AddressChooseActivity.this, R.string.no_result);
								}
							} else {
								ToastUtil.showToastRes(AddressChooseActivity.this, R.string.no_result);
							}
						}
					} else {
						ToastUtil.showToastRes(AddressChooseActivity.this, R.string.no_result);
					}
				} else {
					// Other codes show the generic error text with the numeric code appended.
					ToastUtil.showToast(AddressChooseActivity.this, getString(R.string.error_other) + rCode);
				}
				// Runs on every path past the stale and finishing checks, so the cleared list is
				// always redrawn.
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onPoiItemSearched(PoiItem arg0, int arg1) {
			// Only hides the wait box.
			waitLayout.setVisibility(View.GONE);
		}
	};
	private void saveHistory(AdjPoiInfoModel model){
		// Home and company addresses are matched by POI name and never written to history, because
		// they are added as suggestions each time the list is built.
		if(!(homeAddress!= null && homeAddress.getPoiName().equals(model.getPoiName()))
				&& !(companyAddress !=null && companyAddress.getPoiName().equals(model.getPoiName()))){
			ArrayList<AdjPoiInfoModel> modelList = (ArrayList<AdjPoiInfoModel> )CacheUtil.readObject(this, "address_choose_history");
			// 最多只保存5条历史记录，当超过5条后，执行取新记录，删除最老记录操作
			//如果记录为空
			if(modelList==null){
				// The first save creates the list with just this entry.
				ArrayList<AdjPoiInfoModel> list = new ArrayList<AdjPoiInfoModel>();
				list.add(model);
				CacheUtil.saveObject(AddressChooseActivity.this, "address_choose_history", list);
				return;
			}
				//判断是否有重复
	            for(int i = 0 ; i < modelList.size() ; i++){
	            	if(modelList.get(i).getPoiName().equals(model.getPoiName())){
	            		modelList.remove(i);
	            	}
	            }
	            // Example: stored [A, B, C, D, E] plus new F saves [F, A, B, C, D], dropping E,
	            // the oldest.
	            if(modelList.size() >= 5){
	    			//如果已有5条及以上，保存新记录和最近的4条，删除最早的记录
	    			ArrayList<AdjPoiInfoModel> oldList = new ArrayList<AdjPoiInfoModel>();
	    			oldList.add(model);
	    			for(int i = 0 ; i <= 3 ; i ++){
	    				oldList.add(modelList.get(i));
	    			}
	        		CacheUtil.saveObject(AddressChooseActivity.this, "address_choose_history", oldList);
	        		return;
	        	}
	            //不足5条时直接插入到最前
	        	modelList.add(0, model);
	        	CacheUtil.saveObject(AddressChooseActivity.this, "address_choose_history", modelList);
			
		}
	}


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

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the cached suggestions on each resume; the list picks them up the next time the
		// box is emptied.
		loadSuggestAddresses();
	}
}
