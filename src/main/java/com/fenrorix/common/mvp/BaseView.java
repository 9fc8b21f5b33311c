/*
 * Contract a presenter uses to drive its screen: show or hide the transparent loading layer, the
 * no-data state and the network-error state, and close the activity.
 */
package com.fenrorix.common.mvp;

import android.content.Context;

/**
 * 视图的基本操作：加载、无数据、网络错误的显示与隐藏，关闭页面
 */
public interface BaseView {

    Context getContext();

    void showTransLoadingView();

    void hideTransLoadingView();

    void showNoDataView();

    void showNoDataView(int icon);

    void showNoDataView(int icon, int text, int textColor);

    void hideNoDataView();

    void showNetWorkErrView();

    void hideNetWorkErrView();

    void finishActivity();
}
