/*
 * Turns the JSON reply to a discount query into one coupon, a list of coupons and a count, and
 * keeps them in fields that callers read through getters. handlerResponse(String) opens the
 * top-level object and takes its Result object. It hands the discount and listDiscount parts to
 * Gson one at a time, then reads count. The XML handler and clearData do nothing, so the fields
 * keep whatever the last JSON parse set.
 */
package com.talrilix.business;

import com.talrilix.business.model.newCouponModel;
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

public class GetDiscountResponse extends BusinessResponseBean {

    /**
     * handlerResponse never sets this field; it changes only through setParamValue.
     */
    private String ParamValue;

    private int count;
    private newCouponModel discount;
    private ArrayList<newCouponModel> discountList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

        // The reply must carry a Result object, because optJSONObject yields null otherwise and
        // the reads below use it directly.
        JSONObject result = jo.optJSONObject("Result");

        Gson gson = new Gson();
        // optString gives an empty string for a missing key, and Gson turns empty input into null,
        // so discount becomes null instead of the parse failing.
        String discountJson = result.optString("discount");
        setDiscount(NBSGsonInstrumentation.fromJson(gson, discountJson, newCouponModel.class));
        String listJson = result.optString("listDiscount");
        // The anonymous TypeToken subclass keeps the element type, so Gson builds newCouponModel
        // items instead of generic maps.
        Type t=new TypeToken<ArrayList<newCouponModel>>(){}.getType();
        setDiscountList((ArrayList<newCouponModel>) NBSGsonInstrumentation.fromJson(gson, listJson, t));

        // A missing or non-numeric count reads as 0.
        setCount(result.optInt("count"));


    }

    public newCouponModel getDiscount() {
        return discount;
    }

    public void setDiscount(newCouponModel discount) {
        this.discount = discount;
    }

    public ArrayList<newCouponModel> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(ArrayList<newCouponModel> discountList) {
        this.discountList = discountList;
    }


}
