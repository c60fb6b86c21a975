package com.talrilix.jsbridge;

import java.util.List;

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

	/**
	 * Receives the page's message queue (a JSON array) and runs each message on its handler.
	 */
	@Override
	public void onCallBack(String data) {
		List<BridgeMessage> messages = BridgeMessage.toArrayList(data);
		for (BridgeMessage message : messages) {
			webView.dispatch(message);
		}
	}
}
