/*
 * Reads the cached account response from the business factory. When it exists with error code 0,
 * it copies the user model's counts, account type, amount, recommend code and new-customer flag
 * into the activity's shared preferences, then refreshes the balance shown.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckCodeResponse;

class AccountInfoLoader implements Runnable {
    final MyAccountActivity activity;

     AccountInfoLoader(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CheckCodeResponse response = (CheckCodeResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CheckCodeResponse");
        if (response != null&&response.getErrorCode()==0) {

            // Each value goes through its own editor with a synchronous commit, so every key is
            // stored before the next write starts. Amount and recommend code are saved as their
            // string forms.
            activity.preferences.edit().putInt("DiscountCount",response.getUmodel().getDiscountCount()).commit();
            activity.preferences.edit().putInt("OrderCount",response.getUmodel().getOrderCount()).commit();
            activity.preferences.edit().putInt("isVip",response.getUmodel().getAccountType()).commit();
            activity.preferences.edit().putString("Money",response.getUmodel().getAmount()+"").commit();
            activity.preferences.edit().putString("RecommendCode",response.getUmodel().getRecommendCode()+"").commit();
            activity.preferences.edit().putBoolean("IsNewCustomer",response.getUmodel().isIsNewCustomer()).commit();
            activity.preferences.edit().putInt("RecomendCount",response.getUmodel().getRecomendCount()).commit();

            // Runs only after all seven keys are committed, and only in the success branch.
            activity.showBalance();
        }
    }
}
