/*
 * Maps a clicked view to one of four slots by finding its id in driveIds. If that slot's status is
 * 100, the slot goes to the position listener. Otherwise the slot becomes selected, checks and
 * statuses are refreshed, and the new status is reported.
 */
package com.talrilix.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DriveStatusClickListener implements View.OnClickListener
{
	final DriveStatus	driveStatus;

	DriveStatusClickListener(DriveStatus driveStatus)
	{
		this.driveStatus = driveStatus;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		int index = 0;
		for (; index < 4; ++index)
		{
			if (driveStatus.driveIds[index] == v.getId()) break;
		}
		// unknown view id falls back to the first item
		if (index >= 4) index = 0;
		if (driveStatus.statuses[index] == 100)
		{
			if (driveStatus.positionListener != null)
			{
				driveStatus.positionListener.onPositionSelected(index);
			}
		}
		else
		{
			driveStatus.selected = index;
			driveStatus.refreshChecks();
			driveStatus.refreshStatuses();
			// The count guard skips reporting for slots at or beyond count, and the null checks
			// make both listeners optional.
			if (driveStatus.statusListener != null && driveStatus.selected < driveStatus.count)
			{
				driveStatus.statusListener.onStatusChanged(driveStatus.selected, driveStatus.statuses[driveStatus.selected]);
			}
		}
	}
}
