/*
 * Shows an alert with confirm and cancel buttons sharing one listener, which passes the callback
 * the dialog on confirm and null otherwise.
 */
package com.selritra.smdq.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Confirm {

	public static void Show(Context context, String title, String message, final EventFinish event) {
		DialogInterface.OnClickListener listener = (dialog, which) ->
				event.onFinish(which == DialogInterface.BUTTON_POSITIVE ? dialog : null);
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
	}
}
