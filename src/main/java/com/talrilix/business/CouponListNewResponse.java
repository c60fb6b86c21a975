/*
 * Parses the getUnusedDiscount reply. It reads the total count, then turns each element of
 * discountRspList into a newCouponModel appended to the list created in the constructor. The XML
 * handler and clearData do nothing.
 */
package com.talrilix.business;

import com.talrilix.business.model.newCouponModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CouponListNewResponse extends BusinessResponseBean
{
    private List<newCouponModel> newCouponModels ;




    public List<newCouponModel> getNewCouponModels() {
		return newCouponModels;
	}

    public CouponListNewResponse(){
        this.newCouponModels=new ArrayList<newCouponModel>();
    }

	public void setNewCouponModels(List<newCouponModel> newCouponModels) {
		this.newCouponModels = newCouponModels;
	}

	@Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {

    }

	@Override
	public void handlerResponse(String response) throws JSONException,
			IOException, IllegalArgumentException, IllegalAccessException
	{
		JSONObject ResultObj = new JSONObject(response).getJSONObject("Result");
		 // count is stored before the array is read. A reply that has a count but no
		 // discountRspList therefore sets count and then throws JSONException.
		 setCount(ResultObj.getInt("count"));
		JSONArray result = ResultObj.getJSONArray("discountRspList");
		Gson gson = new Gson();
		for(int i=0;i<result.length();i++)
		{
			// Items are appended, not replaced. Calling the handler twice on one instance with 3
			// items each leaves 6 in the list.
			newCouponModels.add(gson.fromJson(result.get(i).toString(), newCouponModel.class));
		}
	}

	@Override
	public void clearData()
	{

	}
	private int count;
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
