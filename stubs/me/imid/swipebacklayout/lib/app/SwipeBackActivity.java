/*
 * Stand-in for the SwipeBackLayout library's SwipeBackActivity (me.imid.swipebacklayout, not
 * served by Maven Central): a plain Activity that hands out its SwipeBackLayout. No swipe-to-close
 * gesture is performed.
 */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends Activity {

    private SwipeBackLayout swipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }
}
