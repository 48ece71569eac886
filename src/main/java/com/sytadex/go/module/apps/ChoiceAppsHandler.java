/*
 * Runs on the main looper and receives the array built by ChoiceAppsLoadThread. It fills the grid
 * and records the initial choice on the activity. It then hides the loading bar, shows the grid
 * and enables the finish button.
 */
package com.sytadex.go.module.apps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Fills the picker once its apps are loaded, on the UI thread.
 */
class ChoiceAppsHandler extends Handler {

	private ChoiceAPPsActivity activity;

	ChoiceAppsHandler(ChoiceAPPsActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Index 0 holds every launchable app and index 1 the saved package names.
		Object[] result = (Object[]) msg.obj;
		List chosen = (List) result[1];
		activity.gridView.setApps((List) result[0], chosen);
		activity.initialPkgs = chosen;
		activity.loadingBar.setVisibility(View.GONE);
		activity.gridView.setVisibility(View.VISIBLE);
		activity.finishButton.setEnabled(true);
	}
}
