/*
 * Handles the reply to a fee-estimate request made for AddressCheckActivity. Both outcomes first
 * close the loading dialog and then stop if the owner is finishing. On success the estimate is
 * stored in the order model, which then travels to FeeAboutActivity as the
 * main_post_order_ui_model extra.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.talrilix.R;
import com.talrilix.api.PriceApi;
import com.talrilix.okhttp.model.FeeAboutModel;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.talrilix.widget.ToastUtil;

/**
 * Fee estimate for the destination picked on AddressCheckActivity: success opens FeeAboutActivity
 * with the start, the destination and the estimate; failure only shows a toast.
 */
class AddressFeeAboutCallback implements PriceApi.FeeAboutCallback {
    final AddressCheckActivity owner;
    private final MainPostOrderUIModel orderModel;

    AddressFeeAboutCallback(AddressCheckActivity owner, MainPostOrderUIModel orderModel) {
        this.owner = owner;
        this.orderModel = orderModel;
    }

    @Override
    public void onSuccess(FeeAboutModel model) {
        // The dialog is closed before the finishing check, so it is closed even when the owner is
        // on its way out.
        owner.dismissLoadingDialog();
        if (owner.isFinishing()) {
            return;
        }
        // The orderModel given to the constructor is updated in place and then sent whole, so the
        // estimate reaches FeeAboutActivity inside it.
        orderModel.setFeeAboutModel(model);
        Intent intent = new Intent(owner, FeeAboutActivity.class);
        intent.putExtra("main_post_order_ui_model", orderModel);
        owner.startActivity(intent);
    }

    @Override
    public void onFailure(String msg) {
        owner.dismissLoadingDialog();
        if (owner.isFinishing()) {
            return;
        }
        ToastUtil.showToast(owner, msg != null && msg.length() > 0 ? msg
                : owner.getResources().getString(R.string.get_data_fail));
    }
}
