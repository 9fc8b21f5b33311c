/*
 * Shows a user's personal entries of type 0 for a chosen year in a list. setUpView finds the list
 * view, and setUpData binds an adapter to the shared mDatas list. Each setValue call starts an
 * OkGo GET whose result is appended to mDatas on the main thread and then announced to the
 * adapter. The adapter reads mDatas as its one list, so loads change that list's contents in place
 * and never replace it. mLoadDisposable holds the request under way so that a newer setValue can
 * cancel it.
 */
package com.fenrorix.yxassessment.ui.fr;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.bean.dto.PersonalTaskDto;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.base.BaseRxFragment;
import com.fenrorix.common.util.ToastUtils;
import com.fenrorix.common.util.okgo.callback.JsonConvert;
import com.fenrorix.common.util.okgo.callback.LzyResponse;
import com.fenrorix.common.view.EmptyRecyclerView;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.adapter.PersonalTargetAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewTargetFragment extends BaseRxFragment {

    private EmptyRecyclerView mRv;

    private PersonalTargetAdapter mAdapter;
    /**
     * The same instance is handed to the adapter in setUpData; reassigning this field would leave
     * the adapter showing a stale list.
     */
    private List<PersonalTaskDto> mDatas = new ArrayList<>();
    /**
     * Handle of the latest request, stored in onSubscribe; it is null until the first load starts.
     */
    private Disposable mLoadDisposable;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_new_task;
    }

    @Override
    protected void setUpView() {
        mRv = $(R.id.mRv);
    }

    @Override
    protected void setUpData() {
        // The adapter keeps a reference to mDatas, which is why loadData clears and refills that
        // list instead of building a new one.
        mAdapter = new PersonalTargetAdapter(getActivity(), mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);

        // Links the image with id empty_iv to the list, for when mDatas has no entries, such as
        // after a clear or an empty reply.
        mRv.setEmptyView($(R.id.empty_iv));
    }

    /**
     * Public entry for the host. Each call reloads from scratch with the given user and year.
     */
    public void setValue(String userid, String year){
        loadData(userid, year);
    }
    @Override
    protected void onClick() {

    }

    private void loadData(String userid, String year){
        // An earlier load still under way is cancelled, and old entries are dropped (a list already
        // shown is told) before the request, so each load replaces the list rather than appending
        // to it.
        if (mLoadDisposable != null)
            mLoadDisposable.dispose();
        mDatas.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        HttpParams params = new HttpParams();
        params.put("userid", userid);
        params.put("year", year);
        // type 0 picks this fragment's kind of entry from the shared endpoint; NewTaskFragment
        // sends 1 to the same URL.
        params.put("type", 0);
        Observable<List<PersonalTaskDto>> observable = OkGo.<LzyResponse<List<PersonalTaskDto>>>get(API.GET_PERSONAL_TASK)
                .params(params)
                .converter(new JsonConvert<LzyResponse<List<PersonalTaskDto>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<PersonalTaskDto>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<List<PersonalTaskDto>>, List<PersonalTaskDto>>() {
                    @Override
                    public List<PersonalTaskDto> apply(LzyResponse<List<PersonalTaskDto>> lzyResponse) throws Exception {
                        // Unwraps the response envelope so observers see only the list. A null
                        // data field makes RxJava end the stream with a NullPointerException in
                        // onError.
                        return lzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Observer<List<PersonalTaskDto>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mLoadDisposable = disposable;
                // The handle is also passed to the base fragment's disposable bookkeeping,
                // alongside the cancel handle kept here.
                addDisposable(disposable);
            }

            @Override
            public void onNext(List<PersonalTaskDto> personalTaskDtos) {
                // An empty reply adds nothing, so the list stays as it was cleared.
                if (personalTaskDtos.size() > 0) {
                    mDatas.addAll(personalTaskDtos);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // On failure the adapter is not notified again, and the list remains as cleared at
                // the start of the load.
                ToastUtils.showShort(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                // Redraws once, after all items have arrived, rather than on each onNext.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
