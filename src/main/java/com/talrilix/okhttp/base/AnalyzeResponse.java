/*
 * Turns a server JSON reply into a ResponseData, reading ErrorCode, ErrorMsg and IsSuccess from
 * the top level and decoding Result with Gson into the caller's Type. Result is decoded element by
 * element into a List in the list variant, or as one value in the object variant. Either variant
 * that hits a JSON error returns the ResponseData marked failed with code 5000. analyzeForObject
 * skips the wrapper, decodes the whole text and returns null when Gson rejects it.
 */
package com.talrilix.okhttp.base;

import android.util.Log;

import com.talrilix.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器Response
 */
public class AnalyzeResponse {

    public static final String TAG = "AnalyzeResponse";

    /**
     * 解析返回值为List
     */
    public static ResponseData analyzeResponseForObjectList(String response, Type type) {
        ResponseData responseData = new ResponseData();
        try {
            // The full response body is written to the log at info level on every call.
            Log.i(TAG, "response: " + response);
            /**对Json字符串进行解析*/
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            // The opt getters give 0, an empty string and false when a key is missing, so a reply
            // without IsSuccess counts as failed and its Result is not decoded.
            responseData.setErrorCode(jsonObject.optInt("ErrorCode"));
            responseData.setErrorMsg(jsonObject.optString("ErrorMsg"));
            responseData.setIsSuccess(jsonObject.optBoolean("IsSuccess"));

            /** 对Result进行处理*/
            String result = jsonObject.optString("Result");
            // When the call failed or Result is empty, Result stays null and only the code,
            // message and flag are filled.
            if(responseData.isIsSuccess() && !StringUtil.isEmpty(result)){
                JSONArray resultArray = jsonObject.optJSONArray("Result");
                // 逐项解析为Bean
                List jsonResponese = new ArrayList();
                // Each element is decoded on its own, so type must be the element type and not a
                // List type. For example, Result [{"id":1},{"id":2}] with a bean class gives a
                // List of two beans.
                for (int i = 0; i < resultArray.length(); i++) {
                    Gson gson = new Gson();
                    jsonResponese.add(NBSGsonInstrumentation.fromJson(gson, resultArray.get(i).toString(), type));
                }
                responseData.setResult(jsonResponese);
            }

        } catch (JsonSyntaxException ex) {
            responseData.setErrorCode(OkHttpConfig.OKHTTP_ERROR_CODE_JSON_ANALYZE);
            responseData.setErrorMsg("json解析错误");
            responseData.setIsSuccess(false);
            Log.e(TAG, ex.getMessage());
        } catch (JSONException e) {
            responseData.setErrorCode(OkHttpConfig.OKHTTP_ERROR_CODE_JSON_ANALYZE);
            responseData.setErrorMsg("json解析错误");
            responseData.setIsSuccess(false);
            Log.e(TAG, e.getMessage());
        }
        return responseData;
    }

    /**
     * 解析返回值为Object
     */
    public static ResponseData analyzeResponseForObject(String response, Type type) {
        ResponseData responseData = new ResponseData();
        try {
            Log.i(TAG, "response: " + response);
            /**对Json字符串进行解析*/
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            responseData.setErrorCode(jsonObject.optInt("ErrorCode"));
            responseData.setErrorMsg(jsonObject.optString("ErrorMsg"));
            responseData.setIsSuccess(jsonObject.optBoolean("IsSuccess"));

            /** 对Result进行处理*/
            String result = jsonObject.optString("Result");
            if(responseData.isIsSuccess() && !StringUtil.isEmpty(result)){
                Gson gson = new Gson();
                responseData.setResult(NBSGsonInstrumentation.fromJson(gson, result, type));
            }

        } catch (JsonSyntaxException ex) {
            responseData.setErrorCode(OkHttpConfig.OKHTTP_ERROR_CODE_JSON_ANALYZE);
            responseData.setErrorMsg("json解析错误");
            responseData.setIsSuccess(false);
            Log.e(TAG, ex.getMessage());
        } catch (JSONException e) {
            responseData.setErrorCode(OkHttpConfig.OKHTTP_ERROR_CODE_JSON_ANALYZE);
            responseData.setErrorMsg("json解析错误");
            responseData.setIsSuccess(false);
            Log.e(TAG, e.getMessage());
        }
        return responseData;
    }

    /**
     * 解析不带IsSuccess/Result外壳的返回值（如文件上传返回的 {code, body}），解析失败返回null
     */
    public static Object analyzeForObject(String response, Type type) {
        try {
            Log.i(TAG, "response: " + response);
            Gson gson = new Gson();
            // The whole body is decoded directly, with no ErrorCode, IsSuccess or Result read
            // first.
            return NBSGsonInstrumentation.fromJson(gson, response, type);
        } catch (JsonSyntaxException ex) {
            Log.e(TAG, "" + ex.getMessage());
            return null;
        }
    }

}
