/*
 * Reacts to DriveStatus changes in WorkflowActivity by choosing a tab and passing order data to
 * the activity in that tab. A position past the last order detail sends placeholder data to the
 * procedure tab. Otherwise the selected detail's state code picks tab 0, the procedure tab, or tab
 * 1, the comment tab. States 41 and 45 also raise one shared cancel dialog, and its
 * CancelOrderCallback reports back through statusHandler.
 */
package com.talrilix.activity;

import android.util.Log;

import com.talrilix.R;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.widget.DriveStatus;

/**
 * Picks the tab and pushes order data when the drive status changes. position indexes createTimes
 * and orderIds, while order details are read at the selected position.
 */
class DriveStatusChangeListener implements DriveStatus.OnStatusChangedListener
{
  /**
   * Owning workflow: this listener reads its orderIds, orderDetails, createTimes, orderMap and
   * driveStatus, and sets tabHost and cancelDialog.
   */
  final WorkflowActivity activity;

  DriveStatusChangeListener(WorkflowActivity workflowActivity)
  {
    this.activity = workflowActivity;
  }

  @Override
  public void onStatusChanged(int position, int status)
  {
      Log.e("tab=====", "onChanged-----" + position + "-----");
      // Nothing happens while orderIds is shorter than orderDetails. The branches below look up
      // orderIds.get(position).
      if (this.activity.orderIds.size() < this.activity.orderDetails.size()) {

      }
      else if (position > -1 + this.activity.orderDetails.size())
      {
          // Reached when position is at or past orderDetails.size(), for example position 2 with
          // two details; no detail exists, so null detail and a max of 1350 are sent.
          this.activity.tabHost.setCurrentTab(0);
          // The cast expects tab 0 to host CurrentOrderProcedureActivity; any other activity there
          // throws ClassCastException.
          CurrentOrderProcedureActivity procedureAct = (CurrentOrderProcedureActivity)this.activity.getCurrentActivity();
          OrderDetailMuliteResponse.OrderMulteDetaillist mulList = null;
          // Elapsed time since createTimes[position] in tenths of a second: 2,500 ms gives 25, and
          // the int cast drops any fraction.
          int costTime = (int)((System.currentTimeMillis() - this.activity.createTimes[position]) / 100L);
          procedureAct.setOrderData(mulList, position, costTime, 1350, false, this.activity.statusHandler);
      }
      else
      {
          //订单状态
          int orderState = this.activity.orderDetails.get(this.activity.driveStatus.getSelected()).getOrderDetail().getState();
          // States 0, 10, 11, 20, 21, 22, 40, 41, 45 and 48 go to tab 0 with procedure data; 25,
          // 26 and 30 go to tab 1 to update the order; any other code changes nothing.
          switch (orderState)
          {
              case 0:
              case 10:
              case 11:
              case 20:
              case 21:
              case 22:
                  System.out.println("mDriveStatus.getIndex()          " + this.activity.driveStatus.getSelected());
                  System.out.println("omlist.get(mDriveStatus.getIndex())     " + this.activity.orderDetails.get(this.activity.driveStatus.getSelected()));
                  System.err.println("index    " + position);
                  System.out.println((System.currentTimeMillis() - this.activity.createTimes[position]) / 100L);
                  System.out.println("list.get(index)        " + this.activity.orderIds.get(position));
                  System.out.println("orderMap.get(list.get(index))     " + this.activity.orderMap.get(this.activity.orderIds.get(position)));
                  System.out.println("max        " + this.activity.orderMap.get(this.activity.orderIds.get(position)).getMax());
                  // Detail comes from the selected position, while elapsed time and max come from
                  // slot position.
                  this.activity.tabHost.setCurrentTab(0);
                  ((CurrentOrderProcedureActivity)this.activity.getCurrentActivity()).setOrderData(this.activity.orderDetails.get(this.activity.driveStatus.getSelected()), position, (int)((System.currentTimeMillis() - this.activity.createTimes[position]) / 100L), this.activity.orderMap.get(this.activity.orderIds.get(position)).getMax(), false, this.activity.statusHandler);
                  break;
              case 25:
                  // This cast expects tab 1 to host DrvDJPinlunActivity; the 26 and 30 branches
                  // rely on the same thing.
                  this.activity.tabHost.setCurrentTab(1);
                  ((DrvDJPinlunActivity)this.activity.getCurrentActivity()).updateOrder(position, this.activity.orderDetails.get(this.activity.driveStatus.getSelected()).getOrderDetail());
                  break;
              case 26:
                  this.activity.tabHost.setCurrentTab(1);
                  ((DrvDJPinlunActivity)this.activity.getCurrentActivity()).updateOrder(position, this.activity.orderDetails.get(this.activity.driveStatus.getSelected()).getOrderDetail());
                  break;
              case 30:
                  this.activity.tabHost.setCurrentTab(1);
                  ((DrvDJPinlunActivity)this.activity.getCurrentActivity()).updateOrder(position, this.activity.orderDetails.get(this.activity.driveStatus.getSelected()).getOrderDetail());
                  break;
              case 40:
                  this.activity.tabHost.setCurrentTab(0);
                  ((CurrentOrderProcedureActivity)this.activity.getCurrentActivity()).setOrderData(this.activity.orderDetails.get(this.activity.driveStatus.getSelected()), position, (int)((System.currentTimeMillis() - this.activity.createTimes[position]) / 100L), this.activity.orderMap.get(this.activity.orderIds.get(position)).getMax(), false, this.activity.statusHandler);
                  break;
              case 41:
              case 45:
                  this.activity.tabHost.setCurrentTab(0);
                  ((CurrentOrderProcedureActivity)this.activity.getCurrentActivity()).setOrderData(this.activity.orderDetails.get(this.activity.driveStatus.getSelected()), position, (int)((System.currentTimeMillis() - this.activity.createTimes[position]) / 100L), this.activity.orderMap.get(this.activity.orderIds.get(position)).getMax(), false, this.activity.statusHandler);
                  // Only one cancel dialog is kept: a hidden one is shown again, and a new one is
                  // built only after CancelOrderCallback has set the field back to null.
                  if (this.activity.cancelDialog == null)
                  {
                    CancelOrderCallback localCancelOrderCallback = new CancelOrderCallback(this, position);
                    // The message joins sorry, the driver's name from orderDetails at position, and
                    // cannot_server.
                    this.activity.cancelDialog = localCancelOrderCallback.showDialogWithTexts(this.activity, false, this.activity.getResources().getString(R.string.order_cancel), this.activity.getResources().getString(R.string.ok), "", new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.sorry))).append(this.activity.orderDetails.get(position).getOrderDetail().getDriverName()).append(this.activity.getResources().getString(R.string.cannot_server)).toString());
                  }
                  else if (!this.activity.cancelDialog.isShowing())
                    this.activity.cancelDialog.show();
                  break;
              case 48:
                  this.activity.tabHost.setCurrentTab(0);
                  ((CurrentOrderProcedureActivity)this.activity.getCurrentActivity()).setOrderData(this.activity.orderDetails.get(this.activity.driveStatus.getSelected()), position, (int)((System.currentTimeMillis() - this.activity.createTimes[position]) / 100L), this.activity.orderMap.get(this.activity.orderIds.get(position)).getMax(), false, this.activity.statusHandler);
                  break;
          }
      }
  }
}
