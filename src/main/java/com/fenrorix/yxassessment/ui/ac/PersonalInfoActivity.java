/*
 * An Android screen shows one person's information in three tabs, with a right-side drawer for
 * choosing the company, person and year they refer to. Picking a company in the drawer fetches
 * that company's people from the server. Submit hands the chosen user id, year key and account to
 * the first tab's fragment and reveals the content area. Tab clicks swap fragments in fl_main_tab
 * by hiding and showing rather than replacing them. The three pickers share one bottom dialog and
 * one scratch list, and an index of -1 marks a field with nothing chosen.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.MemberDto;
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
import com.fenrorix.common.view.dialog.BottomCdvDialog;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.ui.fr.NewTargetFragment;
import com.fenrorix.yxassessment.ui.fr.NewTaskFragment;
import com.fenrorix.yxassessment.ui.fr.PersonalInfoFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseRxActivity {

    /**
     * Each tab has a button, a label and an underline view; updateView colours the chosen label
     * blue and shows only that tab's underline.
     */
    private View view_tab_01, view_tab_02, view_tab_03;
    private LinearLayout view_empty, view_content;
    private TextView tv_tab_01, tv_tab_02, tv_tab_03;
    private RelativeLayout btn_tab_01, btn_tab_02, btn_tab_03;
    private DrawerLayout mDrawerLayout;
    /**
     * Set by the drawer listener on open and close, and read by the back and settings handlers to
     * choose between closing the drawer, opening it or finishing.
     */
    private boolean drawOpenState = false;
    /**
     * One dialog serves all three pickers, so each picker sets its title, items and item listener
     * again right before showing it.
     */
    private BottomCdvDialog mTypeDialog;
    private RelativeLayout btn_company, btn_year, btn_member;
    private TextView tv_company, tv_year, tv_member, btn_submit;
    private ImageView iv_company, iv_year, iv_member;
    /**
     * Scratch list that whichever picker opens clears and refills; item callbacks read names from
     * it, and because it is built in the source list's order, the clicked position also indexes
     * that source list.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();//类型
    private List<CompanyDto> mCompanyList = new ArrayList<>();//单位列表
    private List<CommonDisBean> mYearList = new ArrayList<>();//年份列表
    /**
     * Filled only by loadMemberData for the current company, and emptied whenever the company
     * changes or is cleared.
     */
    private List<MemberDto> mMemberList = new ArrayList<>();//人员列表

    /**
     * The fragment now visible; tab handlers compare its tag to ignore clicks on the open tab, and
     * switchContent keeps it updated.
     */
    private Fragment mCurrFragment;
    private PersonalInfoFragment mFragment01;
    private NewTargetFragment mFragment02;
    private NewTaskFragment mFragment03;

    /**
     * -1 means nothing chosen; otherwise these are indexes into mCompanyList, mMemberList and
     * mYearList, and every get on those lists is guarded by a -1 check first.
     */
    private int mCompanyPosition = -1;
    private int mMemberPosition = -1;
    private int mYearPosition = -1;

    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, PersonalInfoActivity.class));
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    public String getTootBarTitle() {
        return getResources().getString(R.string.string_index_10);
    }

    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1, 1);

        view_empty = findViewById(R.id.view_empty);
        view_content = findViewById(R.id.view_content);

        btn_tab_01 = findViewById(R.id.btn_tab_01);
        btn_tab_02 = findViewById(R.id.btn_tab_02);
        btn_tab_03 = findViewById(R.id.btn_tab_03);
        view_tab_01 = findViewById(R.id.view_tab_01);
        view_tab_02 = findViewById(R.id.view_tab_02);
        view_tab_03 = findViewById(R.id.view_tab_03);
        tv_tab_01 = findViewById(R.id.tv_tab_01);
        tv_tab_02 = findViewById(R.id.tv_tab_02);
        tv_tab_03 = findViewById(R.id.tv_tab_03);

        mDrawerLayout = $(R.id.drawer_layout);//右侧侧滑
        btn_company = $(R.id.btn_company);
        btn_year = $(R.id.btn_month);
        btn_member = $(R.id.btn_member);
        tv_company = $(R.id.tv_company);
        tv_year = $(R.id.tv_month);
        tv_member = $(R.id.tv_member);
        btn_submit = $(R.id.btn_submit);
        iv_company = $(R.id.iv_company);
        iv_year = $(R.id.iv_month);
        iv_member = $(R.id.iv_member);

        // Locked closed so the user cannot swipe it open; openDrawer in setSetting still opens it
        // because the lock only blocks user gestures.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                Log.i("---", "滑动中");
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Log.i("---", "打开");
                drawOpenState = true;
            }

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
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        mYearList.addAll(MConstant.getCurrentYearList());
        // The first fragment is registered under the tag "first", which the tab handlers compare
        // against; mCurrFragment must be non-null from here on because every tab click calls
        // getTag on it.
        mCurrFragment = mFragment01 = new PersonalInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_tab, mFragment01, "first").commit();
    }

    @Override
    public void initListener() {
        btn_tab_01.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A click on the tab already showing does nothing, so the same fragment is never
                // hidden and re-shown.
                if (mCurrFragment.getTag().equals("first"))
                    return;
                updateView(tv_tab_01, tv_tab_02, tv_tab_03, view_tab_01, view_tab_02, view_tab_03);
                if (mFragment01 == null) {
                    mFragment01 = new PersonalInfoFragment();
                }
                switchContent(mCurrFragment, mFragment01, "first");
            }
        });
        btn_tab_02.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mCurrFragment.getTag().equals("second"))
                    return;
                // A member and a year cleared in the drawer since the submit leave nothing to show.
                if (mMemberPosition == -1 || mYearPosition == -1) {
                    ToastUtils.showShort("请选择人员和年份");
                    return;
                }
                // updateView highlights its first label and underline, so the tab being entered is
                // passed first.
                updateView(tv_tab_02, tv_tab_01, tv_tab_03, view_tab_02, view_tab_01, view_tab_03);
                if (mFragment02 == null) {
                    mFragment02 = new NewTargetFragment();
                }
                // The values are pushed every time the tab is entered, so a member or year changed
                // and submitted in the drawer reaches this fragment on the next switch to it.
                mFragment02.setValue(mMemberList.get(mMemberPosition).getF_UserId(), mYearList.get(mYearPosition).getKey());
                switchContent(mCurrFragment, mFragment02, "second");
            }
        });
        btn_tab_03.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mCurrFragment.getTag().equals("third"))
                    return;
                if (mMemberPosition == -1 || mYearPosition == -1) {
                    ToastUtils.showShort("请选择人员和年份");
                    return;
                }
                updateView(tv_tab_03, tv_tab_02, tv_tab_01, view_tab_03, view_tab_02, view_tab_01);
                if (mFragment03 == null) {
                    mFragment03 = new NewTaskFragment();
                }
                mFragment03.setValue(mMemberList.get(mMemberPosition).getF_UserId(), mYearList.get(mYearPosition).getKey());
                switchContent(mCurrFragment, mFragment03, "third");
            }
        });
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // Builds key/name pairs from each company's id and full name, so getKey later
                // gives the company id passed to loadMemberData.
                mTypeData.clear();
                for (int i = 0; i < mCompanyList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(), mCompanyList.get(i).getF_FullName()));
                }
                // With no companies the dialog is not shown and nothing changes.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择单位", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            mCompanyPosition = position;
                            tv_company.setText(mTypeData.get(position).getName());
                            tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_company.setVisibility(View.VISIBLE);

                            // The member belonged to the previous company, so its choice is reset
                            // before the new company's people are loaded.
                            mMemberPosition = -1;
                            tv_member.setText("请选择人员");
                            tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                            iv_member.setVisibility(View.GONE);

                            loadMemberData(mTypeData.get(position).getKey());
                        }
                    }).show();
                }
            }
        });
        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mCompanyPosition = -1;
                tv_company.setText("请选择单位");
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);

                mMemberPosition = -1;
                tv_member.setText("请选择人员");
                tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_member.setVisibility(View.GONE);

                // Clearing the list also matters for a request still in flight: its onNext finds
                // mCompanyPosition at -1 and adds nothing.
                mMemberList.clear();

            }
        });
        btn_member.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // People are only known per company, so the member picker refuses to open until a
                // company is chosen.
                if (mCompanyPosition == -1) {
                    ToastUtils.showShort("请先选择单位");
                    return;
                }

                mTypeData.clear();
                for (int i = 0; i < mMemberList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mMemberList.get(i).getF_UserId(), mMemberList.get(i).getF_RealName()));
                }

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
            protected void onNoDoubleClick(View view) {
                mMemberPosition = -1;
                tv_member.setText("请选择人员");
                tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_member.setVisibility(View.GONE);
            }
        });
        btn_year.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                mTypeData.clear();
                // Years are already key/name pairs, so they are copied as they are and positions
                // match mYearList directly.
                mTypeData.addAll(mYearList);
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择年份", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            mYearPosition = position;
                            tv_year.setText(mTypeData.get(position).getName());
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
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Submit needs both a person and a year; the company alone is not enough.
                if (mMemberPosition == -1 || mYearPosition == -1) {
                    ToastUtils.showShort("请选择人员和年份");
                    return;
                }

                // The empty placeholder is shown until the first valid submit; after that the
                // content area stays visible.
                view_content.setVisibility(View.VISIBLE);
                view_empty.setVisibility(View.GONE);

                mDrawerLayout.closeDrawer(Gravity.END);
                // Submit always returns to the first tab, whichever tab was open, and then passes
                // the chosen user id, year key and account to it.
                updateView(tv_tab_01, tv_tab_02, tv_tab_03, view_tab_01, view_tab_02, view_tab_03);
                switchContent(mCurrFragment, mFragment01, "first");
                mFragment01.setValue(mMemberList.get(mMemberPosition).getF_UserId(), mYearList.get(mYearPosition).getKey(), mMemberList.get(mMemberPosition).getF_Account());
            }
        });
    }

    /**
     * The first label and view are the selected tab; the other two are greyed and hidden.
     */
    private void updateView(TextView v1, TextView v2, TextView v3, View view1, View view2, View view3) {
        v1.setTextColor(getResources().getColor(R.color.text_common_blue));
        v2.setTextColor(getResources().getColor(R.color.text_common_grey));
        v3.setTextColor(getResources().getColor(R.color.text_common_grey));

        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
    }


    /**
     * Hiding the old fragment and adding or showing the new one keeps every fragment alive with
     * its state; for example, the first visit to tab two adds mFragment02 under "second", and
     * returning to tab one only hides it and shows mFragment01 again. A null argument leaves both
     * the screen and mCurrFragment unchanged.
     */
    public void switchContent(Fragment from, Fragment to, String tag) {
        if (from != null && to != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 先判断是否被add过
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(from).add(R.id.fl_main_tab, to, tag).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commit();
            }
            mCurrFragment = to;
        }
    }

    /**
     * 加载人员列表
     *
     * @param id 单位id
     */
    private void loadMemberData(final String id) {
        // Cleared before the request so people of the previous company are not offered while the
        // new list is loading or if the request fails.
        mMemberList.clear();
        // GET request with the company id as the companyid parameter; the JSON body is converted
        // into an LzyResponse and emitted through an Observable.
        OkGo.<LzyResponse<List<MemberDto>>>get(API.GET_MEMBER_BY_COMPANY)//
                .params("companyid", id)//
                .converter(new JsonConvert<LzyResponse<List<MemberDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<MemberDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // A loading overlay covers the screen from subscription until onComplete
                        // or onError hides it.
                        showTransLoadingView();
                    }
                })
                .map(new Function<LzyResponse<List<MemberDto>>, List<MemberDto>>() {
                    @Override
                    public List<MemberDto> apply(LzyResponse<List<MemberDto>> response) throws Exception {
                        // Only the data field is passed on; if it is null, RxJava 2's map turns
                        // that into an error, so onError runs instead of onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MemberDto>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to the base class's addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(List<MemberDto> list) {
                        // An empty result leaves mMemberList empty, so the member picker opens no
                        // dialog. A late answer for a company no longer picked is dropped.
                        if (list.size() > 0 && mCompanyPosition != -1
                                && mCompanyList.get(mCompanyPosition).getF_CompanyId().equals(id)) {
                            mMemberList.addAll(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error message appears as a toast and the overlay is removed;
                        // mMemberList stays empty, so the member picker will not open a dialog.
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
    protected void setBackListener() {
        // Back finishes the screen only while the drawer is closed; with the drawer open this
        // handler does nothing.
        if (drawOpenState == false)
            finishActivity();
    }

    @Override
    protected void setSetting() {
        // The settings button toggles the right drawer, using the state flag kept by the drawer
        // listener.
        if (drawOpenState == true) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }
}
