package com.sytadex.utils.components.scroller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Pages the listener's view a screen at a time: a drag moves it, and on release it goes to the
 * nearest screen, or one screen the way of a fling.
 */
public class ScreenScroller extends BaseScroller {

	private int screenCount = 1;

	private int currentScreen;

	private int screenSize;

	private boolean overshootEnabled;

	private boolean flingEnabled = true;

	private boolean cycleMode;

	private boolean scrolling;

	private float lastPosition;

	private VelocityTracker velocityTracker;

	private int minFlingVelocity;

	public ScreenScroller(Context context, ScreenScrollerListener listener) {
		super(context, listener);
		minFlingVelocity = (int) (400 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * After the last screen comes the first, and before the first the last.
	 */
	public static void setCycleMode(ScreenScrollerListener listener, boolean cycle) {
		ScreenScroller scroller = listener.getScreenScroller();
		if (scroller != null) {
			scroller.cycleMode = cycle;
		}
	}

	public void setScreenCount(int count) {
		screenCount = Math.max(1, count);
		if (currentScreen >= screenCount) {
			setCurrentScreen(screenCount - 1);
		}
	}

	public void setCurrentScreen(int screen) {
		scroller.forceFinished(true);
		changeScreen(screen);
		setOffset(currentScreen * screenSize);
	}

	public void setSize(int width, int height) {
		screenSize = orientation == 0 ? width : height;
		if (scroller.isFinished()) {
			setOffset(currentScreen * screenSize);
		}
	}

	public void setOvershootEnabled(boolean enabled) {
		overshootEnabled = enabled;
	}

	public void setFlingEnabled(boolean enabled) {
		flingEnabled = enabled;
	}

	/**
	 * Treats the event as the given action; the views hand over the first move of a drag as a
	 * down.
	 */
	public void handleTouchEvent(MotionEvent event, int action) {
		float position = orientation == 0 ? event.getX() : event.getY();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			velocityTracker.addMovement(event);
			scroller.forceFinished(true);
			lastPosition = position;
			scrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (velocityTracker == null) {
				handleTouchEvent(event, MotionEvent.ACTION_DOWN);
				return;
			}
			velocityTracker.addMovement(event);
			if (!scrolling) {
				scrolling = true;
				listener.onScrollStart();
			}
			int newOffset = offset + (int) (lastPosition - position);
			lastPosition = position;
			if (!cycleMode && !overshootEnabled) {
				newOffset = Math.max(0, Math.min(newOffset, (screenCount - 1) * screenSize));
			}
			setOffset(newOffset);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int target = screenSize > 0 ? Math.round((float) offset / screenSize) : currentScreen;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = orientation == 0 ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
				if (flingEnabled && action == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
					listener.onFlingIntent();
					target = velocity < 0 ? currentScreen + 1 : currentScreen - 1;
					listener.onFlingStart((int) velocity);
				}
				velocityTracker.recycle();
				velocityTracker = null;
			}
			scrolling = false;
			gotoScreen(target);
			break;
		}
	}

	private void gotoScreen(int target) {
		if (!cycleMode) {
			target = Math.max(0, Math.min(target, screenCount - 1));
		}
		changeScreen((target % screenCount + screenCount) % screenCount);
		startScroll(target * screenSize);
	}

	private void changeScreen(int screen) {
		if (screen != currentScreen) {
			int previous = currentScreen;
			currentScreen = screen;
			listener.onScreenChanged(screen, previous);
		}
	}

	@Override
	protected void onScrollDone() {
		setOffset(currentScreen * screenSize);
		listener.onScrollFinish();
	}
}
