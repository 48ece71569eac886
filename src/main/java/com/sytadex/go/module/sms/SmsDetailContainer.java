/*
 * Shows SMS detail pages side by side in a strip one grid cell high and pages through them
 * horizontally with a ScreenScroller. setItems rebuilds one SmsDetailItem per message, or a single
 * empty page, and sets the scroller's page count, cycle mode and first page. onLayout lays visible
 * children in a row, each the full width. The touch methods hand horizontal drags to the scroller.
 * onScreenChanged keeps currentIndex in step with the scroller, so drawScreen draws only the page
 * on screen.
 */
package com.sytadex.go.module.sms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.utils.components.ContainerLifecycle;
import com.sytadex.utils.components.ScreenDrawer;
import com.sytadex.utils.components.scroller.ScreenScroller;
import com.sytadex.utils.components.scroller.ScreenScrollerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示短信明细的容器
 */
public class SmsDetailContainer extends ViewGroup implements View.OnClickListener, ScreenDrawer, ScreenScrollerListener,
		ContainerLifecycle {
	
	private int width;
	private int height;
	private ScreenScroller scroller;
	private float downX;
	private float downY;
	private int currentIndex;
	
	// 0: 重置, 1: 水平滑动
	private int touchState = 0;
	
	public SmsDetailContainer(Context context) {
		super(context);
		init(context);
	}
	
	public SmsDetailContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SmsDetailContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		setOnClickListener(this);
		scroller = new ScreenScroller(getContext(), this);
		scroller.setOvershootEnabled(true);
		scroller.setDuration(400);
		scroller.setOrientation(0);
		scroller.setFlingEnabled(true);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored: the width is the screen width less one grid cell, and the
		// height is one grid cell.
		int width = ScreenConfig.sWidthPixels - ScreenConfig.sGridCellWidth;
		int height = ScreenConfig.sGridCellHeight;
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		int h = b - t;
		if(this.width != w || this.height != h) {
			this.width = w;
			this.height = h;
			// The scroller is resized only when the size changes, but children are placed on every
			// layout.
			scroller.setSize(this.width, this.height);
		}
		int top = 0;
		int left = 0;
		int childWidth = this.width;
		int childHeight = h;
		View child;
		int childCount = this.getChildCount();
		// Visible children are placed one after another. With a width of 576, the first spans 0 to
		// 576 and the second 576 to 1152. Children that are not VISIBLE take no slot.
		for (int i = 0; i < childCount; i++) {
			child = this.getChildAt(i);
			if (child != null && child.getVisibility() == View.VISIBLE) {
				child.layout(left, top, left + childWidth, top + childHeight);
				left += childWidth;
			}
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		scroller.applyScroll();
		super.dispatchDraw(canvas);
	}
	
	public void setItems(List<SmsDetailData> items) {
		populate(items);
	}
	
	private void populate(List<SmsDetailData> items) {
		this.removeAllViews();
		// Null entries get no page, so they are left out of the count and the index text too.
		if(items != null) {
			// The list is copied, so removing nulls never changes the caller's list.
			items = new ArrayList<SmsDetailData>(items);
			items.removeAll(Collections.singleton(null));
		}
		if(items != null && items.size() != 0) {
			int listSize = items.size();
			for(int i=0; i<listSize; i++) {
				if(items.get(i) != null) {
					SmsDetailItem item = new SmsDetailItem(getContext());
					item.setData(items.get(i));
					// The index text is 1-based. Three messages give pages reading (1/3), (2/3)
					// and (3/3).
					item.setIndexText("(" + (i+1) + "/" + listSize + ")");
					this.addView(item);
				}
			}
			scroller.setScreenCount(listSize);
			// Pages cycle only when there is more than one.
			ScreenScroller.setCycleMode(this, listSize>1);
		} else {
			// A null or empty list still gets one page, with null data, and a screen count of 1.
			SmsDetailItem item = new SmsDetailItem(getContext());
			item.setData(null);
			this.addView(item);
			scroller.setScreenCount(1);
			ScreenScroller.setCycleMode(this, false);
		}
		// Every rebuild starts at the first page and reapplies the stored size. That size is 0 by
		// 0 until the first layout.
		scroller.setCurrentScreen(0);
		scroller.setSize(width, height);
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
	}
	
	@Override
	public void onStop() {
		
	}
	
	@Override
	public void onDestroy() {
		
	}

	/**
	 * Every event goes to the scroller. Returning true keeps the rest of the gesture in this view
	 * after DOWN.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if(scroller != null) {
			scroller.handleTouchEvent(event, event.getAction());
		}
		return true;
	}
	
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Once a gesture has been claimed, every later MOVE is intercepted without checking again.
		if(action == MotionEvent.ACTION_MOVE && touchState != 0) {
			return true;
		}
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// A DOWN while the scroller is still moving claims the gesture at once, so the finger
			// takes over the running scroll.
			touchState = scroller.isFinished()? 0 : 1;
			break;
		case MotionEvent.ACTION_MOVE:
			int offsetY = (int) (y - downY);
			int offsetX = (int) (x - downX);
			// A drag is claimed only when horizontal travel beats vertical travel and exceeds the
			// touch slop. The scroller then receives this MOVE as a DOWN, so its drag starts here.
			if(Math.abs(offsetY) < Math.abs(offsetX) && Math.abs(offsetX) > ScreenConfig.sTouchSlop) {
				touchState = 1;
				scroller.handleTouchEvent(event, MotionEvent.ACTION_DOWN);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// UP and CANCEL reset the state and fall through to the default break.
			touchState = 0;
		default:
			break;
		}
		
		return touchState != 0;
	}
	
	@Override
	public void onScrollStart() {
		
	}

	@Override
	public void onFlingIntent() {
		
	}

	@Override
	public void onScrollFinish() {
		
	}

	@Override
	public void onScrollOffsetChanged(int offset, int oldOffset) {
		
	}

	@Override
	public void onFlingStart(int velocity) {
		
	}

	@Override
	public ScreenScroller getScreenScroller() {
		return scroller;
	}

	@Override
	public void setScreenScroller(ScreenScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void drawScreen(Canvas canvas) {
		int count = getChildCount();
		// The bound check skips drawing when currentIndex is not a child position, for example
		// index 2 with only one page.
		if(currentIndex < count) {
			View v = getChildAt(currentIndex);
			v.draw(canvas);
		}
	}

	@Override
	public void onScreenChanged(int currentScreen, int previousScreen) {
		// Stored for drawScreen, which draws the child at this index.
		currentIndex = currentScreen;
	}
	
	@Override 
	protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
		if(scroller != null) {
			scroller.setSize(w, h);
		} 
	}
	
	/**
	 * The framework calls this while drawing. Forwarding it lets the scroller advance its
	 * animation each frame.
	 */
	public void computeScroll() {
		if(scroller != null) {
			scroller.computeScroll();
		}
	}

	@Override
	public void onClick(View v) {
		
	}
}
