/*
 * Decodes the wallpaper, blurring it if asked, on this thread, then posts the result to the main
 * looper, where the view is changed. It keeps only the application context, not the one passed in.
 */
package com.sytadex.go.module.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.sytadex.go.launcher.superwidget.manager.ScrollManager;

/**
 * Loads the panel's background off the UI thread and puts it on the scroll view on the UI thread.
 */
public class BackgroundThread extends Thread {

	private Context context;

	public BackgroundThread(Context context, String name) {
		super(name);
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		final Drawable background = ScrollManager.getInstance().loadBackground(context);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// The scroll view is read when this runs, so whichever view ScrollManager holds at
				// that moment gets the background.
				ScrollManager.getInstance().applyBackground(background);
			}
		});
	}
}
