/*
 * Shows counts of red, yellow and green lights for a chosen year and month-or-quarter, as pie
 * charts with one text line per colour. startAction passes an int type. initView reads it back,
 * and it selects the toolbar title, the request's type parameter and whether the second chart
 * section is used. initData fetches the year list over the network and loads the month/quarter
 * list from a local dictionary; both feed the filter drawer, where the year and month buttons
 * share one bottom dialog and one scratch list. Submit needs both selections, sends year, jd and
 * type, and renders the response. drawOpenState, kept by the drawer listener, decides what the
 * back and settings actions do.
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.DataValueDto;
import com.fenrorix.common.api.bean.dto.LightAnalyseDetalDto;
import com.fenrorix.common.api.bean.dto.LightAnalyseDto;
import com.fenrorix.common.api.bean.dto.YearDto;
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
import com.fenrorix.common.view.MyPieChart;
import com.fenrorix.common.view.dialog.BottomCdvDialog;
import com.fenrorix.yxassessment.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter state (selected indexes, loaded lists) and the chart views live together here, because
 * the submit callback reads the former and writes the latter directly.
 */
public class LightAnalyseActivity extends BaseRxActivity {

    private RelativeLayout view_unknow_all,view_know,view_unknow;
    private ImageView empty_iv_know,empty_iv_unknow;
    private MyPieChart chart_know,chart_unknow;
    private TextView tv_know_item,tv_know_item_01,tv_know_item_02,tv_know_item_03;//知晓位次
    private TextView tv_unknow_item_01,tv_unknow_item_02,tv_unknow_item_03;//未知位次
    /**
     * Stays 0 when the extra is absent. A value of 1 relabels the first section and leaves list2
     * unread. Any value is sent to the server as the type parameter.
     */
    private int lightType = 0;
    /**
     * Pads to at least two integer digits and exactly two decimals: 25 prints as "25.00", 5.5 as
     * "05.50", 100 as "100.00".
     */
    DecimalFormat numberFormat = new DecimalFormat("00.00");
    private DrawerLayout mDrawerLayout;
    /**
     * Becomes true only in onDrawerOpened and false only in onDrawerClosed, so it still reads
     * false while the drawer is sliding open.
     */
    private boolean drawOpenState = false;
    private BottomCdvDialog mTypeDialog;
    private RelativeLayout btn_year,btn_month;
    private TextView tv_month,tv_year;
    private ImageView iv_month,iv_year;
    private TextView btn_submit;
    /**
     * Scratch list rebuilt from mYearList or mMonthList each time a picker opens, in the same
     * order. A tapped position therefore also indexes the source list, which submit relies on.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();
    /**
     * -1 means no year chosen; any other value is an index into mYearList.
     */
    private int mYearPosition = -1;//选中的年份
    /**
     * -1 means nothing chosen; any other value is an index into mMonthList, which is filled once
     * in initData.
     */
    private int mMonthPosition = -1;//选中的月
    private List<YearDto> mYearList = new ArrayList<>();
    private List<DataValueDto> mMonthList = new ArrayList<>();

    /**
     * The type is stored under the same "lightType" key that initView reads, where a missing extra
     * falls back to 0.
     */
    public static void startAction(Context context, int type){
        Intent intent = new Intent(context,LightAnalyseActivity.class);
        intent.putExtra("lightType",type);
        context.startActivity(intent);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_light_analyse;
    }

    @Override
    public void initView() {
        setSettingLise(true);//侧滑状态
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1,11);
        lightType = getIntent().getIntExtra("lightType",0);

        view_unknow_all = $(R.id.view_unknow_all);
        view_know = $(R.id.view_know);
        empty_iv_know = $(R.id.empty_iv_know);
        chart_know = $(R.id.chart_know);
        tv_know_item = $(R.id.tv_know_item);
        tv_know_item_01 = $(R.id.tv_know_item_01);
        tv_know_item_02 = $(R.id.tv_know_item_02);
        tv_know_item_03 = $(R.id.tv_know_item_03);
        view_unknow = $(R.id.view_unknow);
        empty_iv_unknow = $(R.id.empty_iv_unknow);
        chart_unknow = $(R.id.chart_unknow);
        tv_unknow_item_01 = $(R.id.tv_unknow_item_01);
        tv_unknow_item_02 = $(R.id.tv_unknow_item_02);
        tv_unknow_item_03 = $(R.id.tv_unknow_item_03);

        mDrawerLayout = $(R.id.drawer_layout);
        btn_year = $(R.id.btn_year);
        btn_month = $(R.id.btn_month);
        tv_year = $(R.id.tv_year);
        tv_month = $(R.id.tv_month);
        btn_submit = $(R.id.btn_submit);
        iv_year = $(R.id.iv_year);
        iv_month = $(R.id.iv_month);

        // Swipe gestures cannot open the drawer. It opens only through openDrawer in setSetting,
        // which DrawerLayout still honours while locked closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//关闭手势左滑右滑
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
        // Types 2 and 1 each have their own title string; 0 and every other value use
        // string_index_01.
        switch (lightType){
            case 2:
                return  getResources().getString(R.string.string_index_07);
            case 1:
               return   getResources().getString(R.string.string_index_02);
            default:
                return  getResources().getString(R.string.string_index_01);
        }
    }

    @Override
    public void initData() {
        mTypeDialog = new BottomCdvDialog(getContext());
        // The request is asynchronous, so mYearList stays empty until it completes, and until then
        // the year picker does not open.
        getYear();//获取年份
        // Read once here; both the month picker and submit index into this list.
        mMonthList.addAll(new DataUtil(this).getDataValueList(MConstant.SP_MONTH_AND_QUARTER));//获取月份数据字典

        // Only types other than 1 make the second section visible, matching the check in onNext
        // that reads list2 only for those types.
        if(lightType!=1){
            tv_know_item.setText("已知位次指标");
            view_unknow_all.setVisibility(View.VISIBLE);
        }else{
            tv_know_item.setText("任务推进亮灯");
        }
    }

    @Override
    public void initListener() {
        btn_year.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing first keeps entries left by the month picker, or by an earlier open,
                // from mixing into the year choices.
                mTypeData.clear();
                for (int i = 0; i < mYearList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mYearList.get(i).getF_ID(), mYearList.get(i).getF_YEAR()));
                }
                // With no years loaded (request pending or failed), a tap does nothing.
                if (mTypeData.size() > 0) {
                    // setValue and the new listener replace whatever the shared dialog held from
                    // the month picker, so each picker must re-set both before show.
                    mTypeDialog.setValue("请选择年份",mTypeData)
                            .setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Position indexes mTypeData, which was built in mYearList
                                    // order, so submit can apply it directly to mYearList.
                                    mYearPosition = position;
                                    tv_year.setText(mTypeData.get(position).getName());
                                    tv_year.setTextColor(getResources().getColor(R.color.text_common_brown));
                                    iv_year.setVisibility(View.VISIBLE);
                                }
                            })
                            .show();
                }
            }
        });
        iv_year.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the index and the styling are reset. The label keeps its last text, now
                // grey, and submit refuses until a year is picked again.
                mYearPosition = -1;
                tv_year.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_year.setVisibility(View.GONE);
            }
        });
        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                for (int i = 0; i < mMonthList.size(); i++) {
                    // The dialog lists item names, while submit later sends the chosen entry's
                    // F_ItemValue as jd.
                    mTypeData.add(new CommonDisBean(mMonthList.get(i).getF_ItemId(), mMonthList.get(i).getF_ItemName()));
                }
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择月季",mTypeData)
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
                mMonthPosition = -1;
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
                // The label goes back to the same prompt text used as the picker's title.
                tv_month.setText("请选择月季");
            }
        });
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both indexes must be set; otherwise only a toast appears and no request goes
                // out.
                if (mYearPosition != -1 && mMonthPosition != -1) {
                    // year is sent as the YearDto's F_ID, not the displayed F_YEAR, and type
                    // passes lightType through unchanged.
                    Observable<LzyResponse<LightAnalyseDto>> responseObservable = OkGo.<LzyResponse<LightAnalyseDto>>get(API.GET_LIGHT_ANALYSE)
                            .params("year", mYearList.get(mYearPosition).getF_ID())
                            .params("jd", mMonthList.get(mMonthPosition).getF_ItemValue())
                            .params("type",lightType)
                            .converter(new JsonConvert<LzyResponse<LightAnalyseDto>>() {})
                            .adapt(new ObservableBody<LzyResponse<LightAnalyseDto>>());
                    // The loading overlay is raised on subscribe and lowered in onError or
                    // onComplete, so each terminal path has to keep its hideTransLoadingView call.
                    responseObservable.doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showTransLoadingView();
                        }
                    })
                            .map(new Function<LzyResponse<LightAnalyseDto>, LightAnalyseDto>() {
                                @Override
                                public LightAnalyseDto apply(LzyResponse<LightAnalyseDto> response) throws Exception {
                                    // Only the payload travels on. In RxJava 2 a null returned
                                    // from a map function becomes a NullPointerException delivered
                                    // to onError.
                                    return response.data;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<LightAnalyseDto>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The subscription is handed to the base activity through
                                    // addDisposable rather than kept in a field here.
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(LightAnalyseDto data) {
                                    // The text lines and chart read indexes 0, 1 and 2 as red,
                                    // yellow and green, so any list whose size is not exactly
                                    // three shows the empty image instead.
                                    if(data.getList1().size()==3){
                                        view_know.setVisibility(View.VISIBLE);
                                        empty_iv_know.setVisibility(View.GONE);

                                        // Each share is a count over this total: counts 2, 3 and 5
                                        // give 10, so the lines read 20.00%, 30.00% and 50.00%.
                                        float all = 0;
                                        for (int i = 0; i < data.getList1().size(); i++) {
                                            all += data.getList1().get(i).getSl();
                                        }
                                        // With no lights at all each share reads as zero.
                                        if (all == 0) all = 1;

                                        // Dividing by the float total keeps the share fractional
                                        // before the ×100 and the numberFormat padding; fs is
                                        // printed as received.
                                        tv_know_item_01.setText("红灯："+data.getList1().get(0).getSl()+"个，权重："+data.getList1().get(0).getFs()+"分，占比："+numberFormat.format((float)data.getList1().get(0).getSl()/all*100)+"%");
                                        tv_know_item_02.setText("黄灯："+data.getList1().get(1).getSl()+"个，权重："+data.getList1().get(1).getFs()+"分，占比："+numberFormat.format((float)data.getList1().get(1).getSl()/all*100)+"%");
                                        tv_know_item_03.setText("绿灯："+data.getList1().get(2).getSl()+"个，权重："+data.getList1().get(2).getFs()+"分，占比："+numberFormat.format((float)data.getList1().get(2).getSl()/all*100)+"%");

                                        // Entry order matches the text lines (red, yellow, green),
                                        // and only the red entry passes true.
                                        List<MyPieChart.PieEntry> entries = new ArrayList<>();
                                        entries.add(new MyPieChart.PieEntry(data.getList1().get(0).getSl(), R.color.chart_red, true));
                                        entries.add(new MyPieChart.PieEntry(data.getList1().get(1).getSl(), R.color.chart_yellow, false));
                                        entries.add(new MyPieChart.PieEntry(data.getList1().get(2).getSl(), R.color.chart_green, false));
                                        chart_know.setPieEntries(entries);
                                    }else{
                                        view_know.setVisibility(View.GONE);
                                        empty_iv_know.setVisibility(View.VISIBLE);
                                    }

                                    // list2 is read only for types other than 1, the same types
                                    // for which initData showed this section.
                                    if(lightType!=1){
                                        // Same rule as list1: exactly three entries in red,
                                        // yellow, green order, or else the empty image.
                                        if(data.getList2().size()==3){
                                            view_unknow.setVisibility(View.VISIBLE);
                                            empty_iv_unknow.setVisibility(View.GONE);

                                            float all = 0;
                                            for (int i = 0; i < data.getList2().size(); i++) {
                                                all += data.getList2().get(i).getSl();
                                            }
                                            // Without this guard a zero total would make every 0/0
                                            // share NaN before formatting.
                                            if (all == 0) all = 1;

                                            tv_unknow_item_01.setText("红灯："+data.getList2().get(0).getSl()+"个，权重："+data.getList2().get(0).getFs()+"分，占比："+numberFormat.format((float)data.getList2().get(0).getSl()/all*100)+"%");
                                            tv_unknow_item_02.setText("黄灯："+data.getList2().get(1).getSl()+"个，权重："+data.getList2().get(1).getFs()+"分，占比："+numberFormat.format((float)data.getList2().get(1).getSl()/all*100)+"%");
                                            tv_unknow_item_03.setText("绿灯："+data.getList2().get(2).getSl()+"个，权重："+data.getList2().get(2).getFs()+"分，占比："+numberFormat.format((float)data.getList2().get(2).getSl()/all*100)+"%");

                                            List<MyPieChart.PieEntry> entries = new ArrayList<>();
                                            entries.add(new MyPieChart.PieEntry(data.getList2().get(0).getSl(), R.color.chart_red, true));
                                            entries.add(new MyPieChart.PieEntry(data.getList2().get(1).getSl(), R.color.chart_yellow, false));
                                            entries.add(new MyPieChart.PieEntry(data.getList2().get(2).getSl(), R.color.chart_green, false));
                                            chart_unknow.setPieEntries(entries);
                                        }else{
                                            view_unknow.setVisibility(View.GONE);
                                            empty_iv_unknow.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The drawer stays open on failure, so the same filters can be
                                    // submitted again; the toast shows the exception message.
                                    e.printStackTrace();
                                    ToastUtils.showShort(e.getMessage());
                                    hideTransLoadingView();
                                }

                                @Override
                                public void onComplete() {
                                    // Only a successful request closes the filter drawer, after
                                    // the loading overlay is removed.
                                    hideTransLoadingView();
                                    mDrawerLayout.closeDrawer(Gravity.END);
                                }
                            });
                }else{
                    ToastUtils.showShort("请选择年份和月季");
                }
            }
        });
    }


    @Override
    protected void setBackListener() {//返回事件
        // While the drawer is open the back action does nothing; it closes neither the drawer nor
        // the screen.
        if(!drawOpenState){
            finishActivity();
        }
    }

    @Override
    protected void setSetting() {//筛选事件
        // Toggles the END drawer from the listener's flag. A tap while the drawer is still sliding
        // open sees false and calls openDrawer again.
        if(drawOpenState){
            mDrawerLayout.closeDrawer(Gravity.END);
        }else{
            mDrawerLayout.openDrawer(Gravity.END);//打开滑动菜单
        }
    }


    //获取年份
    private void getYear(){
        // Clearing before the request stops a repeated call from appending a second copy of the
        // years.
        mYearList.clear();
        Observable<LzyResponse<List<YearDto>>> responseObservable = OkGo.<LzyResponse<List<YearDto>>>get(API.GET_YEAR)
                .converter(new JsonConvert<LzyResponse<List<YearDto>>>() {})
                .adapt(new ObservableBody<LzyResponse<List<YearDto>>>());

        responseObservable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showTransLoadingView();
            }
        })
                .map(new Function<LzyResponse<List<YearDto>>, List<YearDto>>() {
                    @Override
                    public List<YearDto> apply(LzyResponse<List<YearDto>> response) throws Exception {
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<YearDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<YearDto> data) {
                        // Years are appended in server order, which becomes the picker's order and
                        // the meaning of mYearPosition.
                        mYearList.addAll(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure mYearList stays empty, and because getYear is called only
                        // from initData, the year picker stays unavailable on this screen.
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
}
