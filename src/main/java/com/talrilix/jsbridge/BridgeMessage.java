package com.talrilix.jsbridge;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js桥接的消息对象
 * 
 */
public class BridgeMessage{

    /**
     * This class has no setters for these two fields.
     */
    private String responseId;
    private String responseData;
    private String callbackId;
    private String data;
    private String handlerName;
    public String getResponseId() {
        return responseId;
    }
    public String getResponseData() {
        return responseData;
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
    /**
     * org.json drops a key put with a null value, so unset fields are left out of the output
     * rather than written as null.
     */
    public String toJsonString(){
    	JSONObject jsonObj = new JSONObject();
    	String result = null;
    	try {
    		jsonObj.put("callbackId", this.getCallbackId());
    		jsonObj.put("data", this.getData());
    		jsonObj.put("handlerName", this.getHandlerName());
    		jsonObj.put("responseData", this.getResponseData());
    		jsonObj.put("responseId", this.getResponseId());
			result = NBSJSONObjectInstrumentation.toString(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// Null if building the JSON threw.
    	return result;
    }
}
