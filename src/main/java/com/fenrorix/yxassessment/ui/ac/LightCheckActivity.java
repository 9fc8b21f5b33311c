/*
 * Shows a paged, filterable list of records for one of several modes chosen by the launching
 * intent. Filter options come from a year request, two dictionary requests and locally cached
 * month and company lists, and are picked through a shared bottom dialog in a right-side drawer.
 * Each picker stores the index of the chosen option, or -1 for none. uploadList turns those
 * indices and the two text fields into query parameters and appends the returned page to the list
 * the adapter shows. Pull-to-refresh, the submit button and onResume all clear the list and reload
 * from page 1, while load-more asks for the next page.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.CompanyDto;
import com.fenrorix.common.api.bean.dto.DataValueDto;
import com.fenrorix.common.api.bean.dto.LightCheckDto;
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
import com.fenrorix.common.view.dialog.BottomCdvDialog;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.adapter.LightCheckAdapter;
import com.refresh.lib.BaseRefreshLayout;
import com.refresh.lib.DaisyRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on its base class for the toolbar, the loading overlay, view lookup through $ and
 * subscription tracking; lightType, read once in initView, then drives the title, the "type"
 * request parameter and the mode passed to the detail screen.
 */
public class LightCheckActivity extends BaseRxActivity {

    /**
     * Mode from the intent extra: 1 and 2 pick their own titles, and any other value, including
     * the default 0, uses the default title.
     */
    private int lightType = 0;

    //内容数据
    private DaisyRefreshLayout mRefview;
    /**
     * Vertical list of records, backed by mLightCheckList through mAdapter.
     */
    private RecyclerView mRv;
    /**
     * Created in initData over mLightCheckList itself, so every change to that list must be
     * followed by notifyDataSetChanged for the rows to update.
     */
    private LightCheckAdapter mAdapter;
    /**
     * Never reassigned, only cleared and appended to, because the adapter keeps this same list
     * instance.
     */
    private List<LightCheckDto> mLightCheckList = new ArrayList<>();

    /**
     * Mirrors the drawer as reported by its listener; the back and settings handlers read it to
     * decide between closing the screen and toggling the drawer.
     */
    private boolean drawOpenState = false;
    private DrawerLayout mDrawerLayout;

    /**
     * Each filter has a row button that opens its picker, a text view showing the choice, and an
     * icon that clears it.
     */
    private RelativeLayout btn_year, btn_month, btn_company, btn_level, btn_type;
    private TextView tv_year, tv_month, tv_company, tv_level, tv_type, btn_submit;
    private ImageView iv_year, iv_month, iv_company, iv_level, iv_type,empty_iv;
    /**
     * Free-text filters sent on every list request, trimmed, even when empty.
     */
    private EditText et_member, et_task;

    /**
     * One dialog instance serves all five pickers; each open replaces its title, options and item
     * listener.
     */
    private BottomCdvDialog mTypeDialog;
    /**
     * Rebuilt from the matching source list each time a picker opens, in the same order, so a
     * dialog position is also an index into that source list.
     */
    private List<CommonDisBean> mTypeData = new ArrayList<>();

    /**
     * Selected index into mYearList, mMonthList, mCompanyList, mLevelList and mTypeList
     * respectively; -1 means the filter is left out of the request.
     */
    private int mYearPosition = -1, mMonthPosition = -1, mCompanyPosition = -1, mLevelPosition = -1, mTypePosition = -1;

    private List<YearDto> mYearList = new ArrayList<>();            //选择年份列表
    private List<CompanyDto> mCompanyList = new ArrayList<>();      //选择单位列表
    private List<DataValueDto> mMonthList = new ArrayList<>();      //选择月份
    private List<DataValueDto> mLevelList = new ArrayList<>();      //选择级别
    private List<DataValueDto> mTypeList = new ArrayList<>();       //选择类型

    /**
     * 1-based page requested by uploadList; reset to 1 whenever the list is rebuilt, raised by
     * load-more.
     */
    private int pageNum = 1;

    /**
     * Starts this screen with the given mode, which initView reads back under the same "lightType"
     * key.
     */
    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, LightCheckActivity.class);
        intent.putExtra("lightType", type);
        context.startActivity(intent);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_light_check;
    }

    @Override
    public void initView() {
        setSettingLise(true);
        setbacklise(true);
        setShowToolBar();
        StatusBarUtils.with(this).init2(1, 11);
        // Falls back to 0, the default mode, when the extra is absent.
        lightType = getIntent().getIntExtra("lightType", 0);
        mRefview = $(R.id.mRefview);
        mRv = $(R.id.mRv);
        empty_iv = $(R.id.empty_iv);
        mDrawerLayout = $(R.id.drawer_layout);
        btn_year = $(R.id.btn_year);
        btn_month = $(R.id.btn_month);
        btn_company = $(R.id.btn_company);
        btn_level = $(R.id.btn_level);
        btn_type = $(R.id.btn_type);
        tv_year = $(R.id.tv_year);
        tv_month = $(R.id.tv_month);
        tv_company = $(R.id.tv_company);
        tv_level = $(R.id.tv_level);
        tv_type = $(R.id.tv_type);
        iv_year = $(R.id.iv_year);
        iv_month = $(R.id.iv_month);
        iv_company = $(R.id.iv_company);
        iv_level = $(R.id.iv_level);
        iv_type = $(R.id.iv_type);
        et_member = $(R.id.et_member);
        et_task = $(R.id.et_task);
        btn_submit = $(R.id.btn_submit);

        // Locked closed so a swipe cannot open the drawer; it only moves through the explicit
        // openDrawer and closeDrawer calls in setSetting and uploadList.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.i("---", "滑动中");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i("---", "打开");
                // Set only once the drawer is fully open, not while it is sliding.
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

        // A pull-to-refresh empties the list and the adapter first, so the reloaded page 1 is not
        // appended after stale rows.
        mRefview.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                mLightCheckList.clear();
                mAdapter.notifyDataSetChanged();
                uploadList();
            }
        });

        // The page number is raised before the request; the error path in uploadList lowers it
        // again so a failed page is asked for once more.
        mRefview.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                uploadList();
            }
        });
    }


    @Override
    public String getTootBarTitle() {
        // For example lightType 2 gives string_index_09, while 0 or an unknown value gives
        // string_index_05.
        switch (lightType) {
            case 1:
                return getResources().getString(R.string.string_index_06);
            case 2:
                return getResources().getString(R.string.string_index_09);
            default:
                return getResources().getString(R.string.string_index_05);
        }
    }

    @Override
    public void initData() {
        // The adapter receives both click listeners; they read the row position from the clicked
        // view's tag, so the adapter must tag those views with an Integer position.
        mAdapter = new LightCheckAdapter<>(mActivity, mLightCheckList, itemListener, selectListener);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        mTypeDialog = new BottomCdvDialog(getContext());
        // getYear, getLevel and getType run asynchronously, so their lists may still be empty if a
        // picker is opened right away; the pickers then do nothing.
        getYear();
        // Month and quarter options and the company list come from local storage through DataUtil
        // rather than the network.
        mMonthList.addAll(new DataUtil(LightCheckActivity.this).getDataValueList(MConstant.SP_MONTH_AND_QUARTER));// 月度与季度
        mCompanyList.addAll(new DataUtil(LightCheckActivity.this).getCompanyList());
        getLevel();
        getType();
    }

    @Override
    public void initListener() {
        // Builds the dialog options from the loaded years (id and year text); when no years are
        // loaded, no dialog is shown.
        btn_year.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                for (int i = 0; i < mYearList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mYearList.get(i).getF_ID(), mYearList.get(i).getF_YEAR()));
                }
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择年份", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Because mTypeData was built from mYearList in order, this position
                            // indexes mYearList directly in uploadList.
                            mYearPosition = position;
                            tv_year.setText(mTypeData.get(position).getName());
                            tv_year.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_year.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        // Clearing returns the filter to -1 and restores the grey prompt text, so the next request
        // omits "year".
        iv_year.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mYearPosition = -1;
                tv_year.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_year.setVisibility(View.GONE);
                tv_year.setText("请选择年份");
            }
        });

        // Same pattern as the year picker, with options from the locally loaded month and quarter
        // list.
        btn_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                for (int i = 0; i < mMonthList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mMonthList.get(i).getF_ItemId(), mMonthList.get(i).getF_ItemName()));
                }
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择月季", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Indexes mMonthList; uploadList sends that entry's item value, not
                            // the displayed item name.
                            mMonthPosition = position;
                            tv_month.setText(mTypeData.get(position).getName());
                            tv_month.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_month.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        // Resets the month filter to -1 so "jd" is dropped from the next request.
        iv_month.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mMonthPosition = -1;
                tv_month.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_month.setVisibility(View.GONE);
                tv_month.setText("请选择月季");
            }
        });

        // Company picker uses the company id and full name of each cached company.
        btn_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                for (int i = 0; i < mCompanyList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mCompanyList.get(i).getF_CompanyId(), mCompanyList.get(i).getF_FullName()));
                }
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择单位", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Indexes mCompanyList; uploadList sends the company id as "dw".
                            mCompanyPosition = position;
                            tv_company.setText(mTypeData.get(position).getName());
                            tv_company.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_company.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        // Resets the company filter to -1 so "dw" is dropped from the next request.
        iv_company.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mCompanyPosition = -1;
                tv_company.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_company.setVisibility(View.GONE);
                tv_company.setText("请选择单位");
            }
        });

        // Level picker over the dictionary entries loaded by getLevel.
        btn_level.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                for (int i = 0; i < mLevelList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mLevelList.get(i).getF_ItemId(), mLevelList.get(i).getF_ItemName()));
                }
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择亮灯级别", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Indexes mLevelList; uploadList sends that entry's item value as
                            // "ldjb".
                            mLevelPosition = position;
                            tv_level.setText(mTypeData.get(position).getName());
                            tv_level.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_level.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        // Resets the level filter to -1 so "ldjb" is dropped from the next request.
        iv_level.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mLevelPosition = -1;
                tv_level.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_level.setVisibility(View.GONE);
                tv_level.setText("请选择亮灯级别");
            }
        });

        // Type picker over the dictionary entries loaded by getType.
        btn_type.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypeData.clear();
                for (int i = 0; i < mTypeList.size(); i++) {
                    mTypeData.add(new CommonDisBean(mTypeList.get(i).getF_ItemId(), mTypeList.get(i).getF_ItemName()));
                }
                if (mTypeData.size() > 0) {
                    mTypeDialog.setValue("请选择亮灯类型", mTypeData).setOnClickBottomListener(new BottomCdvDialog.OnClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Indexes mTypeList; uploadList sends that entry's item value as
                            // "ldlx".
                            mTypePosition = position;
                            tv_type.setText(mTypeData.get(position).getName());
                            tv_type.setTextColor(getResources().getColor(R.color.text_common_brown));
                            iv_type.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            }
        });

        // Resets the type filter to -1 so "ldlx" is dropped from the next request.
        iv_type.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTypePosition = -1;
                tv_type.setTextColor(getResources().getColor(R.color.text_common_grey));
                iv_type.setVisibility(View.GONE);
                tv_type.setText("请选择亮灯类型");
            }
        });

        // Applies the current filters by restarting from page 1 on an emptied list; the drawer
        // closes only after the request completes.
        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pageNum = 1;
                mLightCheckList.clear();
                mAdapter.notifyDataSetChanged();
                uploadList();
            }
        });
    }

    @Override
    protected void setBackListener() {
        // While the drawer is open this handler does nothing, so the screen is finished only when
        // the drawer is closed.
        if (!drawOpenState) {
            finishActivity();
        }
    }

    @Override
    protected void setSetting() {
        // Toggles the right-hand drawer based on the state last reported by the drawer listener.
        if (drawOpenState) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Keeps at most one row selected: tapping a selected row clears it, and tapping any other row
     * first clears all rows and then marks that one. For example, with row 1 selected, tapping row
     * 3 leaves only row 3 marked, and tapping row 3 again leaves none.
     */
    private View.OnClickListener itemListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int position = (int) v.getTag();
            if (mLightCheckList.get(position).getIsSelect() == 1) {
                mLightCheckList.get(position).setIsSelect(0);
            } else {
                for (int i = 0; i < mLightCheckList.size(); i++) {
                    mLightCheckList.get(i).setIsSelect(0);
                }
                mLightCheckList.get(position).setIsSelect(1);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Opens the detail screen with mode lightType + 3 (0 gives 3, 1 gives 4, 2 gives 5) plus the
     * row's F_ID and F_QPTP values.
     */
    private View.OnClickListener selectListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int position = (int) v.getTag();
            ExamineSignDetalActivity.startAction(mActivity, lightType + 3, mLightCheckList.get(position).getF_ID(), mLightCheckList.get(position).getF_QPTP());
        }
    };

    //获取年份
    private void getYear() {
        // Emptied before the request so a repeated call does not leave duplicate years in the
        // picker.
        mYearList.clear();
        String url = API.GET_YEAR;

        // The body is parsed by JsonConvert into an LzyResponse, emitted as an Observable,
        // unwrapped to its data list by map, and delivered on the main thread before it touches
        // the list or any view; the loading overlay is shown as the request is subscribed.
        OkGo.<LzyResponse<List<YearDto>>>get(url)
                .converter(new JsonConvert<LzyResponse<List<YearDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<YearDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showTransLoadingView();
                    }
                })
                .map(new Function<LzyResponse<List<YearDto>>, List<YearDto>>() {
                    @Override
                    public List<YearDto> apply(LzyResponse<List<YearDto>> listLzyResponse) throws Exception {
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<YearDto>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<YearDto> yearDtos) {
                        // Only fills the list; the year picker reads it on its next open.
                        mYearList.addAll(yearDtos);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load leaves mYearList empty, so the year picker stays inert,
                        // and the error message is shown as a toast.
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                        hideTransLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the overlay shown when the request was subscribed.
                        hideTransLoadingView();
                    }
                });

    }

    //获取级别
    private void getLevel() {
        // Emptied before the request so a repeated call does not duplicate levels.
        mLevelList.clear();
        String url = API.GET_DATA_VALUE;
        HttpParams params = new HttpParams();
        // The "code" parameter selects which dictionary the shared data-value endpoint returns;
        // this one feeds the level picker.
        params.put("code", "zd_pjjb");
        OkGo.<LzyResponse<List<DataValueDto>>>get(url)
                .params(params)
                .converter(new JsonConvert<LzyResponse<List<DataValueDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<DataValueDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showTransLoadingView();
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
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<DataValueDto> levelDtos) {
                        // Fills the options the level picker reads on its next open.
                        mLevelList.addAll(levelDtos);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load leaves mLevelList empty, so the level picker stays inert.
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

    //获取类别
    private void getType() {
        // Emptied before the request so a repeated call does not duplicate types.
        mTypeList.clear();
        String url = API.GET_DATA_VALUE;
        HttpParams params = new HttpParams();
        // Same endpoint as getLevel with a different dictionary code; the result feeds the type
        // picker.
        params.put("code", "zd_isReal");
        OkGo.<LzyResponse<List<DataValueDto>>>get(url)
                .params(params)
                .converter(new JsonConvert<LzyResponse<List<DataValueDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<DataValueDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showTransLoadingView();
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
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<DataValueDto> typeDtos) {
                        // Fills the options the type picker reads on its next open.
                        mTypeList.addAll(typeDtos);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load leaves mTypeList empty, so the type picker stays inert.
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

    //获取列表
    private void uploadList() {
        // Only filters with a stored index are added. For example, with only a year at index 2
        // chosen, the request carries year set to mYearList.get(2).getF_ID() plus fzr, zbrw,
        // pageNum, pageSize and type, and no jd, dw, ldjb or ldlx.
        HttpParams params = new HttpParams();
        if (mYearPosition != -1)
            params.put("year", mYearList.get(mYearPosition).getF_ID());
        if (mMonthPosition != -1)
            params.put("jd", mMonthList.get(mMonthPosition).getF_ItemValue());
        if (mCompanyPosition != -1)
            params.put("dw", mCompanyList.get(mCompanyPosition).getF_CompanyId());
        if (mLevelPosition != -1)
            params.put("ldjb", mLevelList.get(mLevelPosition).getF_ItemValue());
        if (mTypePosition != -1)
            params.put("ldlx", mTypeList.get(mTypePosition).getF_ItemValue());

        // Both text fields are sent on every request, as empty strings when left blank.
        params.put("fzr", et_member.getText().toString().trim());
        params.put("zbrw", et_task.getText().toString().trim());
        // Page size is the shared default constant; pageNum is whatever the calling path left it
        // at.
        params.put("pageNum", pageNum);
        params.put("pageSize", MConstant.DEFAULT_PAGE_SIZE);
        // The mode from the intent is sent so the endpoint returns records for that mode.
        params.put("type", lightType);

        OkGo.<LzyResponse<List<LightCheckDto>>>get(API.GET_LIGHT_CHECK)
                .params(params)
                .converter(new JsonConvert<LzyResponse<List<LightCheckDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<LightCheckDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showTransLoadingView();
                    }
                })
                .map(new Function<LzyResponse<List<LightCheckDto>>, List<LightCheckDto>>() {
                    @Override
                    public List<LightCheckDto> apply(LzyResponse<List<LightCheckDto>> listLzyResponse) throws Exception {
                        return listLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LightCheckDto>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<LightCheckDto> lightCheckDtoList) {
                        // Appends rather than replaces, so load-more adds page 2 after page 1; the
                        // paths that reload page 1 clear the list before calling.
                        mLightCheckList.addAll(lightCheckDtoList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // The message of the failed request is shown to the user as a toast.
                        ToastUtils.showShort(e.getMessage());
                        // On failure the refresh and load-more indicators are stopped as well, and a
                        // failed load-more gives its page back so the next one asks for it again.
                        if (pageNum > 1)
                            pageNum--;
                        hideTransLoadingView();
                        mRefview.setRefreshing(false);
                        mRefview.setLoadMore(false);
                    }

                    @Override
                    public void onComplete() {
                        // Success ends the loading overlay and both refresh indicators, then
                        // redraws the appended rows.
                        hideTransLoadingView();
                        //刷新结束
                        mRefview.setRefreshing(false);
                        mRefview.setLoadMore(false);
                        mAdapter.notifyDataSetChanged();
                        // The empty image is shown when the whole list, not just the last page,
                        // has no rows, for example after a filter that matches nothing.
                        if (mLightCheckList.size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        }else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                        // Closes the filter drawer so the results are visible after a submit; when
                        // the drawer is already closed, this changes nothing.
                        mDrawerLayout.closeDrawer(GravityCompat.END);
                    }
                });
    }

    /**
     * Reloads page 1 each time the screen returns to the foreground, such as coming back from the
     * detail screen, so the list reflects current data; this needs mAdapter, which initData
     * creates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        mLightCheckList.clear();
        mAdapter.notifyDataSetChanged();
        uploadList();
    }
}
