/*
 * Shows the fee breakdown of one order, taken from the intent that starts the screen. onCreate
 * runs four steps in a fixed order: bind the views, read the order, write the fees, then attach
 * the listeners. showFees depends on the first two steps, because it writes into the bound views
 * and reads the order. Mileage, waiting and the two offset rows are always filled. Each remaining
 * fee row is shown only when its amount is above zero. The service price row opens a web page
 * whose address is built from stored preferences.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.widget.TitleBarView;

/**
 * 费用明细层
 *
 * @文件名: FeeDetailActivity.java
 * @包: com.talrilix.activity
 */

public class FeeDetailActivity extends AdjBaseActivity {
    private TitleBarView titleBar;
    /**
     * Each optional fee has a text view for its amount and a RelativeLayout row whose visibility
     * decides whether the fee is listed at all.
     */
    private TextView distanceText, distanceFeeText, holdTimeText, holdFeeText, safeFeeText,
            driverSubsidyFeeText, derateFeeText, balanceOffsetText, discountOffsetText, allFeeText, cashOffsetText;
    private TextView tmpAdjustFeeText, otherFeeText;
    private RelativeLayout distanceFeeLayout, holdFeeLayout, safeFeeLayout,
            driverSubsidyFeeLayout, derateFeeLayout, balanceOffsetLayout, discountOffsetLayout, cashOffsetLayout;
    private RelativeLayout tmpAdjustFeeLayout, otherFeeLayout;
    private LinearLayout serverPriceLayout;

    /**
     * This is the order passed in by the launching intent. It stays null when the extra is absent,
     * and then showFees leaves every view as the layout declares it.
     */
    private OrderDetailResponse orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_detail);
        // initViews and readOrderDetail must both come before showFees, since it writes into the
        // bound views and reads orderDetail.
        initViews();
        readOrderDetail();
        showFees();
        setListeners();
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar_fee_detail);
        distanceText = (TextView) findViewById(R.id.text_distance);
        distanceFeeText = (TextView) findViewById(R.id.text_distance_fee);
        holdTimeText = (TextView) findViewById(R.id.text_hold_time);
        holdFeeText = (TextView) findViewById(R.id.text_hold_fee);
        safeFeeText = (TextView) findViewById(R.id.text_safe_fee);
        driverSubsidyFeeText = (TextView) findViewById(R.id.text_driver_subsidy_fee);
        derateFeeText = (TextView) findViewById(R.id.text_derate_fee);
        balanceOffsetText = (TextView) findViewById(R.id.text_balance_offset);
        discountOffsetText = (TextView) findViewById(R.id.text_discount_offset);
        allFeeText = (TextView) findViewById(R.id.text_all_fee);
        cashOffsetText = (TextView) findViewById(R.id.text_cash_offset);
        tmpAdjustFeeText= (TextView) findViewById(R.id.text_tmp_adjust_fee);
        otherFeeText = (TextView) findViewById(R.id.text_other_fee);
        distanceFeeLayout = (RelativeLayout) findViewById(R.id.relative_distance_fee);
        holdFeeLayout = (RelativeLayout) findViewById(R.id.relative_hold_fee);
        safeFeeLayout = (RelativeLayout) findViewById(R.id.relative_safe_fee);
        driverSubsidyFeeLayout = (RelativeLayout) findViewById(R.id.relative_driver_subsidy_fee);
        derateFeeLayout = (RelativeLayout) findViewById(R.id.relative_derate_fee);
        balanceOffsetLayout = (RelativeLayout) findViewById(R.id.relative_balance_offset);
        discountOffsetLayout = (RelativeLayout) findViewById(R.id.relative_discount_offset);
        cashOffsetLayout = (RelativeLayout) findViewById(R.id.relative_cash_offset);
        tmpAdjustFeeLayout = (RelativeLayout) findViewById(R.id.relative_tmp_adjust_fee);
        otherFeeLayout= (RelativeLayout) findViewById(R.id.relative_other_fee);
        serverPriceLayout = (LinearLayout) findViewById(R.id.linear_server_price);
    }

    private void readOrderDetail() {
        // The extra is read under the key "order_detail_info" and cast to OrderDetailResponse. A
        // Serializable of any other type under that key makes the cast throw.
        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("order_detail_info");
    }

    private void showFees() {
        // The order and its bill info must both be present. Otherwise nothing is written, and the
        // optional rows keep whatever visibility the layout gives them.
        if (orderDetail != null && orderDetail.getBillInfo() != null) {
            // The mileage goes into the label through %s, so it appears in its plain string form.
            // For example, a mileage of 12.5 shows as (12.5公里), with no rounding here.
            distanceText.setText(String.format("里程费：(%s公里)", orderDetail.getBillInfo().getMileage()));
            distanceFeeText.setText(orderDetail.getBillInfo().getMileageMoney() + getResources().getString(R.string.unit));
            holdTimeText.setText(String.format("%s(%s分钟)", "等候费：", orderDetail.getBillInfo().getWaitTime()));
            holdFeeText.setText(orderDetail.getBillInfo().getWaitMoney() + getResources().getString(R.string.unit));
            // Every optional row below follows the same rule. It is shown with its amount only
            // when the value is strictly greater than zero. It is set to GONE, taking no space,
            // for zero or negative values.
            if (orderDetail.getBillInfo().getInsurance() > 0) {
                safeFeeLayout.setVisibility(View.VISIBLE);
                safeFeeText.setText(orderDetail.getBillInfo().getInsurance() + getResources().getString(R.string.unit));
            } else {
                safeFeeLayout.setVisibility(View.GONE);
            }

            if (orderDetail.getBillInfo().getAdjustPrice() > 0) {
                tmpAdjustFeeLayout.setVisibility(View.VISIBLE);
                tmpAdjustFeeText.setText(orderDetail.getBillInfo().getAdjustPrice()+"元");
            } else {
                tmpAdjustFeeLayout.setVisibility(View.GONE);
            }
            if (orderDetail.getBillInfo().getLevelMoney() > 0) {
                driverSubsidyFeeLayout.setVisibility(View.VISIBLE);
                // The subsidy, reduction and discount amounts get a leading minus sign because
                // they are shown as deductions. For example, a level money of 8 reads as -8
                // followed by the unit string.
                driverSubsidyFeeText.setText("-" + orderDetail.getBillInfo().getLevelMoney() + getResources().getString(R.string.unit));
            } else {
                driverSubsidyFeeLayout.setVisibility(View.GONE);
            }
            if (orderDetail.getBillInfo().getOtherMoney() > 0) {
                otherFeeLayout.setVisibility(View.VISIBLE);
                otherFeeText.setText(orderDetail.getBillInfo().getOtherMoney()+"元");
            } else {
                otherFeeLayout.setVisibility(View.GONE);
            }
            if (orderDetail.getBillInfo().getFree() > 0) {
                derateFeeLayout.setVisibility(View.VISIBLE);
                derateFeeText.setText("-" + orderDetail.getBillInfo().getFree() + getResources().getString(R.string.unit));
            } else {
                derateFeeLayout.setVisibility(View.GONE);
            }
            if (orderDetail.getBillInfo().getPreferentialMoney() > 0) {
                discountOffsetText.setText("-" + orderDetail.getBillInfo().getPreferentialMoney()+"元");
                discountOffsetLayout.setVisibility(View.VISIBLE);
            } else {
                discountOffsetLayout.setVisibility(View.GONE);
            }

            // The balance and cash offsets are always made visible and filled, even when zero,
            // unlike the optional rows above.
            balanceOffsetLayout.setVisibility(View.VISIBLE);
            balanceOffsetText.setText("-" + orderDetail.getBillInfo().getBalanceAmount() + getResources().getString(R.string.unit));

            cashOffsetLayout.setVisibility(View.VISIBLE);
            cashOffsetText.setText("-" + orderDetail.getBillInfo().getCashAmount() + getResources().getString(R.string.unit));

            // The total view shows the cash amount as a bare number, with no unit appended.
            allFeeText.setText(orderDetail.getBillInfo().getCashAmount() + "");
        }

    }

    private void setListeners() {
        // The page address is the stored servicePriceUrl, or a built-in default when none is
        // stored, followed by the city code and city name as query parameters. A missing key adds
        // an empty string, so city code 310100 with no stored name gives ?city=310100&cityname= at
        // the end.
        serverPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeeDetailActivity.this, H5NewActivity.class);
                intent.putExtra("url", prefs.getString("servicePriceUrl", "http://h.example/app/price") + "?city="
                        + prefs.getString("district_code", "") + "&cityname=" + prefs.getString("city_name", ""));
                startActivity(intent);
            }
        });
        // Clicks on the right title button do nothing, and the back button closes the screen.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                FeeDetailActivity.this.finish();
            }
        });
    }
}
