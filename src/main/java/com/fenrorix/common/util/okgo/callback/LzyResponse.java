/*
 * Response envelope that Gson fills by field name; JsonConvert rejects it unless code is 200.
 */
package com.fenrorix.common.util.okgo.callback;

import java.io.Serializable;

/**
 * 服务器返回的数据：code为200表示成功，msg为提示信息，data为数据
 */
public class LzyResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
}
