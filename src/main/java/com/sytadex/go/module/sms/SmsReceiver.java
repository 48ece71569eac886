package com.sytadex.go.module.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Loads the messages again when a new one arrives.
 */
class SmsReceiver extends BroadcastReceiver {

	private SmsContainer container;

	SmsReceiver(SmsContainer container) {
		this.container = container;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (container.loader != null) {
			container.loader.load();
		}
	}
}
