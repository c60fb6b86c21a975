/*
 * Searches places by keyword within the city stored as city_code. Every edit of the search box
 * starts a new asynchronous search for up to 10 results, and clearing the box empties the list.
 * The newest query is kept in poiQuery, and the listener drops any result whose query is not that
 * one, so a late reply for an older keyword cannot overwrite the list. Results without coordinates
 * are skipped. Tapping a row saves it as the start address and returns it with RESULT_OK.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrilix.R;
import com.talrilix.adapter.PoiAdapter;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.core.AMapException;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 出发地址模糊搜索：按关键字在当前城市搜索地点，选中后作为出发地址（city_straddr、lat、lng）保存，
 * 并以 RESULT_OK 返回，extra "address_choose_poi" 为选中的地点
 */
public class SuggestSearchActivity extends BaseActivity{

    EditText searchEdit;
    LinearLayout waitLayout;
    PoiAdapter adapter;
    /**
     * The list given to the adapter is cleared and refilled in place, so the adapter keeps the
     * same reference and notifyDataSetChanged is enough to redraw.
     */
    List<AdjPoiInfoModel> suggestions = new ArrayList<AdjPoiInfoModel>();
    /**
     * Holds the latest query sent. It is set to null when the box is cleared, so any reply still
     * in flight fails the equality check and is dropped.
     */
    PoiSearch.Query poiQuery;
    /**
     * Read once in onCreate; it is empty when no city code was stored, and searchPoi then refuses
     * to search.
     */
    String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dj_searche_layout);
        cityCode = preferences.getString("city_code", "");
        searchEdit = (EditText) findViewById(R.id.edit_search_content);
        waitLayout = (LinearLayout) findViewById(R.id.linear_wait);
        // The wait indicator starts hidden and is shown only while a search for the current
        // keyword is running.
        waitLayout.setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.list_addresses);
        adapter = new PoiAdapter(this, suggestions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SuggestionClickListener());
        searchEdit.addTextChangedListener(new KeywordWatcher());
        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }

    /**
     * 在当前城市按关键字搜索，结果只显示当前城市的地点
     */
    void searchPoi(String keyword) {
        // With no city code, only a toast is shown and the list keeps whatever it showed before.
        if (cityCode.equals("")) {
            ToastUtil.showToast(this, "获取城市编号失败");
            return;
        }
        // The third argument limits the search to cityCode, so results only come from the current
        // city.
        poiQuery = new PoiSearch.Query(keyword, "", cityCode);
        poiQuery.setPageSize(10);
        // Only the first page of 10 items is requested, and no further pages are fetched.
        poiQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(new SuggestionSearchListener());
        // Shown before the async call. It is hidden again when the matching result arrives or when
        // the box is cleared.
        waitLayout.setVisibility(View.VISIBLE);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 保存为出发地址并返回
     */
    void choose(AdjPoiInfoModel model) {
        // Latitude and longitude are stored as strings by appending "", so a latitude of 31.5 is
        // saved as "31.5". commit writes before the result is set and the screen closes.
        preferences.edit().putString("city_straddr", model.getPoiName())
                .putString("lat", model.getLatitude() + "")
                .putString("lng", model.getLongitude() + "").commit();
        Intent intent = new Intent();
        intent.putExtra("address_choose_poi", model);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean handleBack() {
        return false;
    }

    class KeywordWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is read back from searchEdit and trimmed, so a box holding only spaces
            // counts as empty.
            String keyword = searchEdit.getText().toString().trim();
            if (keyword.equals("")) {
                poiQuery = null;
                waitLayout.setVisibility(View.GONE);
                suggestions.clear();
                adapter.notifyDataSetChanged();
            } else {
                // Every change fires a search: typing "abc" sends three queries, and only the last
                // one is kept in poiQuery.
                searchPoi(keyword);
            }
        }
    }

    class SuggestionClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            choose((AdjPoiInfoModel) parent.getItemAtPosition(position));
        }
    }

    class SuggestionSearchListener implements PoiSearch.OnPoiSearchListener {
        @Override
        public void onPoiItemSearched(PoiItem item, int rCode) {
        }

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // A result for an older keyword is dropped; only the latest query fills the list.
            if (isFinishing() || result == null || result.getQuery() == null
                    || !result.getQuery().equals(poiQuery)) {
                return;
            }
            // The indicator is hidden only for the current query, so an older reply cannot hide it
            // while the latest search still runs.
            waitLayout.setVisibility(View.GONE);
            // The list is cleared even on a failure code, so a failed search leaves an empty list
            // and shows the no-result toast.
            suggestions.clear();
            if (rCode == AMapException.CODE_AMAP_SUCCESS && result.getPois() != null) {
                for (PoiItem item : result.getPois()) {
                    // Items without a point are skipped because choose stores latitude and
                    // longitude taken from them.
                    if (item.getLatLonPoint() == null) {
                        continue;
                    }
                    AdjPoiInfoModel model = new AdjPoiInfoModel();
                    model.setPoiName(item.getTitle());
                    model.setAddress(item.getSnippet());
                    model.setLatitude(item.getLatLonPoint().getLatitude());
                    model.setLongitude(item.getLatLonPoint().getLongitude());
                    model.setCityName(item.getCityName());
                    model.setCityCode(item.getCityCode());
                    model.setDistrictName(item.getAdName());
                    model.setDistrictCode(item.getAdCode());
                    suggestions.add(model);
                }
            }
            // The toast appears on a failure code, on a null result list, or when every item
            // lacked coordinates.
            if (suggestions.size() == 0) {
                ToastUtil.showToastRes(SuggestSearchActivity.this, R.string.no_result);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
