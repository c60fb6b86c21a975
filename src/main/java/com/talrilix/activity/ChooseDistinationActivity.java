/*
 * Searches points of interest in the stored city as the user types and lists them for picking a
 * destination. The city code is read from preferences before any search. Results are shown through
 * a PoiAdapter over the results list, and the listener classes attached in bindListeners handle
 * typing, focus, cancel and item picks. Back sets result code 101 before closing, and the screen
 * closes without the default exit animation.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.PoiAdapter;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.ToastUtil;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class ChooseDistinationActivity extends BaseActivity {

    PoiAdapter adapter;
    /**
     * The adapter wraps this list instance from initViews onward.
     */
    List<AdjPoiInfoModel> results = new ArrayList<AdjPoiInfoModel>();
    PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    EditText searchEdit;
    private TextView cancelText;
    private ListView resultList;
    private TextView instructionText;
    LinearLayout listContainer;
    View matchHeightView;

    String cityCode;
    private int pageNum = 0;
    PoiSearch.OnPoiSearchListener poiSearchListener = new ChooseDistinationPoiListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.choose_distination);
	// Must run before any search, since searchPoi checks cityCode for an empty value.
	loadCityCode();
	initViews();
	bindListeners();
    }

    private void loadCityCode() {
	cityCode = preferences.getString("city_code", "");

    }

    private void initViews() {
	cancelText = (TextView) findViewById(R.id.text_cancel);
	searchEdit = (EditText) findViewById(R.id.edit_search_content);
	resultList = (ListView) findViewById(R.id.list_distination);
	instructionText = (TextView) findViewById(R.id.text_instruction);
	listContainer = (LinearLayout) findViewById(R.id.linear_list_content);
	matchHeightView = this.findViewById(R.id.view_match_heght);

	adapter = new PoiAdapter(this, results);
	resultList.setAdapter(adapter);
    }

    private void bindListeners() {
	searchEdit.addTextChangedListener(new ChooseDistinationSearchWatcher(this));
	searchEdit.setOnFocusChangeListener(new ChooseDistinationFocusListener(this));
	cancelText.setOnClickListener(new ChooseDistinationCancelListener(this));
	resultList.setOnItemClickListener(new ChooseDistinationItemClickListener(this));
    }

    protected void searchPoi(String keyStr) {
	// With no stored city code, a toast is shown and no query is sent.
	if (!cityCode.equals("")) {
	    poiQuery = new PoiSearch.Query(keyStr, "", cityCode);
	    // Ten results per page; pageNum is 0 and this class never changes it, so only the first
	    // page is requested.
	    poiQuery.setPageSize(10);
	    poiQuery.setPageNum(pageNum);

	    poiSearch = new PoiSearch(ChooseDistinationActivity.this, poiQuery);
	    poiSearch.setOnPoiSearchListener(poiSearchListener);
	    poiSearch.searchPOIAsyn();
	} else {
	    ToastUtil.showToast(this, "获取城市编号失败");
	}
    }

    @Override
    public void finish() {
	super.finish();
	// Enter animation 0 with R.anim.activity_no_anim_finish replaces the default close transition.
	overridePendingTransition(0, R.anim.activity_no_anim_finish);
    }

    @Override
    protected boolean handleBack() {
	return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

	    // On back key down, result code 101 is set before finishing so the caller can tell this
	    // exit apart; other keys go to the default handling.
	    this.setResult(101);
	    this.finish();
	} else {
	    return super.onKeyDown(keyCode, event);
	}
	return false;
    }
}
