/*
 * Shows a server-fetched list of ExamineSignDto records for one sign type, filtered by unit, year
 * and month/quarter choices made in a right-hand drawer. startAction passes the type as an intent
 * extra, initView reads it and binds the views, and initData sets up the adapter and fills the
 * three option lists. The picker listeners in initListener store the chosen index of each filter
 * in a position field, where -1 means no filter. loadData turns those indexes into query
 * parameters and runs the request; it runs on every onResume and when submit is tapped. Rows are
 * single-select, and a second click target on a row opens the detail screen.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.DataValueDto;
import com.fenrorix.common.api.bean.dto.ExamineSignDto;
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
import com.fenrorix.yxassessment.view.adapter.ExamineSighAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ExamineSignListActivity extends BaseRxActivity {

    /**
     * Sign type from the launching intent; it picks the toolbar title and is sent as the "type"
     * parameter and to the detail screen. It stays 0 when no extra was given.
     */
    private int examineSignType = 0;
    private ExamineSighAdapter mAdapter;
    private EmptyRecyclerView mRv;
    /**
     * Backing list shared with mAdapter, so it is changed in place and never replaced.
     */
    private List<ExamineSignDto> mDatas = new ArrayList<>();
    private DrawerLayout mDrawerLayout;
    /**
     * Mirrors the drawer's open state through the drawer listener, because the back and settings
     * actions need to know it.
     */
    private boolean drawOpenState = false;
    private RelativeLayout btn_company,btn_year,btn_month;
    private TextView tv_company,tv_year,tv_month,btn_submit;
    private ImageView iv_company,iv_month,iv_year;
    private BottomCdvDialog mTypeDialog;
    /**
     * Scratch list that each picker dialog fills just before it shows. Its order therefore matches
     * the source list, so a picked position also indexes mCompanyList, mYearList or mQuarterList.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();
    private List<CompanyDto> mCompanyList = new ArrayList<>();
    private List<DataValueDto> mQuarterList = new ArrayList<>();
    private List<CommonDisBean> mYearList = new ArrayList<>();
    /**
     * Index into mCompanyList, or -1 when no unit filter is set. mMonthPosition and mYearPosition
     * follow the same rule for their lists.
     */
    private int mCompanyPosition = -1;
    private int mMonthPosition = -1;
    private int mYearPosition = -1;

    /**
     * The extra key must match the one initView reads; the type is stored as given, with no range
     * check.
     */
    public static void startAction(Context context,int type) {
        Intent intent = new Intent(context, ExamineSignListActivity.class);
        intent.putExtra("examineSignType", type);
        context.startActivity(intent);
    }

    @Override
    public String getTootBarTitle() {
        // Types 1 and 2 have their own titles, and any other value, including the default 0, uses
        // string_index_03.
        switch (examineSignType){
            case 1:
                return getResources().getString(R.string.string_index_04);
            case 2:
                return getResources().getString(R.string.string_index_08);
            default:
                return getResources().getString(R.string.string_index_03);
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_examine_sign_list;
    }

    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1,11);
        // A missing extra yields 0, which getTootBarTitle treats as the default title.
        examineSignType = getIntent().getIntExtra("examineSignType", 0);

        mRv = $(R.id.mRv);
        mDrawerLayout = $(R.id.drawer_layout);
        btn_company = $(R.id.btn_company);
        btn_year = $(R.id.btn_year);
        btn_month = $(R.id.btn_month);
        tv_company = $(R.id.tv_company);
        tv_year = $(R.id.tv_year);
        tv_month = $(R.id.tv_month);
        btn_submit = $(R.id.btn_submit);
        iv_company = $(R.id.iv_company);
        iv_month = $(R.id.iv_month);
        iv_year = $(R.id.iv_year);

        // The lock stops swipe gestures from opening the drawer, so it opens only through
        // setSetting's openDrawer call.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i("---","滑动中");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i("---","打开");
                drawOpenState = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.i("---","关闭");
                drawOpenState = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.i("---","状态改变");
            }
        });
    }

    @Override
    public void initData() {
        mAdapter = new ExamineSighAdapter(mActivity, mDatas,
                itemListener,selectListener);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        // The empty view shows while mDatas has no rows, for example during a request or after a
        // failed one.
        mRv.setEmptyView($(R.id.empty_iv));

        mTypeDialog = new BottomCdvDialog(getContext());
        // The option lists are filled once here and never refreshed, so choices stay fixed for the
        // life of the activity.
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        mQuarterList.addAll(new DataUtil(this).getDataValueList(MConstant.SP_MONTH_AND_QUARTER));
        mYearList.addAll(MConstant.getCurrentYearList());
    }

    @Override
    public void initListener() {
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The list is cleared first so entries from another picker, or from an earlier
                // opening, do not pile up.
                mTypeData.clear();
                for(int i=0;i<mCompanyList.size();i++){
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(),
                            mCompanyList.get(i).getF_FullName()));
                }
                // With no units stored, no dialog is shown and the filter stays unchanged.
                if(mTypeData.size() > 0){
                    mTypeDialog.setValue("请选择单位",mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int pos) {
                            // pos indexes mTypeData, which was built in mCompanyList order, so
                            // loadData can use it directly on mCompanyList.
                            mCompanyPosition = pos;
                            tv_company.setText(mTypeData.get(pos).getName());
                            tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_company.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Clearing sets the index back to -1 so loadData leaves the unit parameter out,
                // and the label returns to its grey prompt text.
                mCompanyPosition = -1;
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
                tv_company.setText("请选择单位");
            }
        });

        btn_year.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mTypeData.clear();
                // Year entries are already CommonDisBean, so they are copied as they are, and
                // position i in the dialog is mYearList item i.
                mTypeData.addAll(mYearList);
                if(mTypeData.size() > 0){
                    mTypeDialog.setValue("请选择年份",mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int pos) {
                            mYearPosition = pos;
                            tv_year.setText(mTypeData.get(pos).getName());
                            tv_year.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_year.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        iv_year.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mYearPosition = -1;
                tv_year.setText("请选择年份");
                tv_year.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_year.setVisibility(View.GONE);
            }
        });

        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mTypeData.clear();
                // The dialog shows each item's id and name, but loadData sends getF_ItemValue of
                // the item at the same index.
                for(int i=0;i<mQuarterList.size();i++){
                    mTypeData.add(new CommonDisBean(mQuarterList.get(i).getF_ItemId(),
                            mQuarterList.get(i).getF_ItemName()));
                }
                if(mTypeData.size() > 0){
                    mTypeDialog.setValue("请选择月季",mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int pos) {
                            mMonthPosition = pos;
                            tv_month.setText(mTypeData.get(pos).getName());
                            tv_month.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_month.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        iv_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mMonthPosition = -1;
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
                tv_month.setText("请选择月季");
            }
        });

        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The filters apply only when submit is pressed; onComplete then closes the
                // drawer.
                loadData();
            }
        });
    }

    private void loadData(){
        // The old rows are dropped, and the adapter told, before the request. onNext refills the
        // list, and onComplete then refreshes the adapter.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        HttpParams params = new HttpParams();
        // Any filter left at -1 is left out of the request entirely; only "type" is always sent.
        // For example, with only year index 2 chosen, the query carries year and type.
        if(mCompanyPosition != -1){
            params.put("dw",mCompanyList.get(mCompanyPosition).getF_CompanyId());
        }
        if(mMonthPosition != -1){
            params.put("jd",mQuarterList.get(mMonthPosition).getF_ItemValue());
        }
        if(mYearPosition != -1){
            params.put("year",mYearList.get(mYearPosition).getKey());
        }
        params.put("type",examineSignType);
        // The JsonConvert subclass is anonymous so that the full generic type reaches the
        // converter. map then strips the LzyResponse wrapper down to its data list.
        Observable<List<ExamineSignDto>> call = OkGo.<LzyResponse<List<ExamineSignDto>>>get(API.GET_EXAMINE_SIGN_LIST)
                .params(params)
                .converter(new JsonConvert<LzyResponse<List<ExamineSignDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<ExamineSignDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the request is subscribed, which shows the loading overlay
                        // before any network work starts.
                        showTransLoadingView();
                    }
                })
                .map(new Function<LzyResponse<List<ExamineSignDto>>, List<ExamineSignDto>>() {
                    @Override
                    public List<ExamineSignDto> apply(LzyResponse<List<ExamineSignDto>> response) throws Exception {
                        return response.data;
                    }
                });
        // Results are delivered on the main thread because onNext and onComplete touch mDatas, the
        // adapter and the drawer.
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ExamineSignDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the base activity cancel the request, so
                        // callbacks do not reach views that are gone.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<ExamineSignDto> data) {
                        // Rows are only gathered here; the adapter is refreshed once, in
                        // onComplete.
                        if (data.size() > 0) {
                            mDatas.addAll(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list stays empty, since loadData cleared it, and the
                        // drawer stays as it was.
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                        hideTransLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        hideTransLoadingView();
                        mAdapter.notifyDataSetChanged();
                        mDrawerLayout.closeDrawer(Gravity.END);
                    }
                });
    }

    @Override
    protected void setBackListener() {
        // While the drawer is open, the back action is ignored instead of closing the screen.
        if(!drawOpenState){
            finishActivity();
        }
    }

    @Override
    protected void setSetting() {
        // Toggles the filter drawer from the settings button, using the state kept by the drawer
        // listener.
        if(drawOpenState){
            mDrawerLayout.closeDrawer(Gravity.END);
        }else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start and each return from the detail
        // screen, using whatever filters are set at that moment.
        loadData();
    }

    private View.OnClickListener itemListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            // The row position comes from the clicked view's tag, so the tag must hold an Integer.
            int pos = (int) view.getTag();
            // Keeps at most one row selected. Tapping the selected row clears it, and tapping any
            // other row clears all rows first. For example, with row 1 selected, tapping row 2
            // sets every flag to 0, then row 2 to 1.
            if (mDatas.get(pos).getIsSelect() == 1) {
                mDatas.get(pos).setIsSelect(0);
            } else {
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setIsSelect(0);
                }
                mDatas.get(pos).setIsSelect(1);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener selectListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            int pos = (int) view.getTag();
            // Passes the sign type with the row's F_ID and F_QPTP values to the detail screen.
            ExamineSignDetalActivity.startAction(mActivity,examineSignType, mDatas.get(pos).getF_ID(),mDatas.get(pos).getF_QPTP());
        }
    };
}
