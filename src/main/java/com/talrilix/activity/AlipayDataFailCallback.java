/*
 * Confirm dialog that AlipayErrorRunnable shows with the generic fetch-failure text; its confirm
 * and cancel hooks have empty bodies.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AlipayDataFailCallback extends AbstractConfirmDialog
{
	final AlipayErrorRunnable parent;
	
	AlipayDataFailCallback (AlipayErrorRunnable paramParent)
	{
		parent = paramParent;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
