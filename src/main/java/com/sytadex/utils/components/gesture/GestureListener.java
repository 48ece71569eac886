package com.sytadex.utils.components.gesture;

import android.view.MotionEvent;

public interface GestureListener {

	void onSwipeLeft(MotionEvent e);

	void onSwipeRight(MotionEvent e);

	void onSwipeUp(MotionEvent e);

	void onSwipeDown(MotionEvent e);
}
