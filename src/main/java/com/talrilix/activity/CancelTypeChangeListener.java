package com.talrilix.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.talrilix.R;

class CancelTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final CancleOrderActivity activity;

	CancelTypeChangeListener(CancleOrderActivity paramCancleOrderActivity)
	{
		this.activity = paramCancleOrderActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
	{
		// Radios 1 to 3 map to reasons 0 to 2 and hide the remark. Radio 4 stores -1 and shows it.
		switch (paramInt)
		{
		case R.id.radio1:
			this.activity.selectedReason = 0;
			this.activity.remarkEdit.setVisibility(View.GONE);
			break;
		case R.id.radio2:
			this.activity.selectedReason = 1;
			this.activity.remarkEdit.setVisibility(View.GONE);
			break;
		case R.id.radio3:
			this.activity.selectedReason = 2;
			this.activity.remarkEdit.setVisibility(View.GONE);
			break;
		case R.id.radio4:
			// other reason: the remark field becomes visible for free text
			this.activity.selectedReason = -1;
			this.activity.remarkEdit.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
