/*
 * Copies a cached CheckCodeResponse into the activity's shared preferences and then tells the
 * activity that the user changed. The response is read from BusinessFactory by class name, so this
 * must run after that response has been stored there. Fields are written only when the error code
 * is 0 and the user model is present; otherwise nothing changes.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckCodeResponse;

class BaseCheckCodeRunnable implements Runnable {
    final BaseActivity activity;

    BaseCheckCodeRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CheckCodeResponse response = (CheckCodeResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.CheckCodeResponse");
        if(response != null && response.getErrorCode() == 0 && response.getUmodel() != null) {
            // Each value gets its own editor and synchronous commit, so keys are written one by
            // one rather than as one batch.
            this.activity.prefs.edit().putInt("OrderCount", response.getUmodel().getOrderCount()).commit();
            this.activity.prefs.edit().putInt("isVip", response.getUmodel().getAccountType()).commit();
            // The amount is stored as text via String.valueOf, so readers must fetch it with
            // getString.
            this.activity.prefs.edit().putString("Money", new StringBuilder(String.valueOf(response.getUmodel().getAmount())).toString()).commit();
            this.activity.prefs.edit().putString("RecommendCode", response.getUmodel().getRecommendCode()).commit();
            this.activity.prefs.edit().putBoolean("IsNewCustomer", response.getUmodel().isIsNewCustomer()).commit();
            this.activity.prefs.edit().putInt("RecomendCount", response.getUmodel().getRecomendCount()).commit();
            this.activity.prefs.edit().putString("_sharedDescription", response.getUmodel().get_sharedDescription()).commit();
            this.activity.prefs.edit().putString("CancleReason", response.getCancleReason()).commit();
            this.activity.orderIdHolder.saveOrderIds(response.getUmodel().getOrderIdList());
            this.activity.prefs.edit().putInt("member_level", response.getUmodel().getMemberLevel()).commit();
            this.activity.prefs.edit().putInt("member_growth", response.getUmodel().getMemberGrowth()).commit();
            this.activity.prefs.edit().putInt("member_credit", response.getUmodel().getMemberCredit()).commit();
            // Listeners are notified only after every key and the order ids are saved. The member
            // level is passed with the stored phone, or with an empty string when none is stored.
            this.activity.notifyUserChanged();
            this.activity.handleMemberLevel(response.getUmodel().getMemberLevel(), this.activity.prefs.getString("CusPhone", ""));
        }

    }
}
