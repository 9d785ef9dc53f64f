/*
 * Keeps one process-wide stack of activities so any screen can finish the top one or close them
 * all. BaseActivity pushes each screen as it is created, and the exit dialog closes them all.
 */
package com.veltelix.song.tv;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理类
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * 获取单一实例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束并移除栈顶的Activity
     */
    public void finishActivity() {
        // Removes the most recently added activity before finishing it. On an empty stack, pop
        // throws EmptyStackException.
        activityStack.pop().finish();
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
