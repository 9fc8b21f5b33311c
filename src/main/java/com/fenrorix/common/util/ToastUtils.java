/*
 * Shows short or long toasts through one Toast kept in a static field and reused, so each call
 * replaces the previous text instead of adding another toast. A call from any other thread is
 * re-posted to the main thread before it touches the Toast.
 */
package com.fenrorix.common.util;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenrorix.common.base.BaseApplication;

public class ToastUtils {

    /**
     * Created on the first non-empty message and then reused; it is only accessed on the main
     * thread.
     */
    private static Toast mToast;

    public static void showShort(int resId) {
        showShort(BaseApplication.getInstance().getString(resId));
    }

    public static void showLong(int resId) {

        showLong(BaseApplication.getInstance().getString(resId));
    }

    public static void showShort(String message) {
        if (!isMainThread()) {
            // Re-posts the same call to the main-thread executor, where isMainThread passes and
            // the toast is shown.
            AppExecutors.get().mainThread().execute(() -> showShort(message));
            return;
        }
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            if (mToast == null) {
                mToast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT);
            }
            // The duration is reset on each call because the shared Toast may last have been used
            // by showLong.
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setText(message);
            mToast.show();
        }
    }

    public static void showLong(String message) {
        if (!isMainThread()) {
            AppExecutors.get().mainThread().execute(() -> showLong(message));
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            if (mToast == null) {
                mToast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG);
            }
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setText(message);
            mToast.show();
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
