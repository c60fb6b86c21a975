/*
 * Gives subclasses the two request parameter key names as protected fields.
 */
package com.talrilix.okhttp.base;

/**
 * 旧版请求基类
 */
public class OldBaseRequet {

    /**
     * 请求参数字段名
     * 请求值：params
     * 公共参数：safecode
     */
    protected final  String PARAMES = "params";
    protected final String SAFECODE = "safecode";
}
