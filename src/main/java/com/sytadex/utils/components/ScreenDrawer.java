package com.sytadex.utils.components;

import android.graphics.Canvas;

public interface ScreenDrawer {

	void drawScreen(Canvas canvas);
}
