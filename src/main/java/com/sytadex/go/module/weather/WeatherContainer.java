package com.sytadex.go.module.weather;

import android.content.Context;
import android.util.AttributeSet;

import com.sytadex.utils.components.BaseContainer;

/**
 * A row of the panel that the frame only creates, sizes and lays out.
 */
public class WeatherContainer extends BaseContainer {

	public WeatherContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WeatherContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeatherContainer(Context context) {
		super(context);
	}
}
