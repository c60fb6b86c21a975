package com.talrilix.activity;

/**
 * The order screen the home opens for a call; it is the confirm-order page of PostOrderActivity,
 * with the same extras.
 */
public class PostDJOrderActivity extends PostOrderActivity {

	/**
	 * Back is not consumed here, so the default back key closes the screen.
	 */
	@Override
	protected boolean handleBack() {
		return false;
	}

}
