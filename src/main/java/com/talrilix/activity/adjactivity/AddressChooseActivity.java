/*
 * Address picker that shows home and company shortcuts and recent places read from ObjectCache,
 * and runs AMap POI keyword searches in the city passed in. Typing in cityEdit is handled by
 * AddressSearchWatcher, POI results arrive at AddressPoiSearchListener and list taps at
 * AddressItemClickListener, while saveHistory maintains the recent list. A chosen home or company
 * address is returned with result code 2001 under "address_choose_poi"; when one is not set yet,
 * UserAddrChooseActivity is opened instead and onResume reloads the shortcuts on return.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.activity.UserAddrChooseActivity;
import com.talrilix.adapter.UserAddressAdapter;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.util.ObjectCache;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseActivity extends AdjBaseActivity implements View.OnClickListener {

    private TextView cityText;   // 当前城市的textView
    EditText cityEdit;   // 地点编辑框
    private TextView cancelText; // 取消按钮
    private TextView homeText;   // 家庭地址文本
    private TextView companyText;    // 公司地址文本

    private LinearLayout homeLayout;    //家庭地址布局
    private LinearLayout companyLayout; //公司地址布局
    private ListView addressList;

    /**
     * Layout made visible when a POI search starts.
     */
    LinearLayout waitLayout;

    private String cityName;      // 城市名称
    String cityCode;      // 城市编号

    UserAddrModel homeAddress;        // 家庭地址
    UserAddrModel companyAddress;     // 公司地址
    UserAddressAdapter adapter;
    /**
     * Starts empty so the adapter always has a list even when no history is cached.
     */
    List<AdjPoiInfoModel> historyList = new ArrayList<>();

    /**
     * Holds the most recent query built by searchPois.
     */
    PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Private and never changed in this class, so every search requests page 0.
     */
    private int pageNum = 0;
    PoiSearch.OnPoiSearchListener poiSearchListener = new AddressPoiSearchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);

        bindViews();
        readIntentExtras();
        // loadHomeCompany must run before loadHistory, which needs homeAddress and companyAddress
        // to filter them out of the history list.
        loadHomeCompany();
        loadHistory();
        bindListeners();
    }

    private void bindViews() {
        cityText = (TextView) this.findViewById(R.id.text_chooseaddress_city);
        cancelText = (TextView) this.findViewById(R.id.text_chooseaddress_cancel);
        homeText = (TextView) findViewById(R.id.text_chooseaddress_home);
        companyText = (TextView) findViewById(R.id.text_chooseaddress_company);
        homeLayout = (LinearLayout) findViewById(R.id.linear_chooseaddress_home);
        companyLayout = (LinearLayout) findViewById(R.id.linear_chooseaddress_company);
        addressList = (ListView) findViewById(R.id.list_chooseaddress_addrs);
        cityEdit = (EditText) findViewById(R.id.edit_chooseaddress_city);
        waitLayout = (LinearLayout) findViewById(R.id.linear_chooseaddress_wait);
    }

    /**
     * 读取页面路由传递过来的参数
     */
    private void readIntentExtras() {
        cityCode = getIntent().getStringExtra("city_code");
        cityName = getIntent().getStringExtra("city_name");
    }

    /*
        加载历史记录
     */
    private void loadHistory() {
        // The cached list, when present, replaces the empty default; otherwise the history stays
        // empty.
        ArrayList<AdjPoiInfoModel> tempList = (ArrayList<AdjPoiInfoModel>) ObjectCache.getObject(this, "address_choose_history");
        if (tempList != null) {
            historyList = tempList;
        }

        // 把家庭和公司的地址从历史记录里去掉
        if (homeAddress != null) {
            // The break means only the first entry whose name equals the home title is removed.
            for (int i = 0; i < historyList.size(); i++) {
                AdjPoiInfoModel item = historyList.get(i);
                if (item.getPoiName().equals(homeAddress.getTitle())) {
                    historyList.remove(i);
                    break;
                }
            }
        }

        // Same single-match removal for the company title.
        if (companyAddress != null) {
            for (int i = 0; i < historyList.size(); i++) {
                AdjPoiInfoModel item = historyList.get(i);
                if (item.getPoiName().equals(companyAddress.getTitle())) {
                    historyList.remove(i);
                    break;
                }
            }
        }

        adapter = new UserAddressAdapter(this, historyList);
        addressList.setAdapter(adapter);

        // 显示当前城市
        cityText.setText(cityName);
    }

    /**
     * 加载家庭住址和公司地址缓存信息
     */
    private void loadHomeCompany() {
        // The cache is read once for the type check and again for the cast; a missing or
        // differently typed value is not assigned.
        if (ObjectCache.getObject(this, "home_suggest_model") instanceof UserAddrModel) {
            homeAddress = (UserAddrModel) ObjectCache.getObject(this, "home_suggest_model");
        }

        if (ObjectCache.getObject(this, "company_suggest_model") instanceof UserAddrModel) {
            companyAddress = (UserAddrModel) ObjectCache.getObject(this, "company_suggest_model");
        }

        // Without a saved address the row shows a prompt to set one; tapping it then opens
        // UserAddrChooseActivity.
        if (homeAddress == null) {
            homeText.setText("设置家庭地址");
        } else {
            homeText.setText(homeAddress.getTitle());
        }

        if (companyAddress == null) {
            companyText.setText("设置公司地址");
        } else {
            companyText.setText(companyAddress.getTitle());
        }
    }

    private void bindListeners() {
        homeLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        cityEdit.addTextChangedListener(new AddressSearchWatcher(this));
        addressList.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * Needs a non-empty cityCode from the "city_code" extra; an empty code shows a toast and
     * starts no search.
     */
    protected void searchPois(String word) {
        /* POI 检索需要根据城市编号、地点名称等参数，来构造PoiSearch的Query对象再等待回调 */
        if (!cityCode.equals("")) {
            query = new PoiSearch.Query(word, "", cityCode);
            // Each query asks for up to 10 results of page pageNum.
            query.setPageSize(10);
            query.setPageNum(pageNum);
            // A new PoiSearch is built for each keyword and replaces the previous one.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
            // waitLayout is shown before the asynchronous search starts; results arrive later
            // through poiSearchListener.
            waitLayout.setVisibility(View.VISIBLE);
            poiSearch.searchPOIAsyn();
        } else {
            ToastUtil.showToast(this, "获取城市编号失败");
        }
    }

    /**
     * 保存现在选择的这个信息到历史记录里面去
     */
    void saveHistory(AdjPoiInfoModel poiInfo) {
        // 判断地址是否是初始化的家或公司的地址
        if (homeAddress != null && homeAddress.getTitle().equals(poiInfo.getPoiName())) {
            // Home and company places are never stored in the history, matching how loadHistory
            // filters them out.
            return;
        }
        if (companyAddress != null && companyAddress.getTitle().equals(poiInfo.getPoiName())) {
            return;
        }

        ArrayList<AdjPoiInfoModel> tempList = (ArrayList<AdjPoiInfoModel>) ObjectCache.getObject(this, "address_choose_history");
        if (tempList != null) {
            // 过滤已经保存过的数据
            for (int i = 0; i < tempList.size(); i++) {
                // Entries with the same POI name are removed so the new pick is not listed twice.
                AdjPoiInfoModel item = tempList.get(i);
                if (item.getPoiName().equals(poiInfo.getPoiName())) {
                    tempList.remove(i);
                }
            }

            // Caps the history at five: the new place goes first, followed by the first four
            // remaining entries; e.g. with [A,B,C,D,E] picking F saves [F,A,B,C,D].
            if (tempList.size() >= 5) {
                List<AdjPoiInfoModel> list = new ArrayList<>();
                list.add(poiInfo);
                list.add(tempList.get(0));
                list.add(tempList.get(1));
                list.add(tempList.get(2));
                list.add(tempList.get(3));
                ObjectCache.saveObject(this, "address_choose_history", list);
            } else {
                // With fewer than five left the pick is prepended; e.g. picking C from [A,B,C,D,E]
                // removes C, leaving four, then saves [C,A,B,D,E].
                tempList.add(0, poiInfo);
                ObjectCache.saveObject(this, "address_choose_history", tempList);
            }
        } else {
            // No cached history yet, so a one-entry list is saved.
            List<AdjPoiInfoModel> list = new ArrayList<>();
            list.add(poiInfo);
            ObjectCache.saveObject(this, "address_choose_history", list);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.text_chooseaddress_cancel:
                this.finish();
                break;

            // A saved home address is copied into an AdjPoiInfoModel, with its title as the POI
            // name, and returned at once with result code 2001.
            case R.id.linear_chooseaddress_home:
                if (homeAddress != null) {
                    AdjPoiInfoModel poiInfo = new AdjPoiInfoModel();
                    poiInfo.setAddress(homeAddress.getAddress());
                    poiInfo.setCityCode(homeAddress.getCityCode());
                    poiInfo.setCityName(homeAddress.getCityName());
                    poiInfo.setDistrictCode(homeAddress.getDistrictCode());
                    poiInfo.setDistrictName(homeAddress.getDistrictName());
                    poiInfo.setLatitude(homeAddress.getLatitude());
                    poiInfo.setLongitude(homeAddress.getLongitude());
                    poiInfo.setPoiName(homeAddress.getTitle());

                    Intent intent = new Intent();
                    intent.putExtra("address_choose_poi", poiInfo);
                    this.setResult(2001, intent);
                    this.finish();
                } else {
                    // No home address yet, so UserAddrChooseActivity is opened with addrtype 1 and
                    // this screen stays open.
                    Intent intent = new Intent(this, UserAddrChooseActivity.class);
                    intent.putExtra("addrtype", 1);
                    this.startActivity(intent);
                }
                break;
            // Same flow as the home row, using the company address and addrtype 2.
            case R.id.linear_chooseaddress_company:
                if (companyAddress != null) {
                    AdjPoiInfoModel poiInfo = new AdjPoiInfoModel();
                    poiInfo.setAddress(companyAddress.getAddress());
                    poiInfo.setCityCode(companyAddress.getCityCode());
                    poiInfo.setCityName(companyAddress.getCityName());
                    poiInfo.setDistrictCode(companyAddress.getDistrictCode());
                    poiInfo.setDistrictName(companyAddress.getDistrictName());
                    poiInfo.setLatitude(companyAddress.getLatitude());
                    poiInfo.setLongitude(companyAddress.getLongitude());
                    poiInfo.setPoiName(companyAddress.getTitle());

                    Intent intent = new Intent();
                    intent.putExtra("address_choose_poi", poiInfo);
                    this.setResult(2001, intent);
                    this.finish();
                } else {
                    Intent intent = new Intent(this, UserAddrChooseActivity.class);
                    intent.putExtra("addrtype", 2);
                    this.startActivity(intent);
                }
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

        // Reloads home and company from the cache so an address set in UserAddrChooseActivity
        // shows up on return; the history list is not rebuilt here.
        loadHomeCompany();
    }
}
