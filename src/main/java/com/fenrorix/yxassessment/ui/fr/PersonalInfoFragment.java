/*
 * Shows one person's assessment profile for a chosen user and year. setUpView binds every view,
 * and setUpData groups the sixteen grid cells into four row lists. setValue then resets all views
 * to placeholders, loads the head image and sends three GET requests. Their replies fill the
 * basic-info texts, the quarterly check grid with its curve, and the five-dimension radar with the
 * seven-bar chart. Each request calls showLoading when subscribed and dismissLoading on completion
 * or error, and hands its Disposable to addDisposable.
 */
package com.fenrorix.yxassessment.ui.fr;

import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.FiveAnalyseDto;
import com.fenrorix.common.api.bean.dto.PersonalCheckDto;
import com.fenrorix.common.api.bean.dto.PersonalInfoDto;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.base.BaseRxFragment;
import com.fenrorix.common.util.GlideUtils;
import com.fenrorix.common.util.ToastUtils;
import com.fenrorix.common.util.okgo.callback.JsonConvert;
import com.fenrorix.common.util.okgo.callback.LzyResponse;
import com.fenrorix.common.view.CurveView;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.BarView;
import com.fenrorix.yxassessment.view.fivedimens.DisEntity;
import com.fenrorix.yxassessment.view.fivedimens.Entity;
import com.fenrorix.yxassessment.view.fivedimens.FiveDimensionView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息
 */

public class PersonalInfoFragment extends BaseRxFragment {
    private ImageView iv_pic;

    private TextView tv_name;
    private TextView tv_gendar;
    private TextView tv_workplace;
    private TextView tv_zwcc;
    private TextView tv_zjcc;
    private TextView tv_his_sr;
    private TextView tv_current_sr;
    private TextView tv_grtjgw;
    private TextView tv_khzb;
    private TextView tv_zfzdgz;
    private TextView tv_job_content;

    /**
     * Sixteen cells form a 4x4 grid: the first digit picks the row list (mExamineTextList1 to 4),
     * which is filled from check entries 0 to 3, and the second digit picks the quarter column,
     * Jd1 to Jd4.
     */
    private TextView tv_examine_11;
    private TextView tv_examine_12;
    private TextView tv_examine_13;
    private TextView tv_examine_14;

    private TextView tv_examine_21;
    private TextView tv_examine_22;
    private TextView tv_examine_23;
    private TextView tv_examine_24;

    private TextView tv_examine_31;
    private TextView tv_examine_32;
    private TextView tv_examine_33;
    private TextView tv_examine_34;

    private TextView tv_examine_41;
    private TextView tv_examine_42;
    private TextView tv_examine_43;
    private TextView tv_examine_44;

    /**
     * curveView plots the fifth check entry's quarterly values, five shows the five-dimension
     * entity, and barView shows seven proportions.
     */
    private CurveView curveView;
    private FiveDimensionView five;
    private BarView barView;

    /**
     * These lists are empty until setUpData runs. clearData and the check callback call get(0) to
     * get(3) on them, so setValue before setUpData throws IndexOutOfBoundsException.
     */
    private List<TextView> mExamineTextList1 = new ArrayList<>();
    private List<TextView> mExamineTextList2 = new ArrayList<>();
    private List<TextView> mExamineTextList3 = new ArrayList<>();
    private List<TextView> mExamineTextList4 = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void setUpView() {
        // Binding must happen before setUpData, because the row lists store these references and
        // would otherwise hold nulls.
        iv_pic = $(R.id.iv_pic);

        tv_name = $(R.id.tv_name);
        tv_gendar = $(R.id.tv_gendar);
        tv_workplace = $(R.id.tv_workplace);
        tv_zwcc = $(R.id.tv_zwcc);
        tv_zjcc = $(R.id.tv_zjcc);
        tv_his_sr = $(R.id.tv_his_sr);
        tv_current_sr = $(R.id.tv_current_sr);
        tv_khzb = $(R.id.tv_khzb);
        tv_zfzdgz = $(R.id.tv_zfzdgz);
        tv_grtjgw = $(R.id.tv_grtjgw);
        tv_job_content = $(R.id.tv_job_content);

        tv_examine_11 = $(R.id.tv_examine_11);
        tv_examine_12 = $(R.id.tv_examine_12);
        tv_examine_13 = $(R.id.tv_examine_13);
        tv_examine_14 = $(R.id.tv_examine_14);

        tv_examine_21 = $(R.id.tv_examine_21);
        tv_examine_22 = $(R.id.tv_examine_22);
        tv_examine_23 = $(R.id.tv_examine_23);
        tv_examine_24 = $(R.id.tv_examine_24);

        tv_examine_31 = $(R.id.tv_examine_31);
        tv_examine_32 = $(R.id.tv_examine_32);
        tv_examine_33 = $(R.id.tv_examine_33);
        tv_examine_34 = $(R.id.tv_examine_34);

        tv_examine_41 = $(R.id.tv_examine_41);
        tv_examine_42 = $(R.id.tv_examine_42);
        tv_examine_43 = $(R.id.tv_examine_43);
        tv_examine_44 = $(R.id.tv_examine_44);

        curveView = $(R.id.curveView);

        five = $(R.id.five);

        barView = $(R.id.barView);
    }

    @Override
    protected void setUpData() {
        // The order of adds sets the column index: position 0 receives Jd1 and position 3 receives
        // Jd4.
        mExamineTextList1.add(tv_examine_11);
        mExamineTextList1.add(tv_examine_12);
        mExamineTextList1.add(tv_examine_13);
        mExamineTextList1.add(tv_examine_14);

        mExamineTextList2.add(tv_examine_21);
        mExamineTextList2.add(tv_examine_22);
        mExamineTextList2.add(tv_examine_23);
        mExamineTextList2.add(tv_examine_24);

        mExamineTextList3.add(tv_examine_31);
        mExamineTextList3.add(tv_examine_32);
        mExamineTextList3.add(tv_examine_33);
        mExamineTextList3.add(tv_examine_34);

        mExamineTextList4.add(tv_examine_41);
        mExamineTextList4.add(tv_examine_42);
        mExamineTextList4.add(tv_examine_43);
        mExamineTextList4.add(tv_examine_44);
    }

    @Override
    protected void onClick() {

    }

    /**
     * 设置数据
     *
     * @param userId
     * @param year
     * @param headImg
     */
    public void setValue(String userId, String year, String headImg) {
        // Resetting first keeps the previous user's values off screen until the new replies
        // arrive. Each request fills only its own views, so none of them depends on another's
        // result.
        clearData(year);
        loadHeadImg(headImg);
        loadPersonalInfo(userId, year);
        loadPersonalCheckInfo(userId, year);
        loadPersonalFiveAnalyse(userId, year);
    }

    /**
     * 重置数据
     *
     * @param year
     */
    private void clearData(String year) {
        // This placeholder stays if the Glide load does not replace it.
        iv_pic.setImageResource(R.mipmap.icon_head_url_empty);

        tv_name.setText("");
        tv_gendar.setText("");
        tv_workplace.setText("");
        tv_zwcc.setText("");
        tv_zjcc.setText("");
        tv_his_sr.setText("");
        tv_current_sr.setText("");
        tv_grtjgw.setText("");
        tv_khzb.setText("");
        tv_zfzdgz.setText("");
        tv_job_content.setText("");

        // "无数据" remains in every cell unless the check reply has exactly five entries.
        mExamineTextList1.get(0).setText("无数据");
        mExamineTextList1.get(1).setText("无数据");
        mExamineTextList1.get(2).setText("无数据");
        mExamineTextList1.get(3).setText("无数据");

        mExamineTextList2.get(0).setText("无数据");
        mExamineTextList2.get(1).setText("无数据");
        mExamineTextList2.get(2).setText("无数据");
        mExamineTextList2.get(3).setText("无数据");

        mExamineTextList3.get(0).setText("无数据");
        mExamineTextList3.get(1).setText("无数据");
        mExamineTextList3.get(2).setText("无数据");
        mExamineTextList3.get(3).setText("无数据");

        mExamineTextList4.get(0).setText("无数据");
        mExamineTextList4.get(1).setText("无数据");
        mExamineTextList4.get(2).setText("无数据");
        mExamineTextList4.get(3).setText("无数据");

        // For a year string "Y" the labels are "Y-1季度" through "Y-4季度", and all four points are
        // "0", giving a flat curve.
        List<String> xData = Arrays.asList(year + "-1季度", year + "-2季度", year + "-3季度", year + "-4季度");
        List<String> yData = Arrays.asList("0", "0", "0", "0");
        // The content width is the label count minus one, so 4 quarters give 3.
        curveView.setContentWidth(xData.size() - 1);
        curveView.setData(xData, yData);

        // The total is set to 1 here, not to the scores' sum of 0, while all five dimensions are
        // zero. The dimension order matches the one used in loadPersonalFiveAnalyse.
        Entity entity = new Entity();
        entity.setTotal(1);
        List<DisEntity> list = new ArrayList<>();
        list.add(new DisEntity("高度", 0));
        list.add(new DisEntity("温度", 0));
        list.add(new DisEntity("态度", 0));
        list.add(new DisEntity("速度", 0));
        list.add(new DisEntity("力度", 0));
        entity.setList(list);
        five.setEntity(entity);

        // The seven zeros match the seven bars filled from the five-dimension reply.
        barView.setProgresses(new float[]{.0f, .0f, .0f, .0f, .0f, .0f, .0f});
    }

    /**
     * 加载头像
     *
     * @param headImg
     */
    private void loadHeadImg(String headImg) {
        // The URL is the endpoint constant followed by headImg. Java string concatenation appends
        // "null" if headImg is null.
        GlideUtils.loadImage(getActivity(), iv_pic, API.GET_PERSONAL_HEADIMG + headImg);
    }

    /**
     * 加载基本信息
     *
     * @param userId
     * @param year
     */
    private void loadPersonalInfo(String userId, String year) {
        // The chain sends a GET with userid and year parameters, and JsonConvert parses the body
        // into the LzyResponse wrapper. ObservableBody emits that body, map unwraps its data list,
        // and observeOn moves the view updates onto the main thread.
        OkGo
                .<LzyResponse<List<PersonalInfoDto>>>get(API.GET_PERSONAL_INFO)
                .params("userid", userId)
                .params("year", year)
                .converter(new JsonConvert<LzyResponse<List<PersonalInfoDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<PersonalInfoDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading("请稍后");
                    }
                })
                .map(new Function<LzyResponse<List<PersonalInfoDto>>, List<PersonalInfoDto>>() {
                    @Override
                    public List<PersonalInfoDto> apply(LzyResponse<List<PersonalInfoDto>> listLzyResponse) throws Exception {
                        // RxJava 2 rejects a null returned from map, so a reply without data
                        // arrives in onError as a NullPointerException and shows up as a toast.
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PersonalInfoDto>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<PersonalInfoDto> list) {
                        // Only the first entry is used. An empty list leaves the blanks set by
                        // clearData.
                        if (list.size() > 0) {
                            tv_name.setText(list.get(0).getRealname());
                            tv_gendar.setText(list.get(0).getXb());
                            // Unit name and post are joined with no separator.
                            tv_workplace.setText(list.get(0).getDwmc() + list.get(0).getZw());
                            tv_zwcc.setText(list.get(0).getZwcc());
                            tv_zjcc.setText(list.get(0).getZjcc());
                            tv_his_sr.setText(list.get(0).getXl());
                            tv_current_sr.setText(list.get(0).getZzxl());
                            tv_grtjgw.setText(list.get(0).getGrzjgw());
                            tv_khzb.setText(list.get(0).getIszb());
                            tv_zfzdgz.setText(list.get(0).getIszdrw());
                            tv_job_content.setText(list.get(0).getGznr());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError, onComplete is not called, so the loading indicator has to
                        // be dismissed here as well.
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 加载考评信息
     *
     * @param userId
     * @param year
     */
    private void loadPersonalCheckInfo(String userId, String year) {
        // This is the same request pipeline as loadPersonalInfo, aimed at the check-info endpoint
        // and typed with PersonalCheckDto.
        OkGo
                .<LzyResponse<List<PersonalCheckDto>>>get(API.GET_PERSONAL_CHECK_INFO)
                .params("userid", userId)
                .params("year", year)
                .converter(new JsonConvert<LzyResponse<List<PersonalCheckDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<PersonalCheckDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading("请稍后");
                    }
                })
                .map(new Function<LzyResponse<List<PersonalCheckDto>>, List<PersonalCheckDto>>() {
                    @Override
                    public List<PersonalCheckDto> apply(LzyResponse<List<PersonalCheckDto>> listLzyResponse) throws Exception {
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PersonalCheckDto>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<PersonalCheckDto> list) {
                        // Exactly five entries are required. Entries 0 to 3 fill grid rows 1 to 4
                        // and entry 4 supplies the curve's y values. Any other count leaves the
                        // "无数据" cells and the flat zero curve.
                        if (list.size() == 5) {
                            mExamineTextList1.get(0).setText(list.get(0).getJd1());
                            mExamineTextList1.get(1).setText(list.get(0).getJd2());
                            mExamineTextList1.get(2).setText(list.get(0).getJd3());
                            mExamineTextList1.get(3).setText(list.get(0).getJd4());

                            mExamineTextList2.get(0).setText(list.get(1).getJd1());
                            mExamineTextList2.get(1).setText(list.get(1).getJd2());
                            mExamineTextList2.get(2).setText(list.get(1).getJd3());
                            mExamineTextList2.get(3).setText(list.get(1).getJd4());

                            mExamineTextList3.get(0).setText(list.get(2).getJd1());
                            mExamineTextList3.get(1).setText(list.get(2).getJd2());
                            mExamineTextList3.get(2).setText(list.get(2).getJd3());
                            mExamineTextList3.get(3).setText(list.get(2).getJd4());

                            mExamineTextList4.get(0).setText(list.get(3).getJd1());
                            mExamineTextList4.get(1).setText(list.get(3).getJd2());
                            mExamineTextList4.get(2).setText(list.get(3).getJd3());
                            mExamineTextList4.get(3).setText(list.get(3).getJd4());

                            List<String> xData = Arrays.asList(year + "-1季度", year + "-2季度", year + "-3季度", year + "-4季度");
                            // The quarterly values are passed to the curve as the strings
                            // received, without parsing.
                            List<String> yData = Arrays.asList(list.get(4).getJd1(), list.get(4).getJd2(), list.get(4).getJd3(), list.get(4).getJd4());
                            curveView.setContentWidth(xData.size() - 1);
                            curveView.setData(xData, yData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the exception message, and dismissLoading runs here
                        // because onComplete will not follow an error.
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 加载五维考评
     *
     * @param userId
     * @param year
     */
    private void loadPersonalFiveAnalyse(String userId, String year) {
        // HttpParams carries the same userid and year keys that the other two requests chain
        // directly.
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        params.put("year", year);

        // Apart from how the parameters are attached, the pipeline matches the other loaders and
        // ends with a FiveAnalyseDto list on the main thread.
        OkGo
                .<LzyResponse<List<FiveAnalyseDto>>>get(API.GET_PERSONAL_FIVE_ANALYSE)
                .params(params)
                .converter(new JsonConvert<LzyResponse<List<FiveAnalyseDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<FiveAnalyseDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading("请稍后");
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<FiveAnalyseDto> list) {
                        // Only the first entry drives both charts. An empty list keeps the zeroed
                        // radar and bars from clearData.
                        if (list.size() > 0) {
                            Entity entity = new Entity();
                            entity.setTotal(list.get(0).getDd()); //总分
                            List<DisEntity> _list = new ArrayList<>();
                            // The labels and their order match clearData, so each dimension keeps
                            // its position when real scores replace the zeros.
                            _list.add(new DisEntity("高度", list.get(0).getGd()));
                            _list.add(new DisEntity("温度", list.get(0).getWd()));
                            _list.add(new DisEntity("态度", list.get(0).getTd()));
                            _list.add(new DisEntity("速度", list.get(0).getSd()));
                            _list.add(new DisEntity("力度", list.get(0).getLd()));
                            entity.setList(_list);
                            five.setEntity(entity);

                            // The seven bar values are summed so that each bar can be shown as a
                            // share of the total.
                            float sum = list.get(0).getGjx() + list.get(0).getZyx() + list.get(0).getLhnx()
                                    + list.get(0).getQlx() + list.get(0).getCxx() + list.get(0).getTjx()
                                    + list.get(0).getTpx();

                            float[] _f = new float[7];
                            //条形图按总和取比例，总和为0时全部置0
                            if (sum != 0) {
                                // Worked example: values 1, 1, 2, 0, 0, 0, 0 give sum 4, so the
                                // bars become 0.25, 0.25, 0.5 and four zeros, and the shares add
                                // up to 1.
                                _f[0] = list.get(0).getGjx() / sum;
                                _f[1] = list.get(0).getZyx() / sum;
                                _f[2] = list.get(0).getLhnx() / sum;
                                _f[3] = list.get(0).getQlx() / sum;
                                _f[4] = list.get(0).getCxx() / sum;
                                _f[5] = list.get(0).getTjx() / sum;
                                _f[6] = list.get(0).getTpx() / sum;
                            } else {
                                _f[0] = .0f;
                                _f[1] = .0f;
                                _f[2] = .0f;
                                _f[3] = .0f;
                                _f[4] = .0f;
                                _f[5] = .0f;
                                _f[6] = .0f;
                            }
                            // The array always has seven entries, the same as the placeholder
                            // array set in clearData.
                            barView.setProgresses(_f);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path matches the other loaders: print the trace, toast the
                        // message, and dismiss loading because onComplete will not run.
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // dismissLoading is called on normal completion, after onNext has updated
                        // both charts.
                        dismissLoading();
                    }
                });
    }
}
