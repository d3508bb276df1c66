package com.belbetor.sdk.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * UI helpers.
 */
public class DialogUtils {

	/**
	 * An indeterminate, non-cancelable progress dialog with the message; not shown yet.
	 */
	public static Dialog createProgressBar(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage(message);
		return dialog;
	}
}
