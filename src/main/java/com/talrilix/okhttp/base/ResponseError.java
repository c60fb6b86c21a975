/*
 * Carries a failure to ResponseResultCallBack.failed.
 */
package com.talrilix.okhttp.base;

public class ResponseError{

    /*
    自定义错误码
     */
    private int appErrorCode;


    /*
    服务器自定义错误码
     */
    private int serverErrorCode;
    /**
     * 错误信息
     */
    private String errorMsg;


    /**
     * NetRequestAction sets 1 for an HttpException, 2 for other errors, 3 for a server-reported
     * failure and 4 for cancellation.
     */
    public int getAppErrorCode() {
        return appErrorCode;
    }

    public void setAppErrorCode(int appErrorCode) {
        this.appErrorCode = appErrorCode;
    }

    /**
     * NetRequestAction fills this only alongside app code 3; otherwise it stays 0.
     */
    public int getServerErrorCode() {
        return serverErrorCode;
    }

    public void setServerErrorCode(int serverErrorCode) {
        this.serverErrorCode = serverErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
