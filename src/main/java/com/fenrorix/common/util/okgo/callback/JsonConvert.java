/*
 * Converts an OkGo HTTP response body into the type named by the subclass's generic argument using
 * Gson. A non-200 envelope becomes an exception, and once parsing starts the response is closed in
 * a finally block.
 */
package com.fenrorix.common.util.okgo.callback;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo的转换器：用Gson把返回的JSON转成匿名子类的泛型参数类型，
 * 例如 new JsonConvert<LzyResponse<List<CompanyDto>>>() {}。
 * 返回LzyResponse且code不是200时，以服务器的msg抛出异常。
 */
public class JsonConvert<T> implements Converter<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type genType = getClass().getGenericSuperclass();
        // Only a direct anonymous subclass carries the type argument. A plain new JsonConvert<T>()
        // has Object as its superclass, and this cast throws ClassCastException.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        try {
            ResponseBody body = response.body();
            if (body == null) {
                // With no body, null goes to the caller without parsing.
                return null;
            }
            T result = new Gson().fromJson(body.charStream(), type);
            if (result instanceof LzyResponse) {
                LzyResponse<?> lzyResponse = (LzyResponse<?>) result;
                if (lzyResponse.code != 200) {
                    throw new IllegalStateException(lzyResponse.msg);
                }
            }
            return result;
        } finally {
            response.close();
        }
    }
}
