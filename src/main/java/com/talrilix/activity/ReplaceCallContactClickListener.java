/*
 * Fills the phone field from a tapped contact row. The row's view tag must hold a ContactUIModel,
 * because it is cast without a check.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.uimodel.ContactUIModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReplaceCallContactClickListener implements View.OnClickListener {
    final ReplaceCallActivity activity;

    ReplaceCallContactClickListener(ReplaceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ContactUIModel contact = (ContactUIModel)view.getTag();
        this.activity.phoneEdit.setText(contact.getPhone());
    }
}
