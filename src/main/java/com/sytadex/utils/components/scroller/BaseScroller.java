package com.sytadex.utils.components.scroller;

import android.content.Context;
import android.view.View;
import android.widget.Scroller;

/**
 * Holds the scroll offset of the listener's view and animates it.
 */
public class BaseScroller {

	protected ScreenScrollerListener listener;

	protected Scroller scroller;

	/**
	 * 0 is horizontal, 1 vertical.
	 */
	protected int orientation;

	protected int offset;

	protected int duration = 250;

	public BaseScroller(Context context, ScreenScrollerListener listener) {
		this.listener = listener;
		scroller = new Scroller(context);
	}

	/**
	 * Moves the view to the offset. The views call it first in dispatchDraw.
	 */
	public void applyScroll() {
		View view = (View) listener;
		if (orientation == 0) {
			view.scrollTo(offset, 0);
		} else {
			view.scrollTo(0, offset);
		}
	}

	/**
	 * Advances a running animation; the views call it from their computeScroll.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setOffset(orientation == 0 ? scroller.getCurrX() : scroller.getCurrY());
			if (scroller.isFinished()) {
				onScrollDone();
			}
			((View) listener).invalidate();
		}
	}

	/**
	 * An animation whose time is up counts as finished, even before the next frame settles it.
	 */
	public boolean isFinished() {
		return scroller.isFinished() || scroller.timePassed() >= scroller.getDuration();
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	protected void setOffset(int newOffset) {
		if (newOffset != offset) {
			int oldOffset = offset;
			offset = newOffset;
			applyScroll();
			listener.onScrollOffsetChanged(newOffset, oldOffset);
		}
	}

	protected void startScroll(int to) {
		int distance = to - offset;
		if (orientation == 0) {
			scroller.startScroll(offset, 0, distance, 0, duration);
		} else {
			scroller.startScroll(0, offset, 0, distance, duration);
		}
		((View) listener).invalidate();
	}

	protected void onScrollDone() {
	}
}
