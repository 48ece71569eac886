/*
 * Draws the single line of text from the app_no_choice_apps string in dark grey at 14sp, as a
 * placeholder for when no apps are chosen. The text starts at one sixteenth of the width, with its
 * baseline at 56.5% of the height. The paint's previous size and colour are restored after each
 * draw.
 */
package com.sytadex.go.module.apps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

public class EmptyAPPsView extends View{

	private Paint paint;

	private String text;

	private float textSize = ScreenConfig.sp2px(14);
	private int textY;
	private int textX;

	public EmptyAPPsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EmptyAPPsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EmptyAPPsView(Context context) {
		super(context);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		text = getResources()
				.getString(R.string.app_no_choice_apps);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Subtraction binds tighter than the shift, so this is (r - l) / 16; a width of 640 gives
		// 40.
		textX = r - l >> 4;
		// drawText treats y as the baseline, so a height of 100 puts the baseline at 56.
		textY = (int) ((b - t) * 0.565f);
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float oldTextSize = paint.getTextSize();
		// Size and colour are changed only when they differ and are put back after drawing, so the
		// paint keeps its earlier state between draws.
		if ( oldTextSize != textSize) {
			paint.setTextSize(textSize);
		}
		int oldColor = paint.getColor();
		if ( oldColor != 0xFF343434) {
			paint.setColor(0xFF343434);
		}
		canvas.save();
		canvas.translate(textX, textY);
		canvas.drawText(text, 0,0, paint);
		canvas.restore();
		if ( oldColor != 0xFF343434) {
			paint.setColor(oldColor);
		}
		if ( oldTextSize != textSize) {
			paint.setTextSize(oldTextSize);
		}
	}

}
