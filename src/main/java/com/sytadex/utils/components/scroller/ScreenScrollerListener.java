package com.sytadex.utils.components.scroller;

/**
 * The view that a ScreenScroller pages.
 */
public interface ScreenScrollerListener {

	void onScrollStart();

	void onScrollOffsetChanged(int offset, int oldOffset);

	void onFlingIntent();

	void onFlingStart(int velocity);

	void onScreenChanged(int currentScreen, int previousScreen);

	void onScrollFinish();

	ScreenScroller getScreenScroller();

	void setScreenScroller(ScreenScroller scroller);
}
