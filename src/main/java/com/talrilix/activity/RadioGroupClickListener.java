/*
 * Click handler for the amount radio buttons of MyAccountActivity: it records the clicked button's
 * view id as selectedIndex, moves focus to the balance text, and scans both radio groups to find
 * which one holds the clicked button.
 */
package com.talrilix.activity;

import android.view.View;
import android.widget.RadioButton;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RadioGroupClickListener implements View.OnClickListener {

	final MyAccountActivity activity;

	RadioGroupClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTrace.onClickEvent(arg0);
		activity.selectedIndex = arg0.getId();
		activity.balanceText.requestFocus();
		// A click in one group clears the other group and the custom amount
		for (int i = 0; i < activity.primaryRadioGroup.getChildCount(); i++) {
			// The same index i reads both groups, so the secondary group needs a child at every
			// index the loop reaches.
			if (((RadioButton) activity.primaryRadioGroup.getChildAt(i))
					.getId() == arg0.getId()) {
				activity.secondaryRadioGroup.clearCheck();
				activity.amountEditText.setText("");
				break;
			} else if (((RadioButton) activity.secondaryRadioGroup
					.getChildAt(i)).getId() == arg0.getId()) {
				activity.primaryRadioGroup.clearCheck();
				activity.amountEditText.setText("");
				break;
			}
		}
	}

}
