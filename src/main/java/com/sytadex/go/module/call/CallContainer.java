/*
 * Behaves exactly as BaseContainer; its constructors only forward their arguments, so it can be
 * built from code or inflated from a layout.
 */
package com.sytadex.go.module.call;

import android.content.Context;
import android.util.AttributeSet;

import com.sytadex.utils.components.BaseContainer;

/**
 * A row of the panel that the frame only creates, sizes and lays out.
 */
public class CallContainer extends BaseContainer {

	public CallContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CallContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CallContainer(Context context) {
		super(context);
	}
}
