/*
 * Coupon picker that receives a DiscountUsedAndUnusedResponse and an order id, lists the
 * response's usable discount first when present, followed by its other discounts, and returns the
 * usable discount to the caller on confirm. Item taps go to DiscountItemClickListener, and
 * requestDiscountUse sends a use request through DiscountApi, with the result delivered to
 * DiscountResultListener.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.adapter.DiscountAdapter;
import com.talrilix.api.DiscountApi;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.okhttp.response.DiscountUsedAndUnusedResponse;
import com.talrilix.widget.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/*
    优惠券选择
 */
public class DiscountChooseAcitivty extends AdjBaseActivity implements View.OnClickListener {

    private TextView confirmText;
    private ListView discountList;
    private DiscountAdapter adapter;
    private DiscountUsedAndUnusedResponse response;
    private List<DiscountModel> discounts = new ArrayList<>();

    DiscountModel usableDiscount;
    DiscountModel selectedDiscount;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_choose);

        bindViews();
        readIntentExtras();
        initAdapter();
        bindListeners();
    }

    private void bindViews() {
        confirmText = (TextView) this.findViewById(R.id.text_sure_right);
        discountList = (ListView) findViewById(R.id.list_discount);
    }

    private void readIntentExtras() {
        // Required: a missing extra leaves response null and the getDiscount call below throws.
        response = (DiscountUsedAndUnusedResponse) getIntent().getSerializableExtra("discount_used_and_unused_response");
        orderId = getIntent().getStringExtra("order_id");
        usableDiscount = response.getDiscount();
        if (usableDiscount != null) {
            // Adding the usable discount first puts it at index 0, and the adapter is also given
            // it separately.
            discounts.add(usableDiscount);
        }
        discounts.addAll(response.getListDiscount());
    }

    private void initAdapter() {
        adapter = new DiscountAdapter(this, discounts, usableDiscount);
    	discountList.setAdapter(adapter);
    }

    private void bindListeners() {
        confirmText.setOnClickListener(this);
        discountList.setOnItemClickListener(new DiscountItemClickListener(this));
    }

    /**
     * 请求使用优惠券
     */
    final void requestDiscountUse(final String discountId, final String orderNo) {
        // Sends the request with the activity's prefs; DiscountResultListener receives the
        // outcome.
        new DiscountApi().useDiscount(prefs, discountId, orderNo, new DiscountResultListener(this));
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.text_sure_right:		// 确定，返回使用的券
                // With no usable discount a toast says none is used, but the screen still returns
                // result 401 without the "choose_discount" extra, so callers must treat a missing
                // extra as no coupon.
                if (usableDiscount == null) {
                    ToastUtil.showToast(this, "未使用优惠券");
                }

                Intent intent = new Intent();
                if (usableDiscount != null) {
                    intent.putExtra("choose_discount", usableDiscount);
                }
                this.setResult(401, intent);
                this.finish();

                break;
        }
    }
}
