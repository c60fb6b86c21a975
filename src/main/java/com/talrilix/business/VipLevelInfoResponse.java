/*
 * Fills a member-level result from a JSON reply: handlerResponse(String) reads the "Result" object
 * and copies each key that is present into its field, leaving absent keys at their earlier values.
 * The XML handler and clearData do nothing, so an instance parsed twice keeps stale values for any
 * key missing from the second reply.
 */
package com.talrilix.business;

import com.talrilix.business.model.PriviligesModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VipLevelInfoResponse extends BusinessResponseBean implements Serializable {
    /**
     * Boxed Integer fields stay null until their key appears, which lets a caller tell an absent
     * value from zero.
     */
    private Integer currentLevel;
    private String levelName;
    private Integer currentGrowthValue;
    private Integer isGrowth;
    private List<PriviligesModel> privilegeList = new ArrayList<>();


    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException {
    }

    @Override
    public void handlerResponse(String data) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException {
        // optJSONObject returns null when "Result" is missing or is not an object, so the method
        // then returns without touching any field.
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data).optJSONObject("Result");
        if (jsonObject != null) {
            if (jsonObject.has("currentLevel")) {
                // getInt throws JSONException for a present value that is not a number, and only
                // the list read below is guarded, so such an error leaves the method with the
                // earlier fields already set.
                setCurrentLevel(jsonObject.getInt("currentLevel"));
            }
            if (jsonObject.has("levelName")) {
                setLevelName(jsonObject.getString("levelName"));
            }
            if (jsonObject.has("currentGrowthValue")) {
                setCurrentGrowthValue(jsonObject.getInt("currentGrowthValue"));
            }
            if (jsonObject.has("isGrowth")) {
                setIsGrowth(jsonObject.getInt("isGrowth"));
            }
            if (jsonObject.has("privilegeList")) {
                Gson gson = new Gson();
                try {
                    // The list value is taken as its JSON text and handed to Gson with a
                    // TypeToken, so the elements become PriviligesModel objects rather than
                    // generic maps.
                    String list = jsonObject.getString("privilegeList");
                    Type type = new TypeToken<ArrayList<PriviligesModel>>() {
                    }.getType();
                    privilegeList = (List<PriviligesModel>) NBSGsonInstrumentation.fromJson(gson, list, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void clearData() {

    }

    public Integer getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(Integer currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public Integer getIsGrowth() {
        return isGrowth;
    }

    public void setIsGrowth(Integer isGrowth) {
        this.isGrowth = isGrowth;
    }

    public List<PriviligesModel> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PriviligesModel> privilegeList) {
        this.privilegeList = privilegeList;
    }
}
