package com.sytadex.go.module.switcher;

import android.content.Context;
import android.util.AttributeSet;

import com.sytadex.utils.components.BaseContainer;

/**
 * A row of the panel that the frame only creates, sizes and lays out.
 */
public class SwitchContainer extends BaseContainer {

	public SwitchContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwitchContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchContainer(Context context) {
		super(context);
	}
}
