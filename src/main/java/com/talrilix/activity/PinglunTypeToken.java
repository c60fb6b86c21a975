/*
 * Gson TypeToken subclass whose generic superclass captures ArrayList<PinglunModel>, so getType
 * describes that list type.
 */
package com.talrilix.activity;

import com.talrilix.business.model.PinglunModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PinglunTypeToken extends TypeToken<ArrayList<PinglunModel>> {
	final CancleOrderActivity activity;

	PinglunTypeToken(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}
}
