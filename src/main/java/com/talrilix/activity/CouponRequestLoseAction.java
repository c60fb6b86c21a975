/*
 * Dialog handler for the generic request_lose message shown by CouponErrorTask. Its confirm and
 * cancel handlers are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class CouponRequestLoseAction extends AbstractConfirmDialog {
    final CouponErrorTask task;

    CouponRequestLoseAction(CouponErrorTask couponerrortask) {
        super();
        this.task = couponerrortask;
    }

    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
