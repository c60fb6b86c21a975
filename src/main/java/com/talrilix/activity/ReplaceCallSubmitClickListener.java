/*
 * Validates the typed phone number and returns it to the caller as a ContactUIModel with result
 * code 2003. It also saves the number to the contact history before finishing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.uimodel.ContactUIModel;
import com.talrilix.util.StringUtil;
import com.talrilix.widget.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReplaceCallSubmitClickListener implements View.OnClickListener {
    final ReplaceCallActivity activity;

    ReplaceCallSubmitClickListener(ReplaceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String phone = this.activity.phoneEdit.getText().toString().trim();
        // Inner spaces are removed as well, so "12 34" becomes "1234" before validation.
        phone = phone.replaceAll(" ", "");
        // An empty field and a malformed number each get their own toast, and the screen stays
        // open.
        if(phone.equals("")) {
            ToastUtil.showToast(this.activity, "请输入联系人电话");
        } else if(!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast(this.activity, "请输入正确的手机号码");
        } else {
            // The name is looked up from contactPhone, while the check below compares phoneNumber
            // with the typed value.
            String name = this.activity.findContactNameByPhone(this.activity.contactPhone);
            // The picked contact's name only applies while the number is unchanged
            if(this.activity.phoneNumber == null || !this.activity.phoneNumber.equals(phone)) {
                name = "";
            }

            ContactUIModel contact = new ContactUIModel();
            contact.setName(name);
            contact.setPhone(phone);
            Intent result = new Intent();
            result.putExtra("contact_info", contact);
            this.activity.saveContactHistory(contact);
            this.activity.setResult(2003, result);
            this.activity.finish();
        }

    }
}
