/*
 * Reads a Result object from a JSON reply into distance and time strings and a list of amount
 * strings. handlerResponse(String) uses org.json's throwing getters, so a missing member ends the
 * parse with a JSONException, and any fields read before that point stay set. The XML handler and
 * clearData do nothing.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetRewardsResponse extends BusinessResponseBean {

    private String KiloMeters;


    public String getKiloMeters() {
        return KiloMeters;
    }

    public void setKiloMeters(String kiloMeters) {
        KiloMeters = kiloMeters;
    }

    public String getLimitTime() {
        return LimitTime;
    }

    public void setLimitTime(String limitTime) {
        LimitTime = limitTime;
    }

    public ArrayList<String> getAmountList() {
        return AmountList;
    }

    public void setAmountList(ArrayList<String> amountList) {
        AmountList = amountList;
    }

    /**
     * Both fields stay null until the first parse reaches them.
     */
    private String LimitTime;
    private ArrayList<String>  AmountList;

    @Override
    public void clearData() {
    }

    @Override
    public void handlerResponse(XmlPullParser xpp)
            throws XmlPullParserException, IOException {

    }

    @Override
    public void handlerResponse(String json) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException {

        JSONObject jo = NBSJSONObjectInstrumentation.init(json);
        JSONObject ja=jo.getJSONObject("Result");
        setKiloMeters(ja.getString("KiloMeters"));
        setLimitTime(ja.getString("LimitTime"));

        JSONArray countArr=ja.getJSONArray("Amount");
        // Each parse builds a new list, so an earlier list that a caller still holds is left
        // unchanged.
        AmountList=new ArrayList<>();
        // Keeps the reply's order, so Amount entry i becomes list index i.
        for(int i=0;i<countArr.length();i++){
            AmountList.add(countArr.getString(i));

        }


    }
}
