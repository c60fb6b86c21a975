/*
 * Handles the reply to an add-address request on UserAddrChooseActivity. After dismissing the
 * loading dialog it reads the cached AddUserAddrResponse. On success it copies the activity's
 * selectedModel, cityCode and addrType into a new UserAddrModel, caches it under a key picked by
 * the type, and finishes the activity. An unsuccessful reply or a null bean shows the
 * get_data_fail text in a confirm dialog and keeps the activity open.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.AddUserAddrResponse;
import com.talrilix.business.BusinessFactory;
import com.talrilix.okhttp.model.UserAddrModel;
import com.talrilix.util.ObjectCache;

// 地址添加请求返回
class UserAddrAddRunnable implements Runnable {

    final UserAddrChooseActivity userAddrChooseActivity;

    UserAddrAddRunnable(UserAddrChooseActivity userAddrChooseActivity) {
        this.userAddrChooseActivity = userAddrChooseActivity;
    }

    @Override
    public void run() {
        userAddrChooseActivity.dismissLoadingDialog();
        AddUserAddrResponse response = (AddUserAddrResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.AddUserAddrResponse");
        if (response != null) {
            if (response.isSuccess()) {
                // 保存地址到本地
                UserAddrModel model = new UserAddrModel();
                model.setAddress(userAddrChooseActivity.selectedModel
                        .getAddress());
                model.setLongitude(userAddrChooseActivity.selectedModel
                        .getLongitude());
                model.setLatitude(userAddrChooseActivity.selectedModel
                        .getLatitude());
                // The city code comes from the activity rather than selectedModel, while the city
                // name comes from selectedModel.
                model.setCityCode(userAddrChooseActivity.cityCode);
                model.setCityName(userAddrChooseActivity.selectedModel
                        .getCityName());
                model.setAddressType(userAddrChooseActivity.addrType);
                // The POI name becomes the title, and the address string is kept separately above.
                model.setTitle(userAddrChooseActivity.selectedModel.getPoiName());
                // Type 1 is saved as home_suggest_model and type 2 as company_suggest_model. Any
                // other type saves nothing but still finishes the activity.
                if (userAddrChooseActivity.addrType == 1) {
                    ObjectCache.saveObject(userAddrChooseActivity,
                            "home_suggest_model", model);
                } else if (userAddrChooseActivity.addrType == 2) {
                    ObjectCache.saveObject(userAddrChooseActivity,
                            "company_suggest_model", model);
                }
                userAddrChooseActivity.finish();
            } else {
                // A failed reply shows the generic get_data_fail text rather than the server's
                // error comment.
                UserAddrFailDialog dialog = new UserAddrFailDialog(this);
                dialog.showConfirmDialog(userAddrChooseActivity,
                        userAddrChooseActivity.getResources().getString(
                                R.string.get_data_fail));
            }
        } else {// 未连接到服务器
            UserAddrAddNetErrorDialog dialog = new UserAddrAddNetErrorDialog(
                    this);
            dialog.showConfirmDialog(userAddrChooseActivity,
                    userAddrChooseActivity.getResources().getString(
                            R.string.get_data_fail));
        }
    }

}
