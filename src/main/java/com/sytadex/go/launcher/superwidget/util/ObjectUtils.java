/*
 * One static helper that reports whether a reference is non-null.
 */
package com.sytadex.go.launcher.superwidget.util;

public class ObjectUtils {

	public static boolean isNotNull(Object object) {
		return object != null;
	}
}
