/*
 * Receives the user's saved addresses and hands the home and company entries to ObjectCache so
 * MainPageActivity can offer them as suggestions; failures are ignored.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import com.talrilix.api.UserApi;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;

/**
 * 地址列表监听
 */
class AddressListCallback implements UserApi.AddressCallback {

    final MainPageActivity activity;

    AddressListCallback(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<UserAddrModel> userAddrModels) {
        // Nothing is cached once the activity is finishing, and a null list is skipped as well.
        if (activity.isFinishing()) {
            return;
        }

        if (userAddrModels != null) {
            for (UserAddrModel m : userAddrModels) {
                // Type 1 goes under the home key and type 2 under the company key; any other type
                // is not cached, and matching entries are saved in list order.
                if (m.getAddressType() == 1) {
                    ObjectCache.saveObject(activity, "home_suggest_model", m);
                } else if (m.getAddressType() == 2) {
                    ObjectCache.saveObject(activity, "company_suggest_model", m);
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {
    }

}
