/*
 * Parses a coupon list reply whose "Result" entry is read as a string and handed to Gson as a list
 * of CouponModel. The constructor calls setCached(false) on the base class. Only the string
 * handler does work.
 */
package com.talrilix.business;

import com.talrilix.business.model.CouponModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 优惠券列表响应类
 */
public class CouponListResponse extends BusinessResponseBean
{
    private List<CouponModel> cModels = new ArrayList<CouponModel>();
    public CouponListResponse(){
        setCached(false);
    }
    public List<CouponModel> getcModels()
    {
        return cModels;
    }

    public void setcModels(List<CouponModel> cModels)
    {
        this.cModels = cModels;
    }

    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
    }

    @Override
    public void clearData()
    {

    }

    @Override
    public void handlerResponse(String response) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException
    {
        // Cleared first, so when "Result" cannot be read the list ends up empty rather than
        // holding the previous reply's coupons.
        cModels.clear();
        JSONObject result = new JSONObject(response);
        Gson gson = new Gson();
        try
        {
            // A missing "Result" key throws JSONException, which is caught and printed, so the
            // method returns normally with the cleared list.
            String CouponList = result.getString("Result");
            Type listType = new TypeToken<ArrayList<CouponModel>>(){}.getType();
            // The TypeToken gives Gson the element type that the erased List type lacks. The list
            // object is then replaced by the one Gson builds.
            cModels = gson.fromJson(CouponList, listType);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        setcModels(cModels);
    }
}
