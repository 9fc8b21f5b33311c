// Stand-in for OkGo's com.lzy.okgo.request.base.Request: the parameters, converter and adapter
// shared by GET and POST requests; the call runs on OkGo.getInstance().getOkHttpClient().
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> callAdapter) {
        return callAdapter.adapt(this);
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** A new OkHttp call for this request, on the client that OkGo holds now. */
    public Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    protected abstract okhttp3.Request generateRequest();
}
