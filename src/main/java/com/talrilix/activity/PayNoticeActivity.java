/*
 * Shows a payment countdown for an order, with cancel and pay actions. onCreate reads the order
 * detail and the amount, builds the views and posts startTask to a main-thread Handler. The
 * countdown Runnables share totalTime, elapsedTime, countdownActive and timeString with this
 * class, and updateTime turns the remaining milliseconds into an m:ss string. cancelGrab sends a
 * cancel request whose reply goes to PayNoticeCallback. A result for request code 300 or 501
 * closes the screen with result 501.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CancelGrabRequest;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.okhttp.response.OrderDetailResponse;

/**
 * 支付通知界面
 */
public class PayNoticeActivity extends BaseActivity
{

    /**
     * 时间显示text
     */
    TextView timeText;

    /**
     * 取消TextView
     */
    private TextView cancelText;

    /**
     * 支付TextView
     */
    private TextView payText;

    /**
     * 订单详情数据
     */
    OrderDetailResponse orderDetail;

    /**
     * 支付金额，进入传入
     */
    int payMoney;

    /**
     * 过期毫秒，10分钟
     */
    int totalTime = 10 * 60 * 1000;

    /**
     * 累计已过时间
     */
    int elapsedTime = 0;

    private int minutes = 0;

    private int seconds = 0;

    /**
     * 剩余时间字符串
     */
    String timeString = "";

    /**
     * 定时器循环标志
     */
    boolean countdownActive = true;

    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper.
     */
    Handler handler = new Handler();

    /**
     * 倒计时Runnable
     */
    Runnable startTask = new PayCountdownTask(this);

    Runnable tickTask = new PayCancelGrabTask(this);

    Runnable stopTask = new PayCancelResultTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_notice);
        initData();
        initViews();
        handler.post(startTask);
        initFilter();
    }

    private void initData()
    {
        minutes = 10;
        seconds = 0;
        // Starts the label at 10:00, with the literal :0 padding the single-digit seconds.
        timeString = new StringBuilder().append(minutes).append(":0").append(seconds).toString();
        // The intent must carry order_detail_response, because its order detail is read two lines
        // below. A missing pay_money gives 0.
        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("order_detail_response");
        payMoney = getIntent().getIntExtra("pay_money", 0);
        long remainingTime = orderDetail.getOrderDetail().getRemainingTime();
        if (remainingTime != 0)
        {
            // A nonzero remainingTime is multiplied by 1000 and taken off the ten minutes. For
            // example, 90 gives 600000 - 90000 = 510000 ms, so the countdown starts at 8:30. The
            // long result is narrowed to int.
            totalTime = (int) (totalTime - remainingTime * 1000);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews()
    {
        // 时间显示
        timeText = (TextView) findViewById(R.id.text_time);

        // 取消订单
        cancelText = (TextView) findViewById(R.id.text_cancel);
        // 去支付
        payText = (TextView) findViewById(R.id.text_pay);

        cancelText.setOnClickListener(new PayCancelClick(this));
        payText.setOnClickListener(new PayRewardNavClick(this));
    }

    /**
     * 计算剩余时间字符串
     */
    final void updateTime()
    {
        int duration = (totalTime - elapsedTime);
        // Worked example: totalTime 600000 and elapsedTime 125000 leave 475000 ms. That gives 7
        // minutes and (475000 - 420000) / 1000 = 55 seconds, shown as 7:55. With 5 seconds left
        // over, the padded branch gives 7:05.
        minutes = duration / (60 * 1000);
        // 余数相除为秒的余数
        seconds = (duration - minutes * 60 * 1000) / 1000;
        // 设置每次倒计时显示的内容
        if (seconds < 10)
        {
            timeString = new StringBuilder().append(minutes).append(":0").append(seconds)
                    .toString();
        }
        else
        {
            timeString = new StringBuilder().append(minutes).append(":").append(seconds)
                    .toString();
        }
    }

    /**
     * 取消订单
     * 
     * @param carsId
     */
    void cancelGrab(String carsId)
    {
        // 显示加载
        showLoadingDialog();
        CancelGrabRequest request = new CancelGrabRequest();
        request.getD().setOrderId(carsId);
        BusinessHttpClient.getInstance().requestAsync(this, request, new PayNoticeCallback(this));
    }

    private void initFilter()
    {
        IntentFilter intentFilter = new IntentFilter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
        case 300:
            // Both request codes end the same way: result 501 is set before finish so the caller
            // receives it.
            this.setResult(501);
            finish();

            break;
        case 501:

            this.setResult(501);
            finish();

            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * finish时取消渐隐映射动画
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, R.anim.activity_no_anim_finish);
    }

    @Override
    protected boolean handleBack()
    {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 点击回退键时
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back returns here without reaching super.onKeyDown, so the default back handling
            // never runs for it. Other keys go to the default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
