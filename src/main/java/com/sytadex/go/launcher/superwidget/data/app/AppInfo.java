/*
 * Names one launchable activity by package and class, with its label and icon for display. launch
 * builds an explicit MAIN/LAUNCHER intent from those two names.
 */
package com.sytadex.go.launcher.superwidget.data.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.sytadex.go.launcher.superwidget.util.LogUtil;

/**
 * An installed app's launcher activity.
 */
public class AppInfo {

	public String packageName;

	public String className;

	public String title;

	public Drawable icon;

	public void launch(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(packageName, className);
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// A failed start, such as for a package no longer installed, is only logged.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.logError("AppInfo", e);
		}
	}
}
