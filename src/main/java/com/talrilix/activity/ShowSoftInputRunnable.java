/*
 * Runnable that asks the input method service to show the soft keyboard for one view of a
 * BaseActivity, with no extra flags.
 */
package com.talrilix.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {
	final BaseActivity activity;
	private final View view;

	ShowSoftInputRunnable(final BaseActivity baseActivity, final View view) {
		super();
		activity = baseActivity;
		this.view = view;
	}

	@Override
	public void run() {
		((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(view, 0);
	}
}
