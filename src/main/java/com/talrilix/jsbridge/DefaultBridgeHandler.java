package com.talrilix.jsbridge;

/**
 * webView默认操作实现类
 */
public class DefaultBridgeHandler implements BridgeHandler{
	/**
	 * Package-private and not final, so classes in this package can replace it.
	 */
	String defaultHandlerName = "DefaultHandler";

	/**
	 * A call whose handler name is not registered is answered with this handler's name.
	 */
	@Override
	public void handler(String data, BridgeCallback callback) {
		if (callback != null) {
			callback.onCallBack(defaultHandlerName);
		}
	}
}
