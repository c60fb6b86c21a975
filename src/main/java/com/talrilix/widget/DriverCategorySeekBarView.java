/*
 * A horizontal stepper that lets the user pick one of several banners by dragging or tapping a
 * thumb along a track of evenly spaced dots, with a label above each dot. setBanners must be
 * called first: it measures the track, builds labels, dots and connecting lines in refreshLabels,
 * fills each banner's normal and pressed bitmaps in loadBannerImages, and selects index 0. Touches
 * end in selectBanner, which moves the thumb, restyles the labels and reports the choice to
 * OnBannerSelectedListener. With zero or one banner the track is hidden and a single fixed image
 * is shown instead.
 */
package com.talrilix.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.util.StringUtil;

import com.talrilix.R;
import com.talrilix.business.model.CityBannerBean;
import com.talrilix.cache.ImageCache;
import com.talrilix.util.DensityUtil;
import com.talrilix.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DriverCategorySeekBarView extends LinearLayout implements View.OnTouchListener {


    /**
     * 标签的容器
     */
    private LinearLayout labelLayout;
    /**
     * 小点的容器
     */
    private FrameLayout touchLayout;
    /**
     * 线的容器
     */
    private LinearLayout lineLayout;

    /**
     * seekBarImage is the draggable thumb, used only with two or more banners; seekBarOnlyOneImage
     * replaces the whole track when there is at most one.
     */
    private ImageButton seekBarImage, seekBarOnlyOneImage;

    /**
     * Held by reference, not copied, so changes made here (the placeholder added in setBanners)
     * show up in the caller's list as well.
     */
    private ArrayList<CityBannerBean> banners;

    /**
     * Set from banners.size() in setBanners. Several position formulas divide by bannerCount - 1,
     * so they are only reached when it is at least 2.
     */
    private int bannerCount = 3;

    private int selectedIndex = 0;

    /**
     * Pixel distance from the first dot to the last one, equal to the available width minus
     * startMargin on both sides.
     */
    private float trackWidth = 0;

    /**
     * These pixel defaults are overwritten in initView with density-scaled values, so thumbSize,
     * dotSize, startMargin and clickSlop are all in pixels.
     */
    private int thumbSize = 64;

    private int dotSize = 48;

    private int clickSlop = 20;

    /**
     * Recorded on ACTION_DOWN only when the touch starts on the thumb, and read on ACTION_UP to
     * tell a tap from a drag.
     */
    private long touchDownTime;

    private float touchDownX;

    /**
     * Replaced in initView by the device API level, which chooses between layout-margin
     * positioning (below 11) and setX or animation (11 and up).
     */
    int sdkVersion = 8;

    private int startMargin;
    private ImageCache imageCache;
    /**
     * A single thread, so image downloads run one at a time in the order they are submitted.
     */
    private ExecutorService executor;

    public DriverCategorySeekBarView(Context context) {
        super(context);
        executor = Executors.newSingleThreadExecutor();
        initView(context);
    }

    public DriverCategorySeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        executor = Executors.newSingleThreadExecutor();
        initView(context);
    }

    private Context context;

    /**
     * Inflates the layout into this view and converts the dip sizes to pixels; both constructors
     * run it, so every field it sets is ready before setBanners.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(
                R.layout.view_driver_category_seek_bar,
                this);
        labelLayout = (LinearLayout) findViewById(R.id.label_layout);
        touchLayout = (FrameLayout) findViewById(R.id.touch_layout);
        lineLayout = (LinearLayout) findViewById(R.id.line_layout);
        seekBarImage = (ImageButton) findViewById(R.id.seek_bar_iv);
        seekBarOnlyOneImage = (ImageButton) findViewById(R.id.seek_bar_iv_only_one);
        thumbSize = DensityUtil.dip2px(context, 48);
        dotSize = DensityUtil.dip2px(context, 32);
        startMargin = DensityUtil.dip2px(context, 40);
        clickSlop = DensityUtil.dip2px(context, 30);
        sdkVersion = android.os.Build.VERSION.SDK_INT;
    }

    /**
     * The executor is shut down when the view leaves the window; loadBannerImages creates a new
     * one if it is needed again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        executor.shutdown();
    }

    OnBannerSelectedListener bannerListener;

    public void setBannerListener(OnBannerSelectedListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Configures the view for a new banner list. availableWidth must be the full width in pixels;
     * for example 720 with startMargin 80 gives a trackWidth of 560. A null list is treated as
     * empty.
     */
    public void setBanners(
            ArrayList<CityBannerBean> banners, float availableWidth) {
        this.banners = banners;
        this.bannerCount = banners == null ? 0 : banners.size();
        this.trackWidth = availableWidth - startMargin * 2;
        if (bannerCount > 1) {
            touchLayout.setOnTouchListener(this);
            seekBarImage.setOnTouchListener(this);
            seekBarImage.setOnClickListener(itemClickListener);
            seekBarImage.setVisibility(VISIBLE);
            labelLayout.setVisibility(VISIBLE);
            touchLayout.setVisibility(VISIBLE);
            seekBarOnlyOneImage.setVisibility(GONE);
            refreshLabels();
            loadBannerImages();
            // Draws the thumb at the first dot with no animation and, through selectBanner,
            // notifies the listener of banner 0.
            selectBanner(0, false);

        } else {
            seekBarImage.setOnClickListener(null);
            seekBarImage.setVisibility(GONE);
            touchLayout.setVisibility(GONE);
            labelLayout.setVisibility(VISIBLE);
            seekBarOnlyOneImage.setVisibility(VISIBLE);
            seekBarOnlyOneImage.setOnClickListener(new SeekBarEndClickListener(this));

            // With no banners a placeholder with a fixed name, type 0 and empty URLs is added, so
            // the single-image branch always has an element 0 to show and report.
            if (bannerCount == 0) {
                CityBannerBean bean = new CityBannerBean();
                bean.setBannerName("优选司机");
                bean.setBannerType(0);
                bean.setGrayPictureUrl("");
                bean.setHighlightPictureUrl("");
                if (this.banners == null) {
                    this.banners = new ArrayList<>();
                }
                this.banners.add(bean);
                bannerCount = 1;
            }

            refreshLabels();
            loadBannerImages();

            seekBarOnlyOneImage.setImageBitmap(getBannerBitmap(0, false));
            seekBarOnlyOneImage.setBackgroundResource(R.drawable.banner);

            // selectBanner is not used in this branch, so the listener gets the sole banner here.
            if (bannerListener != null) {
                bannerListener.onBannerSelected(this.banners.get(0)
                        .getBannerType(), this.banners.get(0).getBannerName());
            }
        }
    }

    /**
     * Rebuilds the label row, and with two or more banners also the dot and line rows, from
     * banners; bannerCount must already match the list.
     */
    private void refreshLabels() {
        if (bannerCount > 1) {
            labelLayout.removeAllViews();
            lineLayout.removeAllViews();
            // Walks backwards so removing a child does not shift the indices still to be visited;
            // only dots (tagged with an Integer) go, the thumb stays.
            for (int c = touchLayout.getChildCount() - 1; c >= 0; c--) {
                View child = touchLayout.getChildAt(c);
                if (child != seekBarImage && child.getTag() instanceof Integer) {
                    touchLayout.removeViewAt(c);
                }
            }

            TextView siteTextView = null;
            ImageView dotView = null;
            TextView lineView = null;
            for (int i = 0; i < bannerCount; i++) {
                siteTextView = new TextView(context);
                siteTextView.setText(banners.get(i).getBannerName());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.weight = 1;
                siteTextView.setLayoutParams(params);
                siteTextView.setTextColor(getResources().getColor(R.color.black));
                siteTextView.setGravity(getLabelGravity(i) | Gravity.BOTTOM);
                labelLayout.addView(siteTextView);

                dotView = new ImageView(context);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        dotSize, dotSize);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // Centres dot i on its point of the track. For example startMargin 80, trackWidth
                // 560, three banners and dotSize 64 put dot 1 at 80 + 280 - 32 = 328.
                layoutParams.leftMargin = startMargin + (int) (i * trackWidth / (bannerCount - 1)) - dotSize / 2;
                dotView.setImageResource(R.drawable.s_dot);
                dotView.setLayoutParams(layoutParams);
                dotView.setTag(Integer.valueOf(i));
                dotView.setOnClickListener(itemClickListener);
                // Inserting at index 0 keeps the thumb after the dots in the FrameLayout, so it is
                // drawn on top of them.
                touchLayout.addView(dotView, 0);

                // n dots need only n - 1 connecting lines; the margins trim each line so it starts
                // and stops near the dot edges.
                if (i < bannerCount - 1) {
                    lineView = new TextView(context);
                    LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    lineparams.weight = 1;
                    lineparams.leftMargin = dotSize / 2 - DensityUtil.dip2px(context, 3);
                    lineparams.rightMargin = dotSize / 2 - DensityUtil.dip2px(context, 2.5f);
                    lineView.setLayoutParams(lineparams);
                    lineView.setBackgroundResource(R.drawable.s_line);
                    lineLayout.addView(lineView);
                }


            }
        } else {
            // A single centred label in the highlight colour, shown with the fixed single image.
            labelLayout = (LinearLayout) findViewById(R.id.label_layout);
            labelLayout.removeAllViews();
            TextView siteTextView = new TextView(context);
            siteTextView.setText(banners.get(0).getBannerName());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            siteTextView.setLayoutParams(params);
            siteTextView.setTextColor(getResources().getColor(R.color.text_green));
            siteTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            siteTextView.setVisibility(View.VISIBLE);
            labelLayout.addView(siteTextView);
        }

    }

    /**
     * For every banner, sets the normal (gray URL) and pressed (highlight URL) bitmaps from the
     * image cache. On a miss it uses a bundled image chosen by position (first, last, or blank for
     * the middle) and queues a download that stores the result in the cache for later calls.
     */
    private void loadBannerImages() {
        // Needed after onDetachedFromWindow, because a shut-down executor rejects new tasks.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        imageCache = ImageCache.create(context.getExternalCacheDir(),
                context);
        Bitmap bitmap;
        CityBannerBean bean;
        for (int i = 0; i < bannerCount; i++) {
            bean = banners.get(i);

            bitmap = imageCache.get(bean.getGrayPictureUrl());
            if (bitmap != null) {
                bean.setBitmap(bitmap);
            } else {
                if (i == 0) {
                    bean.setBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_for_banner_first_press));
                } else if (i == bannerCount - 1) {
                    bean.setBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_gold_press));
                } else {
                    bean.setBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.blank));
                }
                executor.submit(new ImageDownloadTask(bean
                        .getGrayPictureUrl(), bean.getBitmap()));

            }

            bitmap = imageCache.get(bean.getHighlightPictureUrl());
            if (bitmap != null) {
                bean.setHighBitmap(bitmap);
            } else {
                if (i == 0) {
                    bean.setHighBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_for_banner_first));
                } else if (i == bannerCount - 1) {
                    bean.setHighBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_gold));
                } else {
                    bean.setHighBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.blank));
                }
                executor.submit(new ImageDownloadTask(bean
                        .getHighlightPictureUrl(), bean.getHighBitmap()));

            }
        }
    }

    /**
     * Moves the thumb to the dot at index and shows its normal bitmap. The selected label is
     * raised to the top and coloured green, the others are lowered and black. The listener is then
     * notified. labelLayout must hold at least bannerCount labels in order, and bannerCount must
     * be at least 2 for the division below.
     */
    @TargetApi(11)
    void selectBanner(int index, boolean animate) {
        seekBarImage
                .setImageBitmap(getBannerBitmap(index, false));
        seekBarImage.setBackgroundResource(R.drawable.banner);
        TextView siteTextView;
        for (int i = 0; i < bannerCount; i++) {
            siteTextView = (TextView) labelLayout.getChildAt(i);
            if (i == index) {
                siteTextView.setGravity(getLabelGravity(i)
                        | Gravity.TOP);
                siteTextView.setTextColor(getResources().getColor(
                        R.color.text_green));

            } else {
                siteTextView.setGravity(getLabelGravity(i)
                        | Gravity.BOTTOM);
                siteTextView.setTextColor(getResources().getColor(
                        R.color.black));
            }
        }
        // Thumb left edge centred on the dot: with startMargin 80, trackWidth 560, three banners
        // and thumbSize 96, index 2 gives 80 + 560 - 48 = 592.
        int left = startMargin + (int) (index * trackWidth / (bannerCount - 1)) - thumbSize / 2;
        // Below API 11 the thumb can only be placed through its leftMargin, with no animation.
        if (sdkVersion < 11) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) seekBarImage
                    .getLayoutParams();
            layoutParams.leftMargin = left;
            seekBarImage.setLayoutParams(layoutParams);
        }
        // When the index is unchanged, the thumb is snapped onto its dot first so any animation
        // below starts from the dot, not from where a drag left it.
        if (selectedIndex == index && sdkVersion >= 11) {
            seekBarImage.setX(left);
        }
        if (sdkVersion >= 11) {
            if (animate) {
                // Animates translationX over 300 ms from the thumb's current x to the target.
                int prevLeft = (int) seekBarImage.getX();
                ObjectAnimator animation = ObjectAnimator.ofFloat(
                        seekBarImage, "translationX", prevLeft, left);
                animation.setDuration(300);
                animation.start();
            } else {
                seekBarImage.setX(left);
            }
        }
        selectedIndex = index;
        if (bannerListener != null) {
            bannerListener.onBannerSelected(banners.get(index).getBannerType(), banners.get(index).getBannerName());
        }
    }

    private int getLabelGravity(int i) {
        if (i == 0) {
            return Gravity.LEFT;
        } else if (i == bannerCount - 1) {
            return Gravity.RIGHT;
        } else {
            return Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * Shared by the thumb, every dot and the tap path in onTouch.
     */
    private OnClickListener itemClickListener = new SeekBarClickListener(this);

    /**
     * Handles touches on both the track area and the thumb. Down shows the pressed look, move
     * drags the thumb, and up snaps to the nearest dot. It always returns true, which consumes the
     * gesture, so the thumb's normal click never fires; a short tap is forwarded to
     * itemClickListener by hand instead.
     */
    @TargetApi(11)
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view.getId() == R.id.seek_bar_iv) {
                    touchDownTime = System.currentTimeMillis();
                    touchDownX = event.getX();
                }

                // Pressed look: the highlight bitmap of the current banner on the pressed
                // background, kept until selectBanner restores the normal one.
                seekBarImage.setImageBitmap(getBannerBitmap(
                        selectedIndex, true));
                seekBarImage.setBackgroundResource(R.drawable.banner_press);
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the nearest dot before tap detection, so the listener always sees the
                // final index first.
                selectBanner(getPositionToIndex(event.getRawX()), true);

                Logger.logInfo("wxn", "Math.abs(event.getX() - keyDownX):" + Math.abs(event.getX() - touchDownX));
                if (view.getId() == R.id.seek_bar_iv) {
                    // A tap is an up within 200 ms of the down that moved less than clickSlop
                    // pixels horizontally.
                    if (System.currentTimeMillis() - touchDownTime < 200 && Math.abs(event.getX() - touchDownX) < clickSlop) {
                        itemClickListener.onClick(view);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                Logger.logInfo("wxn", "currentX:" + currentX + "leftMargin:" + startMargin + "width:" + trackWidth);
                // Moves outside the track are consumed but ignored, so the thumb stays at its last
                // in-range position.
                if (currentX < startMargin || currentX > startMargin + trackWidth) {
                    return true;
                }
                if (sdkVersion < 11) {
                    FrameLayout.LayoutParams layoutPrams = (FrameLayout.LayoutParams) seekBarImage
                            .getLayoutParams();
                    layoutPrams = (FrameLayout.LayoutParams) seekBarImage
                            .getLayoutParams();
                    // Pre-11 drag: leftMargin = currentX - thumbSize/2 - dotSize/2.
                    layoutPrams.leftMargin = (int) currentX - thumbSize / 2
                            - dotSize / 2;
                    seekBarImage.setLayoutParams(layoutPrams);
                } else {
                    // Only moves while the new left edge, currentX - thumbSize, stays past
                    // startMargin.
                    if (currentX > thumbSize + startMargin) {
                        seekBarImage.setX((int) currentX - thumbSize);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * down selects the highlight bitmap used while pressed; otherwise the normal one.
     */
    private Bitmap getBannerBitmap(int index, boolean down) {
        CityBannerBean bean = banners.get(index);
        return down ? bean.getHighBitmap() : bean.getBitmap();
    }

    /**
     * 把X坐标位置转换成banner index
     */
    private int getPositionToIndex(float x) {
        // Positions at or before the first dot, or at or after the last, clamp to the end indices.
        if (x <= startMargin) {
            return 0;
        }

        if (x >= startMargin + trackWidth) {
            return bannerCount - 1;
        }
        // Dividing by 2 * segmentUnitWidth measures the distance in whole dot spacings, then
        // Math.rint rounds to the nearest dot, halves going to the even index. With start 80,
        // track 560 and three banners: x = 300 gives 220/280 = 0.79, so 1; x = 220 gives exactly
        // 0.5, so 0; x = 500 gives 1.5, so 2.
        float segmentUnitWidth = trackWidth / ((bannerCount - 1) * 2);
        return (int) Math.rint((x - startMargin) / segmentUnitWidth / 2);
    }

    /**
     * onBannerSelected is called from selectBanner and from setBanners in single-banner mode.
     */
    public interface OnBannerSelectedListener {
        public void onBannerSelected(int bannerType, String bannerName);

        public void onScrolled(float position);
    }

    /**
     * Downloads one image on the executor thread; only a successful decode is stored in
     * imageCache, keyed by the URL.
     */
    private class ImageDownloadTask implements Runnable {

        private String url;

        private Bitmap bitmap;

        public ImageDownloadTask(String url, Bitmap location) {
            this.url = url;
            this.bitmap = location;
        }

        @Override
        public void run() {
            try {
                // Banners without a picture URL, such as the placeholder, skip the network.
                if (StringUtil.isEmpty(url)) {
                    return;
                }
                URL u = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(u.openConnection());
                // 30-second limits for both connect and read, so a stalled server cannot hold the
                // single executor thread indefinitely.
                conn.setConnectTimeout(30 * 1000);
                conn.setReadTimeout(30 * 1000);
                conn.setInstanceFollowRedirects(true);
                InputStream inputStream = null;
                try {
                    inputStream = conn.getInputStream();
                    Bitmap temp = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
                    if (temp != null) {
                        imageCache.put(url, temp, 24 * 60 * 60);
                        bitmap = temp;
                    }
                } finally {
                    // Nested finally: the connection is disconnected even if closing the stream
                    // throws.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                // Any failure (bad URL, I/O, decode) is only logged, so the bundled fallback
                // bitmap stays in place.
                e.printStackTrace();
            }
        }
    }
}
