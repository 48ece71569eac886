package com.sytadex.utils.components.setting;

import android.graphics.drawable.Drawable;

/**
 * One button of a row's setting view.
 */
public class SettingItem {

	public int id;

	public String label;

	public Drawable icon;
}
