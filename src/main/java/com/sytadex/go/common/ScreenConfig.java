/*
 * Keeps screen-wide sizes in static fields so any view can read them without a Context.
 * resetDensity must run first: until then every field is 0, so both converters return 0 and every
 * grid size is 0. All the grid sizes follow from the width in pixels.
 */
package com.sytadex.go.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Screen figures shared by every row. resetDensity fills them before any view is built.
 */
public class ScreenConfig {

	public static int sWidthPixels;
	public static int sHeightPixels;

	/**
	 * One sixth of the screen width; cells are square.
	 */
	public static int sGridCellWidth;
	public static int sGridCellHeight;

	/**
	 * One and a half cells, the weather row's height.
	 */
	public static int sGridLargeCellHeight;

	public static int sTouchSlop;

	private static float sDensity;
	private static float sScaledDensity;

	public static void resetDensity(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		sWidthPixels = metrics.widthPixels;
		sHeightPixels = metrics.heightPixels;
		sDensity = metrics.density;
		sScaledDensity = metrics.scaledDensity;
		// Integer division drops the remainder, so widths of 1080 and 1085 both give 180-pixel
		// cells.
		sGridCellWidth = sWidthPixels / 6;
		sGridCellHeight = sGridCellWidth;
		sGridLargeCellHeight = (int) (sGridCellHeight * 1.5f);
		sTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public static int dip2px(float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values: 3 dip at
		// density 1.5 is 4.5, which becomes 5.
		return (int) (dip * sDensity + 0.5f);
	}

	public static float sp2px(float sp) {
		return sp * sScaledDensity;
	}
}
