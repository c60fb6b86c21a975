/*
 * Opens UserAddrChooseActivity to pick the home address after tracing the click.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HomeAddrClickListener implements View.OnClickListener {
	final UserAddressActivity owner;
	
	HomeAddrClickListener(UserAddressActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent i = new Intent(owner, UserAddrChooseActivity.class);
		// Type 1 is the home value; LoadUserAddrRunnable caches type-1 models as
		// home_suggest_model, and CompanyAddrClickListener passes 2.
		i.putExtra("addrtype", 1);
		owner.startActivity(i);
	}
}
