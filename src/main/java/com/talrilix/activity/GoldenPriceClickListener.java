/*
 * Handles the driver confirm click on DrvInfoActivity. For a driver of level 1, it builds a notice
 * and shows it in GoldenConfirmDialog, which calls confirmDriver only on confirm. Any other level
 * calls confirmDriver straight away.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.business.model.PriceRuleModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GoldenPriceClickListener
        implements android.view.View.OnClickListener {
    final DrvInfoActivity activity;

    GoldenPriceClickListener(DrvInfoActivity drvinfoactivity) {
        activity = drvinfoactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // driverInfo must be set before the click, since it is read without a null check.
        if (activity.driverInfo.getDriverLevel() == 1) {
            String message;
            // The notice depends on the server price rules. When the list is non-empty and
            // pickPriceByTime finds a rule, that rule's start price is spliced into the text. With
            // no rules or no matching rule, a fixed text without a price is used instead.
            if (activity.appData.getServerPrices() != null && activity.appData.getServerPrices().size() > 0) {
                PriceRuleModel model = activity.pickPriceByTime(activity.appData.getServerPrices());
                if (model != null) {
                    message = (new StringBuilder("\u60a8\u5f53\u524d\u9009\u62e9\u7684\u662f\u91d1\u724c\u53f8\u673a\uff0c\u91d1\u724c\u53f8\u673a\u62e5\u6709\u66f4\u597d\u7684\u670d\u52a1\u3002\u5f53\u524d\u57ce\u5e02\u91d1\u724c\u53f8\u673a\u7684\u8d77\u6b65\u4ef7\u4e3a"))
                            .append(model.getStartPrice()).append("\u5143\uff0c\u8d85\u51fa\u8d77\u6b65\u4ef7\u90e8\u5206\u548c\u666e\u901a\u53f8\u673a\u76f8\u540c").toString();
                } else {
                    message = "\u60a8\u5f53\u524d\u9009\u62e9\u7684\u662f\u91d1\u724c\u53f8\u673a\uff0c\u91d1\u724c\u53f8\u673a\u62e5\u6709\u66f4\u597d\u7684\u670d\u52a1\u3002\u91d1\u724c\u53f8\u673a\u7684\u8d77\u6b65\u4ef7\u4f1a\u6839\u636e\u4e0d\u540c\u57ce\u5e02\u6709\u76f8\u5e94\u52a0\u4ef7\uff0c\u8d85\u51fa\u8d77\u6b65\u4ef7\u90e8\u5206\u548c\u666e\u901a\u53f8\u673a\u76f8\u540c";
                }
            } else {
                message = "\u60a8\u5f53\u524d\u9009\u62e9\u7684\u662f\u91d1\u724c\u53f8\u673a\uff0c\u91d1\u724c\u53f8\u673a\u62e5\u6709\u66f4\u597d\u7684\u670d\u52a1\u3002\u91d1\u724c\u53f8\u673a\u7684\u8d77\u6b65\u4ef7\u4f1a\u6839\u636e\u4e0d\u540c\u57ce\u5e02\u6709\u76f8\u5e94\u52a0\u4ef7\uff0c\u8d85\u51fa\u8d77\u6b65\u4ef7\u90e8\u5206\u548c\u666e\u901a\u53f8\u673a\u76f8\u540c";
            }

            // The dialog is built with this listener, which gives GoldenConfirmDialog access to
            // the activity for its confirm and cancel callbacks.
            new GoldenConfirmDialog(this).showDialogWithTexts(
                    activity, true, "", "确认", "取消",
                    message);
            return;
        } else {
            activity.confirmDriver();
            return;
        }
    }
}
