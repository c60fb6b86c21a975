/*
 * Click handler that records the click with NBSEventTrace and then asks the address view's
 * listener to cancel, with no other work.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddressSearchClickListener implements View.OnClickListener
{
	final GrabOrderTargetAddressView	addressView;

	AddressSearchClickListener(GrabOrderTargetAddressView addressView)
	{
		this.addressView = addressView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		addressView.listener.onCancel();
	}
}
