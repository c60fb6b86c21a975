/*
 * Fills PersonInfoActivity's profile rows from the loaded profile, plus the phone row from the
 * CusPhone preference. Sex and member level are shown only when their codes are in range; the
 * other fields are set as given. A failure hides the loading view and shows the error text.
 */
package com.talrilix.activity.adjactivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.CustormerPersonalInfoModel;

/**
 * Fills the profile rows from the server's profile; a failure is reported.
 */
class CustomerInfoCallback implements ResponseResultCallBack {

    /**
     * These labels are indexed by the member-level code, 0 to 3. Any other code leaves the level
     * row unchanged.
     */
    private static final String[] LEVELS = {"普通会员", "白银会员", "黄金会员", "钻石会员"};

    final PersonInfoActivity activity;

    CustomerInfoCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        CustormerPersonalInfoModel info = (CustormerPersonalInfoModel) object;
        if (info == null) {
            return;
        }
        if (info.getFace() != null && !info.getFace().equals("")) {
            ImageLoader.getInstance().displayImage(info.getFace(), activity.headImage);
        }
        activity.nameItem.setTextContent(info.getNickname());
        // Sex codes 1 and 2 map to sexOptions entries 0 and 1; for example, 2 picks the second
        // entry. Any other code leaves the row as it is.
        if (info.getSex() == 1 || info.getSex() == 2) {
            activity.sexItem.setTextContent(PersonInfoActivity.sexOptions.get(info.getSex() - 1).getSexText());
        }
        activity.birthdayItem.setTextContent(info.getBirthday());
        activity.professionItem.setTextContent(info.getProfession());
        activity.carItem.setTextContent(info.getCarBrand());
        if (info.getMemberLevel() >= 0 && info.getMemberLevel() < LEVELS.length) {
            activity.memberLevelItem.setTextContent(LEVELS[info.getMemberLevel()]);
        }
        activity.phoneItem.setTextContent(activity.prefs.getString("CusPhone", ""));
    }

    @Override
    public void failed(ResponseError error) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.showMessage(error.getErrorMsg());
        }
    }
}
