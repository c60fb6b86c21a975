/*
 * Answers the rate-the-app prompt shown for one order. Confirm opens this app's store page, and
 * both confirm and cancel save a per-order flag in shared preferences recording that the prompt
 * was answered.
 */
package com.talrilix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;

class MarketRatingDialogCallback extends AbstractConfirmDialog {
    final DrvPinlunActivity activity;
    /**
     * Used as the suffix of the preference key, so order 57, for example, writes
     * is_favourvate_order_commont57 and each order keeps its own flag.
     */
    private final int orderId;

    MarketRatingDialogCallback(DrvPinlunActivity activity, int orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onConfirm() {
        // 去应用市场评分
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of on top of this
            // activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast(activity.getResString(R.string.not_install));
        }
        // 记录该订单的标志位
        activity.preferences.edit().putBoolean("is_favourvate_order_commont" + orderId, true).commit();
    }

    @Override
    public void onCancel() {
        // 记录该订单的标志位
        activity.preferences.edit().putBoolean("is_favourvate_order_commont" + orderId, true).commit();
    }
}
