/*
 * Click handler for the recharge amount field. It records the click with NBSEventTrace, then
 * either flags an empty field or submits the entered text as a deposit.
 */
package com.talrilix.activity;

import android.view.View;
import android.widget.EditText;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.talrilix.util.StringUtil;

class RechargeAmountClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    private final EditText amountField;

     RechargeAmountClickListener(MyAccountActivity activity, EditText amountField) {
        this.activity = activity;
        this.amountField = amountField;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Trimming means a field holding only spaces counts as empty, but submitDeposit still
        // receives the untrimmed text.
        if (StringUtil.isEmpty(amountField.getText().toString().trim())) {
            amountField.setError(activity.getResString(R.string.recharg_not_null));
            // requestFocus has no effect on a view that cannot take focus, so the field is made
            // focusable first.
            amountField.setFocusable(true);
            amountField.requestFocus();
        } else {
            activity.submitDeposit(amountField.getText().toString());
        }
    }
}
