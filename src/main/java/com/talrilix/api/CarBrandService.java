/*
 * Starts the two car lookups through NetRequestAction: the brand list and the models of one brand.
 * Both pass the caller's preferences to RequestAction and report only to the given callback.
 * Neither method returns anything itself.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.response.CarBrandResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Car brands (customerApi getCarBrandList_v61: CarBrandResponse) and the models of one brand
 * (getCarBrandModelList_v61: String[] of model names).
 */
public class CarBrandService {

    public void fetchBrands(Context context, SharedPreferences prefs, ResponseResultCallBack callback) {
        // The brand list takes no parameters, so an empty map is sent.
        new NetRequestAction(context, new RequestAction("getCarBrandList_v61", prefs, new HashMap<String, Object>()),
                CarBrandResponse.class, 1, callback).excuseHttpRequest();
    }

    public void fetchCarModels(Context context, SharedPreferences prefs, String brandId,
                               ResponseResultCallBack callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        // The id is sent as a String under the brandId key.
        data.put("brandId", brandId);
        new NetRequestAction(context, new RequestAction("getCarBrandModelList_v61", prefs, data),
                String[].class, 1, callback).excuseHttpRequest();
    }
}
