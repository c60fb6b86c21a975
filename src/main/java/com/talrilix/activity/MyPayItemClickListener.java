/*
 * Item click listener for MyPayActivity's list. Its handler is empty, so a tap on a pay record
 * does nothing here.
 */
package com.talrilix.activity;

import android.view.View;
import android.widget.AdapterView;

class MyPayItemClickListener implements AdapterView.OnItemClickListener {
	final MyPayActivity owner;

	MyPayItemClickListener(MyPayActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
	}
}
