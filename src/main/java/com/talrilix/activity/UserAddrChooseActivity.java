/*
 * Picks a home or company address. The "addrtype" extra (1 home, 2 company) chooses the icon and
 * hint; any other value keeps the layout defaults. A text watcher and an item-click listener built
 * with this activity drive the search box and list. searchPoi runs an asynchronous place search
 * limited to the stored city code, reporting to a UserAddrPoiSearchListener. saveAddress shows a
 * loading dialog and sends the chosen place, address type and customer id to the server.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.UserAddressAdapter;
import com.talrilix.business.AddUserAddrRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class UserAddrChooseActivity extends BaseActivity{

	private ImageView typeLogo;
	EditText searchEdit;
	private TextView cancelText;
	private ListView addrList;

	private PoiSearch poiSearch;

	/**
	 * Set from the "addrtype" extra, and 0 when the extra is absent.
	 */
	int addrType = 0;// 1 家庭的地址请求 2公司地址请求
	String cityCode;// 城市编码
	private int pageNum = 0;
	PoiSearch.Query poiQuery;

	/**
	 * This same list instance is handed to UserAddressAdapter, so changes to it are what the list
	 * shows.
	 */
	List<AdjPoiInfoModel> poiResults = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_addr_choose);
		// loadArguments must run before initViews, because initViews picks the icon and hint from
		// addrType.
		loadArguments();
		initViews();
	}

	private void loadArguments() {
		Intent intent = this.getIntent();
		addrType = intent.getIntExtra("addrtype", 0);
		// The city code comes from preferences, not from the intent, and is empty when none was
		// stored.
		cityCode =preferences.getString("city_code", "");

	}
	UserAddressAdapter addrAdapter;
	AdjPoiInfoModel selectedModel;
	@SuppressLint("NewApi") private void initViews() {
		 typeLogo = (ImageView) this.findViewById(R.id.img_type_logo);
		 searchEdit=(EditText) this.findViewById(R.id.edit_content);
		 cancelText=(TextView) this.findViewById(R.id.text_cancel);
		 addrList=(ListView) this.findViewById(R.id.list_addr);

		 if (addrType==1) {
			typeLogo.setBackgroundResource(R.drawable.user_addr_home);
			searchEdit.setHint("你住家的地址是");
		}else if (addrType==2) {
			typeLogo.setBackgroundResource(R.drawable.user_addr_company);
			searchEdit.setHint("你公司的地址是");
		}
		addrAdapter=new UserAddressAdapter(this, poiResults);
		addrList.setAdapter(addrAdapter);
		searchEdit.addTextChangedListener(new AddrSearchTextWatcher(this));
		addrList.setOnItemClickListener(new PoiItemClickListener(this));
		cancelText.setOnClickListener(new CloseClickListener(this));
	}

	PoiSearch.OnPoiSearchListener poiListener = new UserAddrPoiSearchListener(this);

	protected void	searchPoi(String key) {
		// A null or empty city code gives only a toast and no search.
		if (cityCode==null||cityCode.equals("")) {
			ToastUtil.showToast(this, "获取城市编号失败");
		}else {
			 // The third argument limits results to the stored city.
			 poiQuery = new PoiSearch.Query(key, "",cityCode);
			 poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
			 poiQuery.setPageNum(pageNum);// 设置查第一页
			 // Each call builds a new PoiSearch that replaces the one in the field; every search
			 // reports to the same poiListener.
			 poiSearch =  new PoiSearch(UserAddrChooseActivity.this, poiQuery);
			 poiSearch.setOnPoiSearchListener(poiListener);
			 poiSearch.searchPOIAsyn();
		}
	}

	/**
	 * 保存地址
	 * @param addressType
	 * @param pm
	 */
	void saveAddress(int addressType,AdjPoiInfoModel pm){
		// The cityCode sent is the stored one, while cityName, title and address come from the
		// chosen model.
		showLoadingDialog();
		AddUserAddrRequest request=new AddUserAddrRequest();
		request.getD().setCustomerId(preferences.getString("CustomerId", ""));
		request.getD().setAddress(pm.getAddress());
		request.getD().setLongitude(pm.getLongitude());
		request.getD().setLatitude(pm.getLatitude());
		// Uses the addressType argument, not the addrType field.
		request.getD().setAddressType(addressType);
		request.getD().setCityCode(cityCode);
		request.getD().setCityName(pm.getCityName());
		request.getD().setTitle(pm.getPoiName());
		BusinessHttpClient.getInstance().requestAsync(this, request, new UiThreadCallback(this));
	}

	Runnable searchRunnable = new UserAddrAddRunnable(this);

	Runnable dismissRunnable = new UserAddrErrorRunnable(this);

	@Override
	protected boolean handleBack() {
		return false;
	}

}
