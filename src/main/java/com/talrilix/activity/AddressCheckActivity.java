/*
 * Lets the user pick a destination and then requests a fee estimate for it. Its list first shows
 * past picks that ObjectCache keeps under "searched_history". While the search box is empty and
 * the user is logged in, it also shows the cached home and company addresses. Typed text is
 * searched as points of interest through AMap's PoiSearch, limited to the city code stored in
 * preferences. The fee request pairs the start point stored in preferences with the chosen point.
 * onCreate must load the data before building the views, and build the views before binding the
 * listeners.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.PoiAdapter;
import com.talrilix.api.PriceApi;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.talrilix.util.ChannelUtil;
import com.talrilix.util.ObjectCache;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class AddressCheckActivity extends BaseActivity {

	private TextView homeAddressText;
	private LinearLayout companyLayout;
	private TextView companyAddressText;
	LinearLayout userAddLayout;
	UserAddrModel homeAddr;
	UserAddrModel companyAddr;
	PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	PoiAdapter adapter;
	EditText searchEdit;
	private ListView addressList;
	int driverType;

	String cityCode;
	private Button backButton;
	private ImageView clearImage;
	LinearLayout waitLayout;
	private LinearLayout homeEnterLayout;
	private LinearLayout companyEnterLayout;
	private TextView homeText;
	private TextView companyText;
	private LinearLayout homeLayout;
	private int pageNum = 0;
	/**
	 * Starts empty and is replaced by the cached history in initData; PoiAdapter receives whatever
	 * list this field holds when initViews runs.
	 */
	List<AdjPoiInfoModel> searchHistory=new ArrayList<AdjPoiInfoModel>();

	/**
	 * One listener instance serves every query that searchPoi starts.
	 */
	PoiSearch.OnPoiSearchListener poiSearchListener = new AddressCheckPoiListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_check_activity);
		// initData has to run first because initViews hands searchHistory to the adapter, and
		// bindListeners needs the views that initViews looks up.
		initData();
		initViews();
		bindListeners();
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		// Stays -1 when the extra is missing; the value is passed unchanged into the fee request.
		driverType = getIntent().getIntExtra("driverType", -1);
		// An empty string here makes searchPoi show a toast instead of searching.
		cityCode = preferences.getString("city_code", "");
		// The unchecked cast assumes the cache holds an ArrayList of AdjPoiInfoModel; null means
		// nothing is cached, so the empty list is kept.
		ArrayList<AdjPoiInfoModel> objList =(ArrayList<AdjPoiInfoModel>)ObjectCache.getObject(this, "searched_history");
		if(objList!=null){
			searchHistory=objList;
		}
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		searchEdit = (EditText) findViewById(R.id.edit_search_content);
		clearImage = (ImageView) findViewById(R.id.img_addr_clear);
		addressList = (ListView) findViewById(R.id.list_addresses);
		waitLayout = (LinearLayout) findViewById(R.id.linear_wait);
		homeEnterLayout = (LinearLayout) findViewById(R.id.linear_home_enter);
		companyEnterLayout = (LinearLayout) findViewById(R.id.linear_companey_enter);
		homeText = (TextView) findViewById(R.id.text_home);
		companyText = (TextView) findViewById(R.id.text_company);
		homeLayout = (LinearLayout) findViewById(R.id.linear_home);
		companyLayout = (LinearLayout) findViewById(R.id.linear_company);
		homeAddressText = (TextView) findViewById(R.id.text_home_addr);
		companyAddressText = (TextView) findViewById(R.id.text_company_addr);
		userAddLayout = (LinearLayout) findViewById(R.id.linear_user_add);
		adapter = new PoiAdapter(this, searchHistory);
		addressList.setAdapter(adapter);
		refreshSuggestions();
	}

	private void refreshSuggestions() {
		// The home/company block is shown only while the search box is empty and the user is
		// logged in (saved addresses belong to the account); otherwise it is hidden as a whole.
		if (!isNotLoggedIn()&& searchEdit.getText().toString().equals("")) {
			// instanceof is false for null and for any other type, so a missing or mismatched
			// entry leaves homeAddr as it was.
			if(ObjectCache.getObject(this, "home_suggest_model")instanceof UserAddrModel){
				homeAddr = (UserAddrModel) ObjectCache.getObject(this,
						"home_suggest_model");
			}
			if(ObjectCache.getObject(this, "company_suggest_model")instanceof UserAddrModel){
				companyAddr=(UserAddrModel) ObjectCache.getObject(this,
						"company_suggest_model");
			}
			// With no saved address the prompt text is shown and the address row is hidden;
			// otherwise the reverse, with the address filled in.
			if (homeAddr == null) {
				homeText.setVisibility(View.VISIBLE);
				homeLayout.setVisibility(View.GONE);
			} else {
				homeAddressText.setText(homeAddr.getAddress());
				homeText.setVisibility(View.GONE);
				homeLayout.setVisibility(View.VISIBLE);
			}
			if (companyAddr == null) {
				companyText.setVisibility(View.VISIBLE);
				companyLayout.setVisibility(View.GONE);
			} else {
				companyAddressText.setText(companyAddr.getAddress());
				companyText.setVisibility(View.GONE);
				companyLayout.setVisibility(View.VISIBLE);
			}
			userAddLayout.setVisibility(View.VISIBLE);
		} else {
			userAddLayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		searchEdit.addTextChangedListener(new AddressSearchWatcher(this));
		addressList.setOnItemClickListener(new AddressSuggestItemClick(this));
		backButton.setOnClickListener(new AddressCheckBackListener(this));
		clearImage.setOnClickListener(new AddressHistoryClickListener(this));
		homeEnterLayout.setOnClickListener(new AddressSelectClickListener(this));
		companyEnterLayout.setOnClickListener(new AddressCheckClickListener(this));
	}

	protected void searchPoi(String keyStr) {
		// Without a city code no query is built and the wait layout stays hidden.
		if (!cityCode.equals("")) {
			poiQuery = new PoiSearch.Query(keyStr, "",
					cityCode);
			// Ten results per page; pageNum starts at 0 and nothing in this class changes it, so
			// each search asks for the first page.
			poiQuery.setPageSize(10);
			poiQuery.setPageNum(pageNum);

			poiSearch = new PoiSearch(AddressCheckActivity.this,
					poiQuery);
			poiSearch.setOnPoiSearchListener(poiSearchListener);
			// The wait layout is shown before the asynchronous search starts; the results arrive
			// later in poiSearchListener.
			waitLayout.setVisibility(View.VISIBLE);
			poiSearch.searchPOIAsyn();
		} else {
			ToastUtil.showToast(this, "获取城市编号失败");
		}
	}

	/**
	 * FeeAboutActivity shows a finished estimate, so the fee for the saved start point and the
	 * picked destination is requested first; AddressFeeAboutCallback then opens the screen.
	 */
	void requestFeeAbout(AdjPoiInfoModel model) {
		MainPostOrderUIModel orderModel = new MainPostOrderUIModel();
		orderModel.getStartPoi().setPoiName(preferences.getString("city_straddr", ""));
		// Missing coordinates default to "0", giving 0.0; a stored value that is not a number
		// makes Double.valueOf throw NumberFormatException.
		orderModel.getStartPoi().setLatitude(Double.valueOf(preferences.getString("lat", "0")));
		orderModel.getStartPoi().setLongitude(Double.valueOf(preferences.getString("lng", "0")));
		orderModel.setEndPoi(model);
		orderModel.setDriverType(driverType);
		showLoadingDialog();
		// The channel code is derived from the city code together with the stored district code;
		// the callback receives orderModel so that the estimate can be shown with it.
		new PriceApi().loadFeeAbout(ChannelUtil.mapChannelCode(cityCode,
				preferences.getString("district_code", "")), driverType,
				orderModel.getStartPoi(), model, new AddressFeeAboutCallback(this, orderModel));
	}

	@Override
	protected boolean handleBack() {
		return false;
	}

	// Newest entry first, at most five entries are kept
	@SuppressWarnings("unchecked")
	void saveSearchHistory(AdjPoiInfoModel model) {
		ArrayList<AdjPoiInfoModel> objList =(ArrayList<AdjPoiInfoModel>)ObjectCache.getObject(this, "searched_history");
		if(objList!=null){
			for(int i=0;i<objList.size();i++){
				if(objList.get(i).getPoiName().equals(model.getPoiName())){
					objList.remove(i);
				}
			}
			// Example: with five stored entries and no duplicate, the new list is the model plus
			// entries 0 to 3, so the oldest entry is dropped and the size stays five.
			if(objList.size()>=5){
				List<AdjPoiInfoModel> tempList=new ArrayList<AdjPoiInfoModel>();
				tempList.add(model);
				tempList.add(objList.get(0));
				tempList.add(objList.get(1));
				tempList.add(objList.get(2));
				tempList.add(objList.get(3));
				
				ObjectCache.saveObject(this, "searched_history", tempList);
			}else{
				// Four or fewer entries after the duplicate check: the model goes in front, giving
				// at most five.
				objList.add(0, model);
				ObjectCache.saveObject(this, "searched_history", objList);
			}
			
		}else{
			// First save: the history starts with this single entry.
			List<AdjPoiInfoModel> objs=new ArrayList<AdjPoiInfoModel>();
			objs.add(model);
			ObjectCache.saveObject(this, "searched_history", objs);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The cached home and company addresses are re-read each time the screen returns to the
		// front, so changes made elsewhere in the meantime show up.
		refreshSuggestions();
	}
}
