/*
 * On the main looper, hands each message's object, the loaded app list, to
 * APPsDetailContainer.applyApps together with the container given at construction.
 */
package com.sytadex.go.module.apps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Puts the loaded apps on the strip, on the UI thread.
 */
class DetailAppsHandler extends Handler {

	private APPsDetailContainer container;

	DetailAppsHandler(APPsDetailContainer container) {
		super(Looper.getMainLooper());
		this.container = container;
	}

	@Override
	public void handleMessage(Message msg) {
		APPsDetailContainer.applyApps(container, (List) msg.obj);
	}
}
