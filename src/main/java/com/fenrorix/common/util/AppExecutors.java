/*
 * Holds one shared executor that hands tasks to the main thread's looper.
 */
package com.fenrorix.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 线程调度：mainThread()在主线程执行任务
 */
public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Executor mainThread = new MainThreadExecutor();

    private AppExecutors() {
    }

    public static AppExecutors get() {
        return INSTANCE;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // Posts rather than running the task directly, so even a call from the main thread
            // runs it later, after the current message. Tasks run in the order they were posted.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
