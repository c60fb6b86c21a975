/*
 * Requests an SMS code for the number typed in the phone field, starts the get-code button's
 * countdown and moves focus to the code field.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener {

	final UserLoginActivity owner;

	SubmitClickListener(UserLoginActivity owner) {

		this.owner = owner;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// An empty field does nothing. The check uses the raw text, so input made only of spaces
		// still reaches sendSmsCode, as an empty string.
		if (!owner.phoneEditText.getText().toString().isEmpty()) {
			// All spaces are removed first; for example, "123 4567" is sent as "1234567".
			owner.sendSmsCode(owner.phoneEditText.getText().toString()
					.replaceAll(" ", ""));
			owner.getCodeButton.startCountdown(owner.smsTipText);
			owner.codeEditText.requestFocus();
		}

	}
}
