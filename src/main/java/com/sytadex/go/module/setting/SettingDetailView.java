/*
 * Draws a fixed title line and version line inside a strip one grid cell high. A short tap becomes
 * a click, and horizontal drags go to a ScreenScroller. onMeasure fixes the size from
 * ScreenConfig; onLayout records it, places the text and passes the size to the scroller.
 * onInterceptTouchEvent records the DOWN point and decides when a drag belongs to the scroller.
 * onTouchEvent feeds every event to the scroller and uses that DOWN point to spot a tap. The
 * scroller listener callbacks are all empty.
 */
package com.sytadex.go.module.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.touchhelperex.theme.colorbar.R;
import com.sytadex.utils.components.scroller.ScreenScroller;
import com.sytadex.utils.components.scroller.ScreenScrollerListener;

public class SettingDetailView extends ViewGroup implements ScreenScrollerListener {
	
	private int mWidth;
	private int mHeight;
	private String mTitle;
	private String mVersion;

	private Paint mPaint;
	private float mTitleX;
	private float mVersionX;
	private float mTitleY;
	private float mVersionY;
	private static final float TITLE_TEXT_SIZE = ScreenConfig.sp2px(14.0F);
	private static final float VERSION_TEXT_SIZE = ScreenConfig.sp2px(12.0F);
	
	private float mDownX;
	private float mDownY;
	private ScreenScroller mScroller;

	/**
	 * Stays TOUCH_STATE_RESET until a running scroll or a horizontal drag claims the gesture. Only
	 * onInterceptTouchEvent sets it.
	 */
	private int mTouchState = TOUCH_STATE_RESET;
	
	/**
	 * 重置
	 */
	static final int TOUCH_STATE_RESET = 0;
	/**
	 * 水平滑动
	 */
	static final int TOUCH_STATE_HORIZONTAL_SCROLLING = 1;

	public SettingDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public SettingDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public SettingDetailView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * The scroller is configured once here. It gets no size until onLayout or onSizeChanged calls
	 * setSize.
	 */
	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTitle = getResources().getString(R.string.setting_detail_title);
		mVersion = getResources().getString(R.string.setting_detail_version);
		
		mScroller = new ScreenScroller(getContext(), this);
		mScroller.setOvershootEnabled(true);
		mScroller.setDuration(400);
		mScroller.setOrientation(0);
		mScroller.setFlingEnabled(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int w = right - left;
		int h = bottom - top;
		// Label positions and scroller size are recomputed only when the bounds change, so
		// repeated layouts at the same size do no work.
		if(mWidth != w || mHeight != h) {
			mWidth = w;
			mHeight = h;
			updatePositions();
			mScroller.setSize(mWidth, mHeight);
			invalidate();
		}
	}
	
	private void updatePositions() {
		// Both labels start one sixteenth of the width from the left; a width of 640 gives 40. The
		// title baseline sits at 36% of the height and the version baseline at 73%, so a height of
		// 100 places them at 36 and 73.
		float base = mWidth >> 4;
		mTitleX = base;
		mVersionX = base;
		mTitleY = mHeight * 0.36f;
		mVersionY = mHeight * 0.73f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored. The view is always the screen width less one grid cell
		// wide, and one grid cell high; for example 720 - 144 = 576 wide by 144 high.
		int width = ScreenConfig.sWidthPixels - ScreenConfig.sGridCellWidth;
		int height = ScreenConfig.sGridCellHeight;
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The scroller runs before the children draw. The labels are drawn after super, so they
		// appear on top.
		mScroller.applyScroll();
		super.dispatchDraw(canvas);
		
		drawLabels(canvas);
	}
	
	/**
	 * The shared Paint is switched to each label's size and color only when it differs, and is put
	 * back after drawing. The paint therefore leaves this method with the size and color it had on
	 * entry.
	 */
	private void drawLabels(Canvas canvas) {
		if(mTitle != null) {
			float textSize = mPaint.getTextSize();
			if(textSize != TITLE_TEXT_SIZE) {
				mPaint.setTextSize(TITLE_TEXT_SIZE);
			}
			int color = mPaint.getColor();
			if(color != TITLE_COLOR) {
				mPaint.setColor(TITLE_COLOR);
			}
			canvas.drawText(mTitle, mTitleX, mTitleY, mPaint);
			if(color != TITLE_COLOR) {
				mPaint.setColor(color);
			}
			if(textSize != TITLE_TEXT_SIZE) {
				mPaint.setTextSize(textSize);
			}
		}
		
		if(mVersion != null) {
			float textSize = mPaint.getTextSize();
			if(textSize != VERSION_TEXT_SIZE) {
				mPaint.setTextSize(VERSION_TEXT_SIZE);
			}
			int color = mPaint.getColor();
			if(color != VERSION_COLOR) {
				mPaint.setColor(VERSION_COLOR);
			}
			canvas.drawText(mVersion, mVersionX, mVersionY, mPaint);
			if(color != VERSION_COLOR) {
				mPaint.setColor(color);
			}
			if(textSize != VERSION_TEXT_SIZE) {
				mPaint.setTextSize(textSize);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(mScroller != null) {
			mScroller.handleTouchEvent(event, event.getAction());
		}
		// A touch that ends within touch slop of its DOWN (kept by onInterceptTouchEvent) is a tap.
		if(event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - mDownX) <= ScreenConfig.sTouchSlop
				&& Math.abs(event.getY() - mDownY) <= ScreenConfig.sTouchSlop) {
			performClick();
		}
		return true;
	}
	
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Once a gesture has been claimed, every later MOVE is intercepted without checking again.
		if(action == MotionEvent.ACTION_MOVE && mTouchState != TOUCH_STATE_RESET) {
			return true;
		}
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			// A DOWN while the scroller is still moving claims the gesture at once, so the finger
			// takes over the running scroll.
			mTouchState = mScroller.isFinished()? TOUCH_STATE_RESET : TOUCH_STATE_HORIZONTAL_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			int offsetY = (int) (y - mDownY);
			int offsetX = (int) (x - mDownX);
			// A drag is claimed only when horizontal travel beats vertical travel and passes the
			// touch slop. For example, dx 20 and dy 5 with a slop of 16 claims it. The scroller
			// then receives this MOVE as a DOWN, so its drag starts from this point.
			if(Math.abs(offsetY) < Math.abs(offsetX) && Math.abs(offsetX) > ScreenConfig.sTouchSlop) {
				mTouchState = TOUCH_STATE_HORIZONTAL_SCROLLING;
				mScroller.handleTouchEvent(event, MotionEvent.ACTION_DOWN);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// UP and CANCEL end the gesture and fall through to the default break.
			mTouchState = TOUCH_STATE_RESET;
		default:
			break;
		}
		
		return mTouchState != TOUCH_STATE_RESET;
	}
	
	@Override
	public void onScrollOffsetChanged(int offset, int oldOffset) {
		
	}

	@Override
	public void onFlingStart(int velocity) {
		
	}

	@Override
	public void onScreenChanged(int currentScreen, int previousScreen) {
		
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
	public ScreenScroller getScreenScroller() {
		return mScroller;
	}

	@Override
	public void setScreenScroller(ScreenScroller scroller) {
		this.mScroller = scroller;
	}
	
	@Override 
	 protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
		if(mScroller != null) {
			mScroller.setSize(w, h);
		} 
	 }
	
	/**
	 * The framework calls this while drawing. Forwarding it lets the scroller advance its
	 * animation each frame.
	 */
	public void computeScroll() {
		if(mScroller != null) {
			mScroller.computeScroll();
		}
	}
	
    private static final int TITLE_COLOR = 0xFF343434;
    private static final int VERSION_COLOR = 0xFF5B5B5B;
}
