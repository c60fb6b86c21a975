/*
 * Parses the JSON reply to the V570 SMS-code login into a UserInfoModel, and stores that model's
 * random name list, re-serialized as JSON text, in cancleReason. The XML handler and clearData do
 * nothing, so both getters return null until the string handler has run.
 */
package com.talrilix.business;

import com.talrilix.business.model.PinglunModel;
import com.talrilix.business.model.UserInfoModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * V570
 */
public class CheckCodeV570Response extends BusinessResponseBean
{
    private UserInfoModel umodel;
    private String cancleReason;
    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {

    }

    @Override
    public void handlerResponse(String response) throws IllegalArgumentException, IllegalAccessException, JSONException, IOException
    {
        // A reply without a "Result" object makes getJSONObject throw, and both fields stay
        // unchanged.
        JSONObject result = new JSONObject(response).getJSONObject("Result");
        Gson gson = new Gson();
        setUmodel(gson.fromJson(result.toString(), UserInfoModel.class));
        // umodel was set on the line above, so this list belongs to the current reply.
        List<PinglunModel> pinglunList=umodel.getRandomNameList();
        setCancleReason(gson.toJson(pinglunList));
    }

    @Override
    public void clearData()
    {

    }

	public UserInfoModel getUmodel() {
		return umodel;
	}

	public void setUmodel(UserInfoModel umodel) {
		this.umodel = umodel;
	}

	public String getCancleReason() {
		return cancleReason;
	}

	public void setCancleReason(String cancleReason) {
		this.cancleReason = cancleReason;
	}

}
