/*
 * Sends one nearby-drivers query and posts it asynchronously through xUtils. The query is built
 * from the given coordinates, the stored phone and city id, and device details read through
 * SystemUtil. DriverNearListener later delivers the parsed list or the error text to the callback.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.request.DriverNearRequest;
import com.talrilix.util.ChannelUtil;
import com.talrilix.util.SystemUtil;

import java.util.ArrayList;

import org.xutils.x;

public class DriverApi {

    public interface DriverNearCallback {
        void onSuccess(ArrayList<DriverSimpleInfoModel> list);

        void onFailure(String message);
    }

    /**
     * Nothing is validated here. Missing preference keys read as empty strings, so the query is
     * sent even without a stored phone. The lat and lng values go in unchanged.
     */
    public void loadNearbyDrivers(Context context, double lat, double lng, SharedPreferences SHP, final DriverNearCallback callback) {
        DriverNearRequest request = new DriverNearRequest();
        SystemUtil ut = new SystemUtil(context);
        request.getD().setCellPhone(SHP.getString("CusPhone", ""));
        request.getD().setCityId(ChannelUtil.mapChannelCode(SHP.getString("city_code", ""), SHP.getString("district_code", "")));

        request.getD().setDriverType(2);
        request.getD().setImie(ut.getDeviceId2());
        request.getD().setLat(lat);
        request.getD().setLng(lng);

        request.getD().setNetType(ut.getNetworkType());
        request.getD().setPhoneOpertor(ut.getOperatorName());
        request.getD().setPhoneSystem(ut.getOsVersion());
        request.getD().setVersion(ut.getVersionName());
        x.http().post(request.getParames(), new DriverNearListener(this, callback));
    }
}
