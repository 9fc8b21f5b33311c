/*
 * Checks for an active, connected network through the application's ConnectivityManager and shows
 * a toast when there is none.
 */
package com.fenrorix.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenrorix.common.base.BaseApplication;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 有网络时返回true，否则提示并返回false
     */
    public static boolean checkNetToast() {
        // Reads BaseApplication's static instance, so this must be called after the application's
        // onCreate has run.
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return false;
        }
        return true;
    }
}
