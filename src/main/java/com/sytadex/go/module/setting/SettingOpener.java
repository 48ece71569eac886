/*
 * Starts TouchHelperSettingActivity, adding FLAG_ACTIVITY_NEW_TASK when the context is not an
 * activity, which the platform requires there.
 */
package com.sytadex.go.module.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the settings screen.
 */
public class SettingOpener {

	public static void open(Context context) {
		Intent intent = new Intent(context, TouchHelperSettingActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
