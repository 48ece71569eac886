package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes the messages that SuperWidget posts to itself on the main looper.
 */
class SuperWidgetHandler extends Handler {

	private SuperWidget superWidget;

	SuperWidgetHandler(SuperWidget superWidget) {
		super(Looper.getMainLooper());
		this.superWidget = superWidget;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0xff:
			break;
		}
	}
}
