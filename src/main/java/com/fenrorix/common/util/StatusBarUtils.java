/*
 * Fluent helper that makes an activity's status bar transparent and lets the layout run under it,
 * then can switch the bar's icons back to light.
 */
package com.fenrorix.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {

    private final Activity mActivity;

    private StatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    /**
     * 状态栏透明，页面布局延伸到状态栏下面（BaseActivity为每个页面调用）
     */
    public void init() {
        Window window = mActivity.getWindow();
        // The translucent flag would put a system scrim over the bar. It must be off, and the
        // bar-background flag on, for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // OR-ing into the current flags keeps any set elsewhere. LAYOUT_STABLE keeps the insets
        // fixed when system bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 有标题栏的页面在init()之后调用：状态栏仍透明，盖在标题栏的底色上，状态栏文字和图标用浅色。
     * 调用方传入的两个数（1, 11 或 1, 1）在这里不再改变别的。
     */
    public void init2(int type, int level) {
        View decorView = mActivity.getWindow().getDecorView();
        // Clearing just the light-status-bar bit leaves every other flag as it was, including the
        // ones init set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
