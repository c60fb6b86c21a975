package com.talrilix.activity;

public class PostDJOrderActivity extends BaseActivity {

	/**
	 * Swipe-back is disabled for this screen.
	 */
	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

}
