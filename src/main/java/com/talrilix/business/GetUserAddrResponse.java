/*
 * Turns the Result array of a JSON reply into a list of UserAddrModel addresses.
 * handlerResponse(String) parses only when Result is present; otherwise the list keeps its
 * previous contents, which start as an empty list. The XML handler and clearData do nothing.
 */
package com.talrilix.business;

import com.talrilix.okhttp.model.UserAddrModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetUserAddrResponse extends BusinessResponseBean {
    /**
     * Starts as an empty list, so callers get no null before a reply containing Result has been
     * handled.
     */
    private List<UserAddrModel> userAddrModels = new ArrayList<>();

    @Override
    public void clearData() {

    }

    @Override
    public void handlerResponse(XmlPullParser xpp) throws XmlPullParserException, IOException {

    }

    @Override
    public void handlerResponse(String json) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException {
        JSONObject jo = NBSJSONObjectInstrumentation.init(json);
        // Without Result nothing is replaced, so a list from an earlier parse survives a reply
        // that lacks it.
        if (jo.has("Result")) {
            Gson gson = new Gson();
            String resultJson = jo.optString("Result");
            // The TypeToken subclass carries the element type, so Gson builds UserAddrModel
            // objects instead of maps.
            Type t = new TypeToken<ArrayList<UserAddrModel>>() {
            }.getType();
            setUserAddrModels((ArrayList<UserAddrModel>) NBSGsonInstrumentation.fromJson(gson, resultJson, t));
        }
    }

    public List<UserAddrModel> getUserAddrModels() {
        return userAddrModels;
    }

    public void setUserAddrModels(List<UserAddrModel> userAddrModels) {
        this.userAddrModels = userAddrModels;
    }
}
