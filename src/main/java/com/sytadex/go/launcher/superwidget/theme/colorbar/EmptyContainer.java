/*
 * A container view whose measured size is whatever setSize last stored, whatever the parent's
 * measure specs say. Until setSize is called it measures as 0 by 0.
 */
package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.content.Context;
import android.util.AttributeSet;

import com.sytadex.utils.components.BaseContainer;

public class EmptyContainer extends BaseContainer {
	private int width;
	private int height;

	public EmptyContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EmptyContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyContainer(Context context) {
		super(context);
	}

	public void setSize(int width, int height) {
		// Only a real change calls requestLayout, so setting the same size again costs no new
		// layout pass.
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

}
