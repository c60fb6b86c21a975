/*
 * Opens UserAddrChooseActivity to pick the company address after tracing the click.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CompanyAddrClickListener implements View.OnClickListener {
	final UserAddressActivity owner;
	
	CompanyAddrClickListener(UserAddressActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent i = new Intent(owner, UserAddrChooseActivity.class);
		// Type 2 is the company value; LoadUserAddrRunnable caches type-2 models as
		// company_suggest_model, and HomeAddrClickListener passes 1.
		i.putExtra("addrtype", 2);
		owner.startActivity(i);
	}
}
