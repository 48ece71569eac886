/*
 * A lazily created singleton whose back-key hook always answers false and whose key and release
 * hooks do nothing.
 */
package com.sytadex.go.launcher.superwidget.manager;

import android.view.KeyEvent;

/**
 * Asked first for the back key. Nothing in the panel takes it, so back closes the panel.
 */
public class BackKeyManager {

	private static BackKeyManager instance;

	public static synchronized BackKeyManager getInstance() {
		if (instance == null) {
			instance = new BackKeyManager();
		}
		return instance;
	}

	/**
	 * false means the key was not consumed.
	 */
	public boolean handleBack() {
		return false;
	}

	public void onKeyEvent(int type, int keyCode, KeyEvent event) {
	}

	public void release() {
	}
}
