/*
 * A destination search panel: a text field, a cancel text and a list of candidate places shown
 * through PoiAdapter. Edits, focus changes, cancel taps and item taps are each handled by a
 * separate listener class that receives this view; the hosting screen supplies
 * OnAddressSelectListener and pushes results back through setAddresses.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.PoiAdapter;
import com.talrilix.okhttp.model.AdjPoiInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单时新地址的候选列表
 */
public class GrabOrderTargetAddressView extends LinearLayout {

    private TextView cancelText;

    private ListView listView;

    EditText searchEdit;

    LinearLayout listContent;

    View matchHeightView;

    private Context context;

    private PoiAdapter adapter;

    private List<AdjPoiInfoModel> addresses = new ArrayList<>();

    /**
     * Inflates nothing and binds no views, so only the attribute-set constructor yields a usable
     * panel.
     */
    public GrabOrderTargetAddressView(Context context) {
        super(context);

    }

    public GrabOrderTargetAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.choose_distination, this);
        this.context = context;
        bindViews(view);
        setupAdapter();
        setListeners();
    }

    private void bindViews(View view) {
        cancelText = (TextView) view.findViewById(R.id.text_cancel);
        searchEdit = (EditText) view.findViewById(R.id.edit_search_content);
        listView = (ListView) view.findViewById(R.id.list_distination);
        listContent = (LinearLayout) view.findViewById(R.id.linear_list_content);
        matchHeightView = view.findViewById(R.id.view_match_heght);

    }

    private void setupAdapter() {
        adapter = new PoiAdapter(context, addresses);
        listView.setAdapter(adapter);
    }

    private void setListeners() {
        cancelText.setOnClickListener(new AddressSearchClickListener(this));
        searchEdit.addTextChangedListener(new AddressTextWatcher(this));
        searchEdit.setOnFocusChangeListener(new AddressFocusChangeListener(this));
        listView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * Refills the same list instance the adapter was given, so notifyDataSetChanged sees the new
     * items; a null argument makes addAll throw.
     */
    public void setAddresses(List<AdjPoiInfoModel> addresses) {
        this.addresses.clear();
        this.addresses.addAll(addresses);
        adapter.notifyDataSetChanged();
    }

    OnAddressSelectListener listener;

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectListener {
        public void onCancel();

        public void onAddressSelected(AdjPoiInfoModel poi);

        public void onSearchTextChanged(String text);
    }


}
