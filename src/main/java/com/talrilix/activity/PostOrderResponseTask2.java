/*
 * Hides the loading dialog and reports the stored order response in a confirm dialog. When a
 * response exists, its error comment goes through FinishOnConfirmAction; otherwise a generic
 * data-failure message goes through NoopDialogAction.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.postOrderResponse;

class PostOrderResponseTask2 implements Runnable {
    final PostOrderActivity activity;

    PostOrderResponseTask2(PostOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingDialog();
        postOrderResponse orderResponse = (postOrderResponse) BusinessFactory.getResponseBeanByName(postOrderResponse.class.getName());
        // Nothing is shown once the activity is finishing.
        if (!this.activity.isFinishing()) {
            if (orderResponse != null) {
                new FinishOnConfirmAction(this).showConfirmDialog(this.activity, orderResponse.getErrorComment());
            } else {
                new NoopDialogAction(this).showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
