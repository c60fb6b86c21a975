/*
 * Click handler for BusinessCooperationActivity that records the click with NBSEventTrace and then
 * calls the activity's handleBack.
 */
package com.talrilix.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CooperationClickListener implements View.OnClickListener
{
  final BusinessCooperationActivity activity;

  CooperationClickListener(BusinessCooperationActivity paramBusinessCooperationActivity)
  {
    this.activity = paramBusinessCooperationActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    this.activity.handleBack();
  }
}
