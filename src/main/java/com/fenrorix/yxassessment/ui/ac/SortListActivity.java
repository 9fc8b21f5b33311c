/*
 * Shows a ranking list for one chosen company and quarter, with both picked in an end-side drawer.
 * initView wires up the drawer and tracks whether it is open; initData binds mDatas to the adapter
 * and loads the company and quarter lists once. In initListener, each picker fills the shared
 * mTypeData, shows the bottom dialog and stores the chosen index; the remove icons reset that
 * index to -1. Submit needs both indexes, clears the list, runs a GET request, collects the rows
 * into mDatas and refreshes on completion. setSetting opens or closes the drawer, and
 * setBackListener finishes the screen only while the drawer is closed.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.SortDto;
import com.fenrorix.common.api.bean.param.CommonDisBean;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.api.config.MConstant;
import com.fenrorix.common.base.BaseRxActivity;
import com.fenrorix.common.util.DataUtil;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.util.StatusBarUtils;
import com.fenrorix.common.util.ToastUtils;
import com.fenrorix.common.util.okgo.callback.JsonConvert;
import com.fenrorix.common.util.okgo.callback.LzyResponse;
import com.fenrorix.common.view.EmptyRecyclerView;
import com.fenrorix.common.view.dialog.BottomCdvDialog;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.adapter.SortListAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 排序页
 * <p>
 */
public class SortListActivity extends BaseRxActivity {

    private EmptyRecyclerView mRv;
    private SortListAdapter mAdapter;
    /**
     * This list is shared with mAdapter, so it is changed in place and never replaced. Submit
     * clears it and onNext refills it.
     */
    private List<SortDto> mDatas = new ArrayList<>();

    private DrawerLayout mDrawerLayout;
    private RelativeLayout btn_company;
    private RelativeLayout btn_month;
    private TextView tv_company;
    private TextView tv_month;
    private TextView btn_submit;
    private ImageView iv_company;
    private ImageView iv_month;
    /**
     * Set only by the drawer listener's opened and closed callbacks. setSetting and
     * setBackListener read it, so it reflects the last finished open or close, not one still
     * sliding.
     */
    private boolean drawOpenState = false;

    private BottomCdvDialog mTypeDialog;    //选择对话框
    /**
     * Both picker dialogs use this one list. An item callback reads names from whatever the list
     * held when that dialog was shown, and each picker refills it before showing.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();  //通用泛型类（通用使用）
    private List<CompanyDto> mCompanyList = new ArrayList<>();  //公司列表
    private List<CommonDisBean> mQuarterList = new ArrayList<>();   //季度列表
    /**
     * -1 means nothing is chosen. Otherwise the value is an index into mCompanyList or
     * mQuarterList, which holds because the dialog lists are built in the same order.
     */
    private int mCompanyPosition = -1;
    private int mMonthPosition = -1;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, SortListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_sort_list;
    }

    @Override
    public String getTootBarTitle() {
        return getResources().getString(R.string.string_index_13);
    }

    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this)
                .init2(1, 11);
        mRv = $(R.id.mRv);
        mDrawerLayout = $(R.id.drawer_layout);
        btn_company = $(R.id.btn_company);
        btn_month = $(R.id.btn_month);
        tv_company = $(R.id.tv_company);
        tv_month = $(R.id.tv_month);
        btn_submit = $(R.id.btn_submit);
        iv_company = $(R.id.iv_company);
        iv_month = $(R.id.iv_month);
        // Locking it closed stops swipe gestures from opening the drawer. The openDrawer and
        // closeDrawer calls in setSetting and onComplete still work.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i("---", "滑动中");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i("---", "打开");
                drawOpenState = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.i("---", "关闭");
                drawOpenState = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.i("---", "状态改变");
            }
        });
    }

    @Override
    public void initData() {
        mAdapter = new SortListAdapter(mActivity, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        mRv.setEmptyView($(R.id.empty_iv));
        // One dialog is created here and reused. Each picker calls setValue and
        // setOnClickBottomListener again before show, replacing the title, items and callback.
        mTypeDialog = new BottomCdvDialog(getContext());

        // Both source lists are filled once here and not reloaded later. A picker whose list is
        // empty never shows a dialog.
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        mQuarterList.addAll(MConstant.getQuarterList());
    }

    @Override
    public void initListener() {
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The items are rebuilt from mCompanyList on every open, so dialog position i is
                // mCompanyList index i. This lets submit read the company id with
                // mCompanyPosition.
                mTypeData.clear();
                for (int i = 0; i < mCompanyList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(), mCompanyList.get(i).getF_FullName()));
                }
                if (mTypeData.size() > 0) {
                    mTypeDialog
                            .setValue("请选择单位", mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The position is stored now and used only at submit. The
                                    // label turns brown and the remove icon appears, showing that
                                    // a company is chosen.
                                    mCompanyPosition = position;
                                    tv_company.setText(mTypeData.get(position).getName());
                                    tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                                    iv_company.setVisibility(View.VISIBLE);

                                }
                            })
                            .show();
                }
            }
        });

        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Resetting to -1 makes submit refuse until a company is picked again.
                mCompanyPosition = -1;
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
                tv_company.setText("请选择单位");
            }
        });

        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                // The quarter items are copied as they are, so the dialog position is also an
                // index into mQuarterList.
                mTypeData.addAll(mQuarterList);
                if (mTypeData.size() > 0) {
                    mTypeDialog
                            .setValue("请选择季度", mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    mMonthPosition = position;
                                    tv_month.setText(mTypeData.get(position).getName());
                                    tv_month.setTextColor(getResources().getColor(R.color.text_common_brown));
                                    iv_month.setVisibility(View.VISIBLE);
                                }
                            })
                            .show();
                }
            }
        });

        iv_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Resetting to -1 makes submit refuse until a quarter is picked again.
                mMonthPosition = -1;
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
                tv_month.setText("请选择季度");
            }
        });

        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both choices are needed. If either is -1, the else branch shows a toast and no
                // request is sent.
                if (mCompanyPosition != -1 && mMonthPosition != -1) {
                    // The old results are dropped, and the adapter told, before the request.
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    HttpParams params = new HttpParams();
                    // The parameters are read from the source lists, not from mTypeData, which may
                    // now hold the other picker's items.
                    params.put("jd", mQuarterList.get(mMonthPosition).getKey());
                    params.put("dw", mCompanyList.get(mCompanyPosition).getF_CompanyId());

                    Observable<LzyResponse<List<SortDto>>> observable = OkGo.<LzyResponse<List<SortDto>>>
                            get(API.GET_SORT_LIST)
                            .params(params)
                            .converter(new JsonConvert<LzyResponse<List<SortDto>>>() {
                            })
                            .adapt(new ObservableBody<LzyResponse<List<SortDto>>>());
                    // The loading view is shown when the subscription starts. onError and
                    // onComplete hide it again.
                    observable.doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    showTransLoadingView();
                                }
                            })
                            .map(new Function<LzyResponse<List<SortDto>>, List<SortDto>>() {
                                @Override
                                public List<SortDto> apply(LzyResponse<List<SortDto>> listLzyResponse) throws Exception {
                                    // Only the payload list is passed on, so onNext receives the
                                    // rows alone.
                                    return listLzyResponse.data;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<SortDto>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The subscription is handed to addDisposable, the base
                                    // activity's method for managing it.
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(List<SortDto> sortDtos) {
                                    // An empty result adds nothing. The list stays cleared, and
                                    // the empty view set in initData can show.
                                    if (sortDtos.size() > 0) {
                                        mDatas.addAll(sortDtos);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(e.getMessage());
                                    // After an error the drawer stays open and the list stays
                                    // empty from the earlier clear, so the user can change the
                                    // choices and submit again.
                                    hideTransLoadingView();
                                }

                                @Override
                                public void onComplete() {
                                    hideTransLoadingView();
                                    // The adapter is told once here, after all rows have arrived.
                                    // The drawer then closes to show the results.
                                    mAdapter.notifyDataSetChanged();
                                    mDrawerLayout.closeDrawer(GravityCompat.END);
                                }
                            });
                } else {
                    ToastUtils.showShort("请选择单位和季度");
                }

            }
        });
    }

    @Override
    protected void setSetting() {
        // It toggles based on drawOpenState. If the drawer is still sliding, the state is not yet
        // updated, so the call repeats the last direction.
        if (drawOpenState) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
    }


    @Override
    protected void setBackListener() {
        // While the drawer is open this does nothing, so back neither finishes the screen nor
        // closes the drawer.
        if (!drawOpenState) {
            finishActivity();
        }
    }
}
