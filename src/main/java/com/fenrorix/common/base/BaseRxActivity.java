/*
 * Activity base that collects RxJava subscriptions in one CompositeDisposable and disposes them
 * all in onDestroy, before the base class's own teardown.
 */
package com.fenrorix.common.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理RxJava订阅的Activity，页面销毁时取消所有订阅
 */
public abstract class BaseRxActivity extends BaseActivity {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
