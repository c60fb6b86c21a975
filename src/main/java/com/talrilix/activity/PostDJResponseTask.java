/*
 * Hides the loading dialog and reports an order post. With no stored response it shows a generic
 * data-failure dialog that does nothing more; otherwise it shows the response's error comment in a
 * dialog whose confirm finishes the activity.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderResponse;

class PostDJResponseTask implements Runnable {
    final PostDJOrderWaitActivity activity;

    PostDJResponseTask(PostDJOrderWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
        postOrderResponse orderResponse = (postOrderResponse) BusinessFactory.getResponseBeanByName(postOrderResponse.class.getName());
        // No dialog is shown once the activity is finishing.
        if (!this.activity.isFinishing()) {
            if (orderResponse == null) {
                new PostDJEmptyDialog(this).showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
            } else {
                new PostDJErrorDialog(this).showConfirmDialog(this.activity, orderResponse.getErrorComment());
            }
        }
    }
}
