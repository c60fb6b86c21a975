/*
 * Runs on the price screen after a price rule request to report a failed load. It hides the
 * loading dialog, puts a message in the error layout and shows that layout, then opens a confirm
 * dialog with the same text.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PriceRuleResponse;

class OrderPriceLoadTask implements Runnable {

    final OrderPriceActivity owner;

    OrderPriceLoadTask(OrderPriceActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.dismissLoadingDialog();
        final PriceRuleResponse response = (PriceRuleResponse) BusinessFactory
                .getResponseBeanByName("com.talrilix.business.PriceRuleResponse");
        // A non-null response with a nonzero error code shows the server's own comment; a null
        // response or one with code 0 falls through to the generic failure text.
        if (response != null && response.getErrorCode() != 0) {
            owner.noDataText.setText(response.getErrorComment());
            owner.errorLayout.setVisibility(View.VISIBLE);
            new OrderPriceErrorDialog(this).showConfirmDialog(
                    owner, response.getErrorComment());
        } else {
            owner.noDataText
                    .setText(owner.getResources().getString(R.string.get_data_fail));
            owner.errorLayout.setVisibility(View.VISIBLE);
            new OrderPriceFailDialog(this).showConfirmDialog(
                    owner, owner.getResources().getString(R.string.get_data_fail));
        }
    }

}
