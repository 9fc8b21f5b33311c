/*
 * Home screen that starts four independent GET requests for lookup lists and wires eighteen tiles
 * to other screens. Each request is parsed into an LzyResponse and unwrapped to its data list. The
 * list is saved through DataUtil under its own MConstant key, so other screens can read it later.
 * Several tiles open the same target activity and differ only in the integer they pass. initView
 * must run before initListener, because the listeners are attached to the fields that initView
 * fills. Every subscription's Disposable is handed to the base class through addDisposable.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.DataSourceDto;
import com.fenrorix.common.api.bean.dto.DataValueDto;
import com.fenrorix.common.api.bean.dto.LocalMemberDto;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.api.config.MConstant;
import com.fenrorix.common.base.BaseRxActivity;
import com.fenrorix.common.util.DataUtil;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.util.StatusBarUtils;
import com.fenrorix.common.util.ToastUtils;
import com.fenrorix.common.util.okgo.callback.JsonConvert;
import com.fenrorix.common.util.okgo.callback.LzyResponse;
import com.fenrorix.yxassessment.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class IndexActivity extends BaseRxActivity {

    /**
     * Builds a plain explicit intent with no extras or flags, so callers should pass a context
     * that can start an activity directly, such as another Activity.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, IndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int onBindLayout() {
        // The layout must contain every id looked up in initView; a missing id leaves that field
        // null, and initListener then throws when it sets the listener.
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        setShowToolBar();

        StatusBarUtils.with(this).init2(1, 11);
        // These lookups fill the fields declared at the bottom of the class; they must finish
        // before initListener runs.
        btn_light_analyse_01 = findViewById(R.id.btn_light_analyse_01);
        btn_light_analyse_02 = findViewById(R.id.btn_light_analyse_02);
        btn_light_analyse_03 = findViewById(R.id.btn_light_analyse_03);
        btn_light_check_01 = findViewById(R.id.btn_light_check_01);
        btn_light_check_02 = findViewById(R.id.btn_light_check_02);
        btn_light_check_03 = findViewById(R.id.btn_light_check_03);
        btn_evaluation_ranking_01 = findViewById(R.id.btn_evaluation_ranking_01);
        btn_evaluation_ranking_02 = findViewById(R.id.btn_evaluation_ranking_02);
        btn_cadre_skill = findViewById(R.id.btn_cadre_skill);
        btn_personal_info = findViewById(R.id.btn_personal_info);
        btn_sort_list = findViewById(R.id.btn_sort_list);
        btn_task_analyse = findViewById(R.id.btn_task_analyse);
        btn_five_analyse = findViewById(R.id.btn_five_analyse);
        btn_seven_analyse = findViewById(R.id.btn_seven_analyse);
        btn_examine_sign_list_01 = findViewById(R.id.btn_examine_sign_list_01);
        btn_examine_sign_list_02 = findViewById(R.id.btn_examine_sign_list_02);
        btn_examine_sign_list_03 = findViewById(R.id.btn_examine_sign_list_03);
        btn_month_range = findViewById(R.id.btn_month_range);
    }

    @Override
    public void initData() {
        // The four requests run concurrently with no ordering between them, and nothing here waits
        // for them. A tile can be tapped before its cached list is written, and each request
        // writes only its own key.
        loadCompanyList();
        loadSkilledList();
        loadMonthAndQuarter();
        loadLocalMember();
    }


    @Override
    public void initListener() {
        // Each tile launches its screen from onNoDoubleClick; the three light-analyse tiles share
        // one activity and pass 0, 1 and 2 to select the variant.
        btn_light_analyse_01.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LightAnalyseActivity.startAction(mActivity, 0);
            }
        });
        btn_light_analyse_02.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LightAnalyseActivity.startAction(mActivity, 1);
            }
        });
        btn_light_analyse_03.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LightAnalyseActivity.startAction(mActivity, 2);
            }
        });
        // The light-check tiles follow the same pattern, passing 0, 1 and 2 to LightCheckActivity.
        btn_light_check_01.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LightCheckActivity.startAction(mActivity, 0);
            }
        });
        btn_light_check_02.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LightCheckActivity.startAction(mActivity, 1);
            }
        });
        btn_light_check_03.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LightCheckActivity.startAction(mActivity, 2);
            }
        });
        // Unlike the other groups, the two ranking tiles pass 1 and 2 rather than starting from 0.
        btn_evaluation_ranking_01.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EvaluationRankingActivity.startAction(mActivity, 1);
            }
        });
        btn_evaluation_ranking_02.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EvaluationRankingActivity.startAction(mActivity, 2);
            }
        });
        // These six tiles open screens that take no extra argument.
        btn_task_analyse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TaskAnalyseActivity.startAction(mActivity);
            }
        });
        btn_five_analyse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FiveAnalyseActivity.startAction(mActivity);
            }
        });
        btn_seven_analyse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SevenAnalyseActivity.startAction(mActivity);
            }
        });
        btn_sort_list.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SortListActivity.startAction(mActivity);
            }
        });
        btn_personal_info.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PersonalInfoActivity.startAction(mActivity);
            }
        });
        btn_cadre_skill.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CadreSkilledActivity.startAction(mActivity);
            }
        });
        // The examine-sign tiles again share one activity and pass 0, 1 and 2.
        btn_examine_sign_list_01.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ExamineSignListActivity.startAction(mActivity, 0);
            }
        });
        btn_examine_sign_list_02.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ExamineSignListActivity.startAction(mActivity, 1);
            }
        });
        btn_examine_sign_list_03.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ExamineSignListActivity.startAction(mActivity, 2);
            }
        });
        btn_month_range.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MonthRangeActivity.startAction(mActivity);
            }
        });
    }

    /**
     * Pipeline: JsonConvert parses the response body into LzyResponse<List<CompanyDto>>, and
     * ObservableBody emits that body. map then keeps only its data list, observeOn moves delivery
     * to the main thread, and onNext stores the list.
     */
    private void loadCompanyList() {
        //获取单位下拉列表
        OkGo.<LzyResponse<List<CompanyDto>>>get(API.GET_COMPANY)
                .converter(new JsonConvert<LzyResponse<List<CompanyDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<CompanyDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<CompanyDto>>, List<CompanyDto>>() {
                    @Override
                    public List<CompanyDto> apply(LzyResponse<List<CompanyDto>> listLzyResponse) throws Exception {
                        // If data is null, RxJava 2's map rejects the null with a
                        // NullPointerException that goes to onError. In that case setDataList is
                        // not called for this key.
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CompanyDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the base class instead of being kept
                        // in a field here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<CompanyDto> result) {
                        // A new DataUtil is built for each save; the whole list is written under
                        // SP_COMPANY in one call.
                        new DataUtil(mActivity).setDataList(MConstant.SP_COMPANY, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged; there is no retry and no message to the user, so
                        // the company key is simply not written on this launch.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same data-source endpoint as loadLocalMember; only the code parameter and the
     * parsed element type differ.
     */
    private void loadSkilledList() {
        //获取干部技能列表
        OkGo.<LzyResponse<List<DataSourceDto>>>get(API.GET_DATA_SOURCE)
                .params("code", "sclydic")
                .converter(new JsonConvert<LzyResponse<List<DataSourceDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<DataSourceDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<DataSourceDto>>, List<DataSourceDto>>() {
                    @Override
                    public List<DataSourceDto> apply(LzyResponse<List<DataSourceDto>> listLzyResponse) throws Exception {
                        // A null data list fails the same way as in loadCompanyList and ends in
                        // onError.
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DataSourceDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<DataSourceDto> result) {
                        // Stored under SP_SKILLED; a later successful load writes the whole list
                        // under the same key again.
                        new DataUtil(mActivity).setDataList(MConstant.SP_SKILLED, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged, so a failed load leaves the skilled list unsaved without
                        // telling the user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls a different endpoint, GET_DATA_VALUE, and parses into DataValueDto, but otherwise
     * mirrors the other loaders.
     */
    private void loadMonthAndQuarter() {
        //获取月度和季度列表
        OkGo.<LzyResponse<List<DataValueDto>>>get(API.GET_DATA_VALUE)
                .params("code", "zd_yjd")
                .converter(new JsonConvert<LzyResponse<List<DataValueDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<DataValueDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<DataValueDto>>, List<DataValueDto>>() {
                    @Override
                    public List<DataValueDto> apply(LzyResponse<List<DataValueDto>> listLzyResponse) throws Exception {
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DataValueDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<DataValueDto> result) {
                        // Stored under SP_MONTH_AND_QUARTER for screens that need these periods.
                        new DataUtil(mActivity).setDataList(MConstant.SP_MONTH_AND_QUARTER, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // This is the only loader that also shows the error message to the user,
                        // as a short toast on the main thread.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hits GET_DATA_SOURCE like loadSkilledList, but the code parameter selects a different
     * dictionary, and each item is parsed as a LocalMemberDto.
     */
    private void loadLocalMember() {
        //获取用户来源
        OkGo.<LzyResponse<List<LocalMemberDto>>>get(API.GET_DATA_SOURCE)
                .params("code", "usersource")
                .converter(new JsonConvert<LzyResponse<List<LocalMemberDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<LocalMemberDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<LocalMemberDto>>, List<LocalMemberDto>>() {
                    @Override
                    public List<LocalMemberDto> apply(LzyResponse<List<LocalMemberDto>> listLzyResponse) throws Exception {
                        // As in the other loaders, a null data list becomes an error at this step
                        // rather than an empty list.
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LocalMemberDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<LocalMemberDto> result) {
                        // Stored under SP_LOCALMEMBER; a failed request leaves this key unwritten.
                        new DataUtil(mActivity).setDataList(MConstant.SP_LOCALMEMBER, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged only, with no toast, unlike loadMonthAndQuarter.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Tile views filled by initView and given click listeners in initListener; they are null until
     * initView has run.
     */
    private LinearLayout btn_light_analyse_01;
    private LinearLayout btn_light_analyse_02;
    private LinearLayout btn_light_analyse_03;
    private LinearLayout btn_light_check_01;
    private LinearLayout btn_light_check_02;
    private LinearLayout btn_light_check_03;
    private LinearLayout btn_evaluation_ranking_01;
    private LinearLayout btn_evaluation_ranking_02;
    private LinearLayout btn_cadre_skill;
    private LinearLayout btn_personal_info;
    private LinearLayout btn_sort_list;
    private LinearLayout btn_task_analyse;
    private LinearLayout btn_five_analyse;
    private LinearLayout btn_seven_analyse;
    private LinearLayout btn_examine_sign_list_01;
    private LinearLayout btn_examine_sign_list_02;
    private LinearLayout btn_examine_sign_list_03;
    private LinearLayout btn_month_range;

    @Override
    public String getTootBarTitle() {
        // Returned to the base class as the toolbar title shown when setShowToolBar enables the
        // toolbar.
        return "首页";
    }
}
