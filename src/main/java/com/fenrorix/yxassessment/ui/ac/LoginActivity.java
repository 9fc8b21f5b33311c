/*
 * Shows a login form whose username and password fields are pre-filled from values kept by
 * DataUtil. A login tap checks that both fields are non-empty, MD5-hashes the password and posts
 * the username and hash to API.POST_LOGIN. The reply is parsed as LzyResponse<String> and only its
 * data string, treated as a token, reaches the observer. On success the username, the typed
 * password and the token are saved through DataUtil, IndexActivity is opened, OkGo is
 * re-initialised on the application, and this screen finishes. Any request or parse error is shown
 * as a toast.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.base.BaseApplication;
import com.fenrorix.common.base.BaseRxActivity;
import com.fenrorix.common.util.DataUtil;
import com.fenrorix.common.util.MD5Util;
import com.fenrorix.common.util.NoDoubleClickListener;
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
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseRxActivity {

    /**
     * Static launcher: the caller's context starts this screen with an intent that carries no
     * extras.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private EditText et_user, et_pwd;
    private TextView btn_login;

    @Override
    public void initView() {
        et_user = $(R.id.et_user);
        et_pwd = $(R.id.et_pwd);
        btn_login = $(R.id.btn_login);
    }

    @Override
    public void initData() {
        // Each check builds a fresh DataUtil. A null or empty stored value passes
        // TextUtils.isEmpty, so the field keeps its layout default.
        if (!TextUtils.isEmpty(new DataUtil(this).getAccount())) {
            et_user.setText(new DataUtil(this).getAccount());
        }
        if (!TextUtils.isEmpty(new DataUtil(this).getPwd())) {
            et_pwd.setText(new DataUtil(this).getPwd());
        }
    }

    @Override
    public void initListener() {
        btn_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // Both values are trimmed, so input made only of spaces counts as empty in the
                // check below.
                String mUser = et_user.getText().toString().trim();
                String mPwd = et_pwd.getText().toString().trim();

                if (TextUtils.isEmpty(mUser) || TextUtils.isEmpty(mPwd)) {
                    ToastUtils.showShort("用户名或密码不能为空！");
                } else {

                    // Only the MD5 hash goes over the network. The untouched mPwd is what onNext
                    // later saves locally.
                    String encryptedPwd = MD5Util.MD5(mPwd);

                    // The empty braces create an anonymous JsonConvert subclass, which keeps the
                    // generic type LzyResponse<String> readable through reflection for the
                    // conversion.
                    PostRequest<LzyResponse<String>> mRequest = OkGo.<LzyResponse<String>>post(API.POST_LOGIN)
                            .params("username", mUser)
                            .params("password", encryptedPwd)
                            .converter(new JsonConvert<LzyResponse<String>>() {
                            });

                    // ObservableBody makes the Observable emit the converted response body itself
                    // rather than a wrapper around it.
                    Observable<LzyResponse<String>> mObservable = mRequest.adapt(new ObservableBody<>());

                    mObservable.subscribeOn(Schedulers.io())//请求数据在子线程
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    showTransLoadingView();
                                }
                            })
                            .map(new Function<LzyResponse<String>, String>() {
                                @Override
                                public String apply(LzyResponse<String> mResp) throws Exception {
                                    // Only the data field is passed on as the token. Other fields
                                    // of the response are dropped here.
                                    return mResp.data;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                            .subscribe(new Observer<String>() {

                                @Override
                                public void onSubscribe(Disposable d) {
                                    // The subscription is handed to the base class through
                                    // addDisposable.
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(String token) {

                                    // Credentials are saved before IndexActivity starts and before
                                    // initOkGo runs. Finishing this activity means Back from the
                                    // next screen does not return to the login form.
                                    new DataUtil(mActivity).setAccount(mUser, mPwd, token);

                                    IndexActivity.startAction(mActivity);
                                    BaseApplication.getInstance().initOkGo();
                                    LoginActivity.this.finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // RxJava never calls onComplete after onError, so the loading
                                    // view has to be hidden here as well.
                                    ToastUtils.showShort(e.getMessage());
                                    hideTransLoadingView();
                                }

                                @Override
                                public void onComplete() {
                                    // On success, onComplete runs after onNext and clears the
                                    // loading view.
                                    hideTransLoadingView();
                                }
                            });
                }
            }
        });
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_login;
    }

}
