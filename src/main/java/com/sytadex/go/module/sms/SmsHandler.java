package com.sytadex.go.module.sms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Puts a loaded message list on the SMS row, on the UI thread.
 */
class SmsHandler extends Handler {

	private SmsContainer container;

	SmsHandler(SmsContainer container) {
		super(Looper.getMainLooper());
		this.container = container;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			container.smsList = (List) msg.obj;
			container.detailContainer.setItems(container.smsList);
			container.iconView.invalidate();
		}
	}
}
