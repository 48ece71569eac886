package com.sytadex.utils.components.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into swipes along their main direction.
 */
public class GestureTracker extends GestureDetector.SimpleOnGestureListener {

	private GestureDetector detector;

	private GestureListener listener;

	public GestureTracker(Context context, GestureListener listener, GestureFilter filter) {
		this.listener = listener;
		detector = new GestureDetector(context, this);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || listener == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		if (Math.abs(dx) > Math.abs(dy)) {
			if (dx > 0) {
				listener.onSwipeRight(e2);
			} else {
				listener.onSwipeLeft(e2);
			}
		} else if (dy > 0) {
			listener.onSwipeDown(e2);
		} else {
			listener.onSwipeUp(e2);
		}
		return true;
	}
}
