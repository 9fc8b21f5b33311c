/*
 * Sets up the process-wide Application: it keeps a static reference to itself for code that has no
 * Context, and installs the OkHttp client that OkGo uses, with 30-second connect, read and write
 * timeouts and an interceptor that adds the stored login token header.
 */
package com.fenrorix.common.base;

import android.app.Application;
import android.text.TextUtils;

import com.fenrorix.common.util.DataUtil;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用的Application
 */
public class BaseApplication extends Application {

    private static final long TIMEOUT_SECONDS = 30;

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initOkGo and before anything else runs, so static callers such as NetUtil see
        // a non-null instance once onCreate has run.
        instance = this;
        initOkGo();
    }

    /**
     * 初始化OkGo的网络客户端。登录保存的token作为公共请求头"token"加到每个请求上；
     * token在这里读取一次，所以登录保存新token后要再调用一次。
     */
    public void initOkGo() {
        final String token = new DataUtil(this).getToken();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The token is captured when the client is built. When no token is stored,
                        // requests go out without the header.
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        OkGo.getInstance().setOkHttpClient(client);
    }
}
