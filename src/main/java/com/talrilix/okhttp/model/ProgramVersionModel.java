/*
 * Holds the version number on the server and whether updating is required, both as ints with
 * getters only.
 */
package com.talrilix.okhttp.model;

/**
 * 客户端版本信息
 */
public class ProgramVersionModel {

    private int verCode;    // 服务器上的版本号
    private int isMustRelease;    // 1 强制更新

    public int getVerCode() {
        return verCode;
    }

    public int getIsMustRelease() {
        return isMustRelease;
    }
}
