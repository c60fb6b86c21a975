/*
 * Builds the address-list, user-info and login requests from preference values and caller input.
 * Each request is posted asynchronously through xUtils, and a listener per request parses the
 * reply and reports to the matching callback. The first two send only when a phone number is
 * stored; otherwise they return without ever calling the callback. Login always sends.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.okhttp.model.UserInfoModel;
import com.talrilix.okhttp.request.UpdateUserInfoRequest;
import com.talrilix.okhttp.request.UserAddressRequest;
import com.talrilix.okhttp.request.UserLoginRequest;
import com.talrilix.util.SystemUtil;

import java.util.ArrayList;

import org.xutils.x;

public class UserApi {
    public interface AddressCallback {
        void onSuccess(ArrayList<UserAddrModel> list);

        void onFailure(String message);
    }

    public void loadAddressList(SharedPreferences SHP, final AddressCallback callback){

        // The null default means only a missing key skips the request. A stored empty string still
        // passes, unlike the empty-string check in updateUserInfo. The request then carries
        // CustomerId, not the phone.
        String uid = SHP.getString("CusPhone",null);
        if (uid != null){
            UserAddressRequest request = new UserAddressRequest();
            request.getD().setCustomerId(SHP.getString("CustomerId", ""));
            x.http().post(request.getParames(), new AddressListListener(this,callback));
        }
    }

    public interface UserInfoCallback {
        void onSuccess(UserInfoModel result);

        void onFailure(String message);
    }

    /**
     * 更新用户消息
     */
    public void updateUserInfo(SharedPreferences SHP ,final UserInfoCallback callback){
        // The empty-string default makes this check skip both a missing and an empty stored phone.
        // In that case the callback is never called.
        String pro = SHP.getString("CusPhone","");
        if (!pro.equals("")){
            UpdateUserInfoRequest request = new UpdateUserInfoRequest();
            request.getD().setCellphone(SHP.getString("CusPhone",""));
            request.getD().setCustomerId(SHP.getString("CustomerId",""));
            x.http().post(request.getParames(), new UserInfoListener(this, callback));
        }

    }

    public interface LoginCallback {
        void onSuccess(UserInfoModel result);

        void onFailure(String message);
    }

    public void login(Context context,SharedPreferences sharedPreferences,String cellPhone, String verifyCode, String inviteCode ,final LoginCallback callback ){

        // Login sends without checking its inputs. The phone, verify code and invite code go into
        // the request as passed.
        UserLoginRequest request = new UserLoginRequest();
        SystemUtil ut = new SystemUtil(context);

        request.getD().setCellPhone(cellPhone);
        request.getD().setFrom(2);
        request.getD().setSendType(3);
        request.getD().setVerifyCode(verifyCode);
        request.getD().setVersion(ut.getVersionName());
        // These location values come straight from preferences and are empty when absent. They are
        // sent as stored, without the ChannelUtil mapping used by the discount and driver
        // requests.
        String cityCode = sharedPreferences.getString("city_code", "");
        String districtCode = sharedPreferences.getString("district_code", "");
        String cityName = sharedPreferences.getString("city_name", "");
        request.getD().setGaodeCityCode(cityCode);
        request.getD().setGaodeAdcode(districtCode);
        request.getD().setGaodeCityName(cityName);

        request.getD().setInviteCode(inviteCode);
        request.getD().setImei(ut.getDeviceId2());
        // The channel is read from app metadata, with "other" passed as the fallback value.
        String channel = ut.getMetaData("UMENG_CHANNEL", "other");
        request.getD().setFromChannel(channel);

        x.http().post(request.getParames(), new LoginListener(this, callback));

    }
}
