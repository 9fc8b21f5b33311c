/*
 * Shows one person's results for a chosen quarter as a seven-slice pie chart, with the filters
 * kept in an end-side drawer. The toolbar's right button toggles the drawer. Inside it, picking a
 * company fetches that company's members, and once a member and a quarter are picked, submit
 * fetches the analysis and fills the chart. One BottomCdvDialog and one shared mTypeData list
 * serve all three pickers. Each picker refills the list before showing the dialog. Selections are
 * kept as indexes into mCompanyList, mMemberList and mQuarterList, with -1 meaning none, and
 * clearing or changing the company always clears the member.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.FiveAnalyseDto;
import com.fenrorix.common.api.bean.dto.MemberDto;
import com.fenrorix.common.api.bean.param.CommonDisBean;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.api.config.MConstant;
import com.fenrorix.common.base.BaseRxActivity;
import com.fenrorix.common.util.DataUtil;
import com.fenrorix.common.util.DensityUtils;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.util.StatusBarUtils;
import com.fenrorix.common.util.ToastUtils;
import com.fenrorix.common.util.okgo.callback.JsonConvert;
import com.fenrorix.common.util.okgo.callback.LzyResponse;
import com.fenrorix.common.view.MyPieChart;
import com.fenrorix.common.view.dialog.BottomCdvDialog;
import com.fenrorix.yxassessment.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SevenAnalyseActivity extends BaseRxActivity  {
    private MyPieChart myPieChart;
    private DrawerLayout mDrawerLayout;
    /**
     * True only after the drawer has fully opened, and false again once it has fully closed;
     * during a slide it keeps its previous value. It decides whether the toolbar button opens or
     * closes the drawer and whether back finishes the activity.
     */
    private boolean drawOpenState = false;
    private RelativeLayout btn_company, btn_month, btn_member;
    private TextView tv_company, tv_month, tv_member,tv_show_name;
    private ImageView iv_company, iv_month, iv_member,empty_iv;
    private TextView btn_submit;
    private BottomCdvDialog mTypeDialog;
    /**
     * Scratch list for the shared dialog. Each picker clears and refills it before calling show,
     * and the item callbacks read the chosen entry back from it by position, so it must not change
     * while a dialog is open.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();
    private List<CompanyDto> mCompanyList = new ArrayList<>();//公司数据集合
    private List<CommonDisBean> mQuarterList = new ArrayList<>();//年度
    private List<MemberDto> mMemberList = new ArrayList<>();//人员数据集合
    /**
     * Selected indexes, -1 for none. mCompanyPosition indexes mCompanyList, and also mTypeData,
     * which the company picker builds from it in the same order. mMemberPosition indexes
     * mMemberList, and mMonthPosition indexes mQuarterList.
     */
    private int mCompanyPosition = -1;
    private int mMemberPosition = -1;
    private int mMonthPosition = -1;

    private RelativeLayout view_content;

    /**
     * Opens the screen with no extras; every filter it uses is chosen inside it.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, SevenAnalyseActivity.class));
    }

    @Override
    public String getTootBarTitle() {
        return getResources().getString(R.string.string_index_12);
    }

    @Override
    public void initView() {
        //设置右边可点击
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this)
                .init2(1, 11);

        view_content = $(R.id.view_content);
        tv_show_name = $(R.id.tv_show_name);
        empty_iv = $(R.id.empty_iv);
        myPieChart = $(R.id.mypiechart);
        // The radius is set in pixels, so 200 dp is converted for the screen density first.
        myPieChart.setRadius(DensityUtils.dp2px(this, 200));
        // Slice taps are accepted but do nothing.
        myPieChart.setOnItemClickListener(new MyPieChart.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        mDrawerLayout = $(R.id.drawer_layout);
        btn_company = $(R.id.btn_company);

        btn_month = $(R.id.btn_month);
        btn_member = $(R.id.btn_member);
        tv_company = $(R.id.tv_company);
        tv_month = $(R.id.tv_month);
        tv_member = $(R.id.tv_member);
        btn_submit = $(R.id.btn_submit);
        iv_company = $(R.id.iv_company);
        iv_month = $(R.id.iv_month);
        iv_member = $(R.id.iv_member);
        // Locked closed so swipes cannot open the drawer; it opens only through openDrawer in
        // setSetting.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                Log.i("---", "滑动中");
            }

            // 抽屉打开
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Log.i("---", "打开");
                drawOpenState = true;
            }
            // 抽屉完全关闭
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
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
        mTypeDialog = new BottomCdvDialog(getContext());
        // Company and quarter options are filled once here and only read afterwards, whereas
        // members are fetched again for each company in loadMemberData.
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        mQuarterList.addAll(MConstant.getQuarterList());
    }

    @Override
    protected void setBackListener() {
        // While the drawer is open, back does nothing at all rather than closing it; the activity
        // finishes only when drawOpenState is false.
        if (!drawOpenState) {
            finishActivity();
        }
    }

    @Override
    public void initListener() {
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                // Keys are company ids and names are full names, so the chosen key can go straight
                // to loadMemberData and can later be matched against mCompanyList.
                for (int i = 0; i < mCompanyList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(), mCompanyList.get(i).getF_FullName()));
                }
                // With no companies, no dialog is shown.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择单位", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            mCompanyPosition = position;
                            tv_company.setText(mTypeData.get(position).getName());
                            tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_company.setVisibility(View.VISIBLE);
                            //选中公司移除人员数据
                            mMemberPosition = -1;
                            tv_member.setText("请选择人员");
                            tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                            iv_member.setVisibility(View.GONE);
                            // The member list is cleared and requested again for this company;
                            // until the answer arrives, the member picker has nothing to show.
                            String companyid = mTypeData.get(position).getKey();
                            loadMemberData(companyid);
                        }
                    }).show();
                }
            }
        });
        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mCompanyPosition = -1;
                tv_company.setText("请选择单位");
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
                //清除公司同时移除人员数据
                mMemberPosition = -1;
                tv_member.setText("请选择人员");
                tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_member.setVisibility(View.GONE);
                // With no company chosen, the member picker stops at its toast before it would
                // read this list.
                mMemberList.clear();
            }
        });
        btn_member.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Members belong to a chosen company, so the picker refuses to open before one is
                // set.
                if (mCompanyPosition == -1) {
                    ToastUtils.showShort("请先选择单位");
                    return;
                }
                mTypeData.clear();
                for (int i = 0; i < mMemberList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mMemberList.get(i).getF_UserId(), mMemberList.get(i).getF_RealName()));
                }
                // An empty member list, for example while loadMemberData is still waiting, shows
                // no dialog.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择人员", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            mMemberPosition = position;
                            tv_member.setText(mTypeData.get(position).getName());
                            tv_member.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_member.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });
        iv_member.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mMemberPosition = -1;
                tv_member.setText("请选择人员");
                tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_member.setVisibility(View.GONE);
            }
        });
        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                // Quarter entries are used unchanged, so the dialog position also indexes
                // mQuarterList directly.
                mTypeData.addAll(mQuarterList);
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择年份", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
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
        iv_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mMonthPosition = -1;
                tv_month.setText("请选择季度");
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
            }
        });
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The company is not checked separately, because picking or clearing a company
                // always resets mMemberPosition to -1.
                if (mMemberPosition == -1 || mMonthPosition == -1) {
                    ToastUtils.showShort("请选择人员和季度");
                    return;
                }
                HttpParams params = new HttpParams();
                // jd is the key of the chosen quarter entry and userid is the chosen member's id,
                // both looked up through the stored positions.
                params.put("jd", mQuarterList.get(mMonthPosition).getKey(), new boolean[0]);
                params.put("userid", mMemberList.get(mMemberPosition).getF_UserId(), new boolean[0]);
                // The placeholder is shown before the request and swapped for the chart only when
                // non-empty results arrive, so an empty answer or an error leaves the placeholder
                // visible and the old chart hidden.
                empty_iv.setVisibility(View.VISIBLE);
                view_content.setVisibility(View.GONE);
                // The body is parsed as LzyResponse and unwrapped to its data list, so the
                // observer below sees only the list.
                Observable<List<FiveAnalyseDto>> observable = OkGo.<LzyResponse<List<FiveAnalyseDto>>>get(API.GET_FIVE_ANALYSE)
                        .params(params)
                        .converter(new JsonConvert<LzyResponse<List<FiveAnalyseDto>>>() {
                        })
                        .adapt(new ObservableBody<LzyResponse<List<FiveAnalyseDto>>>())
                        .map(new Function<LzyResponse<List<FiveAnalyseDto>>, List<FiveAnalyseDto>>() {
                            @Override
                            public List<FiveAnalyseDto> apply(LzyResponse<List<FiveAnalyseDto>> listLzyResponse) throws Exception {
                                return listLzyResponse.data;
                            }
                        });
                // The loading view appears on subscription and is hidden in onError or onComplete,
                // whichever ends the stream.
                observable.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showTransLoadingView();
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<FiveAnalyseDto>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(List<FiveAnalyseDto> data) {
                                // Only the first record is drawn; any further records are ignored.
                                if (data.size() > 0) {
                                    empty_iv.setVisibility(View.GONE);
                                    view_content.setVisibility(View.VISIBLE);
                                    List<MyPieChart.PieEntry> mPieEntryList = new ArrayList<>();
                                    // Seven slices in fixed order, each taking its value from one
                                    // getter of that record and its own color resource.
                                    mPieEntryList.add(new MyPieChart.PieEntry(data.get(0).getGjx(), R.color.chart_blue, false));
                                    mPieEntryList.add(new MyPieChart.PieEntry(data.get(0).getZyx(), R.color.chart_light_green, false));
                                    mPieEntryList.add(new MyPieChart.PieEntry(data.get(0).getLhnx(), R.color.chart_yellow, false));
                                    mPieEntryList.add(new MyPieChart.PieEntry(data.get(0).getQlx(), R.color.chart_red, false));
                                    mPieEntryList.add(new MyPieChart.PieEntry(data.get(0).getCxx(), R.color.chart_light_blue, false));
                                    mPieEntryList.add(new MyPieChart.PieEntry(data.get(0).getTjx(), R.color.chart_green, false));
                                    mPieEntryList.add(new MyPieChart.PieEntry(data.get(0).getTpx(), R.color.chart_orange, false));
                                    myPieChart.setPieEntries(mPieEntryList);//设置数据源
                                    tv_show_name.setText(data.get(0).getF_realname());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the drawer is left open; only onComplete closes it.
                                e.printStackTrace();
                                ToastUtils.showShort(e.getMessage());
                                hideTransLoadingView();
                            }

                            @Override
                            public void onComplete() {
                                hideTransLoadingView();
                                // Closing the drawer after success reveals the chart, and
                                // onDrawerClosed then sets drawOpenState back to false.
                                mDrawerLayout.closeDrawer(GravityCompat.END);
                            }
                        });
            }
        });
    }
    @Override
    protected void setSetting() {
        // The toolbar's right button toggles the drawer by reading drawOpenState instead of asking
        // the layout, so a tap during a slide acts on the last fully reached state.
        if (drawOpenState) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Replaces mMemberList with the members of companyid. Callers reset mMemberPosition first,
     * since an old position would point into the new list.
     */
    private void loadMemberData(final String companyid) {
        // Cleared up front so members of the previously picked company cannot be chosen while the
        // new list loads.
        mMemberList.clear();
        Observable<List<MemberDto>> observable = OkGo.<LzyResponse<List<MemberDto>>>get(API.GET_MEMBER_BY_COMPANY)
                .params("companyid", companyid)
                .converter(new JsonConvert<LzyResponse<List<MemberDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<MemberDto>>>())
                .map(new Function<LzyResponse<List<MemberDto>>, List<MemberDto>>() {
                    @Override
                    public List<MemberDto> apply(LzyResponse<List<MemberDto>> listLzyResponse) throws Exception {
                        return listLzyResponse.data;
                    }
                });
        // Same loading pattern as the analysis request: shown on subscribe, hidden when the stream
        // errors or completes.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showTransLoadingView();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MemberDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<MemberDto> data) {
                        // An empty response leaves mMemberList empty, and the member picker then
                        // shows no dialog. A late answer for a company no longer picked is dropped.
                        if (data.size() > 0 && mCompanyPosition != -1
                                && mCompanyList.get(mCompanyPosition).getF_CompanyId().equals(companyid)) {
                            mMemberList.addAll(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves mMemberList empty, so the member picker shows
                        // nothing until a company is picked again.
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                        hideTransLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        hideTransLoadingView();
                    }
                });
    }

    @Override
    public int onBindLayout() {
        // Layout holding the drawer, the chart, the placeholder image and the three pickers.
        return R.layout.activity_seven_analyse;
    }
}
