/*
 * Receives the outcome of a NetRequestAction request.
 */
package com.talrilix.okhttp.base;

/**
 * 该接口用于服务器请求的返回结果的回调
 */

public interface ResponseResultCallBack {

    /**
     * object is a parsed entity, a List or the raw reply string, depending on resutType.
     */
    void success(Object object);

    void failed(ResponseError error);

}
