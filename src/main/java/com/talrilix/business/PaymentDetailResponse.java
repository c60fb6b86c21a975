/*
 * Copies actualPrice, money and discountType from the Result object of a JSON reply into fields
 * read by getters. Each field is set only when its key is present.
 */
package com.talrilix.business;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaymentDetailResponse extends BusinessResponseBean {
    /**
     * These keep 0, or a previous reply's value, when the matching key is missing, because
     * clearData resets nothing.
     */
    private double actualPrice;
    private double money;
    private int discountType;
    
    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        
    }

    @Override
    public void clearData() {
        
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    @Override
    public void handlerResponse(String str)
            throws IllegalArgumentException, IllegalAccessException,
            JSONException, IOException {
        JSONObject jsObj=NBSJSONObjectInstrumentation.init(str);
        // optJSONObject returns null instead of throwing when Result is missing or not an object,
        // and then no field changes.
        JSONObject resultObj=jsObj.optJSONObject("Result");
        if (resultObj!=null) {
            if (resultObj.has("actualPrice")) {
                // getDouble throws JSONException if the value cannot be read as a number.
                setActualPrice(resultObj.getDouble("actualPrice"));
            }
            if (resultObj.has("money")) {
                setMoney(resultObj.getDouble("money"));
            }
            if (resultObj.has("discountType")) {
                // getInt truncates a fractional value, so 2.7 becomes 2.
                setDiscountType(resultObj.getInt("discountType"));
            }
        }
    }
    
    
    
}
