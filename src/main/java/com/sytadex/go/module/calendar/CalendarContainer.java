/*
 * Adds nothing to BaseContainer. Its three constructors pass their arguments straight through, so
 * it can be created from code or from a layout, with or without a default style.
 */
package com.sytadex.go.module.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.sytadex.utils.components.BaseContainer;

/**
 * A row of the panel that the frame only creates, sizes and lays out.
 */
public class CalendarContainer extends BaseContainer {

	public CalendarContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CalendarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CalendarContainer(Context context) {
		super(context);
	}
}
