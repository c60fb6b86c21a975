package com.talrilix.dialog;

import android.app.Activity;

import com.talrilix.R;
import com.talrilix.widget.LoadingDialog;

/**
 * How the fare is worked out, with one button that closes it.
 */
public class PriceTipDialog extends LoadingDialog {

	public PriceTipDialog(Activity activity) {
		super(activity, R.style.MyDialog, false, activity.getString(R.string.price_tip_title),
				activity.getString(R.string.know), "", activity.getString(R.string.price_tip));
	}
}
