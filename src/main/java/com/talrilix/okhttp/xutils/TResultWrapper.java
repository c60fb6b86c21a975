/*
 * Mutable holder for a request outcome: a success flag, an error message, an error code and an
 * untyped result object that callers must cast to the type their request returns.
 */
package com.talrilix.okhttp.xutils;

public class TResultWrapper {
	private boolean IsSuccess;
	private String ErrorMsg;
	/**
	 * Stays -1 until setErrorCode is called, so -1 means no code was set.
	 */
	private int ErrorCode = -1;
	private Object Result;
	
	
	/**
	 * 请求是否成功
	 */
	public boolean isSuccess() {
		return IsSuccess;
	}
	public void setSuccess(boolean success) {
		this.IsSuccess = success;
	}
	
	
	/**
	 * 错误描述信息
	 */
	public String getErrorMsg() {
		return ErrorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.ErrorMsg = errorMsg;
	}
	public int getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(int errorCode) {
		this.ErrorCode = errorCode;
	}
	
	
	/**
	 * 服务器返回数据对象，根据具体请求，具体映射
	 */
	public Object getResult() {
		return Result;
	}
	public void setResult(Object result) {
		this.Result = result;
	}
}
