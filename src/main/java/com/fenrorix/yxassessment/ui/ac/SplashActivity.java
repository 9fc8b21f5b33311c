/*
 * Shows the splash image with an alpha animation. When the base class reports the splash finished,
 * it opens LoginActivity and finishes itself, so back does not return here.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.os.Bundle;

import com.fenrorix.common.base.BaseSplashActivity;
import com.fenrorix.yxassessment.R;

/**
 * description : 欢迎页
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSplashFinished() {
        LoginActivity.startAction(this);
        finish();
    }

    @Override
    protected boolean enableAlphaAnim() {
        return true;
    }

    @Override
    protected int getSplashImgResId() {
        return R.mipmap.bg_splash;
    }

    @Override
    public int onBindLayout() {
        // Returns 0 instead of a layout resource. The splash image is supplied through
        // getSplashImgResId.
        return 0;
    }

    @Override
    protected void onCreateActivity() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
