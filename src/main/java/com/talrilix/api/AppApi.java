/*
 * Sends app-level requests: update check, activation, loading an H5 URL, uploading a black box
 * value, and the city service check. The first four build a request object, fill its data from
 * SystemUtil or SharedPreferences, and post it with the xUtils HTTP client. Each reply goes to a
 * small CommonCallback adapter that calls the given listener. getCityOpenState uses
 * NetRequestAction with a result-class-typed callback instead. No method returns a value; results
 * arrive asynchronously.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.AppActivateModel;
import com.talrilix.okhttp.model.H5UrlModel;
import com.talrilix.okhttp.model.ProgramVersionModel;
import com.talrilix.okhttp.request.AppActivateRequest;
import com.talrilix.okhttp.request.H5UrlRequest;
import com.talrilix.okhttp.request.ProgramUpdateRequest;
import com.talrilix.okhttp.request.UpdateBlackBoxRequest;
import com.talrilix.okhttp.requestdata.IsOpenCityData;
import com.talrilix.util.SystemUtil;

import org.xutils.x;
import cn.fraudmetrix.android.a_2;

public class AppApi {

    public void checkProgramUpdate(Context context,
                                   final ProgramVersionCallback listener) {
        ProgramUpdateRequest request = new ProgramUpdateRequest();
        SystemUtil systemUtil = new SystemUtil(context);
        int currentVersionCode = systemUtil.getVersionCode();
        // When getVersionCode() yields -1, no request is sent and listener is never called.
        if (currentVersionCode != -1) {
            // The version code is sent as a string, e.g. 57 becomes "57", with a fixed sysType of
            // 0.
            request.getD().setVerCode(currentVersionCode + "");
            request.getD().setSysType(0);
            x.http().post(request.getParames(),
                    new ProgramUpdateRequestCallback(this, listener));
        }

    }

    public void activateApp(Context context,
                            final AppActivateCallback listener) {
        AppActivateRequest request = new AppActivateRequest();
        // Each field uses a fresh SystemUtil on the same context; the channel is read from the
        // UMENG_CHANNEL meta-data, with "other" passed as the fallback value.
        request.getD().setVersion(
                new SystemUtil(context).getVersionName());
        request.getD().setImei(
                new SystemUtil(context).getDeviceId2());
        request.getD().setFromChannel(
                new SystemUtil(context).getMetaData("UMENG_CHANNEL", "other"));
        x.http().post(request.getParames(),
                new AppActivateRequestCallback(this, listener));
    }

    public void loadH5Url(final H5UrlCallback listener) {

        H5UrlRequest request = new H5UrlRequest();
        // The reply is parsed into an H5UrlModel by H5UrlRequestCallback.
        request.getD().setType("url");
        x.http().post(request.getParames(),
                new H5UrlRequestCallback(this, listener));
    }

    public void uploadBlackBox(Context context, SharedPreferences spf) {
        UpdateBlackBoxRequest request = new UpdateBlackBoxRequest();
        // The phone comes from the saved "CusPhone", or "" if none is saved; the reply is only
        // logged by BlackBoxUploadCallback, so the caller learns nothing of success or failure.
        request.getD().setCellPhone(spf.getString("CusPhone", ""));
        request.getD().setBlackBox(a_2.a());
        request.getD().setImei(
                new SystemUtil(context).getDeviceId2());
        x.http().post(request.getParames(),
                new BlackBoxUploadCallback(this));
    }

    /**
     * Whether the saved city has the service: callback gets an Integer, 0 for not served.
     */
    public void getCityOpenState(Context context, SharedPreferences spf, ResponseResultCallBack callback) {
        IsOpenCityData data = new IsOpenCityData();
        // The saved district code, city code and city name are sent as stored, "" for any missing
        // key, and unlike the other city requests they do not go through
        // ChannelUtil.mapChannelCode.
        data.setGaodeAdcode(spf.getString("district_code", ""));
        data.setGaodeCityCode(spf.getString("city_code", ""));
        data.setGaodeCityName(spf.getString("city_name", ""));
        // The server action is "isOpenCity", and the result is parsed as an Integer.
        new NetRequestAction(context, new RequestAction("isOpenCity", spf, data),
                Integer.class, 1, callback).excuseHttpRequest();
    }

    /**
     * Listener for checkProgramUpdate.
     */
    public interface ProgramVersionCallback {
        public void onSuccess(ProgramVersionModel model);

        public void onFailure(String msg);
    }

    /**
     * Listener for activateApp.
     */
    public interface AppActivateCallback {
        public void onSuccess(AppActivateModel model);

        public void onFailure(String msg);
    }

    /**
     * Listener for loadH5Url.
     */
    public interface H5UrlCallback {
        public void onSuccess(H5UrlModel model);

        public void onFailure(String msg);
    }
}
