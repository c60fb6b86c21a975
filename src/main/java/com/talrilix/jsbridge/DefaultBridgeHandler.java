package com.talrilix.jsbridge;

/**
 * webView默认操作实现类
 */
public class DefaultBridgeHandler implements BridgeHandler{
	/**
	 * Package-private and not final, so classes in this package can replace it.
	 */
	String defaultHandlerName = "DefaultHandler";
}
