/*
 * Confirm button for the discount chooser. With a discount selected, it confirms straight away.
 * With none selected, it first shows a no-discount-selected dialog and confirms only if the user
 * presses OK.
 */
package com.talrilix.widget;

import android.app.Activity;
import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DiscountChooseClickListener implements View.OnClickListener
{
	final DiscountChooseView	chooseView;

	DiscountChooseClickListener(DiscountChooseView chooseView)
	{
		this.chooseView = chooseView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// A null selection can still reach confirmSelection, through the dialog's confirm hook.
		if (chooseView.selectedDiscount == null)
		{
			new DiscountConfirmCallback(this)
					.showDialogWithTexts((Activity) chooseView.context,
							true,
							"",
							chooseView.context.getResources().getString(R.string.ok),
							chooseView.context.getResources().getString(R.string.cancel),
							chooseView.context.getResources().getString(R.string.noselect_discount));
		}
		else
		{
			chooseView.confirmSelection();
		}
	}
}
