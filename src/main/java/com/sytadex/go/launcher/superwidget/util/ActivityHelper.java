/*
 * Thin wrappers over Activity calls: one replaces the pending transition animations, the other
 * adds or clears the window's fullscreen flag.
 */
package com.sytadex.go.launcher.superwidget.util;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityHelper {

	/**
	 * The platform applies this only right after startActivity or finish.
	 */
	public static void overrideTransition(Activity activity, int enterAnim, int exitAnim) {
		activity.overridePendingTransition(enterAnim, exitAnim);
	}

	public static void applyWindowMode(Activity activity, boolean fullScreen) {
		if (fullScreen) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
