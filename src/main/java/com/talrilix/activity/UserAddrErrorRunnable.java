/*
 * Reports a failed add-address request on UserAddrChooseActivity. After the loading dialog is
 * dismissed, a cached AddUserAddrResponse has its error comment shown in a confirm dialog, and a
 * null bean shows get_data_fail instead.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.AddUserAddrResponse;
import com.talrilix.business.BusinessFactory;

// 地址添加失败时提示
class UserAddrErrorRunnable implements Runnable {

    final UserAddrChooseActivity userAddrChooseActivity;

    UserAddrErrorRunnable(UserAddrChooseActivity userAddrChooseActivity) {
        this.userAddrChooseActivity = userAddrChooseActivity;
    }

    @Override
    public void run() {
        userAddrChooseActivity.dismissLoadingDialog();
        AddUserAddrResponse response = (AddUserAddrResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.AddUserAddrResponse");
        // isSuccess is not checked here, so any bean that is present is shown as an error reply.
        if (response != null) {
            UserAddrErrorCommentDialog dialog = new UserAddrErrorCommentDialog(
                    this);
            dialog.showConfirmDialog(userAddrChooseActivity,
                    response.getErrorComment());
        } else {
            UserAddrNetErrorDialog dialog = new UserAddrNetErrorDialog(this);
            dialog.showConfirmDialog(userAddrChooseActivity,
                    userAddrChooseActivity.getResources().getString(
                            R.string.get_data_fail));
        }
    }

}
