/*
 * Full-screen splash with an ad image and a skip button. It shows the last cached advertisement at
 * once, starts a repeating one-second countdown on a Timer, and asks AdvertisementApi for fresh ad
 * data. The countdown task, the skip listener, the ad listener and the ad callback are each
 * constructed with this activity; handleBack returns false.
 */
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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
    private ImageLoaderConfiguration loaderConfig;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    TimerTask countdownTask = new SkipCountdownTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        loaderConfig = ImageLoaderConfiguration.createDefault(this);
        // The shared ImageLoader singleton has to be initialised before displayImage is called
        // below.
        imageLoader.init(loaderConfig);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).build();
        adImage = (ImageView) findViewById(R.id.img_ad);
        enterButton = (Button) findViewById(R.id.btn_enter);

        // With elapsedMillis at 0 the label reads 跳过3S; the integer division rounds down, so 1500
        // ms elapsed would give 1.
        enterButton.setText("跳过" + (3000 - elapsedMillis) / 1000 + "S");

        // 有缓存的广告数据时加载广告图片
        advertisement = (AdvertisementModel)ObjectCache.getObject(this, "welcome_advertisement_model");

        // Only a cached model with a picture URL is displayed; otherwise nothing is loaded into
        // adImage here.
        if (advertisement != null && advertisement.getPicUrl() != null) {
                imageLoader.displayImage(advertisement.getPicUrl(),adImage, displayOptions);
        }

        // 加载倒计时
        timer.schedule(countdownTask, 1000, 1000);

        // 点击跳过进入应用
        enterButton.setOnClickListener(new SkipClickListener(this));

        // 广告事件
        adImage.setOnClickListener(new AdClickListener(this));

        loadAdvertisement();
    }
    
    private void loadAdvertisement ()
    {
    	 AdvertisementApi api = new AdvertisementApi ();
         api.loadAdsPosition2(preferences,new AdvertisementCallback(this));
    }

    @Override
    protected boolean handleBack() {
        return false;
    }
}
