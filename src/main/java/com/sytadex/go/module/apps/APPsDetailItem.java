/*
 * A single app cell that draws the app's icon scaled to 48dp and centred in the view. While a
 * finger is down it also draws an edit icon a little below the centre. A click launches the app
 * that was set through setAppInfo.
 */
package com.sytadex.go.module.apps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.launcher.superwidget.data.app.AppInfo;
import com.sytadex.go.launcher.superwidget.util.DrawableUtils;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

public class APPsDetailItem extends View implements View.OnClickListener {

	/**
	 * Target icon size in pixels, converted from 48dp.
	 */
	private int iconHeight;
	private int iconWidth;

	private AppInfo appInfo;

	private int width;
	private int height;

	private int centerX;
	private int centerY;

	private Drawable icon;

	private Drawable editIcon;

	private boolean pressed;

	/**
	 * Factors that take the icon from its intrinsic size to the target size; computed by
	 * updateScale.
	 */
	private float scaleX;
	private float scaleY;

	public APPsDetailItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public APPsDetailItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public APPsDetailItem(Context context) {
		super(context);
		init();
	}

	private void init() {
		setClickable(true);
		setOnClickListener(this);
		iconHeight = ScreenConfig.dip2px(48);
		iconWidth = ScreenConfig.dip2px(48);
		editIcon = DrawableUtils.getDrawable(getResources(),
				R.drawable.screen_edit_icon_light);
		if (editIcon != null) {
			int w = editIcon.getIntrinsicWidth() >> 1;
			int h = editIcon.getIntrinsicHeight() >> 1;
			// Bounds centred on the origin, so drawing after a translate puts the icon centred on
			// that point.
			editIcon.setBounds(-w, -h, w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (width != this.width || height != this.height) {
			this.width = width;
			this.height = height;
			invalidate();
		}
		// Runs on every layout so the centre point follows the current size.
		updateScale();
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (editIcon != null && pressed) {
			canvas.save();
			// Drawn at the horizontal centre, 60% of the way down, and before the app icon, so the
			// app icon paints over it where the two overlap.
			canvas.translate(width >> 1, height * 0.6f);
			editIcon.draw(canvas);
			canvas.restore();
		}
		if (icon != null) {
			int w = icon.getIntrinsicWidth() >> 1;
			int h = icon.getIntrinsicHeight() >> 1;
			// Bounds are reset on every draw so the icon stays centred on the origin whatever
			// bounds it held before.
			icon.setBounds(-w, -h, w, h);
			canvas.save();
			canvas.translate(centerX, centerY);
			canvas.scale(scaleX, scaleY);
			icon.draw(canvas);
			canvas.restore();
			super.onDraw(canvas);
		}
	}

	private void updateScale() {
		centerX = width >> 1;
		centerY = height >> 1;
		if (icon != null) {
			int w = icon.getIntrinsicWidth() >> 1;
			int h = icon.getIntrinsicHeight() >> 1;
			icon.setBounds(-w, -h, w, h);
			// With a target of 72 px and an intrinsic width of 96, scaleX is 72.1 / 96, about
			// 0.751; the 0.1 pushes the result just above the exact ratio.
			scaleX = (iconWidth + 0.1f) / icon.getIntrinsicWidth();
			scaleY = (iconHeight + 0.1f) / icon.getIntrinsicHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			pressed = false;
			invalidate();
			break;
		default:
			break;
		}
		// Passes the event to the superclass so the normal click handling of a clickable view
		// still runs.
		return super.onTouchEvent(event);
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
		// A null AppInfo leaves the previous icon and drawing unchanged.
		if (appInfo != null) {
			icon = appInfo.icon;
			if (icon != null) {
				updateScale();
			}
			invalidate();
		}
	}

	@Override
	public void onClick(View v) {
		if (appInfo != null) {
			appInfo.launch(getContext());
		}
	}
}
