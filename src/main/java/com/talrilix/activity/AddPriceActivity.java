/*
 * Lets the user pick a reward amount for an order on a wheel and sends it to the server.
 * readIntent must run before initViews, since it builds the wheel labels and the starting index
 * that initViews applies. submitReward shows the loading dialog, then sends the order id and
 * priceInput as an integer, with the reply going to a callback listener given this activity.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.RewardDriverRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddPriceActivity extends BaseActivity {
    private WheelView priceWheel;
    private TextView cancelText;
    private TextView sureText;
    private int[] rewardAmounts;
    private int selectedIndex = 0;
    private String orderId;
    List<String> priceItems;
    TextView showPriceText;
    String priceInput;
    int rewardMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_price_activity);
        readIntent();
        initViews();
    }

    private void readIntent() {
        orderId = getIntent().getStringExtra("orderid");
        rewardAmounts = (int[]) getIntent().getSerializableExtra("rewardamountmodellist");
        rewardMoney = getIntent().getIntExtra("rewardmoney", 0);
        priceItems = new ArrayList<String>();
        // Each amount becomes its decimal label; amounts {5, 10, 20} with reward 10 give labels
        // "5", "10", "20" and index 1. With no match the index stays 0, and with repeated amounts
        // the last match wins.
        for (int i = 0; i < rewardAmounts.length; i++) {
            priceItems.add(rewardAmounts[i] + "");
            if (rewardAmounts[i] == rewardMoney) {
                selectedIndex = i;
            }
        }
    }

    private void initViews() {
        priceWheel = (WheelView) findViewById(R.id.wheelview3);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        sureText = (TextView) findViewById(R.id.text_sure);
        showPriceText = (TextView) findViewById(R.id.text_show_addprice);
        priceWheel.setItems(priceItems);
        priceWheel.setSelection(selectedIndex);
        cancelText.setOnClickListener(new AddPriceCloseListener(this));
        sureText.setOnClickListener(new AddPriceBackClickListener(this));
        priceWheel.setWheelListener(new PriceWheelListener(this));
    }

    final void submitReward() {
        showLoadingDialog();
        RewardDriverRequest dRequest = new RewardDriverRequest();
        dRequest.getD().setOrderId(orderId);
        // Integer.valueOf needs a plain integer string such as "15"; anything else throws before
        // the request goes out.
        dRequest.getD().setRewardMoney(Integer.valueOf(priceInput));
        BusinessHttpClient.getInstance().requestAsync(this, dRequest, new AddPriceTaskListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // The 0 means no enter animation for the screen underneath, while this one leaves with the
        // resource animation.
        this.overridePendingTransition(0, R.anim.activity_no_anim_finish);
    }

    @Override
    protected boolean handleBack() {
        return false;
    }

    Runnable initTask = new AddPriceResultRunnable(this);

    Runnable cancelTask = new AddPriceTask(this);
}
