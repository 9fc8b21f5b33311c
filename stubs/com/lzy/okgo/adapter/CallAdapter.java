// Stand-in for OkGo's com.lzy.okgo.adapter.CallAdapter: turns a request into what the caller
// subscribes to (OkRx2's ObservableBody makes an Observable).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
