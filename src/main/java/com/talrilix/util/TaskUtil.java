/*
 * Finds the running process whose name equals the given package name and maps its importance to 1
 * for foreground and 2 for anything else. A null process list, or no matching process, also gives
 * 2.
 */
package com.talrilix.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether the app's process is in front: 1 in the foreground, 2 in the background.
 */
public class TaskUtil {

    public int getForegroundState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(packageName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 2;
    }
}
