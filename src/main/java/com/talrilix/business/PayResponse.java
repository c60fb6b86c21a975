/*
 * Reads a single string, Result.ParamValue, from a JSON reply. The XML handler and clearData do
 * nothing.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PayResponse extends BusinessResponseBean {
    /**
     * Null until a reply has been handled.
     */
    private String ParamValue;


    
    public String getParamValue() {
        return ParamValue;
    }

    public void setParamValue(String paramValue) {
        ParamValue = paramValue;
    }

    @Override
    public void handlerResponse(String str)
            throws JSONException, IOException , IllegalArgumentException,
            IllegalAccessException {
        JSONObject rootjObj = NBSJSONObjectInstrumentation.init(str);
        // getJSONObject and getString throw JSONException if Result or ParamValue is missing,
        // leaving ParamValue unchanged.
        JSONObject jsobj=rootjObj.getJSONObject("Result");
        setParamValue(jsobj.getString("ParamValue"));
    }

    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException {
    }

    @Override
    public void clearData() {
        
    }
    
    
}
