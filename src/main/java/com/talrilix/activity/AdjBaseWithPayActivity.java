/*
 * Gives payment pages two flows with the same shape: show the loading dialog, ask the server
 * through PayMinusAmountLoader for a payment order built from the drive order id, amount and
 * passenger mobile, then hide the dialog and pass the answer on to the payment SDK. A response
 * code of 1 counts as success. Any other code, or a request failure, shows a one-button confirm
 * dialog unless the page is finishing. A success callback with a null object only hides the
 * loading dialog.
 */
package com.talrilix.activity;

import android.app.Activity;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.PayMinusAmountLoader;
import com.talrilix.business.WXPayResponse;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.HttpResultWrapperModel;
import com.talrilix.okhttp.model.WeChatPayServerHasSinedModel;
import com.alipay.sdk.g.b_2;
import com.soltetia.sak.pay.WeChatPay;

public class AdjBaseWithPayActivity extends AdjBaseActivity {
	/**
	 * activity is where the SDK and dialogs attach; this page's prefs go into the request and its
	 * isFinishing decides whether a dialog shows.
	 */
	void startAlipayPay(final Activity activity,int driveOrderId,final float amount, String passengerMobile){
		showLoading();
		new PayMinusAmountLoader().requestAlipayOrder(this, prefs, driveOrderId, amount, passengerMobile, new ResponseResultCallBack() {
			@Override
			public void success(Object object) {
				hideLoading();
				if (object != null) {
					// 请求返回数据并解析
					HttpResultWrapperModel resultModel = (HttpResultWrapperModel) object;
					// On code 1 the response body is handed on with the amount; any other code
					// shows the get_data_fail text.
					if (resultModel != null && resultModel.getCode() == 1) {
						b_2 alipay = new b_2(activity);
						alipay.a(amount, resultModel.getBody(), 1);
					}else{// 数据处理失败
						// Skipped on a finishing page, which has no window to attach the dialog
						// to.
						if (!isFinishing()) {
							new AbstractConfirmDialog() {
								@Override
								public void onConfirm() {
								}
								@Override
								public void onCancel() {
								}
							}.showConfirmDialog(activity, getResources().getString(R.string.get_data_fail));
						}
					}
				}
			}
			@Override
			public void failed(ResponseError error) {
				hideLoading();
				// Shows the message carried by the failure, again only while the page is not
				// finishing.
				if (!isFinishing()) {
					new AbstractConfirmDialog() {
						@Override
						public void onConfirm() {
						}
						@Override
						public void onCancel() {
						}
					}.showConfirmDialog(activity, error.getErrorMsg());
				}
			}
		});
	}
	
	void startWeChatPay(final Activity activity,int driveOrderId,float amount, String passengerMobile){
		showLoading();
		new PayMinusAmountLoader().requestWeChatPayOrder(this, prefs, driveOrderId, amount, passengerMobile, new ResponseResultCallBack() {
			@Override
			public void success(Object object) {
				hideLoading();
				if (object != null) {
					WeChatPayServerHasSinedModel resultModel =  (WeChatPayServerHasSinedModel) object;
					// The server-signed fields are copied into a WXPayResponse, which is handed to
					// a new WeChatPay for the activity.
					if (resultModel != null && resultModel.getCode() == 1) {
						WXPayResponse payInfo = new WXPayResponse();
						payInfo.setPartnerid(resultModel.getPartnerId());
						payInfo.setPrepayid(resultModel.getPrepayId());
						payInfo.setPackages(resultModel.getPackageStr());
						payInfo.setNoncestr(resultModel.getNonceStr());
						payInfo.setTimestamp(resultModel.getTimeStamp());
						new WeChatPay(activity, payInfo);
					}else{// 数据处理失败
						if (!isFinishing()) {
							new AbstractConfirmDialog() {
								@Override
								public void onConfirm() {
								}
								@Override
								public void onCancel() {
								}
							}.showConfirmDialog(activity, getResources().getString(R.string.get_data_fail));
						}
					}
				}
			}
			@Override
			public void failed(ResponseError error) {
				hideLoading();
				// Shows the message carried by the failure, again only while the page is not
				// finishing.
				if (!isFinishing()) {
					new AbstractConfirmDialog() {
						@Override
						public void onConfirm() {
						}
						@Override
						public void onCancel() {
						}
					}.showConfirmDialog(activity, error.getErrorMsg());
				}
			}
		});
	}
}
