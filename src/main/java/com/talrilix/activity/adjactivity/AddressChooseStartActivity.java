/*
 * Start-location picker that receives a city code and a start POI, reverse-geocodes the start
 * point through AMap's GeocodeSearch, and runs keyword POI searches as the user types. Geocode
 * results go to RegeocodeSearchListener and POI results to PoiSearchResultListener2, while list
 * taps are handled by StartAddressItemClickListener; SuggestionAdapter is given both historyList
 * and startPoi.
 */
package com.talrilix.activity.adjactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.adapter.SuggestionAdapter;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/*
	起始位置选择
 */
public class AddressChooseStartActivity extends AdjBaseActivity implements View.OnClickListener {

    private Button confirmButton;        // 返回按钮
    EditText searchEdit;                    // 查找输入框
    private ListView addressList;        // 起始地址列表显示

    String cityCode;                        // 城市编码
    SuggestionAdapter adapter;            // 地址adapter
    List<AdjPoiInfoModel> historyList = new ArrayList<>();

    /**
     * A missing "start_poi" extra leaves this null, and initAdapter then throws when it reads the
     * coordinates.
     */
    private AdjPoiInfoModel startPoi;     // 上一个页面传过来的POI
    private GeocodeSearch geocodeSearch = null; // 地理编码检索
    /**
     * Private and never changed here, so every search asks for page 0.
     */
    private int pageNum = 0;        // POI检索页码
    PoiSearch.Query query;
    private PoiSearch poiSearch;

    // ---- 事件回调
    private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new RegeocodeSearchListener(this);
    PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearchResultListener2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_searche_layout);

        bindViews();
        // readIntentExtras must come before initAdapter, which uses startPoi and the geocodeSearch
        // that readIntentExtras creates.
        readIntentExtras();
        initAdapter();
        bindListeners();
    }

    private void bindViews() {
        confirmButton = (Button) findViewById(R.id.btn_back);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        addressList = (ListView) findViewById(R.id.list_address);
    }

    private void readIntentExtras() {
        cityCode = getIntent().getStringExtra("city_code");
        startPoi = (AdjPoiInfoModel) getIntent().getSerializableExtra("start_poi");
        geocodeSearch = new GeocodeSearch(this);
    }

    private void initAdapter() {
        adapter = new SuggestionAdapter(this, historyList, startPoi);
        addressList.setAdapter(adapter);

        // The start point's address is looked up as soon as the list is set up.
        regeocode(new LatLng(startPoi.getLatitude(), startPoi.getLongitude()));
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        addressList.setOnItemClickListener(new StartAddressItemClickListener(this));
    }

    /**
     * 根据经纬度反解析地址信息
     */
    public void regeocode(LatLng latLng) {
        // Converts the map LatLng into the search API's LatLonPoint and asks for the address
        // within a 200-meter radius, using AMap-type coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * An empty cityCode shows a toast and searches nothing; otherwise up to 10 results of page
     * pageNum are requested asynchronously.
     */
    protected void searchPois(String keyword) {
        /* POI 检索需要根据城市编码、地点名称等参数，来构造PoiSearch的Query对象再等待回调 */
        if (!cityCode.equals("")) {
            query = new PoiSearch.Query(keyword, "", cityCode);
            query.setPageSize(10);
            query.setPageNum(pageNum);
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
            poiSearch.searchPOIAsyn();
        } else {
            ToastUtil.showToast(this, "获取城市编号失败");
        }
    }

    /**
     * confirmButton is bound to btn_back, so its click only closes the screen.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
        }
    }
}
