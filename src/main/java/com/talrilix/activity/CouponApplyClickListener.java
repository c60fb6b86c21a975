/*
 * Checks the coupon field and, when it holds text, asks the activity to verify the coupon.
 */
package com.talrilix.activity;

import android.view.View;
import android.widget.EditText;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CouponApplyClickListener implements View.OnClickListener {
    private final EditText editText;
    final PostOrderActivity activity;

    CouponApplyClickListener(PostOrderActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Whitespace-only input counts as empty and gets an error message plus focus. Otherwise
        // the untrimmed text is passed on, so " AB " reaches verifyCoupon with its spaces.
        if (org.apache.commons.lang.StringUtils.isEmpty(this.editText.getText().toString().trim())) {
            this.editText.setError(this.activity.getResString(R.string.coupon_not_null));
            this.editText.setFocusable(true);
            this.editText.requestFocus();
            return;
        }
        this.activity.verifyCoupon(this.editText.getText().toString());
    }
}
