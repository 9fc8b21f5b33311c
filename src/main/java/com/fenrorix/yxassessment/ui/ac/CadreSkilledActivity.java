/*
 * Shows a list of skilled-cadre records fetched from the server, filtered by quarter, company and
 * skilled area. The filters sit in a right-hand drawer that the toolbar setting button toggles.
 * Each filter opens one shared bottom dialog, and the chosen row is kept as an index, where -1
 * means unset. Submit requires a quarter, empties the list and sends a GET with the chosen keys.
 * When the request completes it shows the results and closes the drawer, and the drawer's open
 * flag decides what back and the setting button do.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CadreSkilledDto;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.DataSourceDto;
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
import com.fenrorix.yxassessment.view.adapter.CadreSkilledAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CadreSkilledActivity extends BaseRxActivity {

    private EmptyRecyclerView mRv;
    private CadreSkilledAdapter     mAdapter;
    /**
     * Handed to the adapter in initData; the code fills and empties this same list in place and
     * then calls notifyDataSetChanged.
     */
    private List<CadreSkilledDto> mDatas = new ArrayList<>();
    private DrawerLayout mDrawerLayout;
    /**
     * Kept in step with the drawer by the listener in initView, and read by setBackListener and
     * setSetting.
     */
    private boolean drawOpenState = false;


    /**
     * One dialog instance is reused by all three pickers; each click resets its title, rows and
     * item listener before showing it.
     */
    private BottomCdvDialog mTypeDialog;

    /**
     * Shared by the three pickers and refilled just before each dialog opens, so an onItemClick
     * position indexes whichever list filled it last. Company and skilled rows are built
     * one-to-one in source order, so the same index is valid in mCompanyList or mSkilledList at
     * submit.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();//弹窗选项
    private List<CompanyDto> mCompanyList = new ArrayList<>();
    private List<CommonDisBean> mQuarterList = new ArrayList<>();//季度
    private List<DataSourceDto> mSkilledList = new ArrayList<>();//擅长领域

    private RelativeLayout btn_company,btn_month,btn_skilled;
    private TextView tv_company,tv_month,tv_skilled,btn_submit;
    private ImageView iv_company,iv_month,iv_skilled;

    /**
     * -1 means nothing chosen; submit rejects an unset quarter, while an unset company or skilled
     * area just leaves its parameter out.
     */
    private int mCompanyPosition = -1,mMonthPosition = -1,mSkilledPosition = -1;


    /**
     * Needs no extras; every filter starts unset.
     */
    public static void startAction(Context context){
        Intent intent = new Intent(context, CadreSkilledActivity.class);
        context.startActivity(intent);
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
        btn_month = $(R.id.btn_month);
        btn_skilled = $(R.id.btn_skilled);
        tv_company = $(R.id.tv_company);
        tv_month = $(R.id.tv_month);
        tv_skilled = $(R.id.tv_skilled);
        btn_submit = $(R.id.btn_submit);
        iv_company = $(R.id.iv_company);
        iv_month = $(R.id.iv_month);
        iv_skilled = $(R.id.iv_skilled);
        // Locked closed, the drawer cannot be swiped open, so it opens only through the openDrawer
        // call in setSetting.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                Log.i("---","滑动中");
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                Log.i("---","打开");
                // Set only once the open animation finishes, so a back press mid-slide still sees
                // false.
                drawOpenState = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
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
    public String getTootBarTitle() {
        return getResources().getString(R.string.string_index_14);
    }


    @Override
    public void initData() {
        // The adapter is given mDatas itself, which is why later code mutates that list instead of
        // replacing it.
        mAdapter = new CadreSkilledAdapter<CadreSkilledDto>(mActivity,mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        // The empty image is registered with the list view, so it can stand in while mDatas is
        // empty, including after each submit clears it.
        mRv.setEmptyView($(R.id.empty_iv));

        mTypeDialog = new BottomCdvDialog(getContext());
        // The picker sources are loaded once here; the click handlers only read these copies.
        mCompanyList.addAll(new DataUtil(this).getCompanyList());
        mQuarterList.addAll(MConstant.getQuarterList());
        mSkilledList.addAll(new DataUtil(this).getDataSourceList(MConstant.SP_SKILLED));
    }

    @Override
    public void initListener() {
        //---单位
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rebuild rows from companies, keeping id and full name, in the same order as
                // mCompanyList.
                mTypeData.clear();
                for (int i = 0; i < mCompanyList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(),mCompanyList.get(i).getF_FullName()));
                }
                // With no companies the click does nothing and no dialog appears.
                if (mTypeData.size() > 0){
                    mTypeDialog.setValue("请选择单位",mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Store the index, show the name in the accent colour, and reveal the
                            // clear icon.
                            mCompanyPosition = position;
                            tv_company.setText(mTypeData.get(position).getName());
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
                // The clear icon undoes a selection: index back to -1, grey placeholder text, icon
                // hidden.
                mCompanyPosition = -1;
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
                tv_company.setText("请选择单位");
            }
        });
        //---季度
        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                // Quarter entries are already CommonDisBean, so they are copied over without
                // conversion.
                mTypeData.addAll(mQuarterList);
                if (mTypeData.size() > 0){
                    mTypeDialog.setValue("请选择季度",mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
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
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
                tv_month.setText("请选择季度");
            }
        });
        //---擅长领域
        btn_skilled.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                for (int i = 0; i < mSkilledList.size(); i++) {
                    // Same mapping as companies: id and name, in mSkilledList order.
                    mTypeData.add(new CommonDisBean(mSkilledList.get(i).getF_id(),mSkilledList.get(i).getF_name()));
                }
                if (mTypeData.size() > 0){
                    mTypeDialog.setValue("请选择擅长领域",mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            mSkilledPosition = position;
                            tv_skilled.setText(mTypeData.get(position).getName());
                            tv_skilled.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_skilled.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });
        iv_skilled.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Resets the skilled filter so submit omits scly.
                mSkilledPosition = -1;
                tv_skilled.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_skilled.setVisibility(View.GONE);
                tv_skilled.setText("请选择擅长领域");
            }
        });
        //---提交
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Quarter is the only required filter; the toast asks for it and nothing is sent.
                if (mMonthPosition == -1){
                    ToastUtils.showShort("请选择季度");
                    return;
                }
                // Old results are dropped, and the adapter told, before the request starts.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                HttpParams params = new HttpParams();
                // jd always comes from the chosen quarter; with mMonthPosition 2 it is the key of
                // the third entry from MConstant.getQuarterList().
                params.put("jd", mQuarterList.get(mMonthPosition).getKey());
                // dw and scly are added only when set, e.g. company index 0 sends the first
                // company's id and no choice sends no dw.
                if (mCompanyPosition != -1)
                    params.put("dw", mCompanyList.get(mCompanyPosition).getF_CompanyId());
                if (mSkilledPosition != -1)
                    params.put("scly", mSkilledList.get(mSkilledPosition).getF_id());

                // The chain shows the loading view on subscribe, unwraps the response to its data
                // list, and switches to the main thread before touching views.
                OkGo.<LzyResponse<List<CadreSkilledDto>>>get(API.GET_CADRE_SKILLED)
                        .params(params)
                        .converter(new JsonConvert<LzyResponse<List<CadreSkilledDto>>>() {})
                        .adapt(new ObservableBody<LzyResponse<List<CadreSkilledDto>>>())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showTransLoadingView();
                            }
                        })
                        .map(new Function<LzyResponse<List<CadreSkilledDto>>, List<CadreSkilledDto>>() {
                            @Override
                            public List<CadreSkilledDto> apply(LzyResponse<List<CadreSkilledDto>> listLzyResponse) throws Exception {
                                // If data is null, RxJava 2's map throws a NullPointerException,
                                // which reaches onError instead of onNext.
                                return listLzyResponse.data;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<CadreSkilledDto>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The subscription is passed to the base class through
                                // addDisposable.
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(List<CadreSkilledDto> cadreSkilledDtos) {
                                // Rows are only appended here; they appear when onComplete
                                // notifies the adapter.
                                if (cadreSkilledDtos.size() > 0){
                                    mDatas.addAll(cadreSkilledDtos);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the list stays empty, since it was cleared before the
                                // request, and the drawer stays open so the filters can be changed
                                // and resent.
                                e.printStackTrace();
                                ToastUtils.showShort(e.getMessage());
                                hideTransLoadingView();
                            }

                            @Override
                            public void onComplete() {
                                // Refresh and close the drawer only after a successful finish;
                                // closing also sets drawOpenState back to false through the
                                // listener.
                                hideTransLoadingView();
                                mAdapter.notifyDataSetChanged();
                                mDrawerLayout.closeDrawer(Gravity.END);
                            }
                        });
            }
        });
    }

    @Override
    protected void setBackListener() {
        // Back finishes the screen only with the drawer closed; while it is open the press does
        // nothing here.
        if (!drawOpenState){
            finishActivity();
        }
    }

    @Override
    protected void setSetting() {
        // The setting button toggles the drawer, opening it from the end edge with animation.
        if (drawOpenState){
            mDrawerLayout.closeDrawer(Gravity.END);
        }else{
            mDrawerLayout.openDrawer(Gravity.END,true);
        }
    }


    @Override
    public int onBindLayout() {
        // The layout must contain every id looked up in initView, including drawer_layout, mRv and
        // empty_iv.
        return R.layout.activity_cadre_skilled;
    }
}
