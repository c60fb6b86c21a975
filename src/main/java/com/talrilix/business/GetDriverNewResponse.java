/*
 * Parses a JSON reply whose Result member is an array of drivers into a list of
 * DriverSimpleInfoModel, kept in driverList. handlerResponse(String) takes Result as raw JSON text
 * and lets Gson build the typed list. The XML handler and clearData do nothing, so the list stays
 * as the last parse left it.
 */
package com.talrilix.business;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDriverNewResponse extends BusinessResponseBean {


    /**
     * Parsing never touches this field; it changes only through setParamValue.
     */
    private String ParamValue;

    public String getParamValue() {
        return ParamValue;
    }

    public void setParamValue(String ParamValue) {
        this.ParamValue = ParamValue;
    }

    @Override
    public void clearData() {

    }

    @Override
    public void handlerResponse(XmlPullParser xpp) throws XmlPullParserException, IOException {
    }

    @Override
    public void handlerResponse(String jsonStr) throws IllegalArgumentException, IllegalAccessException,
            JSONException, IOException {
        JSONObject jo = NBSJSONObjectInstrumentation.init(jsonStr);

        Gson gson=new Gson();
        // optString returns the array's JSON text. When Result is missing it returns an empty
        // string, Gson then yields null, and driverList becomes null.
        String resultJson = jo.optString("Result");
        Type t=new TypeToken<ArrayList<DriverSimpleInfoModel>>(){}.getType();
        setDriverList((ArrayList<DriverSimpleInfoModel>) NBSGsonInstrumentation.fromJson(gson, resultJson, t));

    }
    /**
     * Null until handlerResponse runs, and each parse replaces the list instead of merging into
     * it.
     */
    private ArrayList<DriverSimpleInfoModel> driverList;

    public ArrayList<DriverSimpleInfoModel> getDriverList() {
        return driverList;
    }

    public void setDriverList(ArrayList<DriverSimpleInfoModel> driverList) {
        this.driverList = driverList;
    }
}
