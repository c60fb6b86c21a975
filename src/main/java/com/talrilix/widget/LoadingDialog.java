/*
 * Builds a confirm dialog whose two buttons both report to this dialog's onClick, which tells them
 * apart by id. A button with no listener set simply dismisses the dialog. A listener that is set
 * receives the dialog together with BUTTON_POSITIVE or BUTTON_NEGATIVE, and it must dismiss the
 * dialog itself if the dialog should close.
 */
package com.talrilix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrilix.R;

/**
 * 确认/取消提示框（布局 mydialog_layout）。customView.AbstractConfirmDialog 的各个 show 方法都返回它。
 * 构造参数依次为：主题、是否显示取消按钮、标题、确认按钮文字、取消按钮文字、提示内容；
 * 标题为空时不显示标题，按钮文字为空时用默认的“确定”/“取消”。
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {

	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	/**
	 * @param withCancel true 时显示确认和取消两个按钮，false 时只显示确认按钮
	 */
	public LoadingDialog(Activity activity, int theme, boolean withCancel,
			String title, String confirmText, String cancelText, String message) {
		super(activity, theme);
		// The layout has to be set before the findViewById calls, which find nothing until it is
		// inflated.
		setContentView(R.layout.mydialog_layout);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView messageView = (TextView) findViewById(R.id.message);
		TextView okButton = (TextView) findViewById(R.id.dialog_button_ok);
		TextView cancelButton = (TextView) findViewById(R.id.dialog_button_cancel);
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		messageView.setText(message);
		okButton.setText(TextUtils.isEmpty(confirmText) ? activity.getString(R.string.ok) : confirmText);
		cancelButton.setText(TextUtils.isEmpty(cancelText) ? activity.getString(R.string.cancel) : cancelText);
		// Only visibility changes here; the cancel button keeps its text and its click wiring
		// either way.
		cancelButton.setVisibility(withCancel ? View.VISIBLE : View.GONE);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public void setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
	}

	public void setNegativeListener(DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_button_ok) {
			if (positiveListener != null) {
				positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			} else {
				dismiss();
			}
		} else if (negativeListener != null) {
			negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
		} else {
			dismiss();
		}
	}
}
