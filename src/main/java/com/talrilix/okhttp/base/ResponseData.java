/*
 * Holds the four values that AnalyzeResponse reads from a server reply. Until they are set,
 * IsSuccess is false, ErrorCode is 0 and the two objects are null.
 */
package com.talrilix.okhttp.base;

/**
 * Response数据格式（返回值解析类）
 */
public class ResponseData {

    /**
     * 请求是否成功
     */
    private boolean IsSuccess;
    /**
     * 提示信息
     */
    private String ErrorMsg;
    /**
     * 错误码
     */
    private int ErrorCode;
    /**
     * 数据
     */
    private Object Result;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public Object getResult() {
        return Result;
    }

    /**
     * Holds a List of decoded beans after list parsing, or a single decoded value after object
     * parsing.
     */
    public void setResult(Object result) {
        Result = result;
    }
}
