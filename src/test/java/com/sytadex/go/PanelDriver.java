package com.sytadex.go;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.launcher.superwidget.theme.colorbar.SuperWidget;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the panel in tests: starts it, waits for its loads and touches its views.
 */
public class PanelDriver {

	/**
	 * Runs the main looper, giving the loading threads time, until the condition holds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	public static ActivityController<SuperWidget> launch() throws Exception {
		final ActivityController<SuperWidget> controller = Robolectric.buildActivity(SuperWidget.class).setup();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return frame(controller.get()).getChildCount() >= 7;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return controller;
	}

	public static ViewGroup frame(SuperWidget activity) {
		return (ViewGroup) activity.findViewById(R.id.mainView);
	}

	public static <T> T row(SuperWidget activity, Class<T> type) {
		ViewGroup frame = frame(activity);
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (type.isInstance(frame.getChildAt(i))) {
				return type.cast(frame.getChildAt(i));
			}
		}
		return null;
	}

	/**
	 * Taps the view at (x, y) in its own coordinates.
	 */
	public static void tap(View view, float x, float y) {
		long time = SystemClock.uptimeMillis();
		send(view, time, time, MotionEvent.ACTION_DOWN, x, y);
		send(view, time, time + 50, MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Drags across the view: fast is a fling; slow ends held still, with no speed left.
	 */
	public static void drag(View view, float fromX, float toX, float fromY, float toY, boolean fast) {
		long down = SystemClock.uptimeMillis();
		long step = fast ? 10 : 100;
		send(view, down, down, MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= 10; i++) {
			send(view, down, down + step * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
		}
		long end = down + step * 10 + (fast ? 10 : 300);
		if (!fast) {
			send(view, down, end, MotionEvent.ACTION_MOVE, toX, toY);
		}
		send(view, down, end, MotionEvent.ACTION_UP, toX, toY);
	}

	private static void send(View view, long down, long time, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
