/*
 * Shows an overtime notice for the order whose id arrives in the orderid extra. Clicks on the back
 * text go to OverTimeConfirmClick. cancelGrab sends a cancel request for an order, and the reply
 * goes to OverTimeRequestCallback. The back key broadcasts an Intent and closes the screen.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CancelGrabRequest;
import com.talrilix.net.BusinessHttpClient;

/**
 * 超时提示Activity
 */
public class OverTimeNoticeActivity extends BaseActivity
{

    /**
     * 返回
     */
    private TextView textBack;

    /**
     * 订单ID
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_overtime_notice);
        initFilter();

        // 订单ID
        orderId = getIntent().getStringExtra("orderid");

        textBack = (TextView) findViewById(R.id.text_back);

        // 点击事件
        textBack.setOnClickListener(new OverTimeConfirmClick(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        boolean b = false;
        // 点击回退
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // On the key-down of back, an Intent with no action is broadcast and the activity
            // finishes. False is returned without calling super, so the default back handling does
            // not run.
            sendBroadcast(new Intent());
            finish();
        }
        else
        {
            b = super.onKeyDown(keyCode, event);

        }
        return b;
    }

    /**
     * 取消订单
     * 
     * @param orderId
     */
    void cancelGrab(String orderId)
    {
        CancelGrabRequest request = new CancelGrabRequest();
        request.getD().setOrderId(orderId);
        BusinessHttpClient.getInstance().requestAsync(this, request,
                new OverTimeRequestCallback(OverTimeNoticeActivity.this));
    }

    /**
     * finish时取消渐隐映射动画
     */
    @Override
    public void finish()
    {
        super.finish();
        // Replaces the closing animation with activity_no_anim_finish and uses none for the screen
        // underneath.
        overridePendingTransition(0, R.anim.activity_no_anim_finish);
    }

    @Override
    protected boolean handleBack()
    {
        return false;
    }

    private void initFilter()
    {
        IntentFilter intentFilter = new IntentFilter();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
