/*
 * UI-thread task that finishes a pay-list load: it closes the loading dialog, looks up the
 * PayListResponse by class name through BusinessFactory, and either fills the activity's list view
 * or shows a failure dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayListResponse;
import com.talrilix.adapter.PayAmountAdapter;

class PayListLoadTask implements Runnable {
    final SelectMoneyActivity activity;

    PayListLoadTask(SelectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        PayListResponse response = (PayListResponse) BusinessFactory.getResponseBeanByName(
                "com.talrilix.business.PayListResponse");
        // Only a non-null response with error code 0 counts as success; the list is then kept on
        // the activity, shown through a new adapter and copied into appData.
        if (response != null && response.getErrorCode() == 0) {
            activity.payList = response.getModels();

            activity.moneyAdapter = new PayAmountAdapter(activity, activity.payList, 0);
            activity.listView.setAdapter(activity.moneyAdapter);
            activity.appData.setPaylistModels(activity.payList);
        } else {
            new PayListLoadFailCallback(this).showConfirmDialog(
                    activity,
                    activity.getResources().getString(R.string.get_data_fail)
            );
        }
    }
}
