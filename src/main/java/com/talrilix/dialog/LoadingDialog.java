/*
 * Creates a spinner progress dialog that a tap outside it cannot cancel.
 */
package com.talrilix.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框
 */
public class LoadingDialog {
	
	/**加载进度条*/
	public static Dialog createLoadingDialog(Context context)
	{
		ProgressDialog loadingDialog = new ProgressDialog(context);
		loadingDialog.setCanceledOnTouchOutside(false);//点击外部不可取消
		loadingDialog.setIndeterminate(true);//设置进度条是否不明确  
		// This listener consumes no key, so keys such as back keep the dialog's default handling.
		loadingDialog.setOnKeyListener(new NoOpKeyListener());
		loadingDialog.setIcon(android.R.drawable.ic_dialog_info);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		return loadingDialog;
	}

}
