/*
 * Toggles the chooser's single selected discount when an item is tapped, matching by discount
 * code, then redraws the list with the new selection.
 */
package com.talrilix.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.DiscountModel;

class DiscountItemClickListener implements AdapterView.OnItemClickListener
{
	final DiscountChooseView	chooseView;

	DiscountItemClickListener(DiscountChooseView chooseView)
	{
		this.chooseView = chooseView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		DiscountModel discount = (DiscountModel) parent.getItemAtPosition(position);
		// Tapping the selected code clears it and any other code replaces it; for example, with A
		// selected, tapping A leaves none and tapping B selects B.
		if (chooseView.selectedDiscount != null)
		{
			if (discount.getDiscountCode().equals(chooseView.selectedDiscount.getDiscountCode()))
			{
				chooseView.selectedDiscount = null;
			}
			else
			{
				chooseView.selectedDiscount = discount;
			}
		}
		else
		{
			chooseView.selectedDiscount = discount;
		}
		chooseView.setDiscounts(chooseView.discounts, chooseView.selectedDiscount);
	}
}
