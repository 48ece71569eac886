/*
 * Writes the chosen package names through AppLoader on a named background thread. The list is held
 * by reference, so changes made to it before run finishes change what is saved.
 */
package com.sytadex.go.module.apps;

import com.sytadex.go.launcher.superwidget.data.app.AppInfo;
import com.sytadex.go.launcher.superwidget.data.app.AppLoader;

import java.util.List;

/**
 * Saves the chosen apps off the UI thread.
 */
class ChoiceAppsSaveThread extends Thread {

	private List<AppInfo> apps;

	private AppLoader appLoader;

	ChoiceAppsSaveThread(List<AppInfo> apps, AppLoader appLoader) {
		super("choice_apps_save_thread");
		this.apps = apps;
		this.appLoader = appLoader;
	}

	@Override
	public void run() {
		appLoader.saveChosenApps(apps);
	}
}
