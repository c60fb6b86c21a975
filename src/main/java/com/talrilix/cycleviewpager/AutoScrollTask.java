package com.talrilix.cycleviewpager;

/**
 * Periodic tick for CycleViewPager. It only sends messages and leaves the actual scrolling to the
 * handler.
 */
class AutoScrollTask implements Runnable {

    final CycleViewPager cycleViewPager;

     AutoScrollTask(CycleViewPager cycleviewpager) {
        cycleViewPager = cycleviewpager;
    }

    public void run() {
        // Scroll once the interval has (almost) passed since the last scroll, otherwise just wait again
        if (cycleViewPager.getActivity() != null && !cycleViewPager.getActivity().isFinishing() && cycleViewPager.isAutoPlay) {
            // With an interval of 3000, a scroll is sent once more than 2500 ms have passed since
            // releaseTime. If the activity is gone, finishing or not auto-playing, nothing is sent
            // and the loop stops.
            if (System.currentTimeMillis() - cycleViewPager.releaseTime > cycleViewPager.interval - 500)
                cycleViewPager.handler.sendEmptyMessage(cycleViewPager.scrollMessage);
            else
                cycleViewPager.handler.sendEmptyMessage(cycleViewPager.waitMessage);
        }
    }

}
