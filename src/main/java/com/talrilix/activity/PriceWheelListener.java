/*
 * Wheel selection handler that copies the chosen price item into priceInput and shows it in the
 * tip label; index must be valid for priceItems.
 */
package com.talrilix.activity;

import com.talrilix.widget.WheelView;

class PriceWheelListener implements WheelView.OnItemSelectedListener {

	final AddPriceActivity activity;
	
	PriceWheelListener(AddPriceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index) {
		activity.priceInput = activity.priceItems.get(index);
		activity.showPriceText.setText("给司机打赏" + activity.priceInput + "元小费");
	}

}
