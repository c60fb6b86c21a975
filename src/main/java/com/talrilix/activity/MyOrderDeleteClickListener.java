/*
 * Click handler for the delete button. It collects the order id of every chosen order in the
 * activity's list. With at least one id it asks for confirmation through a DeleteConfirmDialog;
 * with none it only shows a toast.
 */
package com.talrilix.activity;

import android.view.View;

import com.talrilix.R;
import com.talrilix.business.model.MyorderModel;
import com.talrilix.widget.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

class MyOrderDeleteClickListener implements View.OnClickListener {

	final MyOrderActivity owner;

	MyOrderDeleteClickListener(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		NBSEventTrace.onClickEvent(view);
		List items = new ArrayList<>();
		for(MyorderModel m : owner.orders){
			if(m.isChoose()){
				items.add(m.getOrderid());
			}
		}
		if(items.size()==0){
			ToastUtil.showToast(owner,"请选择需要删除的订单！");
		}else{
			new DeleteConfirmDialog(this,items).showDialogWithTexts(owner, true,"", owner.getResString(R.string.ok), owner.getResString(R.string.cancel), "您确定要删除吗？");
		}
	}
}
