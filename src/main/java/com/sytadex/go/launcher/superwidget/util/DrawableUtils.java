/*
 * Wraps Resources.getDrawable so that a missing id, or a decode that runs out of memory, is logged
 * and returns null.
 */
package com.sytadex.go.launcher.superwidget.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

	/**
	 * The drawable, or null when it can't be loaded.
	 */
	public static Drawable getDrawable(Resources resources, int id) {
		try {
			return resources.getDrawable(id);
		} catch (Exception e) {
			LogUtil.logError("DrawableUtils", e);
			return null;
		} catch (OutOfMemoryError e) {
			LogUtil.logError("DrawableUtils", e);
			return null;
		}
	}
}
