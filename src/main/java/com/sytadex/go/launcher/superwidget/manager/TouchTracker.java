/*
 * A lazy singleton that stores the view and coordinates of the latest touch down. release drops
 * the view reference, but the coordinates stay.
 */
package com.sytadex.go.launcher.superwidget.manager;

import android.view.View;

/**
 * Keeps the panel's last touch down.
 */
public class TouchTracker {

	private static TouchTracker instance;

	private View view;
	private float x;
	private float y;

	public static synchronized TouchTracker getInstance() {
		if (instance == null) {
			instance = new TouchTracker();
		}
		return instance;
	}

	public void onTouchDown(View view, float x, float y) {
		this.view = view;
		this.x = x;
		this.y = y;
	}

	public void release() {
		view = null;
	}
}
