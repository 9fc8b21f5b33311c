/*
 * Drops clicks that follow the last accepted click too closely.
 */
package com.fenrorix.common.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：距上一次有效点击不到MIN_CLICK_DELAY_TIME毫秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        if (lastClickTime == 0 || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks move the mark: clicks at 5000, 5600 and 6100 ms fire the first
            // and third, since 5600 is only 600 ms after 5000 while 6100 is 1100 ms after it.
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
