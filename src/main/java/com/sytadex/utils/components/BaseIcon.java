package com.sytadex.utils.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A row's icon cell: the icon centred over the background.
 */
public class BaseIcon extends View {

	public int cellWidth;
	public int cellHeight;

	private Drawable icon;

	private boolean highlighted;

	public BaseIcon(Context context) {
		super(context);
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
		invalidate();
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(cellWidth, cellHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (icon != null) {
			int left = (getWidth() - icon.getIntrinsicWidth()) >> 1;
			int top = (getHeight() - icon.getIntrinsicHeight()) >> 1;
			icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
			icon.draw(canvas);
		}
		if (highlighted) {
			canvas.drawColor(0x40FFFFFF);
		}
	}
}
