/*
 * Reads the reply to the client version check by mapping its "Result" object onto a CheckupModel
 * with Gson. Only the string handler fills the model; the XML handler and clearData are empty.
 */
package com.talrilix.business;

import com.talrilix.business.model.CheckupModel;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CheckupResponse extends BusinessResponseBean
{
    private CheckupModel checkupModel;

    public CheckupModel getCheckupModel()
    {
        return checkupModel;
    }

    public void setCheckupModel(CheckupModel checkupModel)
    {
        this.checkupModel = checkupModel;
    }

    @Override
    public void clearData()
    {

    }

    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException
    {

    }

    @Override
    public void handlerResponse(String input) throws JSONException,
            IOException, IllegalArgumentException, IllegalAccessException
    {
        // Throws JSONException when "Result" is missing or is not an object, and checkupModel then
        // keeps its previous value. Gson matches JSON keys to CheckupModel field names.
        JSONObject result = new JSONObject(input).getJSONObject("Result");
        Gson gson = new Gson();
        setCheckupModel(gson.fromJson(result.toString(), CheckupModel.class));
    }

}
