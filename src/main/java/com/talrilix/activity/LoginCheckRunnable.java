/*
 * Applies the result of a code check on the UI side. It hides the loading indicator and reads the
 * CheckCodeResponse bean cached by BusinessFactory. On error code 0 it copies the user model's
 * fields into the activity's SharedPreferences and order id store, refreshes the user state,
 * launches the activity's stored intent and reports the login with the saved phone. A null bean
 * shows a get_data_fail dialog unless the activity is finishing. A non-zero error code does
 * nothing beyond hiding the loading indicator.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckCodeResponse;

// 登录时效果
class LoginCheckRunnable implements Runnable {

	/**
	 * Owner whose preferences, order id store, intent, launch flag and activity this runnable
	 * reads and writes.
	 */
	final BaseActivity baseActivity;

	LoginCheckRunnable(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public void run() {
		baseActivity.hideLoading();

		CheckCodeResponse response = (CheckCodeResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.CheckCodeResponse");
		if (response != null) {
			if (response.getErrorCode() == 0) {
				// Each field gets its own editor and a synchronous commit, so every value is on
				// disk before the next write and before the intent launches.
				baseActivity.preferences
						.edit()
						.putInt("OrderCount",
								response.getUmodel().getOrderCount()).commit();
				baseActivity.preferences.edit()
						.putInt("isVip", response.getUmodel().getAccountType())
						.commit();
				// Amount and recommend code are stored as their String.valueOf text, so readers
				// must use getString for these two keys.
				baseActivity.preferences.edit()
						.putString("Money",
								new StringBuilder(String.valueOf(response
										.getUmodel().getAmount())).toString())
						.commit();
				baseActivity.preferences
						.edit()
						.putString(
								"RecommendCode",
								new StringBuilder(String.valueOf(response
										.getUmodel().getRecommendCode()))
										.toString()).commit();

				baseActivity.preferences.edit()
						.putBoolean("IsNewCustomer", response.getUmodel().isIsNewCustomer())
						.commit();
				baseActivity.preferences
						.edit()
						.putInt("RecomendCount",
								response.getUmodel().getRecomendCount())
						.commit();
				baseActivity.preferences
						.edit()
						.putString("_sharedDescription",
								response.getUmodel().get_sharedDescription()).commit();
				// The cancel reason comes from the response itself, not from the user model.
				baseActivity.preferences.edit().putString("CancleReason", response.getCancleReason()).commit();

				baseActivity.orderIdStore.saveOrderIdList(response.getUmodel()
						.getOrderIdList());
				baseActivity.preferences.edit()
						.putInt("member_level", response.getUmodel().getMemberLevel())
						.commit();
				baseActivity.preferences
						.edit()
						.putInt("member_growth",
								response.getUmodel().getMemberGrowth())
						.commit();
				baseActivity.preferences
						.edit()
						.putInt("member_credit",
								response.getUmodel().getMemberCredit())
						.commit();

				// Runs only after every preference commit and the order id save above.
				baseActivity.refreshUserState();
				// startForResult picks the launch form, and request code 0 is used for the result
				// variant.
				if (baseActivity.startForResult) {
					baseActivity.activity.startActivityForResult(
							baseActivity.intent, 0);
				} else {
					baseActivity.activity.startActivity(baseActivity.intent);
				}
				// The phone falls back to an empty string when no CusPhone has been stored.
				baseActivity.onLoginSucceeded(
						0, baseActivity.preferences.getString("CusPhone",
								""));
			}
		} else {// 未连接到服务器
			// Skips the dialog while the activity is finishing, so no dialog is attached to a
			// closing window.
			if (!baseActivity.activity.isFinishing()) {
				ChooseDialogCallback callback = new ChooseDialogCallback(this);
				callback.showConfirmDialog(baseActivity.activity,
						baseActivity.activity.getResources().getString(
								R.string.get_data_fail));

			}
		}
	}
}
