/*
 * Handles a check-code result on the UI thread. On error code 0 it copies the user model into
 * owner.preferences, shows a success toast and finishes with RESULT_OK. Any other code shows the
 * server's error comment. A missing response shows the network_unusefull message instead.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.content.Intent;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckCodeResponse;

class CheckCodeRunnable implements Runnable {
	final UserLoginCheckActivity owner;
	
	CheckCodeRunnable(UserLoginCheckActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.dismissLoadingDialog();

		// A null response from BusinessFactory sends control to the outer else branch, which
		// treats it as a network problem.
		CheckCodeResponse response = (CheckCodeResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.CheckCodeResponse");

		if (response != null) {
			if (response.getErrorCode() == 0)

			{

				// Each value gets its own editor and a synchronous commit. The + "" concatenation
				// turns a null field into the text "null" instead of throwing; for example, a null
				// customer name is stored as "null".
				owner.preferences
						.edit()
						.putString("CustomerId",
								response.getUmodel().getCustomerId() + "")
						.commit();
				owner.preferences
						.edit()
						.putString("CustomerName",
								response.getUmodel().getCustomerName() + "")
						.commit();
				// isVip is stored as an int taken from getAccountType, unlike the string fields
				// around it.
				owner.preferences.edit()
						.putInt("isVip", response.getUmodel().getAccountType())
						.commit();
				owner.preferences
						.edit()
						.putString("Money", response.getUmodel().getAmount() + "")
						.commit();
				owner.preferences
						.edit()
						.putString("CusPhone",
								response.getUmodel().getCellphone() + "")
						.commit();
				owner.preferences
						.edit()
						.putString(
								"RecommendCode",
								response.getUmodel().getRecommendCode() + "")
						.commit();
				owner.preferences
						.edit()
						.putBoolean("IsNewCustomer",
								response.getUmodel().isIsNewCustomer())
						.commit();

				owner.showToast(owner.getResString(R.string.verify_success));
				// RESULT_OK with an empty Intent lets the launching activity tell a verified login
				// apart from the default RESULT_CANCELED it gets on back.
				owner.setResult(Activity.RESULT_OK, new Intent());
				owner.finish();
			} else {
				if (!owner.isFinishing()) {
					new CheckCodeErrorDialogCallback(this).showConfirmDialog(
							owner, response.getErrorComment());
				}
			}
		} else {
			if (!owner.isFinishing()) {
				new CheckCodeFailDialogCallback(this).showConfirmDialog(owner,
						owner.getResources().getString(
								R.string.network_unusefull));
			}
		}
	}
}
