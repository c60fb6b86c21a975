/*
 * Shows an activity center: a looping banner pager above a list of activity items. onCreate
 * prepares the image loader first, since showBanners builds views with its display options, then
 * finds views, shows a loading dialog, fills the screen from cached lists and starts an
 * asynchronous request whose callback listener is given this activity. Listeners and runnables are
 * separate classes built with this activity, and showBanners, bannerList and activeItems are
 * package-visible to classes in the same package.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.ImageWebAdapter;
import com.talrilix.business.ActiveRequest;
import com.talrilix.business.model.ImageWebModel;
import com.talrilix.cycleviewpager.BannerViewFactory;
import com.talrilix.cycleviewpager.CycleViewPager;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.ObjectCache;
import com.talrilix.util.ChannelUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ActiveCenterActivity extends BaseActivity {

    private TextView titleText;
    private Button backButton;

    private CycleViewPager cycleViewPager;
    private ListView activeList;
    private ImageWebAdapter activeAdapter;
    /**
     * Replaced whole from the object cache key "aifuli_banner" when that entry exists; activeItems
     * is likewise replaced from "aifuli_active".
     */
    List<ImageWebModel> bannerList = new ArrayList<>();
    private List<ImageView> bannerViews = new ArrayList<>();
    List<ImageWebModel> activeItems = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Null until initImageLoader runs, so that call must come before showBanners.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_center);
        initImageLoader();
        initViews();
        showLoadingDialog();
        loadCache();
        requestActives();
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // The pager is a fragment declared in the layout and found through the fragment manager,
        // so it only exists after setContentView.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("爱福利");
        backButton = (Button) findViewById(R.id.integral_back_text);
        backButton.setOnClickListener(new ActiveCenterCloseListener(this));
    }

    /**
     * If either cached list exists the loading dialog is dismissed; if neither does, both lists
     * stay empty, the dialog stays up, and showBanners still gives the list an empty adapter.
     */
    private void loadCache() {
        if (ObjectCache.getObject(this, "aifuli_banner") != null) {
            dismissLoadingDialog();
            bannerList = (ArrayList<ImageWebModel>) ObjectCache.getObject(this, "aifuli_banner");
        }
        if (ObjectCache.getObject(this, "aifuli_active") != null) {
            dismissLoadingDialog();
            activeItems = (ArrayList<ImageWebModel>) ObjectCache.getObject(this, "aifuli_active");
        }
        showBanners();
    }

    private void requestActives() {
        ActiveRequest activeRequest = new ActiveRequest();
        //当前选择的城市和商圈
        String cityCode = ChannelUtil.mapChannelCode(preferences.getString("city_code", ""), preferences.getString("district_code", ""));
        activeRequest.getD().setCityId(cityCode);
        BusinessHttpClient.getInstance().requestAsync(this, activeRequest, new ActiveCenterCallbackListener(this));
    }

    /**
     * Wraps the banners for looping: banners A, B, C give views C, A, B, C, A, one extra copy at
     * each end, while bannerList itself goes to the pager with its three entries.
     */
    final void showBanners() {
        // With no banners the pager is not touched at all.
        if (bannerList.size() > 0) {
            bannerViews.clear();
            //将最后一个ImageView添加进来
            bannerViews.add(BannerViewFactory.createBannerView(this, bannerList.get(bannerList.size() - 1).getPicUrl(), imageLoader, displayOptions));
            //将图片封装到集合中
            for (int i = 0; i < bannerList.size(); i++) {
                bannerViews.add(BannerViewFactory.createBannerView(this, bannerList.get(i).getPicUrl(), imageLoader, displayOptions));
            }
            //将第一个ImageView添加进来
            bannerViews.add(BannerViewFactory.createBannerView(this, bannerList.get(0).getPicUrl(), imageLoader, displayOptions));
            cycleViewPager.setInfiniteLoop(true);
            cycleViewPager.setData(bannerViews, bannerList, pageChangeListener);
            cycleViewPager.setAutoPlay(true);
            cycleViewPager.setInterval(2000);
            cycleViewPager.refreshData();
        }

        // This part runs even without banners and builds a fresh adapter on the current
        // activeItems each call, so a later call shows the list as it is then.
        activeList = (ListView) findViewById(R.id.list_active);
        activeAdapter = new ImageWebAdapter(this, activeItems);
        activeList.setAdapter(activeAdapter);
        activeList.setOnItemClickListener(new ActiveCenterItemClickListener(this));
    }

    /**
     * 轮播图片点击事件监听
     */
    private CycleViewPager.ItemClickListener pageChangeListener = new BannerClickListener(this);

    /**
     * 初始化图片加载框架
     */
    private void initImageLoader() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        imageLoader.init(config);
        // Images show a placeholder while loading, are cached both in memory and on disk, and
        // ignore EXIF orientation.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.photo_boder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .build();
    }

    Runnable bannerTask = new ActiveCenterLoadTask(this);
    Runnable activeTask = new ActiveCenterLoadRunnable(this);

    @Override
    protected boolean handleBack() {
        return false;
    }
}
