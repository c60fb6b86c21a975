/*
 * A panel that lists discounts and sends the chosen one to DiscountApi when the confirm view is
 * clicked. The two-argument constructor inflates the layout into this view, then finds the
 * children, attaches an adapter and sets click listeners, in that order. setAccount must supply
 * the preferences and account before a confirmation is sent. setDiscounts rebuilds the adapter
 * around a new list and selection.
 */
package com.talrilix.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.DiscountAdapter;
import com.talrilix.api.DiscountApi;
import com.talrilix.okhttp.model.DiscountModel;

import java.util.ArrayList;
import java.util.List;

public class DiscountChooseView extends LinearLayout {
    Context context;
    private ListView              discountList;
    private DiscountAdapter       adapter;
    private TextView              confirmView;
    /**
     * Package-private, like selectedDiscount and selectionListener, so other classes in this
     * package can reach them.
     */
    List<DiscountModel>           discounts         = new ArrayList<DiscountModel>();
    DiscountModel                 selectedDiscount;
    private String                account;
    private SharedPreferences     prefs;
    OnDiscountSelectedListener    selectionListener;

    public DiscountChooseView(Context context) {
        super(context);
    }

    public DiscountChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.activity_discount_choose, this);
        this.context = context;
        bindViews(view);
        setupAdapter();
        bindListeners();
    }

    private void bindViews(View view) {
        confirmView = (TextView) view.findViewById(R.id.text_sure_right);
        discountList = (ListView) view.findViewById(R.id.list_discount);
    }

    private void setupAdapter() {
        // Built at construction with an empty list and no selection; setDiscounts later replaces
        // it.
        adapter = new DiscountAdapter(context, discounts, selectedDiscount);
        discountList.setAdapter(adapter);
    }

    private void bindListeners() {
        confirmView.setOnClickListener(new DiscountChooseClickListener(this));
        discountList.setOnItemClickListener(new DiscountItemClickListener(this));
    }

    final void confirmSelection() {
        // With nothing selected, an empty code is sent rather than skipping the call.
        String discountCode = selectedDiscount != null ? selectedDiscount.getDiscountCode() : "";
        new DiscountApi().useDiscount(prefs, discountCode, account, new DiscountCallback(this));
    }

    public void setSelectionListener(OnDiscountSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setAccount(SharedPreferences prefs, String account) {
        this.prefs = prefs;
        this.account = account;
    }

    public void setDiscounts(List<DiscountModel> list, DiscountModel selected) {
        discounts = list;
        selectedDiscount = selected;
        // A new adapter is created instead of refreshing the old one, because the old one holds
        // the previous list and selection.
        adapter = new DiscountAdapter(context, discounts, selectedDiscount);
        discountList.setAdapter(adapter);
    }

    public static interface OnDiscountSelectedListener {
        public void onDiscountSelected(DiscountModel discount);
    }
}
