package com.sytadex.utils.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.common.ScreenConfig;

/**
 * One row of the panel. Its items are laid left to right in the order added, except a setting
 * view, which sits at the right end and shows only while the row is selected. A touch down
 * anywhere in the row selects it.
 */
public class BaseContainer extends ViewGroup {

	public int containerWidth;
	public int containerHeight;

	/**
	 * The last item added that is neither an icon nor a setting view.
	 */
	protected View currentChild;

	private int containerId;

	private OnContainerSelectedListener selectedListener;

	private Drawable shadowDrawable;

	private boolean containerSelected;

	private Runnable hideSettings = new Runnable() {
		public void run() {
			showSettings(false);
		}
	};

	public BaseContainer(Context context) {
		super(context);
	}

	public BaseContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setContainerId(int id) {
		containerId = id;
	}

	public int getContainerId() {
		return containerId;
	}

	public void setOnContainerSelectedListener(OnContainerSelectedListener listener) {
		selectedListener = listener;
	}

	public void setShadowDrawable(Drawable drawable) {
		shadowDrawable = drawable;
		invalidate();
	}

	public void setContainerSize(int width, int height) {
		containerWidth = width;
		containerHeight = height;
		requestLayout();
	}

	public void addItem(View item) {
		if (item instanceof BaseSettingView) {
			item.setVisibility(containerSelected ? View.VISIBLE : View.INVISIBLE);
			addView(item);
			return;
		}
		// Setting views stay last, so they are drawn over the other items and touched first.
		int index = 0;
		while (index < getChildCount() && !(getChildAt(index) instanceof BaseSettingView)) {
			index++;
		}
		addView(item, index);
		if (!(item instanceof BaseIcon)) {
			currentChild = item;
		}
	}

	public void deselect(long delay) {
		postDelayed(hideSettings, delay);
	}

	public void refresh() {
		invalidate();
	}

	private void select() {
		removeCallbacks(hideSettings);
		showSettings(true);
		if (selectedListener != null) {
			selectedListener.onContainerSelected(this);
		}
	}

	private void showSettings(boolean show) {
		containerSelected = show;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof BaseSettingView) {
				child.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			select();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Kept, so the scroll view does not take the gesture from the frame's swipe tracking.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = containerWidth > 0 ? containerWidth : ScreenConfig.sWidthPixels;
		int height = containerHeight > 0 ? containerHeight : ScreenConfig.sGridCellHeight;
		measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		int right = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			if (child instanceof BaseSettingView) {
				child.layout(right - width, 0, right, height);
			} else if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + width, height);
				left += width;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadowDrawable != null) {
			shadowDrawable.setBounds(0, 0, getWidth(), shadowDrawable.getIntrinsicHeight());
			shadowDrawable.draw(canvas);
		}
	}
}
