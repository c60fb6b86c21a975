/*
 * Confirm dialog that AlipayResultRunnable shows when the order request returns no usable result;
 * both hooks have empty bodies.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AlipayResultFailCallback extends AbstractConfirmDialog
{
	final AlipayResultRunnable parent;
	
	AlipayResultFailCallback (AlipayResultRunnable paramParent)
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
