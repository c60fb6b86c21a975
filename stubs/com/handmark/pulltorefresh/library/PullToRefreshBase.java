/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served by Maven
 * Central): a vertical LinearLayout that holds the refreshable view. There is no pull gesture and
 * no loading header: setRefreshing() starts a refresh the way a finished pull-down does (header
 * shown, listener called), pullUpFromEnd() the way a finished pull-up does (footer shown), and
 * onRefreshComplete() ends it. The loading labels are kept, not drawn.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ILoadingLayout loadingLayoutProxy = new LoadingLayoutProxy();
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean headerShown;
    private boolean footerShown;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * A refresh from the start (pull-down): the header counts as shown until onRefreshComplete.
     */
    public final void setRefreshing() {
        if (mode == Mode.DISABLED || mode == Mode.PULL_FROM_END) {
            return;
        }
        refreshing = true;
        headerShown = true;
        footerShown = false;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * For tests, in place of the gesture: a pull-up at the end of the view that is let go starts
     * a refresh from the end (footer shown, listener called), where the mode allows it.
     */
    public final void pullUpFromEnd() {
        if (mode != Mode.BOTH && mode != Mode.PULL_FROM_END) {
            return;
        }
        refreshing = true;
        headerShown = false;
        footerShown = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerShown = false;
        footerShown = false;
    }

    public final boolean isHeaderShown() {
        return headerShown;
    }

    public final boolean isFooterShown() {
        return footerShown;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    /** Keeps the label texts the app sets; nothing draws them. */
    static class LoadingLayoutProxy implements ILoadingLayout {
        CharSequence lastUpdatedLabel, pullLabel, refreshingLabel, releaseLabel;

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }
    }
}
