/*
 * Starts payment from the cached PaywayInfoResponse according to selectedPayment. Code 1 pays
 * through payWithAlipay with the parsed money and the trade number, 2 through payWithWechat, and 4
 * through the QQ wallet helper; any other value does nothing. A missing response shows a
 * payment-failed dialog.
 */
package com.talrilix.widget;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PaywayInfoResponse;
import com.qqwallet.pay.helper.PayHelper;

class PaywayInfoRunnable implements Runnable
{
	final RewardPayView	payView;

	PaywayInfoRunnable(RewardPayView payView)
	{
		this.payView = payView;
	}

	@Override
	public void run()
	{
		PaywayInfoResponse response = (PaywayInfoResponse) BusinessFactory
				.getResponseBeanByName(PaywayInfoResponse.class.getName());
		if (response != null)
		{
			if (payView.selectedPayment == 1)
			{
				// money must parse as a double, because Double.valueOf throws
				// NumberFormatException otherwise.
				payView.payWithAlipay(Double.valueOf(payView.money), response.getTradeno());
			}
			else if (payView.selectedPayment == 2)
			{
				payView.payWithWechat(response);
			}
			else if (payView.selectedPayment == 4)
			{
				// QQ钱包支付
				PayHelper helper = new PayHelper(payView.activity);
				// QQ must be installed and must support payment; if either check fails, a toast
				// names the failed check and no payment starts.
				if (helper.isQqInstalled())
				{
					if (helper.isPaySupported())
					{
						helper.pay(response.getTokenId(),
								String.valueOf(response.getNonce()),
								response.getClientSig(),
								response.getClientSigType());
					}
					else
					{
						ToastUtil.showToast(payView.activity, "当前版本QQ不支持支付功能");
					}
				}
				else
				{
					ToastUtil.showToast(payView.activity, "请安装最新版本QQ");
				}
			}
		}
		else
		{
			new PaywayFailCallback(this).showConfirmDialog(payView.activity, "支付失败");
		}
	}
}
