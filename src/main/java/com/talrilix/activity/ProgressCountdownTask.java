package com.talrilix.activity;

/**
 * Counts the wait progress up by one per tick, sleeping 100 ms each time. When progress reaches
 * maxProgress, it hands over to the activity's timeoutTask on the UI thread.
 */
class ProgressCountdownTask implements Runnable {

    final PostOrderWaitActivity activity;

    ProgressCountdownTask(PostOrderWaitActivity postorderwaitactivity) {
        activity = postorderwaitactivity;
    }

    @Override
    public void run() {
        int i = 0;
        // The loop ends when running is cleared, when progress passes maxProgress, or after
        // posting the timeout. An interrupt is only printed, and the count goes on.
        do {
            if (activity.progress <= activity.maxProgress && activity.running) {
                // 设置进度
                activity.progress++;
                i++;
                activity.progressBar.setProgress(activity.progress); // 实时改变进度值
                // Every tenth tick the shown value becomes progress divided by 10, counting whole
                // seconds; after 30 ticks it shows 3.
                if (i == 10) {
                    activity.progressBar
                            .setDisplayValue(activity.progress / i); // 实时改变进度值
                    i = 0;
                }
                if (activity.progress == activity.maxProgress) {
                    // 切换到UI线程
                    activity.runOnUiThread(activity.timeoutTask);
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        } while (true);
    }

}
