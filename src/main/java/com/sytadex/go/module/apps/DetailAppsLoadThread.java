/*
 * Reads the saved package names and resolves them into apps on its own thread, then posts the list
 * to the container's handler.
 */
package com.sytadex.go.module.apps;

import android.os.Handler;

import java.util.List;

/**
 * Loads the chosen apps off the UI thread and hands them to the strip's handler.
 */
class DetailAppsLoadThread extends Thread {

	private APPsDetailContainer container;

	DetailAppsLoadThread(APPsDetailContainer container, String name) {
		super(name);
		this.container = container;
	}

	@Override
	public void run() {
		List apps = container.appLoader.loadApps(container.appLoader.getChosenPkgs());
		Handler handler = container.handler;
		// The handler is read only after loading finishes; if the container has none by then, the
		// list is dropped.
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(0, apps));
		}
	}
}
