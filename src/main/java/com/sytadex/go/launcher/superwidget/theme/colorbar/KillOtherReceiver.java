/*
 * Holds the activity it was built with and finishes it on any broadcast it receives. Which
 * broadcasts arrive depends on the filter it is registered with.
 */
package com.sytadex.go.launcher.superwidget.theme.colorbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its activity on the killother broadcast.
 */
public class KillOtherReceiver extends BroadcastReceiver {

	private Activity activity;

	public KillOtherReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
