/*
 * Carries the common result of a response: a success flag, an error message and an error code. A
 * fresh instance reads as failed, with code 0 and a null message, until the setters are called.
 */
package com.talrilix.business.model;

public class ResponseModelBase {
    private boolean IsSuccess;
    private String ErrorMsg;
    private int ErrorCode;
    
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
    
}
