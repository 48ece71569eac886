/*
 * A horizontally paged ViewGroup that shows the chosen apps, four per page, with paging driven by
 * a ScreenScroller in cycle mode. Construction starts a background load thread. Loaded lists reach
 * showApps, which replaces every child with one APPsDetailItem per app, or with a single
 * EmptyAPPsView when there are no apps. Horizontal drags are intercepted and passed to the
 * scroller. drawScreen draws only the children that belong to the current page. A result from the
 * choice screen reloads the list from the returned package names.
 */
package com.sytadex.go.module.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.launcher.superwidget.data.app.AppInfo;
import com.sytadex.go.launcher.superwidget.data.app.AppLoader;
import com.sytadex.utils.components.ContainerLifecycle;
import com.sytadex.utils.components.ScreenDrawer;
import com.sytadex.utils.components.scroller.ScreenScroller;
import com.sytadex.utils.components.scroller.ScreenScrollerListener;

import java.util.ArrayList;
import java.util.List;

public class APPsDetailContainer extends ViewGroup implements ScreenDrawer, ScreenScrollerListener, ContainerLifecycle {

	private ScreenScroller scroller;

	/**
	 * The last laid-out size, cached so that scroller.setSize is called only when the size
	 * actually changes.
	 */
	private int width;
	private int height;

	private float downX;
	private float downY;

	private static final int TOUCH_STATE_REST = 0;

	private static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * REST lets touches reach the children; SCROLLING makes onInterceptTouchEvent take the
	 * gesture.
	 */
	private int touchState = TOUCH_STATE_REST;

	AppLoader appLoader;

	private boolean isEmpty;

	/**
	 * Set by onScreenChanged and read by drawScreen to pick which children to draw.
	 */
	private int currentPage;

	/**
	 * Number of children per page: 4 when apps are shown, 1 when only the empty view is shown.
	 */
	private int columnCount = 4;

	/**
	 * Created with a reference to this view; onDestroy sets it to null.
	 */
	Handler handler = new DetailAppsHandler(this);


	public APPsDetailContainer(Context context) {
		super(context);
		init(context);
	}

	public APPsDetailContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public APPsDetailContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new ScreenScroller(getContext(), this);
		ScreenScroller.setCycleMode(this, true);
		scroller.setDuration(400);
		scroller.setOrientation(0);
		appLoader = new AppLoader(getContext());

		// The thread starts during construction, so loading may finish before the view is measured
		// or laid out.
		new DetailAppsLoadThread(this, "load_app_thread").start();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs. The width is the screen width minus one grid cell, and the
		// height is one grid cell.
		int width = ScreenConfig.sWidthPixels-ScreenConfig.sGridCellWidth;
		int height = ScreenConfig.sGridCellHeight;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			scroller.setSize(this.width, this.height);
		}
		final int count = getChildCount();
		// From here on the local width is the column width. For example, a width of 960 with 4
		// columns gives 240 px per child.
		width = this.width / columnCount;
		l = 0;
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if (v == null || v.getVisibility() != View.VISIBLE) {
				continue;
			}
			// Children are placed side by side starting at x = 0, so with 960 px the fifth child
			// starts at 960, outside the view; drawScreen draws them by page instead.
			v.layout(l, 0, l + width, height);
			l += width;
		}
	}

	// Lets the loading helpers of this package hand over the loaded apps
	static void applyApps(APPsDetailContainer container, List<AppInfo> apps) {
		container.showApps(apps);
	}

	/**
	 * Clears every old child before adding the new ones, so each call fully replaces what is
	 * shown.
	 */
	private void showApps(List<AppInfo> apps) {
		removeAllViews();
		if (apps != null && apps.size() > 0) {
			isEmpty = false;
			for (AppInfo info : apps) {
				APPsDetailItem item = new APPsDetailItem(getContext());
				item.setAppInfo(info);
				addView(item);
			}
			forceLayout();
			// Set back to 4 before pageCount runs, because the empty branch may have left it at 1.
			columnCount = 4;
			scroller.setScreenCount(pageCount(apps.size()));
			scroller.setCurrentScreen(0);
			// Uses the cached size, which is still zero before the first layout; onLayout then
			// pushes the real size once it differs.
			scroller.setSize(width, height);
		} else {
			EmptyAPPsView empty = new EmptyAPPsView(getContext());
			addView(empty);
			scroller.setScreenCount(1);
			isEmpty = true;
			// One column lets the empty view take the whole width in both onLayout and drawScreen.
			columnCount = 1;
		}
	}

	/**
	 * 8 apps give 8 / 4 = 2 pages. 9 apps are not a multiple of 4, so the result is ceil(9.1 / 4)
	 * = ceil(2.275) = 3.
	 */
	private int pageCount(int size) {
		return size % columnCount == 0 ? size / columnCount : (int) Math
				.ceil((size + 0.1) / columnCount);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		scroller.applyScroll();
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true so the view keeps receiving the rest of the gesture.
		if (scroller != null) {
			scroller.handleTouchEvent(event, event.getAction());
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The mask strips the pointer index, so multi-touch actions compare correctly with the
		// constants below.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		/*
		 * Shortcut the most recurring case: the user is in the dragging state
		 * and he is moving his finger. We want to intercept this motion.
		 */
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState != TOUCH_STATE_REST)) {
			return true;
		}

		final float x = event.getX();
		final float y = event.getY();
		switch (action) {

		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// A touch that lands while the scroller is still moving is treated as scrolling right
			// away and is kept from the children.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) (x - downX);
			final int yDiff = (int) (y - downY);

			// The move must be mostly horizontal and larger than the slop. For example, xDiff 30,
			// yDiff 10 and a slop of 16 start a scroll.
			if (Math.abs(yDiff) < Math.abs(xDiff)
					&& Math.abs(xDiff) > ScreenConfig.sTouchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
				// the scroll starts from this event, handed over as a down event
				scroller.handleTouchEvent(event, MotionEvent.ACTION_DOWN);
			}
			break;
		}
		return touchState != TOUCH_STATE_REST;
	}

	@Override
	public ScreenScroller getScreenScroller() {
		return scroller;
	}

	@Override
	public void setScreenScroller(ScreenScroller scroller) {
		// A null scroller is ignored, so the field keeps its current scroller.
		if (scroller != null) {
			this.scroller = scroller;
		}
	}

	@Override
	public void onFlingIntent() {
	}

	@Override
	public void onScrollStart() {
	}

	@Override
	public void onFlingStart(int velocity) {
	}

	@Override
	public void onScrollOffsetChanged(int offset, int oldOffset) {
	}

	@Override
	public void onScreenChanged(int currentScreen, int previousScreen) {
		currentPage = currentScreen;
	}

	@Override
	public void onScrollFinish() {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (scroller != null) {
			scroller.setSize(w, h);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller != null) {
			scroller.computeScroll();
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		handler = null;
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 and the extra key must match what the choice screen sends; the key is the
		// one ChoiceAPPsActivity puts its package list under.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK
				&& data != null && data.getExtras() != null) {
			final ArrayList<String> pkgs = data.getStringArrayListExtra("app_for_choice_pkgs_key");
			// The apps are loaded on the calling thread here, not on the load thread.
			List<AppInfo> applications = appLoader.loadApps(pkgs);
			showApps(applications);
		}
	}

	@Override
	public void drawScreen(Canvas canvas) {
		// On page 2 with 4 columns, this draws children 8 to 11, each shifted right by its column
		// index times the column width.
		int width = this.width / columnCount;
		int count = getChildCount();
		for (int i = 0; i < columnCount; i++) {
			int index = this.currentPage*columnCount+i;
			// Skips the missing slots on a last page that is only partly filled.
			if (index < count) {
				View v = getChildAt(index);
				canvas.translate(width * i, 0f);
				v.draw(canvas);
				// Shifts back so the next column starts from an unshifted canvas.
				canvas.translate(-width * i, 0f);
			}
		}
	}

}
