/*
 * Shows a confirm dialog built from fields the caller fills in first: title and message through
 * setBaseDialog, the confirm callback through setICtrlDialogListener, then showBaseDialog reads
 * them at that moment.
 */
package com.app.baseframework.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 创建基本的确认对话框：标题、内容、确认与取消按钮，确认时回调 {@link ICtrlDialogListener}。
 */
public class CreateDialog {

	private final Context mContext;
	private String mTitle;
	private String mMessage;
	private ICtrlDialogListener mListener;

	/** @param context 用于显示对话框的 Activity */
	public CreateDialog(Context context) {
		this.mContext = context;
	}

	public void setBaseDialog(String title, String message) {
		this.mTitle = title;
		this.mMessage = message;
	}

	public void setICtrlDialogListener(ICtrlDialogListener listener) {
		this.mListener = listener;
	}

	/** 显示对话框；确认调用 dialogOnClick(null, null)，取消只关闭 */
	public void showBaseDialog() {
		// A new AlertDialog is built on each call, so changes made through the setters appear the
		// next time it is shown.
		new AlertDialog.Builder(mContext)
				.setTitle(mTitle)
				.setMessage(mMessage)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener field is read when the button is pressed, so it must be set
						// by then.
						mListener.dialogOnClick(null, null);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
