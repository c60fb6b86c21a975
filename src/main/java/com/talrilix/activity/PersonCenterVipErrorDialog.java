/*
 * Shown when member info could not be loaded; confirming finishes the person center screen, while
 * cancel does nothing.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class PersonCenterVipErrorDialog extends AbstractConfirmDialog {

    final PersonCenterVipTask owner;

    PersonCenterVipErrorDialog(PersonCenterVipTask activity) {
        this.owner = activity;
    }

    @Override
    public void onConfirm() {
        owner.owner.finish();
    }

    @Override
    public void onCancel() {

    }

}
