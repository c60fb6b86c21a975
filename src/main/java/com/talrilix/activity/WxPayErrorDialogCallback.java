/*
 * Confirm dialog that WxPayErrorRunnable uses to show the server's error comment; both hooks have
 * empty bodies.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class WxPayErrorDialogCallback extends AbstractConfirmDialog
{
	final WxPayErrorRunnable parent;
	
	WxPayErrorDialogCallback (WxPayErrorRunnable paramParent)
	{
		parent = paramParent;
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
