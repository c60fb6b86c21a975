/*
 * Shows a pager of image views supplied by the caller, with one dot per real image and the current
 * page's dot highlighted, and can advance pages on a timer. onCreateView must run first, because
 * it finds the pager, the dot row and the content layout and builds the handler. After that,
 * setInfiniteLoop or setAutoPlay must come before setData, which copies the views, builds the dots
 * and attaches the adapter. In loop mode the list is expected to carry one extra page at each end,
 * and the page listener jumps from those end pages back onto the matching real page once scrolling
 * stops. Auto-play reposts autoScrollTask on the handler every interval and skips a step while the
 * user drags or soon after a drag.
 */
package com.talrilix.cycleviewpager;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrilix.R;
import com.talrilix.business.model.ImageWebModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：图片广告栏
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * 图片广告数据
     */
    List<ImageWebModel> models;

    /**
     * 滚动图片视图适配器
     */
    private ImagePagerAdapter adapter;

    /**
     * 图片轮播视图
     */
    BaseViewPager viewPager;

    /**
     * 停止拖动时需要恢复滚动的ViewPager
     */
    private BaseViewPager scrollablePager;

    /**
     * 上面图片列表
     */
    List<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * 放圆点的View的list
     */
    private ImageView[] indicators;

    /**
     * 图片标题正文的那些点
     */
    private LinearLayout indicatorLayout;

    /**
     * 当您不点击时，图片自动轮播时间间隔
     */
    int interval = 5 * 1000;

    /**
     * 轮播当前位置
     */
    int currentPosition = 0;

    /**
     * 手指正在拖动
     */
    boolean dragging = false;

    /**
     * 是否循环
     */
    private boolean infiniteLoop = false;

    /**
     * 是否自动循环
     */
    boolean autoPlay = false;

    /**
     * 轮播content视图父层
     */
    private FrameLayout contentLayout;

    /**
     * 上次滚动时间
     */
    long lastScrollTime = 0;

    /**
     * item点击事件監聽
     */
    ItemClickListener listener;

    /**
     * 暫停
     */
    int pauseCode = 100;
    /**
     * 恢复
     */
    int resumeCode = 101;

    ContextHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_cycle_viewpager_contet, null);
        viewPager = (BaseViewPager) layout.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) layout.findViewById(R.id.layout_viewpager_indicator);
        contentLayout = (FrameLayout) layout.findViewById(R.id.layout_viewager_content);
        // A message whose what equals pauseCode cancels the pending auto-scroll; resumeCode
        // schedules it again after one full interval, so a resume never advances a page at once.
        handler = new ContextHandler(getActivity()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 暂停或恢复自动轮播
                if (msg.what == pauseCode) {
                    removeCallbacks(autoScrollTask);
                } else if (msg.what == resumeCode) {
                    postDelayed(autoScrollTask, interval);
                }
            }
        };

        return layout;
    }

    /**
     * 填充CycleViewPager框架
     *
     * @param imageViews
     * @param models
     * @param listener
     */
    public void setData(List<ImageView> imageViews, List<ImageWebModel> models,
                        ItemClickListener listener) {
        setDataAtPosition(imageViews, models, listener, 0);
    }

    /**
     * 填充CycleViewPager框架
     *
     * @param imageViews  图片视图列表
     * @param models    图片广告数据
     * @param listener  ItemClickListener
     * @param position  轮播自起始位置
     */
    public void setDataAtPosition(List<ImageView> imageViews, List<ImageWebModel> models,
                                  ItemClickListener listener, int position) {
        this.listener = listener;
        this.models = models;
        this.imageViews.clear();
        // An empty list only hides the content area; no dots or adapter are built for it.
        if (imageViews.size() == 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            //把imageViews 赋值牵扯对象
            for (ImageView image : imageViews) {
                this.imageViews.add(image);
            }
            // In loop mode the two end pages are copies, so there are len - 2 dots; for example, 5
            // views give 3 dots.
            int len = imageViews.size();
            indicators = new ImageView[len];
            if (infiniteLoop) {
                indicators = new ImageView[len - 2];
            }

            //清空indicator布局
            indicatorLayout.removeAllViews();
            for (int i = 0; i < indicators.length; i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
                this.indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
                indicatorLayout.addView(view);
            }

            adapter = new ImagePagerAdapter();
            // Highlights the first dot directly, since setCurrentItem does not call onPageSelected
            // when the target is already the pager's current item.
            updateIndicators(0);
            viewPager.setOffscreenPageLimit(3);
            viewPager.setOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
            // A start position out of range falls back to the first image; the check uses the full
            // view count.
            if (position < 0 || position >= imageViews.size()) {
                position = 0;
            }

            // Skips the leading copy page: with looping on, start position 0 becomes page 1, the
            // first real image.
            if (infiniteLoop) {
                position = position + 1;
            }
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 设置viewPager底部显示
     */
    public void alignIndicatorBottom() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * 设置是否循环,在调用setData方法前使用
     */
    public void setInfiniteLoop(boolean isInfiniteLoop) {
        this.infiniteLoop = isInfiniteLoop;
    }

    /**
     * 是否正在循环状态
     *
     * @return true:正在 false:未循环
     */
    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    /**
     * 设置自动轮播，启动自动播放。在调用setInfiniteLoop方法之后调用
     *
     * @param isAutoPlay true:自动轮播. false:手动轮播
     */
    public void setAutoPlay(boolean isAutoPlay) {
        // Turning auto-play on also turns looping on, which changes the dot count in setData, so
        // the views passed there need the two extra end pages. It posts on the handler, so
        // onCreateView must already have run. Turning it off only clears the flag, and
        // autoScrollTask then stops reposting.
        autoPlay = isAutoPlay;
        if (autoPlay) {
            infiniteLoop = true;
            handler.postDelayed(autoScrollTask, interval);
        }
    }

    /**
     * 刷新数据，外部视图或数据更新后调用
     */
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置轮播图切换时间
     *
     * @param interval 控制滑动时间间隔
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag start is noted so that the next state change can stamp lastScrollTime, which
        // makes autoScrollTask wait a full interval after the user lets go.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) dragging = true;
        else {
            if (dragging) {
                lastScrollTime = System.currentTimeMillis();
            }
            // Once scrolling stops, any scrollablePager that was set is re-enabled, and the pager
            // moves without animation to currentPosition, which onPageSelected may have remapped
            // from a copy page. With 5 pages, stopping on page 4 jumps to page 1, and stopping on
            // page 0 jumps to page 3.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (scrollablePager != null) {
                    scrollablePager.setScrollEnabled(true);
                }
                viewPager.setCurrentItem(currentPosition, false);
            }
            dragging = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // In loop mode the end pages stand in for real ones, and the dot index is the remapped
        // page minus one. With 5 pages, page 0 maps to page 3 and page 4 maps to page 1, so pages
        // 0 to 4 light dots 2, 0, 1, 2, 0.
        int len = imageViews.size();
        currentPosition = position;
        if (infiniteLoop) {
            if (position == 0) {
                currentPosition = len - 2;
            } else if (position == len - 1) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }
        updateIndicators(position);
    }

    /**
     * 描述：改变狀態指示器的图片
     *
     * @param current
     */
    private void updateIndicators(int current) {
        // Resets every dot to the plain image and then highlights current only when it is below
        // the dot count, so an index past the end leaves every dot plain.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.icon_point);
        }
        if (indicators.length > current)
            indicators[current].setBackgroundResource(R.drawable.icon_point_pre);
    }

    /**
     * 滚动图片视图适配器类
     *
     */
    class ImagePagerAdapter extends PagerAdapter {

        private ImagePagerAdapter() {
        }

        /**
         * Returning POSITION_NONE makes the pager drop and rebuild every page on
         * notifyDataSetChanged, which is how refreshData shows changed views.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int p) {
            return addItemView(container, p);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // The view is only detached here; the same ImageView from imageViews is attached again
            // if its page is instantiated later.
            view.removeView((View) object);
        }

        /**
         * Attaches the list's own ImageView for this position instead of creating a new one, so
         * each view sits on at most one page. The click handler reads the pager's current item
         * when the click happens, not the position passed in here.
         */
        public View addItemView(ViewGroup view,
                                int position) {
            ImageView imageView = imageViews.get(position);
            if (listener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With the loop on, page 0 repeats the last model, so page i shows model i - 1.
                        int index = infiniteLoop ? viewPager.getCurrentItem() - 1 : viewPager.getCurrentItem();
                        // The listener gets the raw pager index, which in loop mode is one more
                        // than the model index used.
                        listener.onItemClick(models.get(index), viewPager.getCurrentItem(), v);
                    }
                });
            }
            view.addView(imageView);
            return imageView;
        }
    }

    /**
     * 轮播控件的监听事件
     */
    public static interface ItemClickListener {
        void onItemClick(ImageWebModel model, int position, View view);
    }

    /**
     * 图片自动轮播Task
     */
    final Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            // Runs only while auto-play is on and the activity exists and is not finishing;
            // otherwise it returns without reposting, which ends the chain, for example after
            // setAutoPlay(false).
            if (autoPlay && getActivity() != null && !getActivity().isFinishing()) {
                // Advances one page only if no drag is in progress and at least interval ms have
                // passed since the last drag ended. With an interval of 5000 and a drag that ended
                // 2000 ms ago, it just reposts itself.
                if (System.currentTimeMillis() - lastScrollTime >= interval && !dragging) {
                    int position = viewPager.getCurrentItem();
                    position++;
                    viewPager.setCurrentItem(position);
                }
                handler.postDelayed(autoScrollTask, interval);
            }
        }
    };
}
