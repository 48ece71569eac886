/*
 * Logs at error level with the stack trace; String.valueOf turns a null message into "null".
 */
package com.sytadex.go.launcher.superwidget.util;

import android.util.Log;

public class LogUtil {

	public static void logError(String tag, Throwable throwable) {
		Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
	}
}
