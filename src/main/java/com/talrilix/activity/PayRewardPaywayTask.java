/*
 * Starts payment on the reward screen once pay-way data has arrived. It hides the loading dialog,
 * reads the pay-way response and hands it to the payment channel chosen by pollCount. When no
 * response was read, it shows an error dialog instead.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PaywayInfoResponse;
import com.talrilix.widget.ToastUtil;
import com.qqwallet.pay.helper.PayHelper;

class PayRewardPaywayTask implements Runnable {

    final PayRewardActivity owner;

    PayRewardPaywayTask(PayRewardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.dismissLoadingDialog();
        final PaywayInfoResponse response = (PaywayInfoResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.PaywayInfoResponse");
        if (response != null) {
            // pay type: 1 Alipay, 2 WeChat, 4 QQ wallet
            if (owner.pollCount == 1) {
                owner.startAlipay((double) owner.payMoney, response.getTradeno());
            } else if (owner.pollCount == 2) {
                owner.startWxPay(response);
            } else if (owner.pollCount == 4) {
                // QQ payment needs QQ installed and a version that supports paying; each missing
                // condition shows a toast and goes no further.
                if(!owner.payHelper.isQqInstalled()){
                    ToastUtil.showToast(owner, "请安装最新版本QQ");
                }else {
                    if(!owner.payHelper.isPaySupported()){
                        ToastUtil.showToast(owner, "当前版本QQ不支持支付功能");
                    }else {
                        PayHelper payHelper = new PayHelper(owner);
                        payHelper.pay(response.getTokenId(),String.valueOf(response.getNonce()),
                                response.getClientSig(),response.getClientSigType());
                    }
                }

            }
        } else {
            new PayRewardPaywayErrorDialog(this).showConfirmDialog(
                    owner, "支付失败");
        }
    }

}
