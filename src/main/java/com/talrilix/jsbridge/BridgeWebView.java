package com.talrilix.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with the JsBridge handler table: the page's bridge calls are routed by handler name to
 * the handlers registered with registerHandler, and to the default handler when no handler of that
 * name is registered. Native-to-page messages are handed to the page's WebViewJavascriptBridge.
 */
public class BridgeWebView extends WebView {

	/** JavaScript function of the page-side bridge that receives native messages. */
	static final String JS_HANDLE_MESSAGE_FROM_NATIVE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

	private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();

	private BridgeHandler defaultHandler = new DefaultBridgeHandler();

	public BridgeWebView(Context context) {
		super(context);
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Handler for messages whose handler name has no registered handler.
	 */
	public void setDefaultHandler(BridgeHandler handler) {
		this.defaultHandler = handler;
	}

	/**
	 * Registers the handler the page reaches under handlerName; a null handler is ignored.
	 */
	public void registerHandler(String handlerName, BridgeHandler handler) {
		if (handler != null) {
			messageHandlers.put(handlerName, handler);
		}
	}

	/**
	 * The handler a message from the page goes to: the one registered under its handler name, else
	 * the default handler.
	 */
	public BridgeHandler getHandler(BridgeMessage message) {
		BridgeHandler handler = message.getHandlerName() == null ? null : messageHandlers.get(message.getHandlerName());
		return handler != null ? handler : defaultHandler;
	}

	/**
	 * Hands a message to the page-side bridge as its JSON form.
	 */
	public void send(BridgeMessage message) {
		String json = message.toJsonString();
		if (json == null) {
			return;
		}
		// Escapes what would end the quoted JavaScript string.
		json = json.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
		loadUrl(String.format(JS_HANDLE_MESSAGE_FROM_NATIVE, json));
	}
}
