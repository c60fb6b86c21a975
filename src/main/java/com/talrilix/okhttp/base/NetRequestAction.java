/*
 * Sends POST requests through the xUtils HTTP client and reports each outcome to a
 * ResponseResultCallBack, either as a success value or as a ResponseError. The constructor fixes
 * the RequestAction, the result Type, the result kind and the callback for every request started
 * on the instance. excuseHttpRequest and excuseHttpUploadFileRequest take their RequestParams from
 * the RequestAction and parse replies with AnalyzeResponse, while excuseHttpPassportServiceRequest
 * builds its own params from the Passport base URL and parses with JsonUtil. In all three, an
 * HttpException maps to app error code 1, any other error to 2 and cancellation to 4; only
 * excuseHttpRequest produces code 3, for a failure the server reports.
 */
package com.talrilix.okhttp.base;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrilix.util.JsonUtil;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 该类用于请求服务器
 */

public class NetRequestAction {

    /**
     * Supplies the request parameters for the first two request methods;
     * excuseHttpPassportServiceRequest does not read it.
     */
    private RequestAction action;   //网络请求

    private ResponseResultCallBack callback;    //网络返回的Response

    /**
     * In the Passport path with resutType 2 it is applied to each array element, so there it names
     * the element type rather than the list type.
     */
    private Type type;

    /**
     * Selects how a reply is parsed: 1 for a single object, 2 for a list; the Passport path also
     * treats any other value as a request for the raw reply string. Starts at -1, but the
     * constructor always overwrites it.
     */
    private int resutType = -1;

    /**
     * Used only to send the broadcast when the server reports error code -401.
     */
    private Context context;

    /**
     * @param context    上下文对象
     * @param action     请求action对象
     * @param type       返回结果的类型
     * @param resutType  返回结果的种类（是个实体还是集合）
     * @param callback   回调函数
     */
    public NetRequestAction(Context context, RequestAction action, Type type, int resutType, ResponseResultCallBack callback) {

        this.action = action;

        this.callback = callback;

        this.type = type;

        this.resutType = resutType;

        this.context = context;
    }


    public void excuseHttpRequest() {

        // post returns before the reply arrives, so results reach the caller only through
        // callback.
        x.http().post(action.getParames(), new Callback.CommonCallback<String>() {

            /**
             * 成功
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                // Only result kinds 1 and 2 are parsed here: kind 1 reads the reply as one object
                // of type, kind 2 as a list.
                if(resutType == 1 || resutType == 2) {
                    ResponseData data = null;
                    if (resutType == 1) {
                        data = AnalyzeResponse.analyzeResponseForObject(result, type);
                    }
                    if (resutType == 2) {
                        data = AnalyzeResponse.analyzeResponseForObjectList(result, type);
                    }
                    // The parsed envelope decides the outcome: its result goes to success;
                    // otherwise the server error code and message are copied into a ResponseError
                    // with app code 3.
                    if (data.isIsSuccess()) {
                        callback.success(data.getResult());
                    } else {

                        // Broadcasting token_fail_action lets receivers react to a rejected token;
                        // failed is still called afterwards, so the callback sees the error as
                        // well.
                        if (data.getErrorCode() == -401) {//token校验失败,重新登录
                            Intent intent = new Intent();
                            intent.setAction("token_fail_action");
                            context.sendBroadcast(intent);
                        }
                        ResponseError error = new ResponseError();
                        error.setAppErrorCode(3);//服务器返回错误
                        error.setServerErrorCode(data.getErrorCode());
                        error.setErrorMsg(data.getErrorMsg());
                        callback.failed(error);
                    }
                }
            }

            /**
             *失败
             * @param ex
             * @param isOnCallback
             */

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Concatenating with an empty string turns a null exception message into the text
                // null before logging.
                Log.d("ad", ""+ex.getMessage());
                ResponseError error = new ResponseError();
                // HttpException marks a failed HTTP exchange and gets code 1; any other Throwable
                // gets code 2.
                if(ex instanceof HttpException){
                    //网络访问错误
                    error.setAppErrorCode(1);
                }else{
                    //其他错误
                    error.setAppErrorCode(2);
                }
                error.setErrorMsg(ex.getMessage());
                callback.failed(error);
            }

            /**
             * 取消
             * @param cex
             */
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("ad", ""+cex.getMessage());

                // Cancellation is reported through failed with app code 4, so callers need no
                // separate cancel handler.
                ResponseError error = new ResponseError();
                error.setAppErrorCode(4);//请求取消
                error.setErrorMsg(cex.getMessage());
                callback.failed(error);
            }

            /**
             * 结束
             */
            @Override
            public void onFinished() {
                // Runs after success, error or cancel; it only logs.
                Log.d("ad", "onFinished");
            }
        });





    }

    //上传文件请求
    public void excuseHttpUploadFileRequest() {
        // Uses the multipart params from RequestAction.getUploadParames, whose data must be an
        // UploadFileData.
        x.http().post(action.getUploadParames(), new Callback.CommonCallback<String>() {

            /**
             * 成功
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                if(resutType == 1 || resutType == 2) {
                    // Unlike excuseHttpRequest there is no success flag or error code check: for
                    // kind 1 or 2 the parsed object goes straight to success.
                    Object returnObj = AnalyzeResponse.analyzeForObject(result, type);
                    callback.success(returnObj);
                }
            }

            /**
             *失败
             * @param ex
             * @param isOnCallback
             */

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("ad", ""+ex.getMessage());
                ResponseError error = new ResponseError();
                if(ex instanceof HttpException){
                    //网络访问错误
                    error.setAppErrorCode(1);
                }else{
                    //其他错误
                    error.setAppErrorCode(2);
                }
                error.setErrorMsg(ex.getMessage());
                callback.failed(error);
            }

            /**
             * 取消
             * @param cex
             */
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("ad", ""+cex.getMessage());

                ResponseError error = new ResponseError();
                error.setAppErrorCode(4);//请求取消
                error.setErrorMsg(cex.getMessage());
                callback.failed(error);
            }

            /**
             * 结束
             */
            @Override
            public void onFinished() {
                Log.d("ad", "onFinished");
            }
        });

    }

    /**
     * 调用Passport服务接口
     * @param url
     * @param route
     * @param postData
     */
    public void excuseHttpPassportServiceRequest(String url, String route, JsonObject postData){
        // url is appended directly to the base URL, so it must carry its own leading slash; for
        // example, /Auth gives the base URL followed by /Auth.
        RequestParams params = new RequestParams(HttpBaseConfig.getPassportClientServiceBaseUrl()+url);
            // The .uauth header is sent only when route is non-null.
            if(route != null){
                params.addHeader(".uauth", route);
            }
        // postData must be non-null; its JSON text becomes the request body.
        params.setBodyContent(postData.toString());
        x.http().post(params, new Callback.CommonCallback<String>(){

            /**
             * 成功
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                // Kind 1 parses the whole reply as one object of type.
                if(resutType == 1)
                {
                    Object returnObj = JsonUtil.fromJson(result,type);
                    callback.success(returnObj);
                }else if(resutType == 2){
                    // Kind 2 expects a top-level JSON array; each element is turned back into text
                    // and parsed on its own, so a reply of [{...},{...}] yields a two-item list.
                    try {
                        JSONArray array = new JSONArray(result);
                        List returnObjList = new ArrayList();
                        for(int i=0;i<array.length();i++)
                        {
                            returnObjList.add(JsonUtil.fromJson(array.get(i).toString(),type));
                        }
                        callback.success(returnObjList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ResponseError error = new ResponseError();
                        error.setAppErrorCode(2);//其他错误
                        error.setErrorMsg(e.getMessage());
                        callback.failed(error);
                    }
                }else{
                    callback.success(result);//string类型
                }
            }

            /**
             *失败
             * @param ex
             * @param isOnCallback
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("ad", ""+ex.getMessage());
                ResponseError error = new ResponseError();
                if(ex instanceof HttpException){
                    //网络访问错误
                    error.setAppErrorCode(1);
                }else{
                    //其他错误
                    error.setAppErrorCode(2);
                }
                error.setErrorMsg(ex.getMessage());
                callback.failed(error);
            }

            /**
             * 取消
             * @param cex
             */
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("ad", ""+cex.getMessage());

                ResponseError error = new ResponseError();
                error.setAppErrorCode(4);//请求取消
                error.setErrorMsg(cex.getMessage());
                callback.failed(error);
            }

            /**
             * 结束
             */
            @Override
            public void onFinished() {
                Log.d("ad", "onFinished");
            }

    });
    }
}
