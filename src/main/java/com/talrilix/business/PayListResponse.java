/*
 * Turns a JSON reply into a list of recharge options. handlerResponse reads the Result field as
 * nested JSON text and takes its RechargeList, then has Gson build PaylistModel objects from it,
 * which replace the Models list read through getModels. The XML handler and clearData do nothing,
 * so only the string path fills this object.
 */
package com.talrilix.business;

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

public class PayListResponse extends BusinessResponseBean {
    /**
     * Starts empty. handlerResponse clears it and then swaps in the list Gson returns, so a caller
     * still holding an earlier getModels result sees that old list emptied.
     */
    private List<PaylistModel> Models=new ArrayList<PayListResponse.PaylistModel>();
    public List<PaylistModel> getModels() {
        return Models;
    }
    public void setModels(List<PaylistModel> models) {
        Models = models;
    }
    public PayListResponse(){
        super.setCached(false);
    }
    @Override
    public void handlerResponse(XmlPullParser parser)
            throws XmlPullParserException, IOException {
    }

    @Override
    public void clearData() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlerResponse(String str)
            throws IllegalArgumentException, IllegalAccessException,
            JSONException, IOException {
        Models.clear();

        JSONObject obj= NBSJSONObjectInstrumentation.init(str);
        Gson gson = new Gson();
        String json="";
        try {
             // Result is read as a string and parsed a second time before RechargeList is taken
             // from it.
             json=NBSJSONObjectInstrumentation.init(obj.getString("Result")).getString("RechargeList");
            Type type = new TypeToken<ArrayList<PaylistModel>>() {
            }.getType();
             Models=(List<PaylistModel>) NBSGsonInstrumentation.fromJson(gson, json, type);
        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrown after logging. Models was already cleared, so on this path it stays empty.
            throw e;
        }
        setModels(Models);

    }
    public class PaylistModel {
        /**
         * Gson fills these by field name, so the JSON keys must be Amount and AmountGiven with
         * this capitalisation.
         */
        private int  Amount;
        private int AmountGiven;

		public int getAmount() {
			return Amount;
		}
		public void setAmount(int amount) {
			Amount = amount;
		}
		public int getAmountGiven() {
			return AmountGiven;
		}
		public void setAmountGiven(int amountGiven) {
			AmountGiven = amountGiven;
		}
    }
}
