/*
 * Stand-in for the SwipeBackLayout library's layout (me.imid.swipebacklayout, not served by Maven
 * Central): a FrameLayout that keeps the swipe-gesture switch. No gesture logic.
 */
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
