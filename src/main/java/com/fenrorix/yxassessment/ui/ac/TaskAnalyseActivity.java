/*
 * Lets the user query a task analysis list by one company selection and a start and end time, and
 * shows the rows in a recycler view that falls back to an empty-state image. The filters sit in an
 * end-side drawer that the toolbar setting button toggles, and drawOpenState mirrors the drawer so
 * that back and setting act on it. initData binds the adapter and loads the company options, so it
 * needs initView to have bound mRv first. On submit, the dialog's hand value and the two shown
 * time strings are sent as GET params, and the response rows are appended to mDatas. The adapter
 * is refreshed and the drawer closed once the request completes.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.TaskAnalyseDto;
import com.fenrorix.common.api.bean.param.CommonDisBean;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.base.BaseRxActivity;
import com.fenrorix.common.util.DataUtil;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.util.StatusBarUtils;
import com.fenrorix.common.util.TimesUtils;
import com.fenrorix.common.util.ToastUtils;
import com.fenrorix.common.util.okgo.callback.JsonConvert;
import com.fenrorix.common.util.okgo.callback.LzyResponse;
import com.fenrorix.common.view.EmptyRecyclerView;
import com.fenrorix.common.view.dialog.BottomCdvMulDialog;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.adapter.TaskAnalyseAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskAnalyseActivity extends BaseRxActivity {

    private EmptyRecyclerView mRv;
    private DrawerLayout mDrawerLayout;

    /**
     * Each filter has a clickable row, a label that shows the chosen value, and a clear icon that
     * is visible only while a value is set.
     */
    private TextView tv_company, tv_end_time, tv_start_time;
    private ImageView iv_company, iv_end_time, iv_start_time;
    private RelativeLayout btn_company, btn_end_time, btn_start_time;
    private TextView btn_submit;

    /**
     * The adapter is built over this same list instance, so it is cleared and refilled in place
     * and then announced with notifyDataSetChanged rather than being replaced.
     */
    private List<TaskAnalyseDto> mDatas = new ArrayList<>();

    private TaskAnalyseAdapter mAdapter;
    /**
     * Set only by the drawer listener's opened and closed callbacks, so it flips once the drawer
     * has fully opened or closed, not when it starts to move.
     */
    private boolean drawOpenState = false;


    /**
     * Opens the screen with no extras, so every filter starts empty.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, TaskAnalyseActivity.class));
    }

    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1, 11);

        mRv = $(R.id.mRv);
        mDrawerLayout = $(R.id.drawer_layout);

        btn_company = $(R.id.btn_company);
        btn_start_time = $(R.id.btn_start_time);
        btn_end_time = $(R.id.btn_end_time);


        tv_company = $(R.id.tv_company);
        tv_start_time = $(R.id.tv_start_time);
        tv_end_time = $(R.id.tv_end_time);


        btn_submit = $(R.id.btn_submit);

        iv_company = $(R.id.iv_company);
        iv_start_time = $(R.id.iv_start_time);
        iv_end_time = $(R.id.iv_end_time);


        // The drawer can't be swiped open; it is toggled from the toolbar setting button
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Each callback only logs, except onDrawerOpened and onDrawerClosed, which keep
        // drawOpenState in step with the drawer.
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
    public int onBindLayout() {
        return R.layout.activity_task_analyse;
    }


    @Override
    public String getTootBarTitle() {
        return getResources().getString(R.string.string_index_17);
    }

    @Override
    public void initData() {
        // The adapter holds mDatas by reference, so later changes show up only after a
        // notifyDataSetChanged call.
        mAdapter = new TaskAnalyseAdapter(mActivity, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        // The empty image is what the user sees before any query and after a query that returns no
        // rows.
        mRv.setEmptyView($(R.id.empty_iv));

        // Created once and reused, so the company choice lives inside this dialog: submit reads
        // getHandValue from it, not the label text.
        mTypeDialog = new BottomCdvMulDialog(getContext(), 3);
        // The company list is loaded once per screen, and refreshData turns it into the dialog's
        // option list.
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        refreshData();
    }

    @Override
    public void initListener() {

        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no companies loaded, tapping the row does nothing.
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择单位", mTypeData).
                            setOnClickBottomListener(new BottomCdvMulDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick() {
                                    // The label shows getDisValue, while the request later sends
                                    // getHandValue from the same dialog.
                                    tv_company.setText(mTypeDialog.getDisValue());
                                    tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                                    iv_company.setVisibility(View.VISIBLE);
                                }
                            }).show();
                }
            }
        });
        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing rebuilds mTypeData as new option objects, each created with 0 as its
                // third constructor argument, and then resets the label and hides the icon.
                refreshData();
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
                tv_company.setText("请选择单位");
            }
        });
        btn_start_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showStartTime();
            }
        });
        iv_start_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nulling the date is what makes submit reject the query until a new start time is
                // picked.
                mStartDate = null;
                tv_start_time.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_start_time.setVisibility(View.GONE);
                tv_start_time.setText("请选择开始时间");
            }
        });
        btn_end_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showEndTime();
            }
        });
        iv_end_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nulling the date is what makes submit reject the query until a new end time is
                // picked.
                mEndDate = null;
                tv_end_time.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_end_time.setVisibility(View.GONE);
                tv_end_time.setText("请选择结束时间");
            }
        });
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // All three filters are required. A missing one only shows a toast, and the
                // current list is kept.
                if (mStartDate == null || mEndDate == null || mTypeDialog.getHandValue().length() == 0) {
                    ToastUtils.showShort("请选择开始时间,结束时间和单位");
                    return;
                }
                // The list is emptied, and the adapter told, before the request.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                HttpParams params = new HttpParams();
                params.put("company", mTypeDialog.getHandValue());
                // The times are sent as the label text, in TimesUtils.TOTAL_DATE_TIME_3 format.
                // The check above ensures these labels hold picked values, because a cleared label
                // always comes with a null date.
                params.put("Kssj", tv_start_time.getText().toString().trim());
                params.put("Jssj", tv_end_time.getText().toString().trim());
                // Builds a GET request whose body JsonConvert parses into LzyResponse, wraps it as
                // an Observable of the body, and shows the loading view when it is subscribed.
                Observable<List<TaskAnalyseDto>> observable = OkGo.<LzyResponse<List<TaskAnalyseDto>>>get(API.GET_TASK_ANALYSE)
                        .params(params)
                        .converter(new JsonConvert<LzyResponse<List<TaskAnalyseDto>>>() {

                        }).adapt(new ObservableBody<>())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showTransLoadingView();
                            }
                        }).map(new Function<LzyResponse<List<TaskAnalyseDto>>, List<TaskAnalyseDto>>() {
                            @Override
                            public List<TaskAnalyseDto> apply(LzyResponse<List<TaskAnalyseDto>> retObj) throws Exception {
                                // In RxJava 2 a null returned from map is turned into a
                                // NullPointerException, so a response with no data ends in
                                // onError.
                                return retObj.data;
                            }
                        });
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<TaskAnalyseDto>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The subscription is passed to the base activity's addDisposable.
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(List<TaskAnalyseDto> list) {
                                // An empty response adds nothing, so the empty image shows once
                                // onComplete refreshes the adapter.
                                if (list.size() > 0) {
                                    mDatas.addAll(list);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the loading view is hidden, the adapter is not
                                // refreshed and the drawer stays open. The list stays empty
                                // because it was cleared before the request.
                                e.printStackTrace();
                                ToastUtils.showShort(e.getMessage());
                                hideTransLoadingView();
                            }

                            @Override
                            public void onComplete() {
                                // The adapter is refreshed only here, once all rows are in, and
                                // the drawer closes only after a successful query.
                                hideTransLoadingView();
                                mAdapter.notifyDataSetChanged();
                                mDrawerLayout.closeDrawer(Gravity.END);

                            }
                        });
            }
        });
    }

    /**
     * The dates also act as flags: a non-null value means that filter is set.
     */
    private Date mStartDate, mEndDate;
    private TimePickerView pvStartTime, pvEndTime;

    private void showStartTime() {
        // Calendar months start at 0, so the picker range begins on 1 January 2020 and ends at the
        // current time. Both are computed on every call but used only when the picker is first
        // built, so the upper bound stays at the time of the first open.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        // The picker is built once and reused, which keeps the last choice when it is opened
        // again.
        if (pvStartTime == null) {
            pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The range bound can be older than now, so this check is what rejects future
                    // times. For example, a pick equal to the current minute, which has its
                    // seconds dropped, passes, but a pick one minute ahead is refused with a
                    // toast.
                    if (date.getTime() >= System.currentTimeMillis()) {
                        ToastUtils.showShort("不能超过当前时间");
                        return;
                    }
                    mStartDate = date;
                    // This changes the picked Date object itself. The type array shows year,
                    // month, day, hour and minute and hides seconds, so only whole minutes are
                    // stored.
                    mStartDate.setSeconds(0);
                    tv_start_time.setTextColor(getResources().getColor(R.color.text_common_brown));
                    tv_start_time.setText(TimesUtils.TOTAL_DATE_TIME_3.format(date));
                    iv_start_time.setVisibility(View.VISIBLE);
                }
            }).setOutSideColor(getResources().getColor(R.color.white))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .setTextColorCenter(getResources().getColor(R.color.black))
                    .setCancelColor(getResources().getColor(R.color.text_common_blue))
                    .setSubmitColor(getResources().getColor(R.color.text_common_blue))
                    .setSubCalSize(15)
                    .setLineSpacingMultiplier(36)
                    .setItemVisibleCount(7)
                    .setContentTextSize(16)
                    .setRangDate(startDate, endDate)
                    .setDate(endDate)
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText("开始时间")
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .build();
        }
        pvStartTime.show();
    }

    private void showEndTime() {
        // Works the same way as showStartTime, but fills mEndDate and the end label. Nothing here
        // checks that the end time comes after the start time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        if (pvEndTime == null) {
            pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (date.getTime() >= System.currentTimeMillis()) {
                        ToastUtils.showShort("不能超过当前时间");
                        return;
                    }
                    mEndDate = date;
                    mEndDate.setSeconds(0);
                    tv_end_time.setTextColor(getResources().getColor(R.color.text_common_brown));
                    tv_end_time.setText(TimesUtils.TOTAL_DATE_TIME_3.format(date));
                    iv_end_time.setVisibility(View.VISIBLE);

                }
            }).setOutSideColor(getResources().getColor(R.color.white))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .setTextColorCenter(getResources().getColor(R.color.black))
                    .setCancelColor(getResources().getColor(R.color.text_common_blue))
                    .setSubmitColor(getResources().getColor(R.color.text_common_blue))
                    .setSubCalSize(15)
                    .setLineSpacingMultiplier(36)
                    .setItemVisibleCount(7)
                    .setContentTextSize(16)
                    .setRangDate(startDate, endDate)
                    .setDate(endDate)
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleText("结束时间")
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .build();
        }
        pvEndTime.show();
    }

    @Override
    protected void setBackListener() {
        // While the drawer is open, back does nothing, so the user has to close the drawer with
        // the setting button first.
        if (!drawOpenState) {
            finishActivity();
        }

    }

    @Override
    protected void setSetting() {
        // The button toggles the end-side drawer based on the last completed open or close.
        if (drawOpenState) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }


    private BottomCdvMulDialog mTypeDialog;
    private List<CommonDisBean> mTypeData = new ArrayList<>();
    private List<CompanyDto> mCompanyList = new ArrayList<>();

    /**
     * Rebuilds the dialog options from mCompanyList. For example, two companies give two items,
     * each holding the company id, its full name and 0.
     */
    public void refreshData() {
        mTypeData.clear();
        for (int i = 0; i < mCompanyList.size(); i++) {
            mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(), mCompanyList.get(i).getF_FullName(), 0));
        }
    }
}
