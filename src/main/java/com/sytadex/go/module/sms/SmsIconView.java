package com.sytadex.go.module.sms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.utils.components.BaseIcon;

/**
 * The SMS row's icon: the unread count over its background.
 */
public class SmsIconView extends BaseIcon {

	private SmsDataHolder smsData;

	private Paint paint;

	public SmsIconView(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(ScreenConfig.sp2px(24));
	}

	public void setSmsData(SmsDataHolder smsData) {
		this.smsData = smsData;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (smsData != null && smsData.unreadCount > 0) {
			float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(String.valueOf(smsData.unreadCount), getWidth() / 2f, y, paint);
		}
	}
}
