/*
 * Called on a single tap: returns RESULT_OK with the tapped package and the activity's
 * themeAppViewIndex as extras, then finishes the picker.
 */
package com.sytadex.go.module.apps;

import android.app.Activity;
import android.content.Intent;

import com.sytadex.go.launcher.superwidget.data.app.AppInfo;

/**
 * For choice type 1: returns the picked app's package with the index the caller gave.
 */
public class ThemeAppChoiceListener {

	private ChoiceAPPsActivity activity;

	public ThemeAppChoiceListener(ChoiceAPPsActivity activity) {
		this.activity = activity;
	}

	public void onAppChosen(AppInfo app) {
		Intent data = new Intent();
		data.putExtra("app_for_choice_pkgs_key", app.packageName);
		data.putExtra("th_app_view_index", activity.themeAppViewIndex);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
