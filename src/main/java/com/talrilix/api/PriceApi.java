/*
 * Requests pricing data: reward price, fee estimates, driver service prices and price adjustment
 * windows. loadRewardPrice and loadPriceDriverServer need a saved "city_code" and post through the
 * xUtils HTTP client with listener adapters. loadFeeAbout posts the same way but takes its city id
 * from the caller. estimateFee and getAdjustPrices use NetRequestAction with a
 * ResponseResultCallBack instead. Both fee paths build coordinates, city and service type through
 * the private feeAboutRequest helper, so a change there affects both.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.AdjustPriceModel;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.FeeAboutModel;
import com.talrilix.okhttp.model.RewardPriceModel;
import com.talrilix.okhttp.request.FeeAboutRequest;
import com.talrilix.okhttp.request.PriceDriverServerRequest;
import com.talrilix.okhttp.request.RewardPriceRequest;
import com.talrilix.okhttp.response.PriceDriverServerResponse;
import com.talrilix.util.ChannelUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class PriceApi {

    public PriceApi() {

    }

    public void loadRewardPrice(SharedPreferences spf,
                                final RewardPriceCallback listener) {
        // With no saved city code, nothing is posted and listener is never called.
        if (!spf.getString("city_code", "").equals("")) {
            RewardPriceRequest request = new RewardPriceRequest();
            // The city id is the mapped pair of saved city and district codes.
            request.getD().setCityId(
                    ChannelUtil.mapChannelCode(
                            spf.getString("city_code", ""),
                            spf.getString("district_code", "")));
            x.http().post(request.getParames(),
                    new RewardPriceRequestCallback(this, listener));
        }

    }

    public void loadFeeAbout(String cityId, int serverid, AdjPoiInfoModel fromModel, AdjPoiInfoModel toModel, final FeeAboutCallback listener) {
        // cityId is sent exactly as given, not mapped through ChannelUtil; fromModel and toModel
        // must be non-null because the helper reads their coordinates.
        x.http().post(feeAboutRequest(cityId, serverid, fromModel, toModel).getParames(),
                new FeeAboutRequestCallback(this, listener));
    }

    /**
     * The same estimate for the signed-in customer (CusPhone) with the coupon of discountCode
     * taken off; the callback gets a FeeAboutModel.
     */
    public void estimateFee(Context context, SharedPreferences spf, String cityId, int serverid, String discountCode,
                            AdjPoiInfoModel fromModel, AdjPoiInfoModel toModel, ResponseResultCallBack callback) {
        // Gson turns the helper's data object into a JsonObject so that two extra fields can be
        // added; the property names are that class's fields as Gson serializes them.
        JsonObject data = new Gson().toJsonTree(feeAboutRequest(cityId, serverid, fromModel, toModel).getD()).getAsJsonObject();
        // addProperty writes a null discountCode as a JSON null.
        data.addProperty("discountCode", discountCode);
        // The customer phone comes from the saved "CusPhone", or "" when none is saved.
        data.addProperty("cellPhone", spf.getString("CusPhone", ""));
        // The server action is "estimatedPrice", and the result is parsed as a single
        // FeeAboutModel.
        new NetRequestAction(context, new RequestAction("estimatedPrice", spf, data), FeeAboutModel.class, 1, callback)
                .excuseHttpRequest();
    }

    /**
     * Copies the start and end latitude and longitude, the city id and the service type into a
     * fresh FeeAboutRequest; callers either post it whole or take only its data object.
     */
    private FeeAboutRequest feeAboutRequest(String cityId, int serverid, AdjPoiInfoModel fromModel, AdjPoiInfoModel toModel) {
        FeeAboutRequest request = new FeeAboutRequest();
        request.getD().setFromLat(fromModel.getLatitude());
        request.getD().setFromLng(fromModel.getLongitude());
        request.getD().setToLat(toModel.getLatitude());
        request.getD().setToLng(toModel.getLongitude());
        request.getD().setCityId(cityId);
        request.getD().setServiceType(serverid);
        return request;
    }

    public void loadPriceDriverServer(SharedPreferences spf,
                                      int type,
                                      final PriceDriverServerCallback listener) {
        if (!spf.getString("city_code", "").equals("")) {
            PriceDriverServerRequest request = new PriceDriverServerRequest();
            request.getD().setCityId(
                    ChannelUtil.mapChannelCode(
                            spf.getString("city_code", ""),
                            spf.getString("district_code", "")));
            // type is passed through unchanged, and only the server interprets it.
            request.getD().setType(type);
            x.http().post(request.getParames(),
                    new PriceDriverServerRequestCallback(this, listener));
        }

    }


    /**
     * The price-rise windows of the saved city; callback gets an ArrayList of AdjustPriceModel.
     */
    public void getAdjustPrices(Context context, SharedPreferences spf, ResponseResultCallBack callback) {
        // The body is a plain map holding only "cityId"; there is no empty-city guard, so "" codes
        // are still sent.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("cityId", ChannelUtil.mapChannelCode(
                spf.getString("city_code", ""),
                spf.getString("district_code", "")));
        new NetRequestAction(context, new RequestAction("getAdjustPriceList", spf, data),
                AdjustPriceModel.class, 2, callback).excuseHttpRequest();
    }

    /**
     * Listener for loadRewardPrice.
     */
    public interface RewardPriceCallback {
        public void onSuccess(RewardPriceModel model);

        public void onFailure(String msg);
    }

    /**
     * Listener for loadFeeAbout.
     */
    public interface FeeAboutCallback {
        public void onSuccess(FeeAboutModel model);

        public void onFailure(String msg);
    }

    /**
     * Listener for loadPriceDriverServer; onFailure receives the server's error text or the
     * exception message.
     */
    public interface PriceDriverServerCallback {
        public void onSuccess(PriceDriverServerResponse model);

        public void onFailure(String error);
    }

}
