/*
 * Process-wide list of open Activities, filled and emptied by the base Activity's lifecycle, so
 * appExit can finish every one of them.
 */
package com.zalleria.library.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，退出应用时全部关闭
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes one matching entry; the list allows duplicates.
        activities.remove(activity);
    }

    public void appExit(Context context) {
        // Iterates over a copy so any removal during finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
