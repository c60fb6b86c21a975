package com.talrilix.jsbridge;

/**
 * js代码回调接口 
 */
public interface BridgeCallback{

	/**
	 * Hands data back to the side that made the call.
	 */
	void onCallBack(String data);
}
