/*
 * Switches the order list between normal and edit mode. The owner's editing flag, the button text,
 * the adapter's select mode and the delete bar's visibility change together.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.business.model.MyorderModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyOrderEditToggleListener implements View.OnClickListener {

	final MyOrderActivity owner;

	MyOrderEditToggleListener(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		if(owner.editing){
			owner.submitText.setText("编辑");
			owner.editing = false;
			owner.orderAdapter.setSelectMode(false);
			// Leaving edit mode clears every choice, so the next edit session starts with nothing
			// selected.
			for(MyorderModel m : owner.orders){
				m.setChoose(false);
			}
			owner.deleteLayout.setVisibility(View.GONE);
		}else{
			owner.submitText.setText("取消");
			owner.editing = true;
			owner.orderAdapter.setSelectMode(true);
			owner.deleteLayout.setVisibility(View.VISIBLE);
		}
		owner.orderAdapter.notifyDataSetChanged();
	}
}
