/*
 * Runs both slow queries on its own named thread. It posts them as one message with what 0, so the
 * handler gets the apps and the choice together. The activity argument is not stored.
 */
package com.sytadex.go.module.apps;

import android.os.Handler;

import com.sytadex.go.launcher.superwidget.data.app.AppLoader;

/**
 * Loads all apps and the chosen package names off the UI thread for the picker.
 */
class ChoiceAppsLoadThread extends Thread {

	private Handler handler;

	private AppLoader appLoader;

	ChoiceAppsLoadThread(ChoiceAPPsActivity activity, Handler handler, AppLoader appLoader) {
		super("choice_apps_load_thread");
		this.handler = handler;
		this.appLoader = appLoader;
	}

	@Override
	public void run() {
		Object[] result = new Object[] { appLoader.loadAllApps(), appLoader.getChosenPkgs() };
		handler.sendMessage(handler.obtainMessage(0, result));
	}
}
