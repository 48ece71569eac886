/*
 * Looks up the status bar height by name among the platform's dimension resources. getIdentifier
 * returns 0 when no such resource exists, which gives a height of 0 here.
 */
package com.sytadex.go.launcher.superwidget.util;

import android.app.Activity;
import android.content.res.Resources;

public class StatusBarHelper {

	/**
	 * The platform's status bar height, 0 when it has none.
	 */
	public static int getStatusBarHeight(Activity activity) {
		Resources resources = activity.getResources();
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}
