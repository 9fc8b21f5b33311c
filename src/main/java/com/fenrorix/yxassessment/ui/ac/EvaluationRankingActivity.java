/*
 * Shows a ranking list of evaluations for one company and one quarter, both chosen in a drawer on
 * the right side. The settings button in the toolbar opens and closes that drawer, and a drawer
 * listener keeps drawOpenState in step with it. Both pickers use one bottom dialog and one list,
 * mTypeData, and each stores the chosen index in its own position field. Submit needs both picks.
 * It then clears the rows and sends a GET request with the company id, the quarter key and
 * rankingType. The reply fills the shared row list, and the drawer closes once the request
 * completes.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.EvaluationRankingDto;
import com.fenrorix.common.api.bean.dto.EvaluationRankingListDto;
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
import com.fenrorix.yxassessment.view.adapter.EvaluationRankingAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class EvaluationRankingActivity extends BaseRxActivity {


    private RelativeLayout view_top;
    private TextView tv_msg;
    private TextView tv_show_month;
    private EmptyRecyclerView mRv;
    //排名类型，由启动参数传入
    private int rankingType = 0;
    /**
     * The adapter is built over mDatas itself, so rows are cleared and added in place on this same
     * list and then announced with notifyDataSetChanged.
     */
    private EvaluationRankingAdapter mAdapter;
    private List<EvaluationRankingListDto> mDatas = new ArrayList<>();
    private DrawerLayout mDrawerLayout;
    /**
     * Only the drawer listener writes this. The back and settings handlers read it to decide what
     * to do.
     */
    private boolean drawOpenState = false;

    private RelativeLayout btn_month;
    private TextView tv_month;
    private TextView btn_submit;
    private ImageView iv_month;

    private RelativeLayout btn_company;
    private TextView tv_company;
    private ImageView iv_company;

    /**
     * One dialog and one option list serve both pickers. mTypeData is refilled each time a picker
     * opens, so a picked pos always indexes the list loaded for that picker.
     */
    private BottomCdvDialog mTypeDialog;
    private List<CommonDisBean> mTypeData = new ArrayList<>();
    private List<CompanyDto> mCompanyList = new ArrayList<>();
    //可以选择的时间段(季度时间)
    private List<CommonDisBean> mQuarterList = new ArrayList<>();

    /**
     * A value of -1 means nothing is picked. Submit sends only when both fields hold a real index.
     */
    private int mMonthPosition = -1;
    private int mCompanyPosition = -1;

    /**
     * The type is stored under "rankingType", and initView reads it back with a default of 0. A
     * value of 1 selects the string_index_15 title, and any other value selects string_index_16.
     */
    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, EvaluationRankingActivity.class);
        intent.putExtra("rankingType", type);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1, 11);
        rankingType = getIntent().getIntExtra("rankingType", 0);
        view_top = $(R.id.view_top);
        tv_msg = $(R.id.tv_msg);
        tv_show_month = $(R.id.tv_show_month);
        mRv = $(R.id.mRv);
        mDrawerLayout = $(R.id.drawer_layout);
        btn_month = $(R.id.btn_month);
        tv_month = $(R.id.tv_month);
        btn_submit = $(R.id.btn_submit);
        iv_month = $(R.id.iv_month);
        btn_company = $(R.id.btn_company);
        tv_company = $(R.id.tv_company);
        iv_company = $(R.id.iv_company);

        // With the drawer locked closed, a swipe cannot open it, so the only way in is the
        // openDrawer call in setSetting.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Of these callbacks, only opened and closed change state. They set drawOpenState to true
        // and false, and the other two only log.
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
        // Any type other than 1, including the default 0, falls through to the second title.
        if (rankingType == 1) {
            return getResources().getString(R.string.string_index_15);
        }
        return getResources().getString(R.string.string_index_16);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_evaluation_ranking;
    }


    @Override
    public void initData() {
        mAdapter = new EvaluationRankingAdapter(mActivity, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        // The empty view stands in for the list while mDatas has no rows, which covers the time
        // before the first search and any search that returns nothing.
        mRv.setEmptyView($(R.id.empty_iv));
        mTypeDialog = new BottomCdvDialog(getContext());
        // Quarter and company options are loaded once here and are not reloaded while the screen
        // is open.
        mQuarterList.addAll(MConstant.getQuarterList());
        mCompanyList.addAll(new DataUtil(this).getCompanyList());

    }

    @Override
    public void initListener() {
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Companies are copied in the same order as mCompanyList, so a picked pos also
                // indexes mCompanyList at submit. For example, pos 2 sends mCompanyList.get(2)'s
                // F_CompanyId.
                mTypeData.clear();
                for (int i = 0; i < mCompanyList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(),
                            mCompanyList.get(i).getF_FullName()));
                }
                // With no companies, the dialog is not shown and the click does nothing.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择单位", mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    mCompanyPosition = pos;
                                    tv_company.setText(mTypeData.get(pos).getName());
                                    tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                                    iv_company.setVisibility(View.VISIBLE);
                                }
                            }).show();
                }
            }
        });
        // This clear icon is visible only after a pick. It returns the company field to its
        // unpicked state: position -1, the placeholder text in grey, and the icon hidden.
        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mCompanyPosition = -1;
                tv_company.setText("请选择单位");
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
            }
        });

        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                // The quarter options are copied in order, so pos also indexes mQuarterList, whose
                // key is sent as "jd".
                mTypeData.addAll(mQuarterList);
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择季度", mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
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
        // This resets the quarter field the same way the company clear icon resets the company
        // field.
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
                // If either field is still -1, no request is sent and only the toast appears.
                if (mCompanyPosition != -1 && mMonthPosition != -1) {
                    // The header is hidden and the rows are emptied first, so results from an
                    // earlier search never show while a new one loads or after it fails.
                    view_top.setVisibility(View.GONE);
                    // The old rows are dropped, and the adapter told, before the request starts.
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    // The company id and quarter key are looked up by the stored positions, and
                    // rankingType goes along unchanged as "type".
                    GetRequest<LzyResponse<EvaluationRankingDto>> request =
                            OkGo.<LzyResponse<EvaluationRankingDto>>get(API.GET_EVALUATION_RANKING)
                                    .params("company", mCompanyList.get(mCompanyPosition).getF_CompanyId())
                                    .params("jd", mQuarterList.get(mMonthPosition).getKey())
                                    .params("type", rankingType);
                    // The JSON reply is parsed into an LzyResponse, the body is emitted as an
                    // Observable, and the loading view appears on subscribe. The data field is
                    // then unwrapped, and results are delivered on the main thread because the
                    // observer changes views.
                    request
                            .converter(new JsonConvert<LzyResponse<EvaluationRankingDto>>() {
                            })
                            .adapt(new ObservableBody<LzyResponse<EvaluationRankingDto>>())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    showTransLoadingView();
                                }
                            })
                            .map(new Function<LzyResponse<EvaluationRankingDto>, EvaluationRankingDto>() {
                                @Override
                                public EvaluationRankingDto apply(LzyResponse<EvaluationRankingDto> dtoLzyResponse) throws Exception {
                                    return dtoLzyResponse.data;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<EvaluationRankingDto>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    // The subscription is handed to the base activity, which keeps
                                    // it with the activity's other disposables.
                                    addDisposable(disposable);
                                }

                                @Override
                                public void onNext(EvaluationRankingDto dto) {
                                    // Only a non-empty list fills the header and rows. With three
                                    // items, the header shows the count from getPjh and three rows
                                    // are appended, while an empty list leaves the header hidden
                                    // and the empty view showing.
                                    if (dto.getList().size() > 0) {
                                        tv_msg.setText("评价（好）数量：" + dto.getPjh());
                                        // The quarter label comes from the text now in tv_month,
                                        // which is the name of the picked quarter.
                                        tv_show_month.setText("季度" + tv_month.getText().toString().trim());
                                        mDatas.addAll(dto.getList());
                                        view_top.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure, the loading view is hidden and the message is
                                    // toasted. The drawer stays open and the list stays empty,
                                    // since it was cleared before the request.
                                    e.printStackTrace();
                                    ToastUtils.showShort(e.getMessage());
                                    hideTransLoadingView();
                                }

                                @Override
                                public void onComplete() {
                                    // The adapter is told about the new rows only here, after all
                                    // onNext calls, and the drawer then closes so the results can
                                    // be seen.
                                    hideTransLoadingView();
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
    protected void setBackListener() {
        // While the drawer is open, back does nothing in this handler. The activity finishes only
        // when the drawer is closed.
        if (!drawOpenState) {
            finishActivity();
        }
    }

    @Override
    protected void setSetting() {
        // The settings button toggles the drawer from the END edge, using drawOpenState to choose
        // between closing and opening.
        if (drawOpenState) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }

    }
}
