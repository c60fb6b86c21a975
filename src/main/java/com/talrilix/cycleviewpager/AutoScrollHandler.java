/*
 * Drives automatic page turning for CycleViewPager, reading and writing the pager's fields
 * directly. On the scroll message it advances the page unless the user is scrolling, records
 * releaseTime and re-posts the pager's runnable after interval. On the wait message it only
 * re-posts. Both branches do nothing when views is empty, which ends the cycle.
 */
package com.talrilix.cycleviewpager;

import android.content.Context;
import android.os.Message;

class AutoScrollHandler extends ContextHandler {

    AutoScrollHandler(CycleViewPager cycleviewpager, Context context) {
        super(context);
        cycleViewPager = cycleviewpager;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == cycleViewPager.scrollMessage && cycleViewPager.views.size() != 0){
            if (!cycleViewPager.isScrolling) {
                int i_1 = cycleViewPager.views.size() + 1;
                // The next page wraps with modulo: with 5 views and currentPosition 4, (1 + 4) % 5
                // gives 0.
                int position = (1 + cycleViewPager.currentPosition) % cycleViewPager.views.size();
                cycleViewPager.viewPager.setCurrentItem(position, true);
                if (position == i_1)
                    cycleViewPager.viewPager.setCurrentItem(1, false);
            }
            // Resetting releaseTime makes the runnable's next check measure the interval from this
            // tick.
            cycleViewPager.releaseTime = System.currentTimeMillis();
            // Removing before posting keeps a single pending runnable, so ticks do not pile up.
            cycleViewPager.handler.removeCallbacks(cycleViewPager.runnable);
            cycleViewPager.handler.postDelayed(cycleViewPager.runnable, cycleViewPager.interval);
        } else if (message.what == cycleViewPager.waitMessage && cycleViewPager.views.size() != 0) {
            cycleViewPager.handler.removeCallbacks(cycleViewPager.runnable);
            cycleViewPager.handler.postDelayed(cycleViewPager.runnable, cycleViewPager.interval);
        }
    }

    final CycleViewPager cycleViewPager;
}
