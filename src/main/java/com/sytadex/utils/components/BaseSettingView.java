package com.sytadex.utils.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.utils.components.setting.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A row's buttons, one cell each; a tap on a cell goes to onItemClick.
 */
public abstract class BaseSettingView extends View {

	public int layoutWidth;
	public int layoutHeight;

	private int cellWidth;
	private int cellHeight;

	private List<SettingItem> items = new ArrayList<SettingItem>();

	private Paint paint;

	public BaseSettingView(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(ScreenConfig.sp2px(12));
		paint.setColor(0xFF343434);
	}

	public void setCellSize(int width, int height) {
		cellWidth = width;
		cellHeight = height;
	}

	public void setItems(List<SettingItem> items) {
		this.items = items;
		layoutWidth = cellWidth * items.size();
		layoutHeight = cellHeight;
		requestLayout();
		invalidate();
	}

	protected abstract void onItemClick(SettingItem item);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(layoutWidth, layoutHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < items.size(); i++) {
			SettingItem item = items.get(i);
			int centerX = cellWidth * i + (cellWidth >> 1);
			int iconBottom = cellHeight >> 1;
			Drawable icon = item.icon;
			if (icon != null) {
				int w = icon.getIntrinsicWidth() >> 1;
				int h = icon.getIntrinsicHeight() >> 1;
				icon.setBounds(centerX - w, (cellHeight >> 1) - h, centerX + w, (cellHeight >> 1) + h);
				icon.draw(canvas);
				iconBottom += h;
			}
			if (item.label != null) {
				canvas.drawText(item.label, centerX, iconBottom + paint.getTextSize(), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && cellWidth > 0) {
			int index = (int) (event.getX() / cellWidth);
			if (index >= 0 && index < items.size()) {
				onItemClick(items.get(index));
			}
		}
		return true;
	}
}
