/*
 * Result of applying the chosen discount. On a result, successful or not, the selection goes to
 * the listener and the chooser is hidden; on failure an error dialog appears, and confirming it
 * hides the chooser.
 */
package com.talrilix.widget;

import android.app.Activity;
import android.view.View;

import com.talrilix.api.DiscountApi;

class DiscountCallback implements DiscountApi.DiscountUseCallback
{
	final DiscountChooseView	chooseView;

	DiscountCallback(DiscountChooseView chooseView)
	{
		this.chooseView = chooseView;
	}

	@Override
	public void onResult(boolean success)
	{
		chooseView.selectionListener.onDiscountSelected(chooseView.selectedDiscount);
		chooseView.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(String errText)
	{
		new DiscountFailCallback(this).showConfirmDialog((Activity) chooseView.context, errText);
	}
}
