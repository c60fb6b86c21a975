/*
 * Confirmation dialog for ordering a level-1 driver. Confirm logs an analytics event and places
 * the order for the stored driver through the handler's activity; cancel only logs an event.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.umeng.analytics.MobclickAgent;

class GoldenConfirmDialog extends AbstractConfirmDialog{

    final DriverSelectHandler parent;
    
    /**
     * The driver captured when the dialog was built, ordered on confirm.
     */
    private final DriverSimpleInfoModel model;

    GoldenConfirmDialog(DriverSelectHandler parent, DriverSimpleInfoModel model) {
        this.parent=parent;
        this.model = model;
    }

    @Override
    public void onConfirm() {
        MobclickAgent.onEvent(parent.activity,"main_golden_confirm");
        parent.activity.placeDriverOrder(model);
    }

    @Override
    public void onCancel() {
        MobclickAgent.onEvent(parent.activity,"main_golden_cancel");
    }

}
