/*
 * Confirm handler for the repetition prompt at a DriveStatus position. Without currentOrderInfo it
 * opens PostOrderActivity for the slot. Otherwise it registers the slot at once in the procedure
 * tab and reports an analytics event.
 */
package com.talrilix.activity;

import android.content.Intent;

import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import com.talrilix.customView.AbstractConfirmDialog;

class RegisterOrderCallback extends AbstractConfirmDialog
{
  /**
   * Slot index used for the intent extra, createTimes, setOrderData and addStep.
   */
  private final int index;
  final DriveStatusSelectListener parent;

  RegisterOrderCallback(DriveStatusSelectListener paramDriveStatusSelectListener, int paramInt)
  {
    this.parent =paramDriveStatusSelectListener;
    this.index = paramInt;
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onConfirm()
  {
    if (this.parent.activity.currentOrderInfo == null)
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.parent.activity, PostOrderActivity.class);
      localIntent.putExtra("isdaijiao", true);
      localIntent.putExtra("index", this.index);
      localIntent.putExtra("DrvModel", (Serializable)null);
      // Request code 100 marks this launch when the workflow activity receives the result.
      this.parent.activity.startActivityForResult(localIntent, 100);
    }
    else
    {
      // Stamping createTimes here sets the slot's start, from which DriveStatusChangeListener
      // later measures elapsed time; this call passes 0.
      this.parent.activity.createTimes[this.index] = System.currentTimeMillis();
      this.parent.activity.tabHost.setCurrentTab(0);
      ((CurrentOrderProcedureActivity)this.parent.activity.getCurrentActivity()).setOrderData(null, this.index, 0, 1350, true, this.parent.activity.statusHandler);
      this.parent.activity.driveStatus.addStep(this.index);
      // The same event name goes to both analytics services.
      MobclickAgent.onEvent(this.parent.activity, "register_order");
      StatService.trackCustomEvent(this.parent.activity, "register_order");
    }
  }
}
