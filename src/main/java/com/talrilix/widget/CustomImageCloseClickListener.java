/*
 * Click handler that logs the click and then calls finish() on the owning custom image view.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CustomImageCloseClickListener implements View.OnClickListener
{
	final CustomImageView	imageView;

	CustomImageCloseClickListener(CustomImageView imageView)
	{
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		imageView.finish();
	}
}
