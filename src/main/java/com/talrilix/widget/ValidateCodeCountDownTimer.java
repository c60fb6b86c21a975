/*
 * Drives the verification-code button's countdown. Each tick shows the whole seconds left, so
 * 59999 ms becomes "59 s". At 55 s a linked view appears, and on finish the button is re-enabled
 * with its original text and background.
 */
package com.talrilix.widget;

import android.os.CountDownTimer;
import android.view.View;

import com.talrilix.R;

class ValidateCodeCountDownTimer extends CountDownTimer
{
	final GetValidateCodeButton	button;

	ValidateCodeCountDownTimer(GetValidateCodeButton button, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		button.setText(millisUntilFinished / 1000 + " s");
		if (millisUntilFinished / 1000 == 55)
		{
			button.linkedView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFinish()
	{
		button.setEnabled(true);
		button.setBackgroundResource(R.drawable.button_post_selector);
		button.setText(button.originalText);
	}
}
