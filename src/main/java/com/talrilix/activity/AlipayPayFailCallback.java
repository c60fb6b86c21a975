/*
 * Dialog that AlipayPayRunnable shows when the payment data request fails; its confirm and cancel
 * handlers are both empty.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AlipayPayFailCallback extends AbstractConfirmDialog {
    final AlipayPayRunnable owner;

    AlipayPayFailCallback(AlipayPayRunnable AlipayPayRunnable) {
        this.owner = AlipayPayRunnable;
    }

    @Override
    public void onConfirm()
	{
		
	}

	@Override
	public void onCancel()
	{
		
	}
}
