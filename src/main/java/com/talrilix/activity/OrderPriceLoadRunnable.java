/*
 * Shows the price rules returned for OrderPriceActivity. It caches the response with the
 * activity's driver type and sizes the rule list to fit the available height. It then writes the
 * mileage and waiting fee texts from the rule marked as the current time slot. A missing response,
 * an empty rule list or no current-slot rule each show the error layout and a message dialog
 * instead.
 */
package com.talrilix.activity;

import android.view.View;
import android.view.ViewGroup;

import com.talrilix.adapter.PriceRuleAdapter;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PriceRuleResponse;
import com.talrilix.business.model.PriceRuleModel;

import java.util.Iterator;

class OrderPriceLoadRunnable implements Runnable {

	final OrderPriceActivity owner;

	OrderPriceLoadRunnable(OrderPriceActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissLoadingDialog();

		// 获取接口返回数据
		PriceRuleResponse priceResponse = (PriceRuleResponse) BusinessFactory
				.getResponseBeanByName("com.talrilix.business.PriceRuleResponse");
		// 服务器返回数据不为空
		if (priceResponse != null) {

			// contains relies on PriceRuleResponse equality, so a response equal to one already
			// cached is not added twice. The driver type is set only on a newly added response.
			if (!owner.priceRules.contains(priceResponse)) {
				priceResponse.setDriverType(owner.driverType);
				owner.priceRules.add(priceResponse);
			}

			// 判断当前城市是否提供代驾业务
			if (priceResponse.getPriceRuleModels().size() == 0) {
				owner.noDataText.setText("当前城市未开通，敬请期待");
				owner.errorLayout.setVisibility(View.VISIBLE);
				new RyNoopCloseListener(this).showConfirmDialog(owner, "当前城市未开通，敬请期待");
				// Returning here skips adapter creation, so this method leaves the list view's
				// adapter as it was.
				return;
			}

			owner.priceRuleModels = priceResponse.getPriceRuleModels();

			owner.priceAdapter = new PriceRuleAdapter(owner, owner.priceRuleModels);

			ViewGroup.LayoutParams param = owner.listView.getLayoutParams();
			param.width = ViewGroup.LayoutParams.MATCH_PARENT;

			// count is the number of whole items that fit between the margins. For example, 1000
			// available, 100 top, 100 bottom and 80 per item give 800 / 80 = 10. Then 4 rules get
			// a height of 320, and 15 rules are capped at 800.
			int count = (owner.availableHeight - owner.topMargin - owner.bottomMargin) / owner.itemHeight;
			if (owner.priceRuleModels.size() <= count) {
				param.height = owner.itemHeight * owner.priceRuleModels.size();
			} else {
				param.height = count * owner.itemHeight;
			}

			owner.listView.setLayoutParams(param);
			owner.listView.setAdapter(owner.priceAdapter);

			// 展示当前时间段价格规则
			PriceRuleModel model = null;
			// The loop stops at the first rule whose isCurrentTimeSlot is 1. model is reset to
			// null on each miss, so it stays null when no rule matches.
			for (Iterator<PriceRuleModel> it = owner.priceRuleModels.iterator(); it.hasNext();) {
				model = it.next();
				if ((model.getIsCurrentTimeSlot()) != null && (model.getIsCurrentTimeSlot() == 1)) {
					break;
				}
				model = null;
			}

			if (model != null) {
				if (model.getWaitTime() == null) {
					// A missing free waiting time defaults to 30 minutes and is stored back into
					// the model before the text uses it.
					model.setWaitTime(30);
				}
				// Prices keep their fractional part, so 19.9 shows as 19.9 and 20.0 as 20.
				owner.mileageText.setText("里程费：超出" + model.getStartMileage() + "公里后，每" + model.getUnitMileage()
						+ "公里收取" + OrderPriceActivity.formatPrice(model.getUnitPrice()) + "元,不足" + model.getUnitMileage() + "公里按"
						+ model.getUnitMileage() + "公里计算。");
				owner.waitText.setText("等候费：司机到达后，免费等" + model.getWaitTime() + "分钟，超出后每" + model.getWaitUnitTime()
						+ "分钟收取" + OrderPriceActivity.formatPrice(model.getWaitUnitPrice()) + "元,不足" + model.getWaitUnitTime() + "分钟按"
						+ model.getWaitUnitTime() + "分钟计算。");
				owner.errorLayout.setVisibility(View.GONE);
			} else {
				owner.noDataText.setText("没有当前时间段价格");
				owner.errorLayout.setVisibility(View.VISIBLE);
				new RyNoopDialogListener(this).showConfirmDialog(owner, "没有当前时间段价格");
			}

		} else {
			owner.noDataText.setText("获取数据失败，请重试");
			owner.errorLayout.setVisibility(View.VISIBLE);
			new RyNoopRetryListener(this).showConfirmDialog(owner, "获取数据失败，请重试");
		}
	}
}
