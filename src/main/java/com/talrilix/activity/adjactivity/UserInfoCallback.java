/*
 * Copies the user profile from the server into the activity's preferences, then refreshes the user
 * panel, checks for a level change and updates the order badge. The unfinished-order list is
 * offered at most once, guarded by the activity's hasCheckedOrders flag. Failures are only logged.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.R;
import com.talrilix.activity.MainPageActivity;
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
        // A finishing activity or a null model changes nothing, including hasCheckedOrders.
        if (activity.isFinishing()){
            return;
        }

        if (userInfoModel != null) {
            activity.prefs.edit().putInt("OrderCount", userInfoModel.getOrderCount()).commit();
            activity.prefs.edit().putString("CustomerIdAES", userInfoModel.getCustomerIdAES()).commit();
            activity.prefs.edit().putInt("isVip", userInfoModel.getAccountType()).commit();
            // The amount is stored as text through string concatenation, unlike the integer fields
            // around it.
            activity.prefs.edit().putString("Money", userInfoModel.getAmount() + "").commit();
            activity.prefs.edit().putString("RecommendCode", userInfoModel.getRecommendCode()).commit();
            activity.prefs.edit().putInt("DiscountCount", userInfoModel.getDiscountCount()).commit();
            activity.prefs.edit().putBoolean("IsNewCustomer", userInfoModel.isIsNewCustomer()).commit();
            activity.prefs.edit().putInt("RecomendCount", userInfoModel.getRecomendCount()).commit();
            activity.prefs.edit().putString("_sharedDescription", userInfoModel.get_sharedDescription()).commit();

            // Cancel reasons are written as Gson JSON only when the list is present; otherwise the
            // earlier "CancleReason" value is kept.
            if (userInfoModel.getRandomNameList() != null) {
                SharedPreferences.Editor editor = activity.prefs.edit();
                Gson gson = new Gson();
                List<CancelReasonModel> randomNameList = userInfoModel.getRandomNameList();
                editor.putString("CancleReason",
                        NBSGsonInstrumentation.toJson(gson, randomNameList)).commit();
            }

            activity.prefs.edit().putInt("member_level", userInfoModel.getMemberLevel()).commit();
            activity.prefs.edit().putInt("member_growth", userInfoModel.getMemberGrowth()).commit();
            activity.prefs.edit().putInt("member_credit", userInfoModel.getMemberCredit()).commit();

            // Runs after every write above is committed, so anything it reads from prefs sees the
            // new values.
            activity.updateUserInfoView();

            // An empty phone is passed when "CusPhone" was never stored.
            activity.checkLevelUp(userInfoModel.getMemberLevel(), activity.prefs.getString("CusPhone", ""));

            activity.orderMenuItem.setBadgeNumber(userInfoModel.getOrderCount());

            // The list appears only on the first response: if that one has count 0, the flag is
            // still set below, and a later count of 2 shows nothing.
            if (userInfoModel.getOrderCount() > 0 && !activity.hasCheckedOrders) {
                activity.showUnfinishedOrders(userInfoModel.getOrderIdList());
            }

            activity.hasCheckedOrders = true;

            // The number label on the order item is shown only for a positive count.
            if (userInfoModel.getOrderCount() > 0) {
                activity.orderMenuItem.findViewById(R.id.text_number).setVisibility(View.VISIBLE);
            } else {
                activity.orderMenuItem.findViewById(R.id.text_number).setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFailure(String msg) {
        Log.e("MainPageActivity", msg);
    }

}
