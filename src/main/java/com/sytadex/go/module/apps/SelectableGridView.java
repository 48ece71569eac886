/*
 * A ViewGroup that draws every app itself in dispatchDraw instead of using child views, with pages
 * side by side so page p starts at x = p * width. A ScreenScroller drives the horizontal paging.
 * onLayout gives it the size, dispatchDraw and computeScroll let it move the view, and its screen
 * changes go to the context when the context implements PageIndicatorListener. onTouchEvent tells
 * drags from taps, and a tap's position plus the scroll offset maps to an app index.
 */
package com.sytadex.go.module.apps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.sytadex.go.launcher.superwidget.data.app.AppInfo;
import com.sytadex.utils.components.PageIndicatorListener;
import com.sytadex.utils.components.scroller.ScreenScroller;
import com.sytadex.utils.components.scroller.ScreenScrollerListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The picker's grid of apps, four columns by four rows a page, paged sideways. In choice mode 1 a
 * tap toggles a cell's selection; in mode 0 it hands the app to the listener.
 */
public class SelectableGridView extends ViewGroup implements ScreenScrollerListener {

	private static final int COLUMNS = 4;
	private static final int ROWS = 4;
	private static final int PAGE_SIZE = COLUMNS * ROWS;

	private List<AppInfo> apps = new ArrayList<AppInfo>();

	/**
	 * AppInfo defines no equals, so selection is tracked per object and only matches the objects
	 * passed to setApps.
	 */
	private Set<AppInfo> selected = new HashSet<AppInfo>();

	/**
	 * 1 makes taps toggle selection; any other value sends the tapped app to choiceListener.
	 */
	private int choiceMode;

	private ThemeAppChoiceListener choiceListener;

	private PageIndicatorListener indicatorListener;

	private ScreenScroller scroller;

	private Paint paint;

	private int width;
	private int height;

	private float downX;
	private float downY;
	private boolean dragging;
	private int touchSlop;

	public SelectableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof PageIndicatorListener) {
			indicatorListener = (PageIndicatorListener) context;
		}
		scroller = new ScreenScroller(context, this);
		scroller.setDuration(400);
		scroller.setOrientation(0);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setApps(List<AppInfo> allApps, List<String> chosenPkgs) {
		apps = allApps;
		selected.clear();
		for (AppInfo app : apps) {
			// Matching is by package name, so when a package has several launcher activities, all
			// of them start selected.
			if (chosenPkgs != null && chosenPkgs.contains(app.packageName)) {
				selected.add(app);
			}
		}
		// Ceiling division: 17 apps make 2 pages, 16 make 1 and 0 make 0.
		int pages = (apps.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		scroller.setScreenCount(pages);
		scroller.setCurrentScreen(0);
		if (indicatorListener != null) {
			indicatorListener.onPageCountChanged(0, pages);
		}
		invalidate();
	}

	public void setChoiceMode(int mode, ThemeAppChoiceListener listener) {
		choiceMode = mode;
		choiceListener = listener;
	}

	/**
	 * The selected apps in grid order.
	 */
	public List<AppInfo> getSelectedApps() {
		// Walks apps rather than the set so the result keeps grid order instead of hash order.
		List<AppInfo> result = new ArrayList<AppInfo>();
		for (AppInfo app : apps) {
			if (selected.contains(app)) {
				result.add(app);
			}
		}
		return result;
	}

	public void release() {
		for (AppInfo app : apps) {
			// Clears the icon on each shared AppInfo object, so any other holder of those objects
			// loses the icon too.
			app.icon = null;
		}
		apps = new ArrayList<AppInfo>();
		selected.clear();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Resizes the scroller only when the size actually changes.
		if (width != r - l || height != b - t) {
			width = r - l;
			height = b - t;
			scroller.setSize(width, height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Lets the scroller update the scroll position before the cells are drawn, so they appear
		// at the current offset.
		scroller.applyScroll();
		super.dispatchDraw(canvas);
		int cellWidth = width / COLUMNS;
		int cellHeight = height / ROWS;
		// The icon is half the smaller cell side: a 1080x1600 view gives 270x400 cells and a
		// 135-pixel icon.
		int iconSize = Math.min(cellWidth, cellHeight) / 2;
		paint.setTextSize(cellHeight / 8f);
		for (int i = 0; i < apps.size(); i++) {
			AppInfo app = apps.get(i);
			int position = i % PAGE_SIZE;
			// Page times view width plus column offset: with width 1080, index 21 is page 1,
			// position 5 and column 1, so left is 1080 + 270 = 1350.
			int left = i / PAGE_SIZE * width + position % COLUMNS * cellWidth;
			int top = position / COLUMNS * cellHeight;
			if (selected.contains(app)) {
				paint.setColor(0xFF33B5E5);
				canvas.drawRect(left + 2, top + 2, left + cellWidth - 2, top + cellHeight - 2, paint);
			}
			Drawable icon = app.icon;
			int iconLeft = left + (cellWidth - iconSize) / 2;
			int iconTop = top + cellHeight / 8;
			if (icon != null) {
				icon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
				icon.draw(canvas);
			}
			paint.setColor(0xFF343434);
			// The text baseline sits one and a half text sizes below the icon; a null title is
			// drawn as "null".
			canvas.drawText(String.valueOf(app.title), left + cellWidth / 2f, iconTop + iconSize + paint.getTextSize() * 1.5f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// A touch while the scroller is still moving catches the page at once as a drag.
			dragging = !scroller.isFinished();
			if (dragging) {
				scroller.handleTouchEvent(event, MotionEvent.ACTION_DOWN);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				scroller.handleTouchEvent(event, MotionEvent.ACTION_MOVE);
			} else if (Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
				dragging = true;
				scroller.handleTouchEvent(event, MotionEvent.ACTION_DOWN);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				scroller.handleTouchEvent(event, MotionEvent.ACTION_UP);
			} else {
				// Adding the scroll offset puts x in content coordinates that span all pages.
				onTap(x + getScrollX(), y);
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				scroller.handleTouchEvent(event, MotionEvent.ACTION_CANCEL);
			}
			dragging = false;
			break;
		}
		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}

	private void onTap(float x, float y) {
		if (width <= 0 || height <= 0) {
			return;
		}
		// x % width is the position within the page. With a 1080x1600 view, x 1400 and y 500 give
		// column 1, row 1 and page 1, so the index is 16 + 4 + 1 = 21.
		int column = (int) (x % width) / (width / COLUMNS);
		int row = (int) y / (height / ROWS);
		int index = (int) (x / width) * PAGE_SIZE + row * COLUMNS + column;
		// Leftover pixels when a side isn't a multiple of 4 give column or row 4, which is
		// rejected here. An index past the last app is rejected too.
		if (x < 0 || column >= COLUMNS || row >= ROWS || index >= apps.size()) {
			return;
		}
		AppInfo app = apps.get(index);
		if (choiceMode == 1) {
			// remove reports whether the app was present, so one call both tests and clears it;
			// adding only when it was absent makes each tap a toggle.
			if (!selected.remove(app)) {
				selected.add(app);
			}
			invalidate();
		} else if (choiceListener != null) {
			choiceListener.onAppChosen(app);
		}
	}

	@Override
	public void computeScroll() {
		scroller.computeScroll();
	}

	@Override
	public void onScreenChanged(int currentScreen, int previousScreen) {
		if (indicatorListener != null) {
			// Passes previous then current, the reverse of this method's parameter order.
			indicatorListener.onPageChanged(previousScreen, currentScreen);
		}
	}

	@Override
	public void onScrollStart() {
	}

	@Override
	public void onScrollOffsetChanged(int offset, int oldOffset) {
	}

	@Override
	public void onFlingIntent() {
	}

	@Override
	public void onFlingStart(int velocity) {
	}

	@Override
	public void onScrollFinish() {
	}

	@Override
	public ScreenScroller getScreenScroller() {
		return scroller;
	}

	@Override
	public void setScreenScroller(ScreenScroller scroller) {
		this.scroller = scroller;
	}
}
