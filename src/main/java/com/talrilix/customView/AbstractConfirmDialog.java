/*
 * Subclasses implement onConfirm and onCancel, and each show method builds a LoadingDialog with
 * the MyDialog style and the dialogWindowAnim window animation. It turns off cancel-by-back-key,
 * attaches one listener pair that routes both buttons back to this object, then shows the dialog
 * and returns it. The three methods differ only in the flag and strings passed to LoadingDialog
 * and in which listener classes they use.
 */
package com.talrilix.customView;

import android.app.Activity;

import com.talrilix.R;
import com.talrilix.widget.LoadingDialog;

/**
 * 只提供确认，取消的dialog
 */
public abstract class AbstractConfirmDialog {


	public LoadingDialog showConfirmDialog(Activity activity, String tip) {

		LoadingDialog dialog = new LoadingDialog(activity,
				R.style.MyDialog, false, "", "", "", tip);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		// Back-key dismissal is off, so closing normally goes through a button and reaches one of
		// the two callbacks.
		dialog.setCancelable(false);
		dialog.setPositiveListener(new OkListener(this));
		dialog.setNegativeListener(new CancelListener(this));
		dialog.show();
		return dialog;
	}

	/**
	 * 确认取消dialog
	 */
	public LoadingDialog showDialog(Activity activity, boolean isSingle,
			String tip) {
		
		LoadingDialog dialog = new LoadingDialog(activity,
				R.style.MyDialog, isSingle, "", "", "", tip);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setCancelable(false);
		dialog.setPositiveListener(new OkListenerB(this));
		dialog.setNegativeListener(new CancelListenerB(this));
		dialog.show();
		return dialog;
	}

	/**
	 * 确认取消dialog
	 */
	public LoadingDialog showDialogWithTexts(Activity activity, boolean isSingle,
			String title, String tip, String btconfirm, String dtncancle) {
		
		// Unlike the two methods above, which pass three empty strings before tip, this passes all
		// four caller strings in the order title, tip, confirm text, cancel text.
		LoadingDialog dialog = new LoadingDialog(activity, R.style.MyDialog, isSingle, title, tip, btconfirm, dtncancle);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.setCancelable(false);
		dialog.setPositiveListener(new OkListenerC(this));
		dialog.setNegativeListener(new CancelListenerC(this));
		dialog.show();
		return dialog;
	}

	/**
	 * 确定按钮
	 */
	public abstract void onConfirm();

	/**
	 * 取消
	 */
	public abstract void onCancel();

}
