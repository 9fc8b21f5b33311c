/*
 * Splash screen base. Its initView lays a full-screen, center-cropped image over the activity and
 * optionally fades it in over one second. It then hands control to the subclass through
 * onCreateActivity and, two seconds later, calls onSplashFinished on the main thread. Leaving
 * early cancels that pending callback.
 */
package com.fenrorix.common.base;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * 欢迎页基类：全屏显示欢迎图片，可淡入，显示一会儿后回调onSplashFinished
 */
public abstract class BaseSplashActivity extends BaseActivity {

    private static final long SPLASH_DURATION = 2000;
    private static final long ALPHA_DURATION = 1000;

    /**
     * Bound to the main looper, so onSplashFinished runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            onSplashFinished();
        }
    };

    @Override
    public void initView() {
        ImageView splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashView.setImageResource(getSplashImgResId());
        // Laid over the root layout, whose content stub stays empty for a splash.
        addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (enableAlphaAnim()) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(ALPHA_DURATION);
            splashView.startAnimation(animation);
        }

        onCreateActivity();
        // The two-second delay counts from here, after onCreateActivity returns, and overlaps the
        // one-second fade rather than following it.
        mHandler.postDelayed(mFinishRunnable, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops onSplashFinished from firing after the activity is
        // destroyed, for example when the user backs out within two seconds.
        mHandler.removeCallbacks(mFinishRunnable);
        super.onDestroy();
    }

    /**
     * 欢迎图片
     */
    protected abstract int getSplashImgResId();

    /**
     * 是否淡入显示
     */
    protected abstract boolean enableAlphaAnim();

    /**
     * 显示欢迎图片后调用
     */
    protected abstract void onCreateActivity();

    /**
     * 欢迎页显示结束
     */
    protected abstract void onSplashFinished();
}
