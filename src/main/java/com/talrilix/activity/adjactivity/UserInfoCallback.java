package com.talrilix.activity.adjactivity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.talrilix.api.UserApi;
import com.talrilix.okhttp.model.CancelReasonModel;
import com.talrilix.okhttp.model.UserInfoModel;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

/**
 * 获取用户信息
 */
class UserInfoCallback implements UserApi.UserInfoCallback {

    final MainPageActivity activity;

    UserInfoCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {
        if (activity.isFinishing()){
            return;
        }

        // A null model writes nothing and refreshes no view. Each field is committed in its own
        // edit, so every write is stored separately.
        if (userInfoModel != null) {
            activity.preferences.edit().putInt("OrderCount", userInfoModel.getOrderCount()).commit();
            activity.preferences.edit().putString("CustomerIdAES", userInfoModel.getCustomerIdAES()).commit();
            activity.preferences.edit().putInt("isVip", userInfoModel.getAccountType()).commit();
            activity.preferences.edit().putString("Money", userInfoModel.getAmount() + "").commit();
            activity.preferences.edit().putString("RecommendCode", userInfoModel.getRecommendCode()).commit();
            activity.preferences.edit().putInt("DiscountCount", userInfoModel.getDiscountCount()).commit();
            activity.preferences.edit().putBoolean("IsNewCustomer", userInfoModel.isIsNewCustomer()).commit();
            activity.preferences.edit().putInt("RecomendCount", userInfoModel.getRecomendCount()).commit();
            activity.preferences.edit().putString("_sharedDescription", userInfoModel.get_sharedDescription()).commit();

            // A null list leaves the stored "CancleReason" value as it was.
            if (userInfoModel.getRandomNameList() != null) {
                SharedPreferences.Editor editor = activity.preferences.edit();
                Gson gson = new Gson();
                List<CancelReasonModel> randomNameList = userInfoModel.getRandomNameList();
                editor.putString("CancleReason",
                        !(gson instanceof Gson) ? gson.toJson(randomNameList)
                        : NBSGsonInstrumentation.toJson(gson, randomNameList)).commit();
            }

            activity.preferences.edit().putInt("member_level", userInfoModel.getMemberLevel()).commit();
            activity.preferences.edit().putInt("member_growth", userInfoModel.getMemberGrowth()).commit();
            activity.preferences.edit().putInt("member_credit", userInfoModel.getMemberCredit()).commit();

            activity.refreshMenuUser();

            // "CusPhone" falls back to an empty string when it was never stored.
            activity.cancelAnimationMineWrap(userInfoModel.getMemberLevel(), activity.preferences.getString("CusPhone", ""));

            activity.orderCountView.setOrderCount(userInfoModel.getOrderCount());

            // hasActivityResult is set true after the first non-null result. While it stays true,
            // later results skip doFuncForUserInfo even when orders exist.
            if (userInfoModel.getOrderCount() > 0 && !activity.hasActivityResult) {
                activity.doFuncForUserInfo(userInfoModel.getOrderIdList());
            }

            activity.hasActivityResult = true;

            // The order tip is visible only for a positive order count, and zero or negative
            // counts hide it.
            if (userInfoModel.getOrderCount() > 0) {
                activity.orderTipView.setVisibility(View.VISIBLE);
            } else {
                activity.orderTipView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFailure(String msg) {
        Log.e("MainPageActivity", msg);
    }

}
