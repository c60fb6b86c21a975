/*
 * Completes a login. On a non-null user model it writes the account fields to owner.preferences,
 * records login analytics, updates the push alias and app config, resets and reloads the cached
 * addresses, and finishes with RESULT_OK. A null model or a failure shows a confirm dialog
 * instead.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talrilix.R;
import com.talrilix.api.UserApi;
import com.talrilix.okhttp.model.CancelReasonModel;
import com.talrilix.okhttp.model.UserInfoModel;
import com.talrilix.util.ObjectCache;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class LoginResponseCallback implements UserApi.LoginCallback {
	final UserLoginActivity owner;
	
	LoginResponseCallback(UserLoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(UserInfoModel umodel) {
		// The loading dialog is hidden first so it is gone on both branches, including the
		// null-model dialog.
		owner.dismissLoadingDialog();
		
		if (umodel != null) {
			
			// Each key gets its own editor and a synchronous commit. Strings are stored as
			// returned, and for SharedPreferences a null string value acts as removing that key.
			owner.preferences.edit()
					.putString("CustomerId", umodel.getCustomerId())
					.commit();
			owner.preferences.edit()
					.putString("CustomerIdAES", umodel.getCustomerIdAES())
					.commit();
			owner.preferences.edit()
					.putString("CustomerName", umodel.getCustomerName())
					.commit();
			owner.preferences.edit().putInt("isVip", umodel.getAccountType())
					.commit();
			owner.preferences.edit()
					.putString("Money", umodel.getAmount() + "").commit();
			owner.preferences
					.edit().putString("CusPhone", umodel.getCellphone())
					.commit();
			owner.preferences
					.edit()
					.putString("RecommendCode", umodel.getRecommendCode())
					.commit();
			owner.preferences
					.edit()
					.putBoolean("IsNewCustomer", umodel.isIsNewCustomer())
					.commit();
			owner.preferences.edit().putInt("RecomendCount", umodel.getRecomendCount()).commit();
			owner.preferences.edit().putInt("DiscountCount", umodel.getDiscountCount()).commit();
			owner.preferences.edit().putInt("OrderCount", umodel.getOrderCount()).commit();
			owner.preferences.edit().putString("_sharedDescription", umodel.get_sharedDescription()).commit();
			// CancleReason is written only when the list is present, so a null list keeps whatever
			// value was stored before.
			if(umodel.getRandomNameList()!=null)
			{
			// One editor holds the whole list as a single JSON string under CancleReason, not as
			// separate keys.
			SharedPreferences.Editor editor = owner.preferences.edit();
			Gson gson = new Gson();
			List<CancelReasonModel> randomNameList = umodel.getRandomNameList();
			// serialized through the monitoring agent's Gson wrapper
			editor.putString("CancleReason", NBSGsonInstrumentation.toJson(gson, randomNameList)).commit();
			}
			owner.preferences.edit().putInt("member_level", umodel.getMemberLevel()).commit();
			owner.preferences.edit().putInt("member_growth", umodel.getMemberGrowth()).commit();
			owner.preferences.edit().putInt("member_credit", umodel.getMemberCredit()).commit();
			owner.showToast(owner.getResString(R.string.verify_success));
			MobclickAgent.onEvent(owner, "login");
			StatService.trackCustomEvent(owner, "login");

			// The cast works only when the application context is a BidaApplication; anything else
			// throws ClassCastException.
			final BidaApplication app = (BidaApplication) owner
					.getApplicationContext();

			app.pushAliasIfNeeded();

			owner.fetchAppConfig();
			// The home and company suggestion caches are overwritten with the string "null" so
			// earlier entries are replaced before owner.loadUserAddress() runs.
			// LoadUserAddrRunnable writes real models under these same keys.
			ObjectCache.saveObject(owner, "home_suggest_model","null");
			ObjectCache.saveObject(owner, "company_suggest_model", "null");
			owner.loadUserAddress();
			
			// The result is set before finish so the caller receives RESULT_OK.
			owner.setResult(Activity.RESULT_OK, new Intent());
			owner.finish();
		} else {
			// In the null-model case the activity stays open and shows the get_data_fail text.
			new LoginFailDialogCallback(this).showConfirmDialog(owner, owner
					.getResources().getString(R.string.get_data_fail));
		}
	}
	
	@Override
	public void onFailure(String message) {
		owner.dismissLoadingDialog();
		// The failure text from UserApi is shown in the dialog unchanged.
		new LoginErrorDialogCallback(this).showConfirmDialog(owner, message);
	}
}
