/*
 * Cancel button on the payment notice. Instead of cancelling at once, it opens a confirm dialog
 * with OK and Cancel labels from string resources and a fixed prompt, and only confirming cancels
 * the order.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayCancelClick implements View.OnClickListener {

    final PayNoticeActivity owner;

    PayCancelClick(PayNoticeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        new PayCancelConfirmDialog(this).showDialogWithTexts(
                owner, true, "",
                owner.getResString(R.string.ok),
                owner.getResString(R.string.cancel), "是否确认取消订单！");
    }

}
