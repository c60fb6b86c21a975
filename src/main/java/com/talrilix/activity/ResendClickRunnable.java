/*
 * Simulates a tap on the activity's get-code button, which runs whatever click listener that
 * button currently has.
 */
package com.talrilix.activity;

class ResendClickRunnable implements Runnable {
	final UserLoginCheckActivity owner;
	
	ResendClickRunnable(UserLoginCheckActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.getCodeButton.performClick();
	}
}
