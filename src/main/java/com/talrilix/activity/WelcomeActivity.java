package com.talrilix.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.talrilix.R;
import com.talrilix.api.AdvertisementApi;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.talrilix.util.ObjectCache;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    private ImageView adImage;
    Button enterButton;
    AdvertisementModel advertisement;
    // 广告页面加载限时器
    Timer timer = new Timer();
    // 广告页面已经过时间
    int elapsedMillis = 0;
    private e_2 loaderConfig;
    private d_2 imageLoader = d_2.a();
    private c_2 displayOptions;

    /**
     * Runs on the Timer's background thread, not on the UI thread.
     */
    TimerTask countdownTask = new SkipCountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        loaderConfig = e_2.a(this);
        imageLoader.a(loaderConfig);
        displayOptions = new c_2.a_2()
                .a(true).b(true).c(false).a();
        adImage = (ImageView) findViewById(R.id.img_ad);
        enterButton = (Button) findViewById(R.id.btn_enter);

        // Integer division: (3000 - 0) / 1000 = 3, so the label starts as "跳过3S".
        enterButton.setText("跳过" + (3000 - elapsedMillis) / 1000 + "S");

        // 有缓存的广告数据时加载广告图片
        advertisement = (AdvertisementModel)ObjectCache.getObject(this, "welcome_advertisement_model");

        // The cached image is shown only when both the model and its picture URL are present.
        if (advertisement != null && advertisement.getPicUrl() != null) {
                imageLoader.a(advertisement.getPicUrl(),adImage, displayOptions);
        }

        // 加载倒计时
        timer.schedule(countdownTask, 1000, 1000);

        // 点击跳过进入应用
        enterButton.setOnClickListener(new SkipClickListener(this));

        // 广告事件
        adImage.setOnClickListener(new AdClickListener(this));

        // Fetches fresh advertisement data; the cached copy above is used only for this launch.
        loadAdvertisement();
    }
    
    private void loadAdvertisement ()
    {
    	 AdvertisementApi api = new AdvertisementApi ();
         api.requestAdvertisement(preferences,new LoadAdvertisementCallback(this));
    }

    /**
     * Returns false, so back is not handled here.
     */
    @Override
    protected boolean handleBack() {
        return false;
    }
}
