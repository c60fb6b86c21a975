/*
 * Confirm dialog that WxPayErrorRunnable shows with the generic fetch-failure text; its hooks
 * contain no code.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class WxPayFailDialogCallback extends AbstractConfirmDialog
{
	final WxPayErrorRunnable parent;
	
	WxPayFailDialogCallback (WxPayErrorRunnable paramParent)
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
