package com.sytadex.utils.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page, the current one in another colour.
 */
public class DotIndicator extends View {

	int total;

	int current;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DotIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTotal(int total) {
		this.total = total;
		invalidate();
	}

	public void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * total + step) / 2;
		for (int i = 0; i < total; i++) {
			paint.setColor(i == current ? 0xFF33B5E5 : 0xFF9E9E9E);
			canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
		}
	}
}
