/*
 * Dialog handler for a coupon error comment from the server. Its confirm and cancel handlers are
 * both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CouponErrorAction extends AbstractConfirmDialog {
    final CouponErrorTask task;

    CouponErrorAction(CouponErrorTask couponerrortask) {
        super();
        this.task = couponerrortask;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
