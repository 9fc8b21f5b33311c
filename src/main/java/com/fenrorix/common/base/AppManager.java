/*
 * Keeps one app-wide stack of open activities. Activities are pushed in the order they arrive, and
 * finishActivity either pops and finishes the newest one or removes and finishes a given one.
 */
package com.fenrorix.common.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理栈，BaseActivity在onCreate中加入，在onDestroy中移除
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束当前Activity（最后加入栈的）
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the most recently added activity. The empty check is needed because
            // lastElement throws NoSuchElementException on an empty stack.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 从栈中移除指定的Activity，未在结束中则结束它
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
