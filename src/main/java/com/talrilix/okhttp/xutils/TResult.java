/*
 * Holds an integer error code together with a TResultWrapper; both are set by the constructor and
 * either can be replaced later through its setter.
 */
package com.talrilix.okhttp.xutils;

public class TResult {
	/**
	 * 错误码
	 */
	private int errorCode;
	/**
	 * TResultWrapper对象
	 */
	private TResultWrapper tResultWrapper;
	/**
	 * Neither argument is checked, so a null wrapper is stored as is.
	 */
	public TResult(int errorCode,TResultWrapper tResultWrapper){
		this.errorCode = errorCode;
		this.tResultWrapper = tResultWrapper;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public TResultWrapper gettResultWrapper() {
		return tResultWrapper;
	}
	public void settResultWrapper(TResultWrapper tResultWrapper) {
		this.tResultWrapper = tResultWrapper;
	}
	
	
}
