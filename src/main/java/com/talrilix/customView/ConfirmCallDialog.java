package com.talrilix.customView;

import android.app.Activity;

import com.talrilix.cache.OrderState;
import com.talrilix.widget.LoadingDialog;

/**
 * Asks before a driver is called; the fee estimate is named when one is known. Subclasses handle
 * the two buttons.
 */
public abstract class ConfirmCallDialog extends AbstractConfirmDialog {

	public LoadingDialog show(Activity activity, OrderState appConfig) {
		String tip = "确定呼叫代驾司机吗？";
		if (appConfig != null && appConfig.getFeeAboutModel() != null) {
			tip = "预估费用" + appConfig.getFeeAboutModel().getPayMoney() + "元，" + tip;
		}
		return showDialogWithTexts(activity, true, "", "呼叫", "取消", tip);
	}
}
