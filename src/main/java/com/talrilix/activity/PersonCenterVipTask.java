/*
 * Handles the member level reply on the person center screen. On success it stores the level,
 * growth points and level name in preferences, caches the privilege list and rebinds the view.
 * Otherwise it shows an error dialog.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.VipLevelInfoResponse;
import com.talrilix.util.ObjectCache;

class PersonCenterVipTask implements Runnable {

    final PersonCenterActivity owner;

    PersonCenterVipTask(PersonCenterActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.dismissLoadingDialog();
        final VipLevelInfoResponse response = (VipLevelInfoResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.VipLevelInfoResponse");
        // Only code 200 counts as success; a null response or any other code opens the error
        // dialog.
        if (response != null && response.getErrorCode() == 200) {
            owner.preferences.edit().putInt("percenter_vip_level", response.getCurrentLevel()).commit();
            owner.preferences.edit().putInt("percenter_vip_points", response.getCurrentGrowthValue()).commit();
            owner.preferences.edit().putString("percenter_vip_name", response.getLevelName()).commit();
            ObjectCache.saveObject(owner, "vip_privilege_list", response.getPrivilegeList());
            // Binding runs only after every value and the privilege list are stored.
            owner.bindVipInfo();
        } else {
            new PersonCenterVipErrorDialog(this).showConfirmDialog(
                    owner, "获取会员信息失败");
        }
    }

}
