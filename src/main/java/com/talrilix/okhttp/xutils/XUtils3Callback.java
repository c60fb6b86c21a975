/*
 * Callback interface: success delivers a String, an error delivers a TResult, and finish carries
 * nothing.
 */
package com.talrilix.okhttp.xutils;

/**
 * 数据回调，自定义接口，联网可是是多种类形。这里转化为String类型，结果由调用者自己决定
 */
public interface XUtils3Callback {
	public abstract void onSuccess(String result);
	
	public abstract void onError(TResult tResult);
	
	public abstract void onFinished();

}
