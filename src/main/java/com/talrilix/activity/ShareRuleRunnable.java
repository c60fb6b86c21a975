/*
 * Fills ShareRuleActivity's content view with the notice from the cached ShareRuleResponse, after
 * dismissing the loading dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.ShareRuleResponse;

// 发送了请求获取返回内容
class ShareRuleRunnable implements Runnable {

	final ShareRuleActivity shareRuleActivity;

	ShareRuleRunnable(ShareRuleActivity shareRuleActivity) {
		this.shareRuleActivity = shareRuleActivity;
	}

	@Override
	public void run() {
		shareRuleActivity.dismissLoadingDialog();
		ShareRuleResponse response = (ShareRuleResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.ShareRuleResponse");
		// A null bean and a non-zero error code share one failure path, a get_data_fail confirm
		// dialog, which leaves the content view's text unchanged.
		if (response != null && response.getErrorCode() == 0) {
			// 显示内容
			shareRuleActivity.contentView.setText(response.getNotice());
		} else {// 获取结果失败
			ShareRuleNoticeDialog dialog = new ShareRuleNoticeDialog(this);
			dialog.showConfirmDialog(shareRuleActivity,
					shareRuleActivity.getResources().getString(
							R.string.get_data_fail));
		}
	}

}
