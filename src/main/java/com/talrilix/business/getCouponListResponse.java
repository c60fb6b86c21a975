/*
 * Parses the coupon-list reply: handlerResponse(String) requires a "Result" object with a numeric
 * "count", then decodes "discountRspList" with Gson into DiscountModel items held in cModels. The
 * constructor sets the inherited cached flag to false.
 */
package com.talrilix.business;

import com.talrilix.okhttp.model.DiscountModel;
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

//        获取优惠券列表返回

public class getCouponListResponse extends BusinessResponseBean {

    /**
     * Starts as an empty list; after each parse it holds the decoded list, or the emptied old list
     * when "discountRspList" is missing.
     */
    private List<DiscountModel> cModels = new ArrayList<DiscountModel>();

    public List<DiscountModel> getcModels() {
        return cModels;
    }

    public void setcModels(List<DiscountModel> cModels) {
        this.cModels = cModels;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;

    public getCouponListResponse() {
        super();
        setCached(false);
    }

    @Override
    public void handlerResponse(XmlPullParser parser) throws XmlPullParserException, IOException {
    }

    @Override
    public void clearData() {

    }

    @Override
    public void handlerResponse(String data) throws IllegalArgumentException,
            IllegalAccessException, JSONException, IOException {
        // Clearing mutates the list a caller may already hold from getcModels(), and that list
        // stays empty, because a successful decode assigns a new list.
        cModels.clear();
        // getJSONObject and getInt throw JSONException when "Result" or "count" is missing, and
        // that error leaves the method with the list already cleared.
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data)
                .getJSONObject("Result");
        setCount(jsonObject.getInt("count"));
        Gson gson = new Gson();
        try {
            String list = jsonObject.getString("discountRspList");
            Type type = new TypeToken<ArrayList<DiscountModel>>() {
            }.getType();
            cModels = (List<DiscountModel>) NBSGsonInstrumentation.fromJson(gson, list, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setcModels(cModels);
    }
}
