/*
 * When a DriveStatus position is selected, shows a confirm prompt with the repetition text; a
 * RegisterOrderCallback holding that position acts if the user confirms.
 */
package com.talrilix.activity;

import com.talrilix.R;
import com.talrilix.widget.DriveStatus;

class DriveStatusSelectListener implements DriveStatus.OnPositionSelectedListener
{
  final WorkflowActivity activity;

  DriveStatusSelectListener(WorkflowActivity paramWorkflowActivity)
  {
    this.activity = paramWorkflowActivity;
  }

  @Override
  public void onPositionSelected(int paramInt)
  {
    new RegisterOrderCallback(this, paramInt).showDialogWithTexts(this.activity, true, this.activity.getResources().getString(R.string.prompt), this.activity.getResources().getString(R.string.ok), this.activity.getResources().getString(R.string.cancel), this.activity.getResources().getString(R.string.repetition));
  }
}
