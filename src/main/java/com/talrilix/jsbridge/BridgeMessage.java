/*
 * Carries one bridge message as five string fields and converts it to and from JSON text.
 * toJsonString writes a single message as a JSON object, and toArrayList reads a JSON array of
 * such objects back into messages. Both use the same five key names, so text written by one can be
 * read by the other.
 */
package com.talrilix.jsbridge;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * js桥接的消息对象
 * 
 */
public class BridgeMessage{

    /**
     * Set on an answer: the callbackId of the call it answers, and the answer's data.
     */
    private String responseId;
    private String responseData;
    private String callbackId;
    private String data;
    private String handlerName;
    public String getResponseId() {
        return responseId;
    }
    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
    public String getResponseData() {
        return responseData;
    }
    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
    public String getCallbackId() {
        return callbackId;
    }
    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public String getHandlerName() {
        return handlerName;
    }
    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }
    public String toJsonString(){
    	JSONObject jsonObj = new JSONObject();
    	String result = null;
    	try {
    		// org.json drops a key whose value is put as null, so fields that were never set are
    		// left out of the output instead of being written as null.
    		jsonObj.put("callbackId", this.getCallbackId());
    		jsonObj.put("data", this.getData());
    		jsonObj.put("handlerName", this.getHandlerName());
    		jsonObj.put("responseData", this.getResponseData());
    		jsonObj.put("responseId", this.getResponseId());
			// If building the object throws, the exception is printed and the method returns null
			// instead of a JSON string.
			result = NBSJSONObjectInstrumentation.toString(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return result;
    }

    /**
     * The messages of a JSON array as the page sends them; an unreadable array gives none.
     */
    public static List<BridgeMessage> toArrayList(String json){
    	List<BridgeMessage> list = new ArrayList<BridgeMessage>();
    	try {
    		// The array is parsed once, and its messages are built in order; text that is not a
    		// JSON array throws here, before anything is added.
    		JSONArray array = new JSONArray(json);
    		for (int i = 0; i < array.length(); i++) {
    			// A failure partway through keeps the messages already built, since the list is
    			// returned from outside the try. For example, an array whose second element is not
    			// an object yields a list holding only the first message.
    			JSONObject jsonObj = array.getJSONObject(i);
    			BridgeMessage m = new BridgeMessage();
    			// The has() check leaves absent keys as null rather than throwing, so an object
    			// with only handlerName and data gives a message whose callbackId, responseId and
    			// responseData are null.
    			m.setCallbackId(jsonObj.has("callbackId") ? jsonObj.getString("callbackId") : null);
    			m.setData(jsonObj.has("data") ? jsonObj.getString("data") : null);
    			m.setHandlerName(jsonObj.has("handlerName") ? jsonObj.getString("handlerName") : null);
    			m.setResponseId(jsonObj.has("responseId") ? jsonObj.getString("responseId") : null);
    			m.setResponseData(jsonObj.has("responseData") ? jsonObj.getString("responseData") : null);
    			list.add(m);
    		}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return list;
    }
}
