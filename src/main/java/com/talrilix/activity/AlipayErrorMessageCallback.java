/*
 * Confirm dialog that AlipayErrorRunnable uses to show the server's error comment; neither its
 * confirm hook nor its cancel hook runs any code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class AlipayErrorMessageCallback extends AbstractConfirmDialog
{
	final AlipayErrorRunnable parent;
	
	AlipayErrorMessageCallback (AlipayErrorRunnable paramParent)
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
