package com.talrilix.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with the JsBridge handler table: the page's bridge calls are routed by handler name to
 * the handlers registered with registerHandler, and to the default handler when no handler of that
 * name is registered. Native-to-page messages are handed to the page's WebViewJavascriptBridge.
 *
 * The page side (PAGE_SCRIPT, put into each page when it has loaded) queues a call and loads
 * jsbridge://__QUEUE_MESSAGE__/; the view then asks for the queue with _fetchQueue(), and the page
 * loads jsbridge://return/_fetchQueue/<the queue as a URI-encoded JSON array>. Each message is run
 * on its handler, whose answer goes back through _handleMessageFromNative with the call's
 * callbackId as responseId.
 */
public class BridgeWebView extends WebView {

	/** JavaScript function of the page-side bridge that receives native messages. */
	static final String JS_HANDLE_MESSAGE_FROM_NATIVE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

	static final String SCHEME = "jsbridge://";
	static final String QUEUE_HAS_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
	static final String RETURN_DATA = SCHEME + "return/";
	static final String JS_FETCH_QUEUE_FROM_NATIVE = "javascript:WebViewJavascriptBridge._fetchQueue();";

	/** The page side of the bridge: window.WebViewJavascriptBridge.callHandler(name, data, callback). */
	static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
			+ "var queue=[],callbacks={},uid=0,frame=document.createElement('iframe');"
			+ "frame.style.display='none';document.documentElement.appendChild(frame);"
			+ "window.WebViewJavascriptBridge={"
			+ "callHandler:function(name,data,cb){var m={handlerName:name,"
			+ "data:data==null?'':(typeof data=='string'?data:JSON.stringify(data))};"
			+ "if(cb){m.callbackId='cb_'+(++uid);callbacks[m.callbackId]=cb;}"
			+ "queue.push(m);frame.src='" + QUEUE_HAS_MESSAGE + "';},"
			+ "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
			+ "frame.src='" + RETURN_DATA + "_fetchQueue/'+encodeURIComponent(s);},"
			+ "_handleMessageFromNative:function(json){var m=JSON.parse(json),cb=callbacks[m.responseId];"
			+ "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}};"
			+ "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
			+ "document.dispatchEvent(e);})();";

	private final Map<String, BridgeCallback> responseCallbacks = new HashMap<String, BridgeCallback>();

	private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();

	private BridgeHandler defaultHandler = new DefaultBridgeHandler();

	public BridgeWebView(Context context) {
		super(context);
		setWebViewClient(new WebViewClient());
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new WebViewClient());
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWebViewClient(new WebViewClient());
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
		// Escapes what would end the quoted JavaScript string, and % because loadUrl
		// percent-decodes a javascript: URL.
		json = json.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("%", "%25");
		loadUrl(String.format(JS_HANDLE_MESSAGE_FROM_NATIVE, json));
	}

	/**
	 * The client is wrapped so that the bridge's own URLs stay with the bridge; every other URL
	 * and the page events go to the given client.
	 */
	@Override
	public void setWebViewClient(WebViewClient client) {
		super.setWebViewClient(new BridgeWebViewClient(this, client));
	}

	/**
	 * Asks the page for its queued messages; they come back through handlerReturnData.
	 */
	void flushMessageQueue() {
		responseCallbacks.put("_fetchQueue", new WebViewBridgeAdapter(this));
		loadUrl(JS_FETCH_QUEUE_FROM_NATIVE);
	}

	/**
	 * jsbridge://return/<function>/<data>: hands the decoded data to the callback waiting for that
	 * function.
	 */
	void handlerReturnData(String url) {
		String rest = url.substring(RETURN_DATA.length());
		int slash = rest.indexOf('/');
		String functionName = slash < 0 ? rest : rest.substring(0, slash);
		String data = slash < 0 ? "" : Uri.decode(rest.substring(slash + 1));
		BridgeCallback callback = responseCallbacks.remove(functionName);
		if (callback != null) {
			callback.onCallBack(data);
		}
	}

	/**
	 * Runs one message from the page on its handler. The handler's answer goes back to the page
	 * only when the page asked for one (the message has a callbackId).
	 */
	void dispatch(BridgeMessage message) {
		final String callbackId = message.getCallbackId();
		getHandler(message).handler(message.getData(), new BridgeCallback() {
			@Override
			public void onCallBack(String data) {
				if (callbackId != null) {
					BridgeMessage answer = new BridgeMessage();
					answer.setResponseId(callbackId);
					answer.setResponseData(data);
					send(answer);
				}
			}
		});
	}
}
