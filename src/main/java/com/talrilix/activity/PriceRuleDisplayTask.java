/*
 * Closes the loading dialog and writes into timeNearText the starting price of the rule marked as
 * the current time slot. The price is followed by the nearest driver's arrival estimate.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PriceRuleResponse;
import com.talrilix.business.model.PriceRuleModel;

import java.util.Iterator;

/*************获取当前时间段的价格*************/
class PriceRuleDisplayTask implements Runnable {
	final MapDrvActivity activity;

	PriceRuleDisplayTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void run()
	{
		activity.dismissLoadingDialog();
		PriceRuleResponse responseBean = (PriceRuleResponse)BusinessFactory.getResponseBeanByName("com.talrilix.business.PriceRuleResponse");
		if (responseBean == null) {
			return;
		}
		Iterator iterator = responseBean.getPriceRuleModels().iterator();
		// Only the first rule whose current-slot flag equals 1 is used. If no rule matches, or the
		// list is empty, the loop ends and the text is left unchanged.
		do
		{
			if (!iterator.hasNext()) {
				break;
			}
			PriceRuleModel priceRuleModel = (PriceRuleModel)iterator.next();
			if (priceRuleModel.getIsCurrentTimeSlot().intValue() == 1)
			{
				String feeText = "起步价" + priceRuleModel.getStartPrice().intValue() + "元起" + ",";

				activity.timeNearText.setText(feeText + String.format("司机最快%s分钟到达", new Object[] { activity.getNearestDistanceText() }));

				return;
			}
		} while ((iterator.hasNext()));
	}
}
