/*
 * Lets the user pick a company and a quarter in an end-side drawer, then fetches a MonthRangeDto
 * list from API.GET_MONTH_RANGE and shows it in a RecyclerView. Company choices come from the list
 * stored in DataUtil, and quarter choices come from MConstant.getQuarterList. Both pickers share
 * one BottomCdvDialog and one option list, mTypeData, which is rebuilt on every picker tap. The
 * chosen positions index into mCompanyList and mQuarterList, with -1 meaning nothing is chosen,
 * and submit requires both. The toolbar settings action opens and closes the drawer, while the
 * drawer listener keeps drawOpenState current for that toggle and for the Back handling.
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.MonthRangeDto;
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
import com.fenrorix.yxassessment.view.adapter.MonthRangeAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MonthRangeActivity extends BaseRxActivity {

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MonthRangeActivity.class);
        context.startActivity(intent);
    }


    /**
     * Result list. In initData, empty_iv is registered as its empty view.
     */
    private EmptyRecyclerView mRv;

    private MonthRangeAdapter mAdapter;
    /**
     * Handed to the adapter once in initData. Afterwards it is only cleared and refilled in place,
     * each time followed by notifyDataSetChanged.
     */
    private List<MonthRangeDto> mDatas = new ArrayList<>();


    private DrawerLayout mDrawerLayout;
    private RelativeLayout btn_company, btn_month;
    private TextView btn_submit, tv_company, tv_month;
    private ImageView iv_company, iv_month;
    /**
     * True from onDrawerOpened until onDrawerClosed. It is read by setSetting and setBackListener.
     */
    private boolean drawOpenState = false;


    private BottomCdvDialog mTypeDialog;
    /**
     * Option list shared by both pickers. Each picker tap rebuilds it, so the position given to
     * onItemClick refers to whichever picker opened the dialog.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();

    private List<CompanyDto> mCompanyList = new ArrayList<>();
    private List<CommonDisBean> mQuarterList = new ArrayList<>();  //季度列表

    /**
     * Both start at -1, meaning "not chosen". The clear icons reset them to -1, and submit refuses
     * to run while either one is -1.
     */
    private int mCompanyPosition = -1;
    private int mMonthPosition = -1;

    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1, 11);


        mRv = $(R.id.mRv);


        mDrawerLayout = $(R.id.drawer_layout);
        btn_company = $(R.id.btn_company);
        btn_month = $(R.id.btn_month);
        tv_company = $(R.id.tv_company);
        tv_month = $(R.id.tv_month);

        btn_submit = $(R.id.btn_submit);

        iv_company = $(R.id.iv_company);
        iv_month = $(R.id.iv_month);


        // While locked closed, swipe gestures cannot open the drawer. Only the openDrawer and
        // closeDrawer calls in this class move it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            public void onDrawerStateChanged(int newState) {
                Log.i("---", "状态改变");
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i("---", "滑动中");
            }

            public void onDrawerOpened(View drawerView) {
                Log.i("---", "打开");
                drawOpenState = true;
            }

            public void onDrawerClosed(View drawerView) {
                Log.i("---", "关闭");
                drawOpenState = false;
            }
        });
    }

    @Override
    public String getTootBarTitle() {
        return getResources().getString(R.string.string_index_18);
    }

    @Override
    public void initData() {
        // The adapter receives mDatas itself, which is why the submit path mutates that same list.
        mAdapter = new MonthRangeAdapter(mActivity, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        mRv.setEmptyView($(R.id.empty_iv));

        mTypeDialog = new BottomCdvDialog(getContext());
        // The stored company list is copied once when the screen starts. Changes to the stored
        // list made afterwards are not seen here.
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        mQuarterList.addAll(MConstant.getQuarterList());

    }

    @Override
    public void initListener() {

        /*
         * 选择 单位
         * */
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Cleared first because the quarter picker fills this same list.
                mTypeData.clear();

                for (int i = 0; i < mCompanyList.size(); i++) {
                    // Options are built in the same order as mCompanyList, so dialog position 3
                    // maps to mCompanyList.get(3). That is how submit reads the company id.
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(), mCompanyList.get(i).getF_FullName()));
                }

                // With no stored companies, no dialog opens and the tap does nothing.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择单位", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            mCompanyPosition = position;
                            tv_company.setText(mTypeData.get(position).getName());
                            tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_company.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        // The clear icon returns the company choice to the unselected state: position -1, grey
        // placeholder text, icon hidden.
        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mCompanyPosition = -1;
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
                tv_company.setText("请选择单位");
            }
        });

        /**
         * 选择 季度
         * */
        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                // The whole quarter list is copied in order, so a dialog position is also an index
                // into mQuarterList.
                mTypeData.addAll(mQuarterList);
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择季度", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            mMonthPosition = position;
                            tv_month.setText(mTypeData.get(position).getName());
                            tv_month.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_month.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        // Same reset as the company clear icon, applied to the quarter choice.
        iv_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mMonthPosition = -1;
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
                tv_month.setText("请选择季度");
            }
        });

        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // If either choice is still -1, only a toast appears and no request is made.
                if (mCompanyPosition == -1 || mMonthPosition == -1) {
                    ToastUtils.showShort("请选择单位和季度");
                } else {
                    // Old rows are cleared and the empty list is shown before the request, so a
                    // failed request leaves the list empty.
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    HttpParams mParams = new HttpParams();
                    // Example: picking the third quarter sets mMonthPosition to 2, so jd becomes
                    // mQuarterList.get(2).getKey() and dw becomes
                    // mCompanyList.get(mCompanyPosition).getF_CompanyId().
                    mParams.put("jd", mQuarterList.get(mMonthPosition).getKey());
                    mParams.put("dw", mCompanyList.get(mCompanyPosition).getF_CompanyId());

                    Observable<LzyResponse<List<MonthRangeDto>>> mObservable =
                            OkGo.<LzyResponse<List<MonthRangeDto>>>get(API.GET_MONTH_RANGE)
                                    .params(mParams)
                                    .converter(
                                            new JsonConvert<LzyResponse<List<MonthRangeDto>>>() {
                                            }).adapt(new ObservableBody<>());

                    mObservable.doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // The loading view appears as soon as the request is subscribed.
                            showTransLoadingView();
                        }
                    }).map(new Function<LzyResponse<List<MonthRangeDto>>, List<MonthRangeDto>>() {
                        @Override
                        public List<MonthRangeDto> apply(LzyResponse<List<MonthRangeDto>> mResp) throws Exception {
                            return mResp.data;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<MonthRangeDto>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(List<MonthRangeDto> mList) {
                                    // Rows are appended here, but the adapter is refreshed only in
                                    // onComplete.
                                    if (mList.size() > 0) {
                                        mDatas.addAll(mList);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // After an error, onComplete does not run, so the drawer stays
                                    // open and the list stays empty.
                                    e.printStackTrace();
                                    ToastUtils.showShort(e.getMessage());
                                    hideTransLoadingView();
                                }

                                @Override
                                public void onComplete() {
                                    // On success the loading view is hidden, the new rows are
                                    // drawn, and the drawer closes to reveal the results.
                                    hideTransLoadingView();
                                    mAdapter.notifyDataSetChanged();
                                    mDrawerLayout.closeDrawer(GravityCompat.END);
                                }
                            });

                }
            }
        });
    }

    @Override
    protected void setBackListener() {
        // While the drawer is open, the back action does nothing. Only when it is closed does the
        // screen finish.
        if (drawOpenState) {
        } else {
            finishActivity();
        }
    }

    @Override
    protected void setSetting() {
        // Toggles the drawer on the end edge according to the state tracked by the drawer
        // listener.
        if (drawOpenState) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_month_range;
    }

}
