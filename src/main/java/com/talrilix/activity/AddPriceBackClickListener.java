/*
 * Back-button handler for the add-price screen: it leaves at once when the typed price equals the
 * current reward, and otherwise submits the new reward.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddPriceBackClickListener implements View.OnClickListener {
	final AddPriceActivity activity;

	AddPriceBackClickListener(AddPriceActivity paramAddPriceActivity) {
		this.activity = paramAddPriceActivity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		// priceInput is parsed as an integer, so "20" against a rewardMoney of 20 just finishes
		// the screen.
		if (Integer.valueOf(this.activity.priceInput).intValue() == this.activity.rewardMoney) {
			this.activity.finish();
			return;
		}
		this.activity.submitReward();
	}
}
