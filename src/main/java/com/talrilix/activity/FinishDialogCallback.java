/*
 * Confirm-dialog handler for WorkflowActivity: confirming finishes the activity, and cancelling
 * leaves it open with no other effect.
 */
package com.talrilix.activity;

import com.talrilix.customView.AbstractConfirmDialog;

class FinishDialogCallback extends AbstractConfirmDialog
{
  final WorkflowActivity activity;

  FinishDialogCallback(WorkflowActivity paramWorkflowActivity)
  {
    this.activity = paramWorkflowActivity;
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onConfirm()
  {
    this.activity.finish();
  }
}
