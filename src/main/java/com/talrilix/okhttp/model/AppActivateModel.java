/*
 * Wraps the single status code returned when the app is activated.
 */
package com.talrilix.okhttp.model;

/**
 * 应用激活的返回结果
 */
public class AppActivateModel {

    private int code;    // 0 已激活

    public int getCode() {
        return code;
    }
}
