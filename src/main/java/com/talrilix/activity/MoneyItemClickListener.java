package com.talrilix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a recharge amount hands its row back to the recharge screen as "position" and closes
 * the list.
 */
class MoneyItemClickListener implements AdapterView.OnItemClickListener {
	final SelectMoneyActivity activity;

	MoneyItemClickListener(SelectMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("position", position));
		activity.finish();
	}
}
