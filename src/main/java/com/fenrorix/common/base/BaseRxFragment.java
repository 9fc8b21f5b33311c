/*
 * Fragment base whose onCreateView inflates the subclass layout and then calls setUpView,
 * setUpData and onClick in that order, so data setup can rely on views found with $. It also holds
 * RxJava subscriptions until onDestroy, plus one shared progress dialog that is dismissed and
 * dropped together with the view.
 */
package com.fenrorix.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有Fragment的基类：加载布局，初始化视图、数据和点击事件，管理RxJava订阅和加载框
 */
public abstract class BaseRxFragment extends Fragment {

    protected View mRootView;

    /**
     * Created with the fragment, so requests started before its view exists can be added too.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * One dialog for the whole fragment; concurrent requests share it.
     */
    private ProgressDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResourceID(), container, false);
        setUpView();
        setUpData();
        onClick();
        return mRootView;
    }

    /**
     * 布局文件
     */
    protected abstract int setLayoutResourceID();

    /**
     * 初始化视图
     */
    protected abstract void setUpView();

    /**
     * 初始化数据
     */
    protected abstract void setUpData();

    /**
     * 点击事件
     */
    protected abstract void onClick();

    /**
     * Looks up ids in the inflated root, so it only works from onCreateView's hooks onward; before
     * that, mRootView is null.
     */
    protected <T extends View> T $(int id) {
        return mRootView.findViewById(id);
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * 显示加载框，已显示时只更新文字
     */
    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            // Built on first use with the host activity, so it must be called while the fragment
            // is attached. setCancelable(false) keeps the back key from dismissing it.
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        // Dropping the dialog means the next showLoading, after the view comes back, creates a
        // fresh one.
        mLoadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Once disposed, the composite disposes anything added to it later at once.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
