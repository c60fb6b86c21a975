/*
 * Wraps the profile requests. Loading sends the id stored under CustomerId and saving sends the
 * caller's SaveCutomerInfoData, both through NetRequestAction. The upload posts the file with
 * xUtils and parses the reply into HttpResultWrapperModel. The upload's cancel and finish events
 * pass nothing on, so a cancelled upload calls neither success nor failed.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.AnalyzeResponse;
import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.CustormerPersonalInfoModel;
import com.talrilix.okhttp.model.HttpResultWrapperModel;
import com.talrilix.okhttp.requestdata.SaveCutomerInfoData;
import com.talrilix.okhttp.request.UserHeadImgUpRequest;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The customer's profile: load it (customerApi getCutomerPersonalInfo), save the changed fields
 * (saveCustomerPersonalInfo) and upload a head photo (the upload service: {code 0, body address}).
 */
public class CustomerInfoApi {

    public void loadInfo(Context context, SharedPreferences prefs, ResponseResultCallBack callback) {
        Map<String, Object> data = new HashMap<String, Object>();
        // If CustomerId is missing, an empty id is sent rather than failing locally.
        data.put("customerId", prefs.getString("CustomerId", ""));
        new NetRequestAction(context, new RequestAction("getCutomerPersonalInfo", prefs, data),
                CustormerPersonalInfoModel.class, 1, callback).excuseHttpRequest();
    }

    public void saveInfo(Context context, SharedPreferences prefs, SaveCutomerInfoData data,
                         ResponseResultCallBack callback) {
        // The reply is parsed only as a plain Object, so callers get no typed body.
        new NetRequestAction(context, new RequestAction("saveCustomerPersonalInfo", prefs, data),
                Object.class, 1, callback).excuseHttpRequest();
    }

    public void uploadHead(Context context, SharedPreferences prefs, File file, final ResponseResultCallBack callback) {
        UserHeadImgUpRequest request = new UserHeadImgUpRequest();
        request.getD().setFile(file);
        // The customer id travels as the request's param alongside the file.
        request.getD().setParam(prefs.getString("CustomerId", ""));
        x.http().post(request.getParames(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw reply string is parsed into HttpResultWrapperModel here, before success
                // receives it.
                callback.success(AnalyzeResponse.analyzeForObject(result, HttpResultWrapperModel.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ResponseError error = new ResponseError();
                // Code 1 marks an HTTP error reply, and 2 marks any other throwable.
                error.setAppErrorCode(ex instanceof HttpException ? 1 : 2);
                error.setErrorMsg(ex.getMessage());
                callback.failed(error);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
