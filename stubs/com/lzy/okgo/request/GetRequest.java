// Stand-in for OkGo's com.lzy.okgo.request.GetRequest: a GET whose parameters go into the query
// string, joined with '&' when the address already has one.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        try {
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                sb.append(sep)
                        .append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
        // No headers or tag go on the request here, unlike OkGo, which adds the request's headers
        // and tag.
        return new okhttp3.Request.Builder().url(sb.toString()).get().build();
    }
}
