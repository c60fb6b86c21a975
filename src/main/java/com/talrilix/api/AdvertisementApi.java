/*
 * Requests advertisement lists from the server for the city saved in SharedPreferences. The three
 * position loaders post an AdvertisementRequest for fixed display positions 1, 2 and 3 through the
 * xUtils HTTP client, and each hands the reply to its own listener wrapper. getAdvertisements
 * takes any position and goes through NetRequestAction instead. In every path the city id is built
 * from the saved "city_code" and "district_code" through ChannelUtil.mapChannelCode. The three
 * callback interfaces have the same shape but are separate types, so each wrapper accepts only its
 * own position's listener.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.AdvertisementModel;
import com.talrilix.okhttp.request.AdvertisementRequest;
import com.talrilix.okhttp.requestdata.GetAdvertisementConfigData;
import com.talrilix.util.ChannelUtil;

import java.util.ArrayList;

import org.xutils.x;

public class AdvertisementApi {

    public void loadAdsPosition1(SharedPreferences spf, final AdPosition1Callback listener) {
        // While no city code is saved, nothing is posted and listener is never called, so a caller
        // waiting on the callback gets no reply.
        if (!spf.getString("city_code", "").equals("")) {
            AdvertisementRequest request = new AdvertisementRequest();
            // The city id sent is the mapped pair of saved city and district codes; a missing
            // district code is passed on as "".
            request.getD().setCityId(
                    ChannelUtil.mapChannelCode(
                            spf.getString("city_code", ""),
                            spf.getString("district_code", "")));
            request.getD().setDisplayPosition(1);
            // The post is asynchronous; the reply reaches listener only through
            // AdvertisementListListener.
            x.http().post(
                    request.getParames(),
                    new AdvertisementListListener(this, listener));
        }
    }

    public void loadAdsPosition3(SharedPreferences spf,
                                 final AdPosition3Callback listener) {
        // Same empty-city guard as position 1: no city, no request and no callback.
        if (!spf.getString("city_code", "").equals("")) {
            AdvertisementRequest request = new AdvertisementRequest();
            request.getD().setCityId(
                    ChannelUtil.mapChannelCode(
                            spf.getString("city_code", ""),
                            spf.getString("district_code", "")));
            request.getD().setDisplayPosition(3);
            // Position 3 replies are routed through AdvertisementCallbackListener.
            x.http().post(request.getParames(),
                    new AdvertisementCallbackListener(this, listener));
        }

    }

    public void loadAdsPosition2(SharedPreferences spf,
                                 final AdPosition2Callback listener) {
        if (!spf.getString("city_code", "").equals("")) {
            AdvertisementRequest request = new AdvertisementRequest();
            request.getD().setCityId(
                    ChannelUtil.mapChannelCode(
                            spf.getString("city_code", ""),
                            spf.getString("district_code", "")));
            request.getD().setDisplayPosition(2);
            // Position 2 replies are routed through AdvertisementListenerWithCallback.
            x.http().post(
                    request.getParames(),
                    new AdvertisementListenerWithCallback(this, listener));
        }
    }

    /**
     * The ads of any display position (9 is the home screen's notice bar) for the saved city;
     * callback gets an ArrayList of AdvertisementModel.
     */
    public void getAdvertisements(Context context, SharedPreferences spf, int position,
                                  ResponseResultCallBack callback) {
        // Unlike the three loaders, this makes no empty-city check, so the request goes out even
        // when both saved codes are "".
        GetAdvertisementConfigData data = new GetAdvertisementConfigData();
        data.setCityId(ChannelUtil.mapChannelCode(
                spf.getString("city_code", ""),
                spf.getString("district_code", "")));
        data.setDisplayPosition(position);
        // Calls the server action "getAdvertisementConfig" with spf and the data object; the 2
        // here matches getAdjustPrices, whose callback also gets a list, while the single-object
        // calls elsewhere pass 1.
        new NetRequestAction(context, new RequestAction("getAdvertisementConfig", spf, data),
                AdvertisementModel.class, 2, callback).excuseHttpRequest();
    }

    /**
     * Listener for loadAdsPosition1: onSuccess gets the parsed ads, onFailure a message.
     */
    public interface AdPosition1Callback {
        public void onSuccess(ArrayList<AdvertisementModel> advertisementModels);

        public void onFailure(String msg);
    }

    public interface AdPosition2Callback {
        public void onSuccess(ArrayList<AdvertisementModel> advertisementModels);

        public void onFailure(String msg);
    }

    public interface AdPosition3Callback {
        public void onSuccess(ArrayList<AdvertisementModel> advertisementModels);

        public void onFailure(String msg);
    }
}
