/*
 * Labels payment options with product names after a request finishes. Unless DrvPinlunActivity is
 * finishing, it reads the stored PayProduceResponse and writes each entry's name, in parentheses
 * and red, into the text view for its pay type. With no response it shows the generic load-failure
 * dialog.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayProduceResponse;
import com.talrilix.business.model.PayWayProduceModel;

class PayProduceRunnable implements Runnable {
    final DrvPinlunActivity activity;

    PayProduceRunnable(DrvPinlunActivity drvpinlunactivity) {
        activity = drvpinlunactivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            PayProduceResponse responseData = (PayProduceResponse) BusinessFactory
                    .getResponseBeanByName(PayProduceResponse.class.getName());
            if (responseData != null) {
                // Type 1 fills alipayProductText, 2 fills wxProductText and 3 fills qqProductText;
                // other types are skipped. If two entries share a type, the later one wins, so
                // names A then B for type 2 leave "(B)". getPayWayProduces must not return null,
                // or the loop throws.
                for (PayWayProduceModel model : responseData.getPayWayProduces()) {
                    if (model.getType() == 1) {
                        activity.alipayProductText.setText("(" + model.getName() + ")");
                        activity.alipayProductText.setTextColor(activity.getResources().getColor(R.color.red));
                    } else if (model.getType() == 2) {
                        activity.wxProductText.setText("(" + model.getName() + ")");
                        activity.wxProductText.setTextColor(activity.getResources().getColor(R.color.red));
                    } else if (model.getType() == 3) {
                        activity.qqProductText.setText("(" + model.getName() + ")");
                        activity.qqProductText.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                }
            } else {
                new AddPriceNoOpCallback(this).showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
            }
        }
    }
}
