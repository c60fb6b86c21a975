/*
 * Labels the payment options with names taken from the PayProduceResponse, or shows a failure
 * dialog when there is no response. Nothing is done once the activity is finishing, and the
 * loading dialog is not touched here.
 */
package com.talrilix.activity;

import java.util.List;

import com.talrilix.R;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.PayProduceResponse;
import com.talrilix.business.model.PayWayProduceModel;
import com.talrilix.customView.AbstractConfirmDialog;

class PayWayLabelRunnable implements Runnable
{
	final DrvDJPinlunActivity activity;


	PayWayLabelRunnable(DrvDJPinlunActivity activity2) {
		this.activity = activity2;
	}

	public void run()
	{
		if(!activity.isFinishing())
		{
			PayProduceResponse response = (PayProduceResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.PayProduceResponse");
			if(response!=null)
			{
				// The list must not be null. An empty list leaves every label unchanged.
				List<PayWayProduceModel> payWayProduces = response.getPayWayProduces();
				for(PayWayProduceModel produceModel:payWayProduces)
				{
					// Type 1 maps to the alipay text, 2 to wechat and 3 to qq, and other types are
					// skipped. A later entry of the same type overwrites an earlier one. For
					// example, a model of type 2 named X turns wechatProductText into "(X)" in
					// red.
					if(produceModel.getType()==1)
					{
						activity.alipayProductText.setText("("+produceModel.getName()+")");
						activity.alipayProductText.setTextColor(activity.getResources().getColor(R.color.red));
					}
					else if(produceModel.getType()==2)
					{
						activity.wechatProductText.setText("("+produceModel.getName()+")");
						activity.wechatProductText.setTextColor(activity.getResources().getColor(R.color.red));
					}
					else if(produceModel.getType()==3)
					{
						activity.qqProductText.setText("("+produceModel.getName()+")");
						activity.qqProductText.setTextColor(activity.getResources().getColor(R.color.red));
					}
				}
			}
			else
			{
				AbstractConfirmDialog dialog = new PayWayLoadFailCallback(this);
				dialog.showConfirmDialog(activity, activity.getResources().getString(R.string.get_data_fail));
			}
		}
		
	}

}
