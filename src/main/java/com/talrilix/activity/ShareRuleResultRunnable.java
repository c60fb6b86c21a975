/*
 * Presents the result of a share-rule request on ShareRuleActivity. It dismisses the loading
 * dialog and reads the ShareRuleResponse bean cached by BusinessFactory. Every branch ends by
 * showing a confirm dialog whose confirm and cancel actions do nothing.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.ShareRuleResponse;

// 处理分享后台结果返回
class ShareRuleResultRunnable implements Runnable {

	final ShareRuleActivity shareRuleActivity;

	ShareRuleResultRunnable(ShareRuleActivity shareRuleActivity) {
		this.shareRuleActivity = shareRuleActivity;
	}

	@Override
	public void run() {
		shareRuleActivity.dismissLoadingDialog();
		ShareRuleResponse response = (ShareRuleResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.ShareRuleResponse");
		if (response != null) {
			// Error code 0 shows the get_data_fail text, and any other code shows the server's own
			// error comment.
			if (response.getErrorCode() == 0) {
				ShareRuleFailDialog dialog = new ShareRuleFailDialog(this);
				dialog.showConfirmDialog(shareRuleActivity,
						shareRuleActivity.getResources().getString(
								R.string.get_data_fail));

			} else {
				ShareRuleCommentDialog dialog = new ShareRuleCommentDialog(this);
				dialog.showConfirmDialog(shareRuleActivity,
						response.getErrorComment());
			}
		} else {// 未连接到服务器
			// A null bean gets the same get_data_fail text as the zero-code branch.
			ShareRuleFailDialog dialog = new ShareRuleFailDialog(this);
			dialog.showConfirmDialog(shareRuleActivity,
					shareRuleActivity.getResources().getString(
							R.string.get_data_fail));
		}
	}
}
