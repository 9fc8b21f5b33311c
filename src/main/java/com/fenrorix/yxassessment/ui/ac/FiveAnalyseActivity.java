/*
 * Lets the user pick a company, a quarter and a person in a side drawer, then fetches that
 * person's five-dimension scores and draws them in a FiveDimensionView. Choosing a company starts
 * a member request, and the member picker only works once a company is chosen and that request has
 * filled mMemberList. One BottomCdvDialog and one item list, mTypeData, are shared by all three
 * pickers. Each choice is kept as an index into its source list, with -1 meaning nothing is
 * chosen. Submitting needs a person and a quarter, and a completed request closes the drawer.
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

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.FiveAnalyseDto;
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
import com.fenrorix.yxassessment.view.fivedimens.DisEntity;
import com.fenrorix.yxassessment.view.fivedimens.Entity;
import com.fenrorix.yxassessment.view.fivedimens.FiveDimensionView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar's settings action opens and closes the end-side drawer that holds the pickers, and
 * its back action is ignored while that drawer is open.
 */
public class FiveAnalyseActivity extends BaseRxActivity {

    /**
     * Passes no extras, so every launch starts with no company, quarter or person chosen.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FiveAnalyseActivity.class));
    }

    /**
     * Set only by the drawer listener's opened and closed callbacks, so it changes when the drawer
     * finishes moving, not when openDrawer or closeDrawer is called.
     */
    private boolean drawOpenState = false;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout view_content;
    private TextView btn_submit, tv_company, tv_month, tv_member, tv_show_name;
    private ImageView empty_iv, iv_company, iv_month, iv_member;
    private FiveDimensionView five;
    private RelativeLayout btn_company, btn_month, btn_member;

    /**
     * Reused by all three pickers, and each click handler refills it before showing it.
     */
    private BottomCdvDialog mTypeDialog;
    /**
     * Rebuilt on each picker click in the same order as that picker's source list, so a dialog
     * position is also an index into mCompanyList, mMemberList or mQuarterList. The item callbacks
     * read it back, so they rely on it not being refilled between showing the dialog and the
     * click.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();

    private List<CompanyDto> mCompanyList = new ArrayList<>();
    private List<CommonDisBean> mQuarterList = new ArrayList<>();
    private List<MemberDto> mMemberList = new ArrayList<>();

    /**
     * Each index is -1 when nothing is chosen. Otherwise it indexes mCompanyList, mMemberList or
     * mQuarterList.
     */
    private int mCompanyPosition = -1, mMemberPosition = -1, mMonthPosition = -1;


    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1, 11);

        view_content = $(R.id.view_content);
        tv_show_name = $(R.id.tv_show_name);
        empty_iv = $(R.id.empty_iv);
        five = $(R.id.five);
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

        // Locked closed means a swipe cannot open the drawer. Only setSetting opens it, through
        // openDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Only the opened and closed callbacks change state. The other two callbacks only log.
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
    public String getTootBarTitle() {
        return getResources().getString(R.string.string_index_11);
    }

    @Override
    public void initData() {
        // The dialog has to exist before any picker is clicked, because every click handler calls
        // setValue on it.
        mTypeDialog = new BottomCdvDialog(getContext());

        // Companies come from local data and quarters from constants. Both are loaded once here
        // and never reloaded while the screen is open.
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        mQuarterList.addAll(MConstant.getQuarterList());
    }

    @Override
    public void initListener() {
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rebuilt from mCompanyList in order. Choosing dialog row 2 sets mCompanyPosition
                // to 2, which loadMemberData later uses to look up the chosen company's id.
                mTypeData.clear();
                for (int i = 0; i < mCompanyList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(), mCompanyList.get(i).getF_FullName()));
                }
                // With an empty list no dialog opens and no message is shown.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择单位", mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick(final int pos) {
                                    mCompanyPosition = pos;
                                    tv_company.setText(mTypeData.get(pos).getName());
                                    tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                                    iv_company.setVisibility(View.VISIBLE);

                                    // A new company invalidates any chosen person, because that
                                    // person's index points into the previous company's member
                                    // list.
                                    mMemberPosition = -1;
                                    tv_member.setText("请选择人员");
                                    tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                                    iv_member.setVisibility(View.GONE);

                                    // The key is the company id that was put into the
                                    // CommonDisBean above. It is also the value that
                                    // loadMemberData compares against the current choice.
                                    loadMemberData(mTypeData.get(pos).getKey());
                                }
                            })
                            .show();
                }
            }
        });
        // Clearing the company also clears the person and empties mMemberList. The member picker
        // then shows its choose-a-company message again.
        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mCompanyPosition = -1;
                tv_company.setText("请选择单位");
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);

                mMemberPosition = -1;
                tv_member.setText("请选择人员");
                tv_member.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_member.setVisibility(View.GONE);

                mMemberList.clear();
            }
        });
        btn_member.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No company is chosen, so there are no members to pick from.
                if (mCompanyPosition == -1) {
                    ToastUtils.showShort("请先选择单位");
                    return;
                }
                mTypeData.clear();
                for (int i = 0; i < mMemberList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mMemberList.get(i).getF_UserId(), mMemberList.get(i).getF_RealName()));
                }
                // If the member request is still running, failed, or returned nothing, the list is
                // empty and the click does nothing.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择人员", mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick(final int pos) {
                                    mMemberPosition = pos;
                                    tv_member.setText(mTypeData.get(pos).getName());
                                    tv_member.setTextColor(getResources().getColor(R.color.text_common_brown));
                                    iv_member.setVisibility(View.VISIBLE);
                                }
                            })
                            .show();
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
                // Copied in order, so mMonthPosition indexes mQuarterList directly when the
                // request parameters are built.
                mTypeData.addAll(mQuarterList);
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择季度", mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick(final int pos) {
                                    mMonthPosition = pos;
                                    tv_month.setText(mTypeData.get(pos).getName());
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
                mMonthPosition = -1;
                tv_month.setText("请选择季度");
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
            }
        });
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The company is not checked here. A person can only be chosen after a company,
                // and clearing the company resets the person to -1.
                if (!(mMemberPosition == -1 || mMonthPosition == -1)) {
                    HttpParams params = new HttpParams();
                    params.put("jd", mQuarterList.get(mMonthPosition).getKey());
                    params.put("userid", mMemberList.get(mMemberPosition).getF_UserId());
                    // The empty image is shown before the request starts. Only a non-empty result
                    // swaps the content back, so an error or an empty list leaves the empty image
                    // in place.
                    empty_iv.setVisibility(View.VISIBLE);
                    view_content.setVisibility(View.GONE);
                    // The chain runs as follows. OkGo GET, JsonConvert parses the body into an
                    // LzyResponse, ObservableBody emits it, doOnSubscribe shows the loader, map
                    // unwraps data, and results are delivered on the main thread.
                    OkGo.<LzyResponse<List<FiveAnalyseDto>>>get(API.GET_FIVE_ANALYSE)
                            .params(params)
                            .converter(new JsonConvert<LzyResponse<List<FiveAnalyseDto>>>() {
                            })
                            .adapt(new ObservableBody<LzyResponse<List<FiveAnalyseDto>>>())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    showTransLoadingView();
                                }
                            })
                            .map(new Function<LzyResponse<List<FiveAnalyseDto>>, List<FiveAnalyseDto>>() {
                                @Override
                                public List<FiveAnalyseDto> apply(LzyResponse<List<FiveAnalyseDto>> listLzyResponse) throws Exception {
                                    return listLzyResponse.data;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<FiveAnalyseDto>>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    // Handing the subscription to the base class lets it be
                                    // tracked together with the screen's other requests.
                                    addDisposable(disposable);
                                }

                                @Override
                                public void onNext(List<FiveAnalyseDto> fiveAnalyseDtos) {
                                    // Only the first record is drawn. Dd becomes the total, and
                                    // gd, wd, td, sd and ld become the five labelled axes in that
                                    // order.
                                    if (fiveAnalyseDtos.size() > 0) {
                                        empty_iv.setVisibility(View.GONE);
                                        view_content.setVisibility(View.VISIBLE);

                                        Entity entity = new Entity();
                                        entity.setTotal(fiveAnalyseDtos.get(0).getDd());
                                        List<DisEntity> list = new ArrayList<>();
                                        list.add(new DisEntity("高度", fiveAnalyseDtos.get(0).getGd()));
                                        list.add(new DisEntity("温度", fiveAnalyseDtos.get(0).getWd()));
                                        list.add(new DisEntity("态度", fiveAnalyseDtos.get(0).getTd()));
                                        list.add(new DisEntity("速度", fiveAnalyseDtos.get(0).getSd()));
                                        list.add(new DisEntity("力度", fiveAnalyseDtos.get(0).getLd()));
                                        entity.setList(list);
                                        five.setEntity(entity);
                                        tv_show_name.setText(fiveAnalyseDtos.get(0).getF_realname());
                                    }
                                }

                                // The loader is hidden but the drawer stays open, so the user can
                                // change the choices and submit again.
                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(e.getMessage());
                                    hideTransLoadingView();
                                }

                                // Completion closes the drawer even when the list was empty, which
                                // leaves the empty image showing.
                                @Override
                                public void onComplete() {
                                    hideTransLoadingView();
                                    mDrawerLayout.closeDrawer(Gravity.END);
                                }
                            });
                } else {
                    ToastUtils.showShort("请选择人员和季度");
                }

            }
        });
    }

    /**
     * Fetches the members of one company by id and appends them to mMemberList, but only if that
     * company is still the one chosen when the reply arrives.
     */
    private void loadMemberData(final String companyid) {
        // Cleared at once, so the member picker offers nothing until this reply arrives.
        mMemberList.clear();
        OkGo.<LzyResponse<List<MemberDto>>>get(API.GET_MEMBER_BY_COMPANY)
                .params("companyid", companyid)
                .converter(new JsonConvert<LzyResponse<List<MemberDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<MemberDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showTransLoadingView();
                    }
                })
                .map(new Function<LzyResponse<List<MemberDto>>, List<MemberDto>>() {
                    @Override
                    public List<MemberDto> apply(LzyResponse<List<MemberDto>> listLzyResponse) throws Exception {
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MemberDto>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(List<MemberDto> memberDtos) {
                        // A late answer for a company that is no longer picked is dropped.
                        if (memberDtos.size() > 0 && mCompanyPosition != -1
                                && mCompanyList.get(mCompanyPosition).getF_CompanyId().equals(companyid)) {
                            // Example: the user picks company A, then B before A's reply arrives.
                            // When A's list comes, the current company id is B's, so A's members
                            // are not added. mMemberList stays empty until B's own reply.
                            mMemberList.addAll(memberDtos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure mMemberList stays empty, so the member picker stays inert
                        // until a company is picked again.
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

    /**
     * While the drawer is open the back action does nothing here. The user must close the drawer
     * first with the settings action.
     */
    @Override
    protected void setBackListener() {
        if (!drawOpenState) {
            finishActivity();
        }
    }

    /**
     * Toggles the drawer from the tracked state. Because drawOpenState only flips when the drawer
     * finishes moving, a tap during the animation acts on the old state.
     */
    @Override
    protected void setSetting() {
        if (drawOpenState) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * The layout must contain every id looked up in initView, including drawer_layout and the five
     * view.
     */
    @Override
    public int onBindLayout() {
        return R.layout.activity_five_analyse;
    }
}
