/*
 * Parses a JSON reply into a list of DrvPinLunModel comments plus the CommentCount total.
 * handlerResponse(String) empties the list, walks Result.CommentList one element at a time through
 * Gson, then reads CommentCount from the same Result object. Each required member is read with
 * org.json's throwing getters, so a reply missing Result, CommentList or CommentCount ends in a
 * JSONException.
 */
package com.talrilix.business;

import com.talrilix.business.model.DrvPinLunModel;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDrvPinlunResponse extends BusinessResponseBean {

    /**
     * Starts empty, and the same instance is refilled on every parse, so a list obtained from
     * getPinLunModels changes for its holder when the next reply is handled.
     */
    private List<DrvPinLunModel>  pinLunModels=new ArrayList<>();

    public List<DrvPinLunModel> getPinLunModels() {
        return pinLunModels;
    }

    public void setPinLunModels(List<DrvPinLunModel> pinLunModels) {
        this.pinLunModels = pinLunModels;
    }

    private int maxCount;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Clears the inherited cached flag on every instance.
     */
    public GetDrvPinlunResponse() {
        setCached(false);
    }


    @Override
    public void clearData() {
    }

    @Override
    public void handlerResponse(XmlPullParser xpp)
            throws XmlPullParserException, IOException {

    }
    @Override
    public void handlerResponse(String json) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException {
        // Clearing first keeps a second parse from appending to the comments of the first.
        pinLunModels.clear();
        JSONObject jo = NBSJSONObjectInstrumentation.init(json);
        JSONObject ja=jo.getJSONObject("Result");
        JSONArray ja1=ja.getJSONArray("CommentList");
        Gson gson = new Gson();
        for (int i = 0; i < ja1.length(); i++) {
            // Each element is turned back into JSON text so that Gson can map it to the model
            // class.
            String item = ja1.get(i).toString();
            DrvPinLunModel drvPinLunModel=NBSGsonInstrumentation.fromJson(gson, item, DrvPinLunModel.class);
            pinLunModels.add(drvPinLunModel);
        }
        // Passes the list that is already held, so the field keeps pointing at the same instance.
        setPinLunModels(pinLunModels);
        setMaxCount(ja.getInt("CommentCount"));

    }
}
