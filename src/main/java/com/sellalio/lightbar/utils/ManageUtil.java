/*
 * Keeps a static list of open activities so they can all be finished together. protectApp starts
 * StartingActivity first and then finishes every listed activity, so the app starts over from its
 * launch screen.
 */
package com.sellalio.lightbar.utils;

import android.app.Activity;
import android.content.Intent;

import com.sellalio.lightbar.activity.StartingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理已打开的 Activity
 */
public class ManageUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied after the loop rather than inside it, so the loop never changes the
        // list it is walking.
        activities.clear();
    }

    /**
     * 进程被系统回收后直接恢复到某个界面时（未经过启动页），重新从启动页开始
     */
    public static void protectApp(Activity activity) {
        activity.startActivity(new Intent(activity, StartingActivity.class));
        finishAll();
    }
}
