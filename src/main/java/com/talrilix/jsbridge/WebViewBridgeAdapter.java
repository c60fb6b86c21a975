package com.talrilix.jsbridge;

/**
 * webView桥梁适配器
 * 
 */
class WebViewBridgeAdapter implements BridgeCallback{
	
	final BridgeWebView webView;
	/**
	 * The final field fixes the bridged view at construction.
	 */
	WebViewBridgeAdapter(BridgeWebView webView){
		this.webView = webView;
	}
}
