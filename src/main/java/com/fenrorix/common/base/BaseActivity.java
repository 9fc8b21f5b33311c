/*
 * onCreate locks portrait orientation, sets the shared activity_root layout, inflates its
 * ViewStubs for the optional toolbar and the subclass content, then calls initWtView, initView,
 * initListener and initData in that order and registers the activity with AppManager. The loading,
 * network-error and no-data overlays are further stubs, each inflated on its first show or hide
 * call and only toggled by visibility afterwards. The toolbar appears only if isShowToolBar is
 * true when initCommonView runs, or after a single later call to setShowToolBar.
 */
package com.fenrorix.common.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenrorix.common.mvp.BaseView;
import com.fenrorix.common.util.NetUtil;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.util.StatusBarUtils;
import com.fenrorix.common.util.XBannerUtils;
import com.fenrorix.common.view.LoadingTransView;
import com.fenrorix.common.view.NetErrorView;
import com.fenrorix.common.view.NoDataView;
import com.fenrorix.yxassessment.R;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected static final String TAG = "BaseActivity";

    /**
     * Each overlay stays null until its show or hide method first inflates its stub; the null
     * check there is what keeps each stub from being inflated twice.
     */
    protected LoadingTransView mLoadingTransView;
    protected NetErrorView mNetErrorView;
    protected NoDataView mNoDataView;
    protected Toolbar mToolbar;
    private TextView mTxtTitle;

    protected ImageView backIcon;
    protected ImageView settingIcon;
    public RelativeLayout relativeLayout;
    public RelativeLayout rlLeft;
    public RelativeLayout rlRight;

    private ViewStub mViewStubError;
    private ViewStub mViewStubToolbar;
    private ViewStub mViewStubContent;
    private ViewStub mViewStubTransLoading;
    private ViewStub mViewStubNoData;

    public BaseActivity mActivity = this;
    private boolean isShowToolBar = false;

    /**
     * Read when the back area is tapped, not when the toolbar is built, so it can be switched at
     * any time.
     */
    private boolean isback = false;
    /**
     * Read by initToolbar, which setShowToolBar also calls, so it can be set after onCreate when
     * the toolbar is added that way.
     */
    private boolean isSettingVisible = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before initCommonView, so a subclass must call
        // setEnableToolbar(true) or setSettingLise before calling super.onCreate for them to take
        // effect.
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //所有的Activity的base是这个父布局
        setContentView(R.layout.activity_root);

        // The content layout is already inflated before initView, so subclasses can look up their
        // views there; initData runs last, after listeners are attached, and registration with
        // AppManager happens only if none of these throw.
        initCommonView();
        initWtView(savedInstanceState);
        initView();
        initListener();
        initData();
        AppManager.getAppManager().addActivity(this);
    }

    protected void  initCommonView(){

        // 沉浸式状态
        StatusBarUtils.with(this).init();

        // A ViewStub can be inflated once, after which it is removed from the hierarchy and a
        // second inflate throws IllegalStateException; the overlay methods therefore keep the
        // inflated view and reuse it.
        mViewStubToolbar = findViewById(R.id.view_stub_toolbar);
        mViewStubContent = findViewById(R.id.view_stub_content);
        mViewStubTransLoading = findViewById(R.id.view_stub_trans_loading);
        mViewStubError = findViewById(R.id.view_stub_error);
        mViewStubNoData = findViewById(R.id.view_stub_nodata);
        if(isShowToolBar){
            //设置toolbar
            mViewStubToolbar.setLayoutResource(onBindToolbarLayout());
            View toolbarView = mViewStubToolbar.inflate();
            initToolbar(toolbarView);
        }

        //设置activity具体的布局
        if (mViewStubContent != null) {
            if (onBindLayout() != 0) {
                mViewStubContent.setLayoutResource(onBindLayout());
                mViewStubContent.inflate();
            }
        }

    }

    /**
     * 设置Toolbar的高度
     */
    public void setToolbarHeight(int height) {
        // mToolbar is null until a toolbar is inflated, and the cast holds only when the toolbar's
        // parent in the toolbar layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
        params.height = height;
        mToolbar.setLayoutParams(params);
    }

    /**
     * 设置Toolbar的背景
     */
    public void setToolbarBg(int color) {
        // The value goes to setBackgroundResource, so it must be a resource id, not an ARGB color.
        mToolbar.setBackgroundResource(color);
    }

    /**
     * 设置Toolbar为显示
     */
    public void setShowToolBar() {
        //设置toolbar
        mViewStubToolbar.setLayoutResource(onBindToolbarLayout());
        View toolbarView = mViewStubToolbar.inflate();
        initToolbar(toolbarView);
    }

    public int heightForDisplayCutout() {
        // Looks up the platform status_bar_height dimension by name; when the lookup returns id 0
        // the fixed value 96 is returned instead.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 96;
    }

    /** 设置标题的颜色
     */
    public void setTitleCorlor(int color){
        // mTxtTitle is assigned only in initToolbar, so the toolbar must exist before this is
        // called.
        mTxtTitle.setTextColor(color);
    }

    protected void setSettingLise(boolean isSetting){
        this.isSettingVisible = isSetting;
    }

    /**
     * 是否自定义返回点击事件
     * @param flag true 自定义  false默认
     */
    protected void setbacklise(boolean flag){
        this.isback = flag;
    }
    protected void setBackListener(){}
    protected void setSetting(){}

    protected void initToolbar(View view)
    {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        relativeLayout = view.findViewById(R.id.rl_bg);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();  //取控件当前的布局参数
        // Header height is status bar height plus 53dp: a 72-pixel status bar gives 72 + dp2px(53)
        // pixels, and a missing dimension leaves statusBarHeight at -1, one pixel short of
        // dp2px(53).
        params.height =statusBarHeight+XBannerUtils.dp2px(BaseActivity.this,53f);
        relativeLayout.setLayoutParams(params);// 使设置好的布局参数应用到控件
        mToolbar = view.findViewById(R.id.toolbar_root);
        mTxtTitle = view.findViewById(R.id.toolbar_title);
        //返回
        rlLeft = view.findViewById(R.id.rl_left);
        backIcon = view.findViewById(R.id.toolbar_left);
        //设置
        rlRight = view.findViewById(R.id.rl_right);
        settingIcon = view.findViewById(R.id.toolbar_right);

        // rlLeft and rlRight are used without null checks in this block, so any layout from
        // onBindToolbarLayout must contain rl_left and rl_right along with toolbar_root.
        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            //返回
            rlLeft.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if(isback){
                        setBackListener();
                    }else{
                        onBackPressed();
                    }
                }
            });
            if(isSettingVisible){
                rlRight.setVisibility(View.VISIBLE);
            }else{
                rlRight.setVisibility(View.GONE);
            }
            //设置
            rlRight.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    setSetting();
                }
            });

        }

    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Two writes: the activity title is set first and then always replaced by
        // getTootBarTitle(), so with the default empty string a setTitle("Orders") call ends with
        // a blank label; subclasses wanting text override getTootBarTitle. Before the toolbar is
        // inflated mTxtTitle is null and nothing happens.
        if (mTxtTitle != null && !TextUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }

        String titleStr = getTootBarTitle();
        if (mTxtTitle != null) {
            mTxtTitle.setText(titleStr);
        }
    }

    public String getTootBarTitle() {
        return "";
    }

    /**
     * 设置Activity的样式
     */
    public abstract int onBindLayout();

    /**
     * 设置Toolbar的样式
     */
    public int onBindToolbarLayout() {
        // An override must provide rl_bg, which initToolbar uses without a null check, plus the
        // other ids it looks up.
        return R.layout.common_toolbar;
    }

    /**
     * 初始化加载控件
     */
    public void initWtView(Bundle savedInstanceState){

    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化监听事件
     */
    public abstract void initListener();

    /**
     * 加载数据
     */
    public abstract void initData();



    @Override
    public Context getContext() {
        return this;
    }

    /**
     * @Title: showTransLoadingView
     * @Description: 显示透明 加载 页面
     * @return: void
     */
    @Override
    public void showTransLoadingView() {
        showTransLoadingView(true);
    }

    /**
     * @Title: hideTransLoadingView
     * @Description: 隐藏透明 加载 页面
     * @return: void
     */
    @Override
    public void hideTransLoadingView() {
        showTransLoadingView(false);
    }

    /**
     * @Title: showNoDataView
     * @Description: 显示暂无数据
     * @return: void
     */
    @Override
    public void showNoDataView() {
        showNoDataView(true);
    }

    /**
     * @Title: showNoDataView
     * @Description: 显示暂无数据
     * @return: void
     */
    @Override
    public void showNoDataView(int icon) {
        showNoDataView(true,icon);
    }

    @Override
    public void hideNoDataView() {
        showNoDataView(false);
    }

    /**
     * @Title: hideNetWorkErrView
     * @Description: 隐藏错误页面
     * @return: void
     */
    @Override
    public void hideNetWorkErrView() {
        showNetWorkErrView(false);
    }

    /**
     * @Title: showNetWorkErrView
     * @Description: 显示错误页面
     * @return: void
     */
    @Override
    public void showNetWorkErrView() {
        showNetWorkErrView(true);
    }

    /**
     * 加载网络出错界面
     *
     * @param show 是否显示
     */
    private void showNetWorkErrView(boolean show) {
        // The retry button does nothing unless NetUtil.checkNetToast returns true; otherwise it
        // hides this overlay and reruns initData, so initData must cope with being called again.
        if (mNetErrorView == null) {
            View netNetErroView = mViewStubError.inflate();
            mNetErrorView = netNetErroView.findViewById(R.id.view_net_error);
            mNetErrorView.setRefreshBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetUtil.checkNetToast()) {
                        return;
                    }
                    hideNetWorkErrView();
                    initData();
                }
            });
        }
        mNetErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示数据为空界面
     *
     * @param show 是否显示
     */
    private void showNoDataView(boolean show) {
        // Hiding before any show still inflates the stub once and then sets it GONE; the same
        // holds for the error and loading overlays.
        if (mNoDataView == null) {
            View noDataView = mViewStubNoData.inflate();
            mNoDataView = noDataView.findViewById(R.id.view_no_data);
        }
        mNoDataView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示数据为空界面
     *
     * @param show 是否显示
     */
    private void showNoDataView(boolean show, int icon) {
        showNoDataView(show);
        // The icon is applied only when showing; hiding leaves the last icon set on the view.
        if (show) {
            mNoDataView.setNoDataView(icon);
        }
    }

    /**
     * 显示数据为空界面
     *
     * @param show 是否显示
     */
    private void showNoDataView(boolean show, int icon, int bgColor, int text, int textColor) {
        showNoDataView(show);
        if (show) {
            mNoDataView.setNoDataView(icon);
            mNoDataView.setNoDataBackground(bgColor);
            mNoDataView.setNoDataText(text, textColor);
        }
    }

    /**
     * 显示数据为空界面
     */
    public void showNoDataView(int icon, int bgColor, int text, int textColor){
        showNoDataView(true,icon,bgColor,text,textColor);
    }
    @Override
    public void showNoDataView(int icon, int text, int textColor) {
        showNoDataView(true, icon, text, textColor);
    }

    private void showNoDataView(boolean show, int icon, int text, int textColor) {
        showNoDataView(show);
        if (show) {
            mNoDataView.setNoDataView(icon);
            // Unlike the five-argument variant, the background here is always R.color.white.
            mNoDataView.setNoDataBackground(R.color.white);
            mNoDataView.setNoDataText(text, textColor);
        }
    }

    /**
     * 加载透明进度条
     */
    private void showTransLoadingView(boolean show) {
        if (mLoadingTransView == null) {
            View view = mViewStubTransLoading.inflate();
            mLoadingTransView = view.findViewById(R.id.view_trans_loading);
        }

        mLoadingTransView.setVisibility(show ? View.VISIBLE : View.GONE);
        // loading receives the same flag as the visibility, on show and hide alike.
        mLoadingTransView.loading(show);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity to AppManager.finishActivity, the counterpart of the addActivity
        // call that ends onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 关闭当前Activity
     */
    @Override
    public void finishActivity() {
        // Uses AppManager's no-argument finishActivity rather than this activity's finish(), so
        // which activity closes is decided there.
        AppManager.getAppManager().finishActivity();
    }

    public boolean enableToolbar() {
        return true;
    }

    public void setEnableToolbar(boolean show) {
        isShowToolBar = show;
    }

    protected <T extends View> T $(int id) {
        // Returns super.findViewById typed to the caller's variable; a mismatched type fails with
        // ClassCastException where the result is assigned.
        return super.findViewById(id);
    }

}
