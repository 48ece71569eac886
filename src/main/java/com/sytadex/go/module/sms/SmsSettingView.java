package com.sytadex.go.module.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sytadex.go.launcher.superwidget.util.LogUtil;
import com.sytadex.utils.components.BaseSettingView;
import com.sytadex.utils.components.setting.SettingItem;

/**
 * The SMS row's buttons: 1025 opens the phone's compose screen for a new message.
 */
public class SmsSettingView extends BaseSettingView {

	public SmsSettingView(Context context) {
		super(context);
	}

	@Override
	protected void onItemClick(SettingItem item) {
		if (item.id == 1025) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			if (!(getContext() instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				LogUtil.logError("SmsSettingView", e);
			}
		}
	}
}
