/*
 * Reads the pay-detail reply: handlerResponse(String) takes the "Result" object and copies code,
 * msg and body when each key is present. The XML handler and clearData do nothing.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ZSYHPayDetailResponse extends BusinessResponseBean {
    /**
     * code is a primitive int, so a reply without "code" leaves 0, which cannot be told apart from
     * an explicit 0.
     */
    private int code;
    private String msg;
    private String body;

    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException {
    }

    @Override
    public void handlerResponse(String data) throws IllegalArgumentException,
            IllegalAccessException, JSONException, IOException {
        // A missing or non-object "Result" makes optJSONObject return null, and the method returns
        // with no change.
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data).optJSONObject("Result");
        if (jsonObject != null) {
            if (jsonObject.has("code")) {
                // A non-numeric "code" throws JSONException before msg and body are read.
                setCode(jsonObject.getInt("code"));
            }
            if (jsonObject.has("msg")) {
                setMsg(jsonObject.getString("msg"));
            }
            if (jsonObject.has("body")) {
                setBody(jsonObject.getString("body"));
            }
        }
    }

    @Override
    public void clearData() {

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
