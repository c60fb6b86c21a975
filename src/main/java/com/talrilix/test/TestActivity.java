/*
 * Test screen with a single start button. poll() sends an order-detail request with a fixed order
 * id, order type 1 and a version string through the shared BusinessHttpClient, and hands the reply
 * to a TestResultListener built on this activity.
 */
package com.talrilix.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.talrilix.R;
import com.talrilix.business.OrderDetailRequest;
import com.talrilix.net.BusinessHttpClient;

public class TestActivity extends Activity {
    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the activity; each of the three runnables below receives this activity.
     */
    Handler pollHandler = new Handler();
    Runnable pollRunnable = new ShowResultRunnable(this);
    Runnable successRunnable = new PollStartRunnable(this);
    Runnable failureRunnable = new PollRestartRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_lost_text_activity);
        Button btn = (Button) findViewById(R.id.btn_srat);
        btn.setOnClickListener(new ButtonClickListener(this));
    }

    final void poll() {
        OrderDetailRequest request = new OrderDetailRequest();

        request.setOrderId("RND7U0EJ212I");

        request.setOrderType(1);

        request.setVersion("5.9.0");

        BusinessHttpClient.getInstance().requestAsync(this, request, new TestResultListener(this));
    }
}
