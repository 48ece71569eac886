package com.sytadex.go.module.sms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.sytadex.go.common.ScreenConfig;
import com.sytadex.go.touchhelperex.theme.colorbar.R;

/**
 * One message page: the sender with the index text, and the body under it.
 */
public class SmsDetailItem extends View {

	SmsDetailData data;

	String indexText;

	private Paint paint;

	public SmsDetailItem(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF343434);
		paint.setTextSize(ScreenConfig.sp2px(14));
	}

	public void setData(SmsDetailData data) {
		this.data = data;
		invalidate();
	}

	public void setIndexText(String indexText) {
		this.indexText = indexText;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = getWidth() >> 4;
		if (data == null) {
			canvas.drawText(getResources().getString(R.string.sms_no_unread), x, getHeight() * 0.565f, paint);
			return;
		}
		String title = data.address + (indexText != null ? " " + indexText : "");
		canvas.drawText(title, x, getHeight() * 0.36f, paint);
		if (data.body != null) {
			canvas.drawText(data.body, x, getHeight() * 0.73f, paint);
		}
	}
}
