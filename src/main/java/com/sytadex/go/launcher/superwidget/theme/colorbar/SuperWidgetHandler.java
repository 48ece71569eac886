/*
 * Binds to the main looper so its messages run on the UI thread; the SuperWidget argument is not
 * stored.
 */
package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes the messages that SuperWidget posts to itself on the main looper; none of them does
 * anything yet.
 */
class SuperWidgetHandler extends Handler {

	SuperWidgetHandler(SuperWidget superWidget) {
		super(Looper.getMainLooper());
	}
}
