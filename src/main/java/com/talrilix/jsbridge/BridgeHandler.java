package com.talrilix.jsbridge;

/**
 * js交互处理接口
 */
public interface BridgeHandler{

	/**
	 * Runs a call from the page: data is the text the page sent, callback answers the page.
	 */
	void handler(String data, BridgeCallback callback);
}
